package stubs.appserver;

import java.util.Map;
import java.util.TreeMap;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.ReflectionException;

/**
 * Part of the stand-in application server: an MBean whose attributes are the entries of a map,
 * readable and writable through JMX. An attribute it does not hold is answered with
 * AttributeNotFoundException, as JMX does.
 */
public class MapMBean implements DynamicMBean {

    private final Map<String, Object> attributes = new TreeMap<String, Object>();

    public MapMBean(Map<String, ?> attributes) {
        this.attributes.putAll(attributes);
    }

    public synchronized Object getAttribute(String name) throws AttributeNotFoundException {
        if (!attributes.containsKey(name))
            throw new AttributeNotFoundException(name);
        return attributes.get(name);
    }

    public synchronized void setAttribute(Attribute attribute) throws AttributeNotFoundException {
        if (!attributes.containsKey(attribute.getName()))
            throw new AttributeNotFoundException(attribute.getName());
        attributes.put(attribute.getName(), attribute.getValue());
    }

    public AttributeList getAttributes(String[] names) {
        AttributeList list = new AttributeList();
        for (String name : names) {
            try {
                list.add(new Attribute(name, getAttribute(name)));
            } catch (AttributeNotFoundException e) {
                // left out of the list, as JMX does
            }
        }
        return list;
    }

    public AttributeList setAttributes(AttributeList list) {
        AttributeList set = new AttributeList();
        for (Attribute attribute : list.asList()) {
            try {
                setAttribute(attribute);
                set.add(attribute);
            } catch (AttributeNotFoundException e) {
                // left out of the list, as JMX does
            }
        }
        return set;
    }

    /**
     * Every operation fails with ReflectionException, so these MBeans offer attributes only,
     * unlike the server's runtime MBeans, which also have operations.
     */
    public Object invoke(String action, Object[] params, String[] signature) throws ReflectionException {
        throw new ReflectionException(new NoSuchMethodException(action));
    }

    public synchronized MBeanInfo getMBeanInfo() {
        MBeanAttributeInfo[] infos = new MBeanAttributeInfo[attributes.size()];
        int i = 0;
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            Object value = entry.getValue();
            String type = value == null ? Object.class.getName() : value.getClass().getName();
            infos[i++] = new MBeanAttributeInfo(entry.getKey(), type, entry.getKey(), true, true, false);
        }
        return new MBeanInfo(getClass().getName(), "map-backed MBean", infos, null, null, null);
    }
}
