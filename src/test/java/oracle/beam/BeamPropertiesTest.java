/*
 * Tests BeamProperties without a server. Each test points CONFIG_FILE at beam.properties in a
 * temporary folder; that file exists only once writeConfig writes it. The loaded state is reset so
 * that the next lookup reads the file afresh. After each test, every system property a test may
 * set is cleared and the state is reset again. The assertions cover lookup order, typed parsing,
 * explicit load, reload after a reset, and the choice of work folder.
 */
package oracle.beam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Settings loaded from a properties file or the built-in defaults, with no config MBean. */
public class BeamPropertiesTest {

    private static final String[] SYSTEM_KEYS = {BeamProperties.CONFIG_FILE, "beam.page.composer",
            "biserver.host", BeamProperties.WORK_FOLDER, BeamProperties.TWORK_DIR};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File configFile;

    @Before
    public void pointAtTemporaryConfig() {
        configFile = new File(tmp.getRoot(), "beam.properties");
        System.setProperty(BeamProperties.CONFIG_FILE, configFile.getPath());
        BeamProperties.resetLoadedVar();
    }

    @After
    public void clearSystemProperties() {
        for (String key : SYSTEM_KEYS)
            System.clearProperty(key);
        BeamProperties.resetLoadedVar();
    }

    private void writeConfig(String... lines) throws IOException {
        write(configFile, lines);
    }

    /**
     * FileWriter overwrites the file, so each call replaces the whole config instead of appending
     * to it.
     */
    private static void write(File file, String... lines) throws IOException {
        try (Writer w = new FileWriter(file)) {
            for (String line : lines)
                w.write(line + "\n");
        }
    }

    @Test
    public void textLookupGoesSystemThenLoadedThenTableThenCallerDefault() throws Exception {
        writeConfig("bam.transaction.allocation=70", "biserver.host=filehost");
        // The lookup order checked here: a system property beats the loaded file, the file beats
        // the built-in table (beam.mode gives biProxy over the caller's x), and the caller's
        // default applies only when none of these holds the key. With no default the answer is the
        // empty string, not null.
        assertEquals("70", BeamProperties.getProperty("bam.transaction.allocation", "1"));
        assertEquals("filehost", BeamProperties.getProperty("biserver.host"));
        System.setProperty("biserver.host", "syshost");
        assertEquals("syshost", BeamProperties.getProperty("biserver.host", "x"));
        assertEquals("biProxy", BeamProperties.getProperty("beam.mode", "x"));
        assertEquals("mine", BeamProperties.getProperty("no.such.key", "mine"));
        assertEquals("", BeamProperties.getProperty("no.such.key"));
    }

    @Test
    public void typedLookupsParseOrThrow() throws Exception {
        writeConfig("f.yes=YES", "f.true=True", "f.on=on", "n.int=42", "n.long=12345678901",
                "n.double=2.5", "n.bad=50.0");
        // YES and True count as true whatever their case, but on does not, which overrides the
        // default true. An absent key gives the default.
        assertTrue(BeamProperties.getProperty("f.yes", false));
        assertTrue(BeamProperties.getProperty("f.true", false));
        assertFalse(BeamProperties.getProperty("f.on", true));
        assertTrue(BeamProperties.getProperty("f.absent", true));
        assertEquals(42, BeamProperties.getProperty("n.int", 0));
        assertEquals(12345678901L, BeamProperties.getProperty("n.long", 0L));
        assertEquals(2.5, BeamProperties.getProperty("n.double", 0.0), 0.0);
        assertEquals(7, BeamProperties.getProperty("n.absent", 7));
        // PERSISTENCE_TCALLOCATION is not in the file yet still yields 50, so it has a built-in
        // value. n.bad=50.0 is not an int and must throw; odi.agentport, which the file does not
        // hold, must throw as well.
        assertEquals(50, BeamProperties.getProperty(BeamRuntimeConstants.PERSISTENCE_TCALLOCATION, 0));
        assertThrows(RuntimeException.class, () -> BeamProperties.getProperty("n.bad", 0));
        assertThrows(RuntimeException.class, () -> BeamProperties.getProperty("odi.agentport", 0));
    }

    @Test
    public void loadReadsTheGivenFileAndHonoursSystemProperties() throws Exception {
        File other = tmp.newFile("other.properties");
        write(other, "beam.page.composer=composer1", "biserver.host=filehost", "biserver.port=7777");
        System.setProperty("biserver.host", "syshost");
        // load reads other.properties. beam.page.composer ends up as a system property and
        // biserver.port ends up in getConfigValues. biserver.host is left out of the loaded values
        // because a system property already holds it, so lookups see syshost.
        BeamProperties.load(other.getPath());
        assertEquals("composer1", System.getProperty("beam.page.composer"));
        assertEquals("7777", BeamProperties.getConfigValues().get("biserver.port"));
        assertFalse(BeamProperties.getConfigValues().containsKey("biserver.host"));
        assertEquals("syshost", BeamProperties.getProperty("biserver.host"));
    }

    @Test
    public void loadWithoutNameReadsTheDefaultPathOrFallsBackToDefaults() throws Exception {
        // Before any load, the default path is the CONFIG_FILE path. load(null) on that missing
        // file leaves no loaded values, so lookups fall back to the table's localhost.
        assertEquals(configFile.getPath(), BeamProperties.getDefaultConfigFilePath());
        BeamProperties.load(null);
        assertTrue(BeamProperties.getConfigValues().isEmpty());
        assertEquals("localhost", BeamProperties.getProperty("biserver.host"));

        writeConfig("biserver.host=filehost");
        // Both null and the text "null" mean the default path, which now holds filehost; the reset
        // before each load makes the second pass load the file again.
        for (String name : new String[] {null, "null"}) {
            BeamProperties.resetLoadedVar();
            BeamProperties.load(name);
            assertEquals("filehost", BeamProperties.getProperty("biserver.host"));
        }
    }

    @Test
    public void resetMakesTheNextLookupReload() throws Exception {
        writeConfig("biserver.host=first");
        assertEquals("first", BeamProperties.getProperty("biserver.host"));
        writeConfig("biserver.host=second");
        // Without a reset, the value loaded first stays even though the file has changed.
        assertEquals("first", BeamProperties.getProperty("biserver.host"));
        BeamProperties.resetLoadedVar();
        assertEquals("second", BeamProperties.getProperty("biserver.host"));
    }

    @Test
    public void workFolderPrefersWorkFolderOverTworkDir() {
        // With neither property set the folder is null; TWORK_DIR is used when it is set alone,
        // and WORK_FOLDER wins once it is set.
        assertNull(BeamProperties.getWorkFolder());
        System.setProperty(BeamProperties.TWORK_DIR, "/t");
        assertEquals("/t", BeamProperties.getWorkFolder());
        System.setProperty(BeamProperties.WORK_FOLDER, "/w");
        assertEquals("/w", BeamProperties.getWorkFolder());
    }
}
