/*
 * Loads FullFileNameMappingNoVersion by class name through maven-ear-plugin's
 * FileNameMappingFactory, the way the plugin does, and checks the file names it gives a jar
 * artifact.
 */
package oracle.beam.maven.ear.plugin.ext;

import static org.junit.Assert.assertEquals;

import org.apache.maven.artifact.Artifact;
import org.apache.maven.artifact.DefaultArtifact;
import org.apache.maven.artifact.handler.DefaultArtifactHandler;
import org.apache.maven.artifact.versioning.VersionRange;
import org.apache.maven.plugin.ear.output.FileNameMapping;
import org.apache.maven.plugin.ear.output.FileNameMappingFactory;
import org.junit.Test;

/** The mapping as maven-ear-plugin loads it, by class name. */
public class FullFileNameMappingNoVersionTest {

    private static Artifact jar(String classifier) {
        return new DefaultArtifact("org.sample", "core", VersionRange.createFromVersion("1.2"),
                Artifact.SCOPE_COMPILE, "jar", classifier, new DefaultArtifactHandler("jar"));
    }

    @Test
    public void namesCarryTheGroupAndNoVersion() {
        FileNameMapping mapping =
                FileNameMappingFactory.getFileNameMapping(FullFileNameMappingNoVersion.class.getName());
        // Group org.sample, artifact core and type jar give org.sample.core.jar, with version 1.2
        // dropped; the classifier tests is joined with a hyphen before the extension.
        assertEquals("org.sample.core.jar", mapping.mapFileName(jar(null)));
        assertEquals("org.sample.core-tests.jar", mapping.mapFileName(jar("tests")));
    }
}
