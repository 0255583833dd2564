/*
 * Builds the table that links each configuration key to the MBean attribute it is read from and to
 * its default value. The rows of _contents are turned once, lazily, into a map keyed by property
 * key. Each value in that map is a DefaultBeamPropertyVaule whose getName gives the attribute name
 * and whose getDefault gives the default text. getMapping is the only way in: the loading code in
 * the subclass reads the map to seed defaults, to fetch MBean attributes and to re-read a single
 * key.
 */
package oracle.beam;

import java.util.HashMap;
import java.util.Map;

/*
 * This class is a extension of the BeamRuntimeConstants class.
 * It contains the property contents and the getMapping method.
 */
public class BeamPropertiesBase extends BeamRuntimeConstants {

    /**
     * Stays null until the first getMapping call. It is volatile so that a thread which sees it
     * non-null also sees the map that init fully filled before publishing it.
     */
    private static volatile HashMap<String,BeamPropertyVaule> _mapping;

    /**
     * This is top level value class, define the common interfaces and proprieties for all values.
     */
    abstract static class BeamPropertyVaule {
        /**
         * Holds the MBean attribute name from the second column of a row, not the property key
         * that indexes the map.
         */
        private String _name;
        public BeamPropertyVaule(String name){
            _name = name;
        }
        /**
         * Loaders call toString on this result, so it must not be null.
         */
        public abstract Object getDefault();
        public String getName() {
            return _name;
        }
    }
    /**
     * A wrapper of default value in configuration
     */
    static class DefaultBeamPropertyVaule extends BeamPropertyVaule {
        /**
         * Always a String here, since init passes the third column of a row.
         */
        private Object _defaultValue;
        public DefaultBeamPropertyVaule(String name,Object defaultValue){
            super(name);
            _defaultValue = defaultValue;
        }
        @Override
        public Object getDefault() {
            return _defaultValue;
        }
    }

    /**
     * Each entry is: property key, MBean attribute name, default value.
     */
    private static final String[][] _contents = {
                                                {"odi.masterrepourl", "OdiMasterRepoURL", ""},
                                                {"odi.masterrepodriver", "OdiMasterRepoDriver", ""},
                                                {"odi.masterrepouser", "OdiMasterRepoUser", ""},
                                                {"odi.masterrepopwd", "OdiMasterRepoPassword", ""},
                                                {"odi.workrepo", "OdiWorkRepo", "odi.workrepo"},
                                                {"odi.user","OdiUser", ""},
                                                {"odi.pwd", "OdiPassword", ""},
                                                {"odi.agenthost", "OdiAgentHost", ""},
                                                {"odi.agentport", "OdiAgentPort", ""},
                                                {"odi.agentcontext", "OdiAgentContext", ""},
                                                {"bam.transaction.allocation", "TCAllocation", "50"},
                                                {"alerts.sender.emailID", "AlertsSenderEmailID", "alerts-sender@mail.example"},
                                                {"alerts.preferred.locale", "alertsPreferredLocale", "en_US"},
                                                {"alerts.save.last.fire.intervel", "AlertsSaveLastfireIntervel", "12"},
                                                {"alerts.SSL.trust.allcert", "AlertsSSLTrustAllCert", "false"},
                                                {"alerts.CNS.Url", "AlertsCNSUrl", ""},
                                                {"alerts.CNS.Account", "AlertsCNSAccount", ""},
                                                {"alerts.CNS.Password", "AlertsCNSPassword", ""},
                                                {"alerts.CNS.Enable", "AlertsCNSEnable", "false"},
                                                {"rcActiveViewsetTimeout", "RcActiveViewsetTimeout", "180"},
                                                {"rcSnapshotWaitTime", "RcSnapshotWaitTime", "5"},
                                                {"rcChangeListTopic", "RcChangeListTopic", "topic/oracle.beam.server.event.reportcache.changelist"},
                                                {"biserver.host", "BiServerHost", "localhost"},
                                                {"biserver.impersonated.user", "BiServerImpersonatedUser", "weblogic"},
                                                {"biserver.impersonated.user.password", "BiServerImpersonatedUserPassword", ""},
                                                {"biserver.password", "BiServerPassword", ""},
                                                {"biserver.user", "BiServerUser", "weblogic"},
                                                {"biserver.jdbc.port", "BiServerJDBCPort", "9703"},
                                                {"biserver.port", "BiServerPort", "7001"},
                                                {"biserver.cq.connection", "BiCQServiceName", "CQ.cqservice"},
                                                {"biserver.bamdb.name", "BiBamDBName", "oracle-xe"},
                                                {"beam.default.data.acccess", "DefaultDataAccess", "on"},
                                                {"beam.diagnostic.enable", "DiagnosticEnabled", "false"}, 
                                                {"beam.diagnostic.components", "DiagnosticComponents", "ALL"},
                                                {"beam.diagnostic.level", "DiagnosticLevel", "DEBUG"},
                                                {"beam.mode", "Mode", "biProxy"},
                                                {"cq.range.timeunit", "CqRangeTimeUnit", "hours"},
                                                {"cq.range.timevalue", "CqRangeTimeValue", "1"},
                                                {"beam.geomap.preview.enable", "EnablePreviewFeature", "false"},
                                                {"beam.predictive.preview.enable", "EnablePreviewFeature", "false"},
                                                {"beam.dataobject.retention.time", "ScheduledDataPurgeTimeForDataObject", "01:00:00"},
                                                {"beam.mds.cache.size", "MdsCacheSize", "10000"},
                                                {"beam.external.dim.do.data.loading.size", "ExternalDIMDODataLoadingSize", "10000"},
                                                {"ems.metrics.required", "EMSMetricsRequired", "true"}
                                                };

    /**
     * Returns the array itself rather than a copy. Each row must hold exactly three entries,
     * because init reads indexes 0 to 2. Row changes made after the map has been built are not
     * seen, since init reads the array only once.
     */
    protected static String[][] getContents() {
        return _contents;
    }

    /** properties mapping */
    protected static Map<String,BeamPropertyVaule> getMapping(){
        // This unlocked check is the fast path for every call after the first; init repeats the
        // check under the lock.
        if ( _mapping == null )
            init();
        return _mapping;
    }

    private static void init(){
        // Exits early for a thread that reaches here after another thread has already published
        // the map.
        if ( _mapping != null )
            return;
        synchronized (BeamPropertiesBase.class) {
            String[][] contents = BeamPropertiesBase.getContents();
            // Second check under the lock: when two threads both saw null in getMapping, only the
            // first builds the map and the other returns the same instance.
            if (_mapping == null) {
                // Sized to the row count. A later row with a repeated key would replace the
                // earlier entry. beam.geomap.preview.enable and beam.predictive.preview.enable
                // name the same attribute; each still gets its own entry because the map is keyed
                // by property key.
                HashMap<String,BeamPropertyVaule> temp = new HashMap<String,BeamPropertyVaule>(contents.length);
                for (int i=0; i<contents.length; i++) {
                    String key = contents[i][0];
                    String mbeanKey = contents[i][1];
                    String defaultValue = contents[i][2];
                    // For example, the row biserver.port, BiServerPort, 7001 becomes the key
                    // biserver.port with name BiServerPort and default 7001.
                    temp.put(key,new DefaultBeamPropertyVaule(mbeanKey,defaultValue));
                }
                // Assigned only after every row is in, so readers never see a partly filled map.
                _mapping = temp;
            }
        }
    }    
}
