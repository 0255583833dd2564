package oracle.as.jmx.framework;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

/**
 * Stand-in for the application server's JMX framework class, which no registry serves. It hands
 * out this JVM's platform MBean server, where the stand-in server of this folder registers its
 * MBeans.
 */
public class PortableMBeanFactory {

    public MBeanServer getPrivilegedMBeanServer() {
        return ManagementFactory.getPlatformMBeanServer();
    }
}
