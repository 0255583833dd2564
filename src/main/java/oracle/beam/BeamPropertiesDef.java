/*
 * Holds string constants that name configuration keys, most of them paired with a DEFAULT_
 * constant that gives their fallback value as text.
 */
package oracle.beam;

public class BeamPropertiesDef {
    /**
     * The key and its default match the beam.mode row in the base class table, so both give
     * biProxy when nothing overrides the key.
     */
    public static final String BEAM_MODE = "beam.mode";
    public static final String DEFAULT_BEAM_MODE = "biProxy";
    /**
     * Only a default is defined here; there is no key constant to go with it.
     */
    public static final String DEFAULT_BEAM_SERVER_ADMIN_PROTOCOL = "t3";
    public static final String BEAM_SERVER_HOST = "beam.server.host";
    public static final String BEAM_SERVER_MDS_DATASOURCE_JNDI = "beam.server.mds.datasource.jndi";
    public static final String DEFAULT_BEAM_SERVER_MDS_DATASOURCE_JNDI = "jdbc/mds/beamComposer";
    public static final String BEAM_SERVER_MDS_HOST = "beam.server.mds.host";
    public static final String DEFAULT_BEAM_SERVER_MDS_HOST = "localhost";
    public static final String BEAM_SERVER_MDS_PARTITION = "beam.server.mds.partition";
    public static final String DEFAULT_BEAM_SERVER_MDS_PARTITION = "beam-partition";
    /**
     * Password keys, here and in BEAM_SERVER_PASSWORD, have no default constant.
     */
    public static final String BEAM_SERVER_MDS_PASSWORD = "beam.server.mds.password";
    public static final String BEAM_SERVER_MDS_PORT = "beam.server.mds.port";
    /**
     * Port defaults are kept as strings, so a caller that needs a number must parse them.
     */
    public static final String DEFAULT_BEAM_SERVER_MDS_PORT = "1521";
    public static final String BEAM_SERVER_MDS_SID =  "beam.server.mds.sid";
    public static final String DEFAULT_BEAM_SERVER_MDS_SID =  "xe";
    public static final String BEAM_SERVER_MDS_USER = "beam.server.mds.user";
    public static final String DEFAULT_BEAM_SERVER_MDS_USER = "dev12_MDS";
    public static final String BEAM_SERVER_MWHOME = "beam.server.mwhome";
    public static final String DEFAULT_BEAM_SERVER_MWHOME = "/scratch/devuser/fmwhome12";
    public static final String BEAM_SERVER_PASSWORD = "beam.server.password";
    public static final String BEAM_SERVER_PORT = "beam.server.port";
    public static final String DEFAULT_BEAM_SERVER_PORT = "7001";
    public static final String BEAM_SERVER_USER = "beam.server.user";
    public static final String DEFAULT_BEAM_SERVER_USER = "weblogic";
    public static final String BEAM_SERVER_WLHOME = "beam.server.wlhome";
    public static final String DEFAULT_BEAM_SERVER_WLHOME = "/scratch/devuser/fmwhome12/wlserver";
}
