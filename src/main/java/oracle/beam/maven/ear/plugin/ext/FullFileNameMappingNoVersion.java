/*
 * Names an EAR module file as the artifact's group id, then a dot, then the base class's
 * generateFileName result called with false.
 */
package oracle.beam.maven.ear.plugin.ext;

import org.apache.maven.artifact.Artifact;
import org.apache.maven.plugin.ear.output.AbstractFileNameMapping;

public class FullFileNameMappingNoVersion extends AbstractFileNameMapping {

	 public String mapFileName( Artifact artifact ) {
		 return artifact.getGroupId() + "." + generateFileName( artifact, false );
	 }

}
