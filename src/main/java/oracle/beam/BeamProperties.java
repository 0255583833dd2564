package oracle.beam;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.InitialContext;

import oracle.as.jmx.framework.PortableMBeanFactory;

/*
 * This class is a extension of the BeamPropertiesBase class.
 * It provides an easier way to manage properties of all major accessing methods.
 */
public class BeamProperties extends BeamPropertiesBase
{
    /**
     * Chosen once per load. MBEAN makes later reads of loaded keys go back to the MBean server;
     * FILE and DEFAULTONLY serve only the in-memory copy.
     */
    private enum LoadMode{
        DEFAULTONLY, FILE, MBEAN
    };
    
	private static Logger logger = Logger.getLogger(BeamProperties.class.getName());
	
	public static final String DEFAULT_BASE_PATH = "/tmp/beam";
	public static final String DEFAULT_CONFIG_FILE = "beam.properties";
	public static final String DEFAULT_CQ_CONNECTION = "CQ.cqservice";
	public static final String CONFIG_FILE = "beam.config.file";

	public static final String TWORK_DIR = "twork.dir";
	//work folder for INTERNAL use
	public static final String WORK_FOLDER = "work_folder";
	public static final String STORAGE_FOLDER = "storage_folder";

	public static final String METADATA_RESTORE_PROP="metadata_restore";
	public static final String METADATA_STORAGE_NAME="metadata_storage";

	public static final String COHERENCE_OVERRIDE="coherence_override";
	public static final String COHERENCE_TTL="coherence_ttl";
	public static final String COHERENCE_LOG_LEVEL="coherence_log_level";

	
	/** BAM mbean Object name refered to read or modify the bam properties. */
	private static ObjectName BAM_MBEAN_OBJECT_NAME;
	static {
	    // Parsed once. The availability probe in load, loadFromMBean and reloadBykey all address
	    // this same name.
	    try{
    	    BAM_MBEAN_OBJECT_NAME = new ObjectName(
    	            "oracle.beam.server:type=Config,name=BEAMServerConfig");
	    }catch (MalformedObjectNameException e) {
	    }
	}
    /** To check if the configuration is loaded */
	private static volatile boolean s_loaded = false;
	/** The mode of configuration loading. */
	private static LoadMode loadMode = LoadMode.DEFAULTONLY;
	
	/** contains the properties set in the load */
	private static Properties s_properties;
	/**
	 * Set only when load picks FILE mode.
	 */
	private static String configFileName;
	/**
	 * Cached by getMBeanServerConnection after its first successful call; isHAEnabled reads it
	 * directly after that call has run.
	 */
	private static volatile MBeanServerConnection s_server;

	/**
	 * Gets the property by a given key and default value.
	 * Multiple ways of loading override the later way of loading.
	 * Without any properties loaded, it uses default value.
	 * @param key key of the preference
	 * @param defval default value of the property
	 * @return property value
	 */
	public static String getProperty(String key,String defval)
	{
        try
        {        
            // s_loaded becomes true only at the end of a successful load, so a failed load is
            // retried on the next lookup.
            if (!s_loaded)
                load();
        }
        catch(Exception e)
        {
            // A load failure is only printed. The lookup still goes on with whatever s_properties
            // holds.
            e.printStackTrace();
        }

	    /**
	     * first level: System property for preferences
	     */
	    String val = System.getProperty(key);
	    
	    /**
	     * Second level: configuration
	     */
	    if (val == null) {
	        // containsKey sees only entries put in by load, not the table defaults behind them. So
	        // only explicitly loaded keys are re-read live in MBEAN mode.
	        if( s_properties.containsKey(key))
	            val = reloadBykey(key);
            // reloadBykey returns null when the live read fails, so the cached value is used
            // instead.
            if ( val == null )
                val = s_properties.getProperty(key);
        }
        
        
        /**
         * Last level: OS environment
         */
        val = (val == null) ? System.getenv(key) : val;
        
        // Table defaults count as found values. For example, getProperty("beam.mode", "x") gives
        // "biProxy" unless something overrides it. defval applies only to keys found nowhere.
        return (val == null ) ? defval : val;
	}
	
	/**
	 * Gets a property by a given key. It's equivalent to BeamProperties.getProperty(key,"");
	 * Please refer to its overloading API for details.
	 * @param key key of the preference
	 * @return the String property value for the given key.
	 */
	public static String getProperty(String key)
	{
		// An absent key yields "" here, never null.
		return getProperty(key,"");
	}
	
	/** 
	 * Get a boolean value given key and default value. If the property value is set to "true" 
	 * of "yes", case insensity, it returns true, otherwise false
	 * @param key key of the preference
	 * @param defval default value of the property
	 * @return boolean value 
	 */
	public static boolean getProperty(String key, boolean defval)
	{
	    // Passing null as the default is what lets absence be told apart from a set value.
	    String val = getProperty(key,null);
	    if ( val  == null)
	        return defval;
	   // Only "true" or "yes", in any case, give true. "1", "on" or "" give false.
	   return (val.equalsIgnoreCase("true") || val.equalsIgnoreCase("yes")) ? true : false;
	}

	/** 
	 * Get an int value given key and default value. If the property value is set wrong, it will
	 * throw a runtime exception.
     * @param key key of the preference
     * @param defval default value of the property
     * @return int value 
     */
	public static int getProperty(String key, int defval)
	{
	    // A table default of "" is found, not absent, so a key such as odi.agentport fails to
	    // parse unless it is set.
	    String val = getProperty(key,null);
	    if ( val == null ) 
	        return defval;
	    
	    try
	    {
	    	// A value like " 50" or "50.0" is not a valid int and ends in the RuntimeException
	    	// below.
	    	return Integer.parseInt(val);
	    } catch (NumberFormatException e)
	    {
	    	throw new RuntimeException(e);
	    }
	}

	/** 
     * Get a long value given key and default value. If the property value is set wrong, it will
     * throw a runtime exception.
     * @param key key of the preference
     * @param defval default value of the property
     * @return long value 
     */
    public static long getProperty(String key, long defval)
    {
        String val = getProperty(key,null);
        if ( val == null ) 
            return defval;
        
        try
        {
            // Same rules as the int overload, with the long range. "12" gives 12L.
            return Long.parseLong(val);
        } catch (NumberFormatException e)
        {
            throw new RuntimeException(e);
        }
    }
    
	/** 
	 * Get a double value given key and default value. If the property value is set wrong, it will
	 * throw a runtime exception.
     * @param key key of the preference
     * @param defval default value of the property
     * @return double value 
     */
	public static double getProperty(String key, double defval)
	{
	    String val = getProperty(key,null);
        if ( val == null ) 
            return defval;
        
        try
        {
            // "12" gives 12.0. Values such as "NaN" or "1e3" parse too.
            return Double.parseDouble(val);
        } catch (NumberFormatException e)
        {
            throw new RuntimeException(e);
        }
	}
	
    /**
     * get the workfolder defined in bam properties file using properties "work_folder"
     * or "twork.dir", the path is nessesary to store temp files,etc...
     * 
     * @return workfolder value in bam properties
     */
    public static final String getWorkFolder()
    {
        // work_folder takes precedence over twork.dir. Neither key is in the table, so with both
        // unset the result is null.
        String wfolder = getProperty(WORK_FOLDER, null);
        if (wfolder == null) {
            wfolder = getProperty(TWORK_DIR,null);
        }
        return wfolder;
    }
    
    /**
     * This method returns the default path to store the beam.properties file.
     * 
     * @return the path of the configuration file
     */
    public static String getDefaultConfigFilePath()
    {
        // The beam.config.file system property overrides the built-in location.
        String configFileName = System.getProperty(CONFIG_FILE);
        if ( configFileName == null )
        {
            String basepath = DEFAULT_BASE_PATH;
            if ( basepath == null )
            {
                basepath = System.getProperty("user.home");
            }            
            // On Unix this gives "/tmp/beam/beam.properties".
            configFileName = basepath + File.separator + DEFAULT_CONFIG_FILE;
        }
        return configFileName;
    }
    
    /**
     * Returns the live object, not a copy. It is null before the first load. Table defaults are
     * not seen by get() or entrySet(), only by getProperty().
     */
    public static Properties getConfigValues()
    {
        return s_properties;
    }

	/**
	 * Each attribute is read separately. A missing or failing one is logged at FINER and skipped,
	 * so its table default stays in effect.
	 */
	private static Properties loadFromMBean() {
	    Properties properties = new Properties();
	    Map<String,BeamPropertyVaule> maps=getMapping();
        for (String propertyName : maps.keySet()) {
            String mbeanKey = maps.get(propertyName).getName();
            Object obj = null;
            try {
                obj = getMBeanServerConnection().getAttribute(BAM_MBEAN_OBJECT_NAME, mbeanKey);
            } catch(NullPointerException e) {
                if (logger.isLoggable(Level.FINER))
                    logger.finer("The attribute : "+ mbeanKey + " dose not exist in MBean Server");
            } catch (Exception e) {
                if (logger.isLoggable(Level.FINER))
                    logger.finer("Failed to get attribute : "+ mbeanKey + " from MBean Server due to error: " + e.getMessage());
            }
            // Only non-null values are kept, stored as their toString() form.
            if (obj != null)
                properties.put(propertyName,obj.toString());
        }
        return properties;
	}
	
	private static Properties loadFromFile(String fileName) throws Exception {
		   boolean exists = (new File(fileName)).exists();
           if (!exists)
           {
               // FILE mode is chosen only after the file was seen to exist, so this covers a file
               // that disappears in between.
               throw new RuntimeException("cannot find "+ fileName);
           }
           FileInputStream propFile = new FileInputStream(fileName);
           Properties p = new Properties();
           try {
               p.load(propFile);
           } finally {
               propFile.close();
           }
           return p;
	}
	
	/**
	 * Every table default becomes the String form of its third column.
	 */
	private static Properties loadDefault(){
        Map<String,BeamPropertyVaule> bamProperties= getMapping();
        Properties p = new Properties();
        for (String name:bamProperties.keySet()) {
            p.put(name,bamProperties.get(name).getDefault().toString());
        }
        return p;
	}
	
	
	private static void load() throws Exception
	{
	    load(null);
	}	

/*
* This method loads the configuration from the BAM MBean, the properties file
* or the defaults into the property memory.
*/
public static synchronized void load(String configFile) throws Exception
{
    // Repeated or concurrent calls after a success do nothing. Use resetLoadedVar to force a
    // reload.
    if (s_loaded) // already loaded
        return;
    
    // initial with default values
    s_properties = new Properties(loadDefault());

    /**
     * method invocation, generate loading information
     */
    Level oLogLevel = Level.FINE;
    // The three builders exist only when FINE is enabled. Every append below is guarded by this
    // flag.
    boolean isCorrectLogLevel = logger.isLoggable(oLogLevel);
    StringBuilder oStringBuilder = null;
    StringBuilder oSystemOverrides = null;
    StringBuilder oBamProperties = null;
    if (isCorrectLogLevel) {
    oStringBuilder = new StringBuilder(512);
    oSystemOverrides = new StringBuilder(1024);
    oBamProperties = new StringBuilder(1024);
    oStringBuilder.append("[");
    oStringBuilder.append(Thread.currentThread().getId());
    oStringBuilder.append("] BAM CONFIGURATION LOADED.");
    oStringBuilder.append(System.lineSeparator());
    oStringBuilder.append("BAM configuration loaded from default first.");
    }
    Properties p = new Properties();

    String mconfig = System.getProperty("config.mbean");
    String strFileName = configFile;
    // The literal string "null" is treated the same as no argument.
    if (strFileName == null || strFileName.equals("null")) {
        strFileName = getDefaultConfigFilePath();
    }
    
    // Without config.mbean the MBean is tried. Any value other than "true" (case-insensitive)
    // turns it off.
    boolean mbeanConfig = mconfig == null ? true: Boolean.valueOf(mconfig);
    
    /**
     * If mbeanConfig is true, check the availability of bam mbean.
     */
    if (mbeanConfig) {
        // Any failure, including no connection being obtainable, falls back to file or defaults.
        try {
            MBeanServerConnection server = getMBeanServerConnection();
            if (server == null) {
                mbeanConfig = false;
            } else if (server.getObjectInstance(BAM_MBEAN_OBJECT_NAME) == null) {
                mbeanConfig = false;
            } else {
                mbeanConfig = true;
            }
        } catch (Exception e) {
            mbeanConfig = false;
        }
    }

    // Precedence is MBEAN, then FILE if the file exists, then DEFAULTONLY. When mbeanConfig is
    // false the connection is not requested again.
    loadMode = (mbeanConfig && (getMBeanServerConnection() != null)) ? LoadMode.MBEAN
    : ((new File(strFileName)).exists() ? LoadMode.FILE 
    : LoadMode.DEFAULTONLY);
     
    switch (loadMode) {
    case MBEAN:
        if (isCorrectLogLevel) {
        oStringBuilder.append("BAM configuration loaded from BAM MBean.");
        }
        p = loadFromMBean();
        break;
    case FILE:
        if (isCorrectLogLevel) {
        oStringBuilder.append("BAM configuration loaded from file \"");
        oStringBuilder.append(strFileName);
        oStringBuilder.append("\".");
        }
        // Recorded before reading, so it holds the name even if reading fails.
        configFileName = strFileName;
        p = loadFromFile(configFileName);
        break;
    case DEFAULTONLY:
        if (isCorrectLogLevel) {
        oStringBuilder.append("BAM configuration loaded from default only.");
        }
        break;
    default:
        break;
    }
    
    /**
     * Put all the loaded properties into property memory. Honor the SYS preference.
     * If a property is removed from preference, the default value will be used.
     */
    s_properties.putAll(p);
    if (isCorrectLogLevel) {
    oStringBuilder.append(System.lineSeparator());
    oStringBuilder.append("  The following configuration is in effect:");
    }
    /**
     * "beam.page.composer" is copied into the system properties. For any other loaded property
     * that is also defined in system properties, the loaded value is removed.
     */
    for (Map.Entry<Object, Object> entry: p.entrySet()) {
        Object oBamKey = entry.getKey();
        Object oBamValue = entry.getValue();
        // Copied into the system properties, so from now on getProperty returns it from the first
        // level.
        if ("beam.page.composer".equals(oBamKey)) {
        System.setProperty(oBamKey.toString(), oBamValue.toString());
        } else {
        String strSysValue = System.getProperty(oBamKey.toString());
        if (strSysValue != null) {
            // The key is dropped so containsKey is false for it and no live MBean read happens.
            // The system property keeps winning in getProperty anyway.
            s_properties.remove(oBamKey);
            if (isCorrectLogLevel) {
            oSystemOverrides.append(System.lineSeparator());
            oSystemOverrides.append("    SYS Property: ");
            oSystemOverrides.append(oBamKey.toString());
            oSystemOverrides.append("=");
            oSystemOverrides.append(strSysValue);
            oSystemOverrides.append(" (Overridden BAM Value=");
            oSystemOverrides.append(oBamValue.toString());
            oSystemOverrides.append(")");
            }
            continue;
        }
        }
        if (isCorrectLogLevel) {
        oBamProperties.append(System.lineSeparator());
        oBamProperties.append("    BAM Property: ");
        oBamProperties.append(oBamKey);
        oBamProperties.append("=");
        oBamProperties.append(oBamValue);
        }
    }
    if (isCorrectLogLevel) {
    logger.log(oLogLevel, oStringBuilder.toString() + oSystemOverrides.toString() + oBamProperties.toString());
    }
    // Set last, so any exception above leaves the class unloaded and s_properties holding only
    // defaults.
    s_loaded = true;
}

/**
 * Takes effect on the next lookup or load call. The current values stay readable until then.
 */
public static void resetLoadedVar()
{
    s_loaded = false;
}

/**
 * A fixed value; nothing is looked up.
 */
public static String getBamSysteUser()
{
    return "weblogic";
}

/** check if the current server is a member of a cluster */
public static boolean isHAEnabled() throws Exception {
    String runtime_service = "com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean";
    try {
        ObjectName service = new ObjectName(runtime_service);
        String serverName = (String)getMBeanServerConnection().getAttribute(service,"ServerName");
        ObjectName domain = (ObjectName)getMBeanServerConnection().getAttribute(service, "DomainConfiguration");
        ObjectName[] clusters = (ObjectName[])getMBeanServerConnection().getAttribute(domain, "Clusters");
        for(ObjectName cluster : clusters) {
            // s_server is already set here, because the getMBeanServerConnection calls above
            // either succeeded or threw.
            ObjectName[] servers = (ObjectName[])s_server.getAttribute(cluster, "Servers");
            for(ObjectName server : servers) {
                String sName = (String)s_server.getAttribute(server,"Name");
                if (serverName.equals(sName))
                    return true;
            }
        }
    } catch (Exception oException) {
        throw oException;
    }
    return false;
}

/** This method returns the listen address and port of the current server.*/
public static String getCurrentServerAuth() throws Exception{
    try {
        ObjectName serverrt = (ObjectName) getMBeanServerConnection().getAttribute(getRuntimeService(), "ServerRuntime");
        String strUrl = (String) getMBeanServerConnection().getAttribute(serverrt, "DefaultURL");
        String strLA = (String) getMBeanServerConnection().getAttribute(serverrt, "ListenAddress");
        // ListenAddress may have the form "host/ip"; only the part before the first '/' is kept.
        String[] strs = strLA.split("/");
        //strUrl url shoud like t3://host:7103 just need 7103
        URI oUri = new URI(strUrl);
        return strs[0] + ":" + oUri.getPort();
    } catch (Exception oException) {
        throw oException;
    }
}


/** This method return the managed server name of the current BAM server running*/
public static String getCurrentServerName() throws Exception{
    try {
        // Uses the JNDI runtime server, not the privileged connection used elsewhere.
        return (String) getMBeanServer().getAttribute(getRuntimeService(), "ServerName");
    } catch (Exception oException) {
        throw oException;
    }
}

/** This method return the listen address of the plain port and ssl port of the current bam server*/
public static String[] getCurrentServerListenAddress() throws Exception {
    ObjectName serverrt = (ObjectName) getMBeanServerConnection().getAttribute(getRuntimeService(), "ServerRuntime");
    String strLA = (String) getMBeanServerConnection().getAttribute(serverrt, "ListenAddress");
    Boolean portEnabled = (Boolean)getMBeanServerConnection().getAttribute(serverrt, "ListenPortEnabled");
    if (portEnabled) return strLA.split("/");
    strLA = (String) getMBeanServerConnection().getAttribute(serverrt,"SSLListenAddress");
    portEnabled = (Boolean)getMBeanServerConnection().getAttribute(serverrt, "SSLListenPortEnabled");
    if (portEnabled) return strLA.split("/");
    throw new IllegalStateException("Invalid configuration. Both plain port and ssl port are not enabled.");
}

/** This method return the listen port of the current server, either plain port or SSL port*/
public static int getCurrentServerPort() throws Exception {
    ObjectName serverrt = (ObjectName) getMBeanServerConnection().getAttribute(getRuntimeService(),"ServerRuntime");
    Integer port = (Integer)getMBeanServerConnection().getAttribute(serverrt, "ListenPort");
    Boolean portEnabled = (Boolean)getMBeanServerConnection().getAttribute(serverrt, "ListenPortEnabled");
    // Same precedence as getCurrentServerListenAddress: plain port first, then SSL.
    if (portEnabled) return port;
    port = (Integer) getMBeanServerConnection().getAttribute(serverrt, "SSLListenPort");
    portEnabled = (Boolean)getMBeanServerConnection().getAttribute(serverrt, "SSLListenPortEnabled");
    if (portEnabled) return port;
    throw new IllegalStateException("Invalid configuration. Both plain port and ssl port are not enabled.");
}

/** This method return the current mBean Server instance*/
private static MBeanServer getMBeanServer() throws Exception {
    InitialContext ctx = null;
    try {
        ctx = new InitialContext();
        return (MBeanServer) ctx.lookup("java:comp/env/jmx/runtime");
    } catch(Exception oException) {
        throw oException;
    } finally {
        // The context is always closed. Errors while closing are dropped so the lookup result is
        // still returned.
        if (ctx != null) {
            try {
                ctx.close();
            } catch(Exception oException) {
            }
        }
    }
}

/** This method return the Runtime Mbean Service*/
private static ObjectName getRuntimeService() throws Exception {
    try {
        return new ObjectName("com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");
    } catch(Exception oException) {
        throw oException;
    }
}


    
/**
 * Called only for keys that load put in explicitly. Returning null makes getProperty fall back to
 * the cached value.
 */
private static String reloadBykey(String key){
    switch (loadMode) {
    case MBEAN: {
        try {
            Map<String,BeamPropertyVaule> maps=getMapping();
            // A key absent from the table makes this throw; the catch below turns that into null.
            String mbeanKey = maps.get(key).getName();
            Object obj = getMBeanServerConnection().getAttribute(BAM_MBEAN_OBJECT_NAME, mbeanKey);
            // A null attribute falls back to the value cached at load time.
            return obj == null ? s_properties.getProperty(key) : obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    case FILE:
    case DEFAULTONLY:
        return s_properties.getProperty(key);
    default:
        throw new IllegalArgumentException();
    }
}

private static MBeanServerConnection getMBeanServerConnection() {
    // Lazy creation with a second check under the class lock, so at most one connection is created
    // once one succeeds.
    if (s_server != null)
        return s_server;
    synchronized (BeamProperties.class) {
        if (s_server != null)
            return s_server;

        try {
            s_server = new PortableMBeanFactory().getPrivilegedMBeanServer();
        } catch (Exception e) {
            logger.log(Level.SEVERE, "failed to get MXBean server connection", e);
            // A failure is not cached; the next call tries again and may throw again.
            throw new RuntimeException(e);
        }
    }
    return s_server;
}
}
