package stubs.appserver;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Stand-in of the application server, which can't be had here. Started with the server's facts,
 * it registers in this JVM's platform MBean server the MBeans that the library reads: the runtime
 * service, the domain with its clusters and their servers, the current server's runtime and the
 * settings' config MBean. It also serves that MBean server under the JNDI name
 * {@value #JNDI_RUNTIME}, being the InitialContextFactory it names in java.naming.factory.initial.
 *
 * Facts, all from the caller:
 * server.ATTRIBUTE        an attribute of the current server's runtime: Name, DefaultURL,
 *                         ListenAddress, SSLListenAddress as text; ListenPort, SSLListenPort as
 *                         Integer; ListenPortEnabled, SSLListenPortEnabled as Boolean
 * cluster.NAME            the names of a cluster's servers, separated by commas
 * config.ATTRIBUTE        an attribute of the config MBean, as text
 */
public class AppServer implements InitialContextFactory {

    public static final String JNDI_RUNTIME = "java:comp/env/jmx/runtime";
    public static final String RUNTIME_SERVICE =
            "com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean";
    public static final String CONFIG_MBEAN = "oracle.beam.server:type=Config,name=BEAMServerConfig";

    private final MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
    private final List<ObjectName> registered = new ArrayList<ObjectName>();

    /** Only for JNDI, which creates the factory by its class name. */
    public AppServer() {
    }

    /** Registers the MBeans that the facts describe and serves them through JNDI. */
    public static AppServer start(Properties facts) throws JMException {
        AppServer server = new AppServer();
        Map<String, Object> runtime = new HashMap<String, Object>();
        Map<String, Object> config = new HashMap<String, Object>();
        List<ObjectName> clusters = new ArrayList<ObjectName>();
        for (String key : facts.stringPropertyNames()) {
            String value = facts.getProperty(key);
            String name = key.substring(key.indexOf('.') + 1);
            if (key.startsWith("server.")) {
                runtime.put(name, name.endsWith("Port") ? Integer.valueOf(value)
                        : name.endsWith("Enabled") ? (Object) Boolean.valueOf(value) : value);
            } else if (key.startsWith("config.")) {
                config.put(name, value);
            } else if (key.startsWith("cluster.")) {
                List<ObjectName> servers = new ArrayList<ObjectName>();
                for (String member : value.split(","))
                    servers.add(server.register("com.bea:Type=Server,Name=" + member.trim(), "Name", member.trim()));
                clusters.add(server.register("com.bea:Type=Cluster,Name=" + name,
                        "Servers", servers.toArray(new ObjectName[0])));
            }
        }
        ObjectName domain = server.register("com.bea:Type=Domain",
                "Clusters", clusters.toArray(new ObjectName[0]));
        ObjectName serverRuntime = server.register(
                new ObjectName("com.bea:Type=ServerRuntime,Name=" + runtime.get("Name")), runtime);
        Map<String, Object> service = new HashMap<String, Object>();
        service.put("ServerName", runtime.get("Name"));
        service.put("DomainConfiguration", domain);
        service.put("ServerRuntime", serverRuntime);
        server.register(new ObjectName(RUNTIME_SERVICE), service);
        server.register(new ObjectName(CONFIG_MBEAN), config);
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, AppServer.class.getName());
        return server;
    }

    /** Unregisters what start registered and stops serving JNDI. */
    public void stop() throws JMException {
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        for (ObjectName name : registered)
            mbeanServer.unregisterMBean(name);
        registered.clear();
    }

    private ObjectName register(String name, String attribute, Object value) throws JMException {
        ObjectName objectName = new ObjectName(name);
        if (registered.contains(objectName))
            return objectName;
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put(attribute, value);
        return register(objectName, attributes);
    }

    private ObjectName register(ObjectName name, Map<String, Object> attributes) throws JMException {
        mbeanServer.registerMBean(new MapMBean(attributes), name);
        registered.add(name);
        return name;
    }

    /**
     * The environment argument is ignored, and the context resolves only
     * java:comp/env/jmx/runtime, with every other name giving NameNotFoundException, unlike the
     * application server this class imitates, whose JNDI tree binds many other names.
     */
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new InitialContext(true) {
            @Override
            public Object lookup(String name) throws NamingException {
                if (JNDI_RUNTIME.equals(name))
                    return mbeanServer;
                throw new NameNotFoundException(name);
            }
        };
    }
}
