/*
 * Loads server facts from a properties file (the first argument, or examples/server.properties),
 * starts AppServer with them, and prints what BeamProperties reports for some settings and for the
 * current server. The server is stopped in a finally block, so its MBeans and its JNDI setting are
 * removed even when a lookup throws.
 */
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import oracle.beam.BeamProperties;
import stubs.appserver.AppServer;

/**
 * Starts the stand-in application server with the facts of examples/server.properties, then reads
 * settings and server facts as code running inside the server would.
 * Run from the project's root after mvn -B install:
 *   java -cp target/classes examples/ServerExample.java
 */
public class ServerExample {
    public static void main(String[] args) throws Exception {
        Properties facts = new Properties();
        // The default path is relative to the working directory, which is why the example runs
        // from the project root; if the file is missing, main ends with FileNotFoundException
        // before any server starts.
        try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "examples/server.properties")) {
            facts.load(in);
        }
        AppServer server = AppServer.start(facts);
        try {
            System.out.println("beam.mode                      = " + BeamProperties.getProperty("beam.mode"));
            // The type of the second argument picks the typed lookup: 0 gives an int, false a
            // boolean, 0L a long and 0.0 a double, and each is returned when the key is absent.
            System.out.println("bam.transaction.allocation     = " + BeamProperties.getProperty("bam.transaction.allocation", 0));
            System.out.println("beam.diagnostic.enable         = " + BeamProperties.getProperty("beam.diagnostic.enable", false));
            System.out.println("alerts.save.last.fire.intervel = " + BeamProperties.getProperty("alerts.save.last.fire.intervel", 0L));
            System.out.println("cq.range.timevalue             = " + BeamProperties.getProperty("cq.range.timevalue", 0.0));
            System.out.println("biserver.host (table default)  = " + BeamProperties.getProperty("biserver.host"));
            System.out.println("server name                    = " + BeamProperties.getCurrentServerName());
            // Only the first element is printed; the tests show the array as host name and then IP
            // address.
            System.out.println("listen address                 = " + BeamProperties.getCurrentServerListenAddress()[0]);
            System.out.println("listen port                    = " + BeamProperties.getCurrentServerPort());
            System.out.println("auth                           = " + BeamProperties.getCurrentServerAuth());
            System.out.println("in a cluster                   = " + BeamProperties.isHAEnabled());
        } finally {
            server.stop();
        }
    }
}
