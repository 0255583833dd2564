/*
 * Checks that BeamProperties reads settings and server facts from the MBeans that AppServer
 * registers, with a temporary beam.properties holding beam.mode=fromfile behind them. Before each
 * test the file is written, its path is put in the CONFIG_FILE system property, and
 * BeamProperties' loaded state is reset. After each test the server is stopped and both system
 * properties and that state are cleared, so no test sees another's settings.
 */
package oracle.beam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.util.Properties;

import javax.management.Attribute;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.appserver.AppServer;

/** Settings and server facts read from the application server, here its stand-in. */
public class BeamPropertiesServerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AppServer server;

    @Before
    public void writeConfigFile() throws Exception {
        File file = tmp.newFile("beam.properties");
        try (Writer w = new FileWriter(file)) {
            w.write("beam.mode=fromfile\n");
        }
        // The reset comes after the path is set, so the next lookup loads this file instead of
        // keeping what an earlier test loaded.
        System.setProperty(BeamProperties.CONFIG_FILE, file.getPath());
        BeamProperties.resetLoadedVar();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null)
            server.stop();
        System.clearProperty(BeamProperties.CONFIG_FILE);
        System.clearProperty("config.mbean");
        BeamProperties.resetLoadedVar();
    }

    /**
     * Any earlier server is stopped first, because registering an MBean under a name that is still
     * registered fails. Each fact is split at its first '=', so a value may itself contain '='.
     */
    private void start(String... facts) throws Exception {
        if (server != null)
            server.stop();
        Properties p = new Properties();
        for (String fact : facts)
            p.setProperty(fact.substring(0, fact.indexOf('=')), fact.substring(fact.indexOf('=') + 1));
        server = AppServer.start(p);
    }

    private void startListening(String plainEnabled, String sslEnabled) throws Exception {
        start("server.Name=bam1", "server.DefaultURL=t3://bamhost:7103",
                "server.ListenAddress=bamhost/127.0.0.1", "server.ListenPort=7103",
                "server.ListenPortEnabled=" + plainEnabled, "server.SSLListenAddress=sslhost/127.0.0.2",
                "server.SSLListenPort=7104", "server.SSLListenPortEnabled=" + sslEnabled);
    }

    @Test
    public void configMBeanWinsOverTheFileAndIsReadLive() throws Exception {
        // Mode and TCAllocation in the config MBean answer beam.mode and
        // bam.transaction.allocation ahead of the file's fromfile. biserver.host is in neither, so
        // it falls back to the built-in localhost.
        start("config.Mode=standalone", "config.TCAllocation=75");
        assertEquals("standalone", BeamProperties.getProperty("beam.mode"));
        assertEquals(75, BeamProperties.getProperty("bam.transaction.allocation", 0));
        assertEquals("localhost", BeamProperties.getProperty("biserver.host"));

        // The attribute is changed through the platform MBean server with no reset, and the next
        // lookup must already see it, so the MBean cannot be cached between calls.
        ManagementFactory.getPlatformMBeanServer().setAttribute(
                new ObjectName(AppServer.CONFIG_MBEAN), new Attribute("Mode", "changed"));
        assertEquals("changed", BeamProperties.getProperty("beam.mode"));
    }

    @Test
    public void fileIsUsedWithoutTheMBeanOrWhenItIsTurnedOff() throws Exception {
        start("config.Mode=standalone");
        // config.mbean=false switches the MBean off while it is still registered, so the file
        // answers.
        System.setProperty("config.mbean", "false");
        assertEquals("fromfile", BeamProperties.getProperty("beam.mode"));

        System.clearProperty("config.mbean");
        server.stop();
        server = null;
        // Once the server is gone and the state is reset, the file answers again because there is
        // no MBean at all.
        BeamProperties.resetLoadedVar();
        assertEquals("fromfile", BeamProperties.getProperty("beam.mode"));
    }

    @Test
    public void haIsEnabledOnlyForAClusterMember() throws Exception {
        // bam1 is in cluster bam's list "bam2, bam1" (AppServer trims the spaces), so HA is on.
        // With only cluster other, which holds x1, HA is off.
        start("server.Name=bam1", "cluster.other=x1", "cluster.bam=bam2, bam1");
        assertTrue(BeamProperties.isHAEnabled());
        start("server.Name=bam1", "cluster.other=x1");
        assertFalse(BeamProperties.isHAEnabled());
    }

    @Test
    public void listenAddressAndPortPreferThePlainPortThenSsl() throws Exception {
        // With both ports enabled the plain port wins: the auth text is host:port, bamhost:7103,
        // and the address array is the host name and then the IP, split from bamhost/127.0.0.1.
        startListening("true", "true");
        assertEquals("bamhost:7103", BeamProperties.getCurrentServerAuth());
        assertArrayEquals(new String[] {"bamhost", "127.0.0.1"}, BeamProperties.getCurrentServerListenAddress());
        assertEquals(7103, BeamProperties.getCurrentServerPort());

        startListening("false", "true");
        assertArrayEquals(new String[] {"sslhost", "127.0.0.2"}, BeamProperties.getCurrentServerListenAddress());
        assertEquals(7104, BeamProperties.getCurrentServerPort());

        // With neither port enabled, both the address and the port throw IllegalStateException.
        startListening("false", "false");
        assertThrows(IllegalStateException.class, BeamProperties::getCurrentServerListenAddress);
        assertThrows(IllegalStateException.class, BeamProperties::getCurrentServerPort);
    }

    @Test
    public void serverNameComesThroughJndi() throws Exception {
        // bam7 is served both as ServerName of the RuntimeService MBean and as Name of the server
        // runtime.
        start("server.Name=bam7");
        assertEquals("bam7", BeamProperties.getCurrentServerName());
    }
}
