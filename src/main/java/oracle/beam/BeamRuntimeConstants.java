/*
 * Holds the string names of runtime settings, and for most of them a DEFAULT_ constant with the
 * value to use when the setting is absent. The groups cover transaction allocation, alert delivery
 * and its NS and CNS links, report cache timing, the BI server and server/JMS endpoints, ODI agent
 * and repositories, continuous query range, diagnostics, preview switches, retention and sizes.
 * The class has no methods, so nothing here reads or applies a setting. Key and default are tied
 * only by their names, and every value is a String, so a numeric or boolean default such as "50"
 * or "false" has to be parsed by whoever looks it up.
 */
package oracle.beam;

/**
 * Java treats these static final String literals as constant expressions and copies them into each
 * class that refers to them, so a changed key or default reaches callers only after those callers
 * are rebuilt.
 */
public class BeamRuntimeConstants {
	/**
	 * Pairs with DEFAULT_PERSISTENCE_TCALLOCATION below, whose default is the text "50", not an
	 * int.
	 */
	public static final String PERSISTENCE_TCALLOCATION = "bam.transaction.allocation";
	public static final String DEFAULT_PERSISTENCE_TCALLOCATION = "50";
	
	/**
	 * The default for this key is a fully qualified class name rather than a plain value.
	 */
	public static final String ALERTS_NSJNDIINITIALFACTORY = "alerts.NSJNDIinitialfactory";
	public static final String DEFAULT_ALERTS_NSJNDIINITIALFACTORY = "weblogic.jndi.WLInitialContextFactory";
	public static final String ALERTS_NSJNDIPROVIDERURL = "alerts.NSJNDIproviderURL";
	public static final String DEFAULT_ALERTS_NSJNDIPROVIDERURL = "t3://localhost:7001";
	public static final String ALERTS_NSINSTANCE_NAME = "alerts.NSinstance.name";
	public static final String DEFAULT_ALERTS_NSINSTANCE_NAME = "Instance1";
	public static final String ALERTS_NSRECEIVING_QUEUEINFO = "alerts.NSreceiving.queueinfo";
	public static final String DEFAULT_ALERTS_NSRECEIVING_QUEUEINFO = "";
	public static final String ALERTS_NSSECURIY_CREDENTIAL = "alerts.NSsecuriy.credential";
	public static final String DEFAULT_ALERTS_NSSECURIY_CREDENTIAL = "";
	public static final String ALERTS_NSSECURIY_PRINCIPAL = "alerts.NSsecuriy.principal";
	public static final String DEFAULT_ALERTS_NSSECURIY_PRINCIPAL = "";

	/**
	 * This boolean switch is stored as text, and its default "false" leaves it off unless
	 * configured.
	 */
	public static final String ALERTS_SSL_TRUST_ALLCERT = "alerts.SSL.trust.allcert";
	public static final String DEFAULT_ALERTS_SSL_TRUST_ALLCERT = "false";
	
	/**
	 * The default "12" carries no unit in this class.
	 */
	public static final String ALERTS_SAVE_LAST_FIRE_INTERVEL = "alerts.save.last.fire.intervel";
	public static final String DEFAULT_ALERTS_SAVE_LAST_FIRE_INTERVEL = "12";

	/**
	 * The four alerts.CNS keys form one group: ALERTS_CNS_ENABLE defaults to "false", while the
	 * URL, account and password default to empty strings.
	 */
	public static final String ALERTS_CNS_URL = "alerts.CNS.Url";

	public static final String DEFAULT_ALERTS_CNS_URL = "";

	public static final String ALERTS_CNS_ACCOUNT = "alerts.CNS.Account";

	public static final String DEFAULT_ALERTS_CNS_ACCOUNT = "";

	public static final String ALERTS_CNS_PASSWORD = "alerts.CNS.Password";

	public static final String DEFAULT_ALERTS_CNS_PASSWORD = "";
	
	public static final String ALERTS_CNS_ENABLE = "alerts.CNS.Enable";
	public static final String DEFAULT_ALERTS_CNS_ENABLE = "false";
	
	/**
	 * Unlike the dotted keys, the rc keys are camelCase names, and their defaults sit apart from
	 * them further down: "180" for this one and a slash-separated topic path for
	 * RC_CHANGELIST_TOPIC.
	 */
	public static final String RC_ACTIVE_VIEWSET_TIMEOUT = "rcActiveViewsetTimeout";
	
	public static final String RC_CHANGELIST_TOPIC = "rcChangeListTopic";
	
	public static final String DEFAULT_RC_ACTIVE_VIEWSET_TIMEOUT = "180";
	
	public static final String DEFAULT_RC_CHANGELIST_TOPIC = "topic/oracle.beam.server.event.reportcache.changelist";

	/**
	 * The default "5" is text, like every other value here.
	 */
	public static final String RC_SNAPSHOT_WAIT_TIME = "rcSnapshotWaitTime";
	
	public static final String DEFAULT_RC_SNAPSHOT_WAIT_TIME = "5";

	public static final String ALERTS_SENDER_EMAILID = "alerts.sender.emailID";
	public static final String DEFAULT_ALERTS_SENDER_EMAILID = "notifications@mailer.example";
	
	/**
	 * The default uses the language_COUNTRY form, "en_US".
	 */
	public static final String ALERTS_PREFERRED_LOCALE = "alerts.preferred.locale";
	public static final String DEFAULT_ALERTS_PREFERRED_LOCALE = "en_US";
	
	public static final String BISERVER_HOST = "biserver.host";
	public static final String DEFAULT_BISERVER_HOST = "localhost";
	
	public static final String BISERVER_IMPERSONATED_USER = "biserver.impersonated.user";
	public static final String DEFAULT_BISERVER_IMPERSONATED_USER = "weblogic";

	/**
	 * Password keys such as this one, BISERVER_PASSWORD, BEAM_SERVER_PASSWORD and
	 * BEAM_SERVER_JMS_PASSWORD have no DEFAULT_ constant, so callers get no fallback value from
	 * this class.
	 */
	public static final String BISERVER_IMPERSONATED_USER_PASSWORD = "biserver.impersonated.user.password";
	/**
	 * BISERVER_PORT, BEAM_SERVER_PORT and BEAM_SERVER_JMS_PORT all default to "7001", whereas
	 * BISERVER_JDBC_PORT defaults to "9703".
	 */
	public static final String BISERVER_PORT = "biserver.port";
	public static final String DEFAULT_BISERVER_PORT = "7001";
	
	public static final String BISERVER_JDBC_PORT = "biserver.jdbc.port";
	public static final String DEFAULT_BISERVER_JDBC_PORT = "9703";
	
	public static final String BISERVER_PASSWORD = "biserver.password";
	/**
	 * The key text is biserver.cq.connection, and its default equals DEFAULT_BISERVER_CONNECTION,
	 * so both settings resolve to "CQ.cqservice" unless one of them is overridden.
	 */
	public static final String BISERVER_CQSERVICE_NAME = "biserver.cq.connection";
	public static final String DEFAULT_BISERVER_CQSERVICE_NAME = "CQ.cqservice";
	
	public static final String BISERVER_BAMDB_NAME = "biserver.bamdb.name";
	public static final String DEFAULT_BISERVER_BAMDB_NAME = "oracle-xe";

	public static final String BISERVER_USER = "biserver.user";
	
	public static final String DEFAULT_BISERVER_USER = "weblogic";
	
	/**
	 *BEAM Security Authentication enablement property.
	 */
	public static final String BEAM_SECURITY_ENABLE = "beam.security.enable";
	
	/**
	 * By default BEAM Security Authentication is enabled.
	 */
	public static final String DEFAULT_BEAM_SECURITY_ENABLE = "true";
		/**
		 * The default is "on" rather than "true" or "false", and Boolean.parseBoolean returns
		 * false for "on", so a reader has to compare the text rather than parse it as a boolean.
		 */
		public static final String BEAM_DEFAULT_DATA_ACCESS = "beam.default.data.acccess";

	public static final String DEFAULT_BEAM_DEFAULT_DATA_ACCESS = "on";
	
	/**
	 * The default mode name is "biProxy", and no other mode names are listed in this class.
	 */
	public static final String BEAM_MODE = "beam.mode";
	public static final String DEFAULT_BEAM_MODE = "biProxy";

	public static final String BEAM_SERVER_HOST = "beam.server.host";
	public static final String DEFAULT_BEAM_SERVER_HOST = "localhost";

	public static final String BEAM_SERVER_PORT = "beam.server.port";
	public static final String DEFAULT_BEAM_SERVER_PORT = "7001";
	
	public static final String BEAM_SERVER_JMS_HOST = "beam.server.jms.host";
	public static final String DEFAULT_BEAM_SERVER_JMS_HOST = "localhost";
	
	public static final String BEAM_SERVER_USER = "beam.server.user";
	public static final String DEFAULT_BEAM_SERVER_USER = "weblogic";
	
	public static final String BEAM_SERVER_PASSWORD = "beam.server.password";
	
	public static final String BEAM_SERVER_JMS_PASSWORD = "beam.server.jms.password";
	
	public static final String BEAM_SERVER_JMS_PORT = "beam.server.jms.port";
	public static final String DEFAULT_BEAM_SERVER_JMS_PORT = "7001";
	
	public static final String BEAM_SERVER_JMS_USER = "beam.server.jms.user";
	public static final String DEFAULT_BEAM_SERVER_JMS_USER = "weblogic";
	
	/**
	 * Every ODI setting from here to DEFAULT_ODI_WORKREPO defaults to an empty string.
	 */
	public static final String ODI_AGENTCONTEXT = "odi.agentcontext";
	public static final String DEFAULT_ODI_AGENTCONTEXT = "";
	
	public static final String ODI_AGENTHOST = "odi.agenthost";
	public static final String DEFAULT_ODI_AGENTHOST = "";
	
	public static final String ODI_AGENTPORT = "odi.agentport";
	public static final String DEFAULT_ODI_AGENTPORT = "";
	
	public static final String ODI_MASTERREPODRIVER = "odi.masterrepodriver";
	public static final String DEFAULT_ODI_MASTERREPODRIVER = "";
	
	public static final String ODI_MASTERREPOPWD = "odi.masterrepopwd";
	public static final String DEFAULT_ODI_MASTERREPOPWD = "";
	
	public static final String ODI_MASTERREPOURL = "odi.masterrepourl";
	public static final String DEFAULT_ODI_MASTERREPOURL = "";
	
	public static final String ODI_MASTERREPOUSER = "odi.masterrepouser";
	public static final String DEFAULT_ODI_MASTERREPOUSER = "";
	
	public static final String ODI_PWD = "odi.pwd";
	public static final String DEFAULT_ODI_PWD = "";
	
	public static final String ODI_USER = "odi.user";
	public static final String DEFAULT_ODI_USER = "";
	
	public static final String ODI_WORKREPO = "odi.workrepo";
	public static final String DEFAULT_ODI_WORKREPO = "";
	
	public static final String BISERVER_CONNECTION = "biserver.connection";
	public static final String DEFAULT_BISERVER_CONNECTION = "CQ.cqservice";
	
	public static final String BEAM_DATACONTROL_ADS_SIMULATOR = "beam.datacontrol.ads.simulator";
	public static final String DEFAULT_BEAM_DATACONTROL_ADS_SIMULATOR = "false";
	
	/**
	 * This constant and DEFAULT_BEAM_SECURITY_APPLICATION are defaults with no matching key
	 * constant in this class.
	 */
	public static final String DEFAULT_BAMSERVER_CONNECTIONNAME = "BAMServerConnection1";
	
	public static final String DEFAULT_BEAM_SECURITY_APPLICATION = "BamServer";
	/**
	 * CQ_RANGE_TIMEUNIT and CQ_RANGE_TIMEVALUE go together, so by default the range is a value of
	 * "1" in the unit "hours".
	 */
	public static final String CQ_RANGE_TIMEUNIT = "cq.range.timeunit";
	public static final String DEFAULT_CQ_RANGE_TIMEUNIT = "hours";
	public static final String CQ_RANGE_TIMEVALUE = "cq.range.timevalue";
	public static final String DEFAULT_CQ_RANGE_TIMEVALUE = "1";
	/**
	 * The diagnostics defaults are off, and once enabled they cover "ALL" components at level
	 * "DEBUG".
	 */
	public static final String BEAM_DIAGNOSTIC_ENABLE = "beam.diagnostic.enable";
	public static final String DEFAULT_BEAM_DIAGNOSTIC_ENABLE = "false";
	public static final String BEAM_DIAGNOSTIC_COMPONENTS = "beam.diagnostic.components";
	public static final String DEFAULT_BEAM_DIAGNOSTIC_COMPONENTS = "ALL";
	
	public static final String BEAM_DIAGNOSTIC_LEVEL = "beam.diagnostic.level";
	public static final String DEFAULT_BEAM_DIAGNOSTIC_LEVEL = "DEBUG";
	
	/**
	 * The default is a file name ending in .xml rather than a path or URL.
	 */
	public static final String BEAM_APPLICATION_CONTEXT = "beam.application.context";
	public static final String DEFAULT_BEAM_APPLICATION_CONTEXT = "beam-startup-context.xml";
	
	public static final String BEAM_GEOMAP_PREVIEW_ENABLE = "beam.geomap.preview.enable";
	public static final String DEFAULT_BEAM_GEOMAP_PREVIEW_ENABLE = "false";
	
	public static final String BEAM_PREDICTIVE_PREVIEW_ENABLE = "beam.predictive.preview.enable";
	public static final String DEFAULT_BEAM_PREDICTIVE_PREVIEW_ENABLE = "false";
	
	/**
	 * The default is text in a colon-separated "01:00:00" form, not a single number.
	 */
	public static final String BEAM_DATAOBJECT_RETENTION_TIME = "beam.dataobject.retention.time";
	public static final String DEFAULT_BEAM_DATAOBJECT_RETENTION_TIME = "01:00:00";
	
	/**
	 * This size and DEFAULT_BEAM_EXTERNAL_DIM_DO_DATA_LOADING_SIZE both default to "10000".
	 */
	public static final String BEAM_MDS_CACHE_SIZE = "beam.mds.cache.size";
	public static final String DEFAULT_BEAM_MDS_CACHE_SIZE = "10000";
	
	public static final String BEAM_EXTERNAL_DIM_DO_DATA_LOADING_SIZE = "beam.external.dim.do.data.loading.size";
	public static final String DEFAULT_BEAM_EXTERNAL_DIM_DO_DATA_LOADING_SIZE = "10000";
	
	/**
	 * Like DEFAULT_BEAM_SECURITY_ENABLE, this switch defaults to "true", while every other boolean
	 * default in this class is "false".
	 */
	public static final String EMS_METRICS_REQUIRED = "ems.metrics.required";
	public static final String DEFAULT_EMS_METRICS_REQUIRED = "true";
}
