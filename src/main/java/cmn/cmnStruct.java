/*
 * Holds the request base strings and the state shared between the entry class and its frames.
 * Static constants are built by prefixing a directory or package name with one of two base
 * addresses, and most request constants end in "?" so callers append a query string directly, as
 * ReadProductionLeases does. Instance fields are filled by Bubble_Map's jbInit (run mode, code
 * base, applet context, icons, image path, class loader) and then handed to the frame. Image
 * constants come in two forms: paths starting with "/" and code-base-relative icon paths.
 */
package cmn;

import java.applet.AppletContext;
import java.awt.Image;
import java.net.URL;

import kgs.kgsUserStruct;

public class cmnStruct {

  // Top level doman
  public final static String KGS = "http://www.geodata.example";

  /**
   * ABYSS is the base for every database request below; KGS is the base for the preview
   * directories and the land grid files.
   */
  public final static String ABYSS = "http://db.geodata.example";

  //Preview Directories
  public final static String CO2 = KGS + "/PRS/Ozark/";
  public final static String STRAT = KGS + "/stratigraphic/";
  public final static String TOOLS = KGS + "/Gemini/";

  //PLSQL directory
  public final static String PLSQL  = ABYSS + "/ords/";
  /**
   * Ends in "iqstrat." so each package name below is appended to form a qualified procedure name.
   */
  public final static String PLSQL_USER  = ABYSS + "/ords/iqstrat.";

  //Doman Strings
  public final static String TYPE_LOG = CO2 + "TYPE_LOG/";
  public final static String CROSS_SECTION = CO2 + "GXSection/GXSection.html?";
  public final static String HELP = CO2 + "TYPE_LOG/" + "HELP/";
  public final static String PC_GEO = CO2 + "TYPE_LOG/" + "HELP/PC/geo_reports/";
  public final static String IQSTRAT_BASE = KGS + "/stratigraphic/IQSTRAT/";
  
  //PLSQL strings
  public final static String KGS_USER = PLSQL_USER + "iqstrat_users_pkg.getXML?";
  /**
   * A directory path, not a request: ReadTRSGridLines prefixes it with KGS and appends a county
   * name plus ".dat".
   */
  public final static String LANDGRID = new String( "/Gemini/zDat" );
  public final static String TYPE_LOG_USER = PLSQL_USER + "iqstrat_type_log_users_pkg.getXML?";
  public final static String GET_COUNTY_XML = PLSQL_USER + "iqstrat_type_log_county_pkg.getCounties?";
  public final static String TYPE_LOG_WELLS = PLSQL_USER + "iqstrat_doe_co2_wells_pkg.getXML?";
  public final static String GET_WELL_XML = PLSQL_USER + "iqstrat_doe_co2_wells_pkg.getWellXML?";

  //the Applet
  public String sApp = "TYPE_LOG";

  //Production strings
  public final static String GET_LEASE_PRODUCTION_XML = PLSQL_USER + "production_doe_co2_wells_pkg.getLeaseXML?";
  /**
   * Like the lease request used by Bubble_Map, this expects the caller to append the query
   * parameters.
   */
  public final static String KGS_PRODUCTION = PLSQL_USER + "production_pkg.getXML?";

  //Tops Table String
  public final static String TYPE_LOG_TOPS = PLSQL_USER + "iqstrat_zeller_pkg.getXML?";
  public final static String GET_TOPS_XML = PLSQL_USER + "iqstrat_zeller_pkg.getTopsXML?";
  
  public final static String TYPE_LOG_SOURCE_TOPS = PLSQL_USER + "iqstrat_type_log_tops_pkg.getXML?";
  /**
   * Save and delete requests share the package of the read request above, differing only in the
   * procedure name.
   */
  public final static String TYPE_LOG_SOURCE_SAVE = PLSQL_USER + "iqstrat_type_log_tops_pkg.save_data?";
  public final static String TYPE_LOG_SOURCE_DELETE = PLSQL_USER + "iqstrat_type_log_tops_pkg.delete_data?";

  public final static String TYPE_LOG_EVAL_TOPS = PLSQL_USER + "iqstrat_type_log_tops_eval_pkg.getXML?";
  public final static String TYPE_LOG_EVAL_TOPS2 = PLSQL_USER + "iqstrat_type_log_tops_eval_pkg.getTopsXML?";
  public final static String TYPE_LOG_EVAL_SAVE = PLSQL_USER + "iqstrat_type_log_tops_eval_pkg.save_data?";
  public final static String TYPE_LOG_EVAL_DELETE = PLSQL_USER + "iqstrat_type_log_tops_eval_pkg.delete_data?";

  // headers and user_headers 
  public final static String KGS_HEADERS_READ_LIST = PLSQL_USER + "user_headers_pkg.getXML?";
  public final static String KGS_HEADERS_READ= PLSQL_USER + "headers_pkg.getXML?";
  public final static String KGS_HEADERS_WRITE = PLSQL_USER + "headers_pkg.saveXML?";
  public final static String KGS_WELL_HEADERS_READ= PLSQL_USER + "kgs_well_headers_pkg.getXML?";
  
  public final static String KGS_USER_HEADERS_DELETE = PLSQL_USER + "user_headers_pkg.delete_data?";

  // user files 
  public final static String KGS_USER_FILES_WRITE = PLSQL_USER + "user_files_pkg.save_data?";
  public final static String KGS_USER_FILES_READ = PLSQL_USER + "user_files_pkg.getXML?";

  // LAS Files 
  public final static String KGS_LAS_FILES = PLSQL_USER + "kgs_las_files_pkg.getXML?";
  public final static String TYPE_LOG_LAS_FILES = PLSQL_USER + "iqstrat_type_log_LAS_pkg.getXML?";

  //Regions
  public final static String KGS_REGIONS = PLSQL_USER + "kgs_regions_pkg.getXML?";
  
  // Strat Unit 
  public final static String KGS_STRAT_UNITS = PLSQL_USER + "kgs_strat_pkg.getXML" ;
  /**
   * Well tops are read per well, so the caller appends the well selection after the "?".
   */
  public final static String KGS_WELL_STRAT_UNITS = PLSQL_USER + "kgs_well_tops_pkg.getXML?" ;
  
  // TRS2LL
  public final static String KGS_TRS2LL = PLSQL_USER + "TRS2LL_pkg.getXML?";

  //Images
  public final static String MOUSE = "/images/mouse.gif";
  /**
   * Paths beginning with "/" are absolute within the resource tree, unlike ICON and ICON2.
   */
  public final static String COPY = "/images/copy_lg.png";
  public final static String DATUMBY = "/images/datumBy_lg.png";
  public final static String DELETE = "/images/erase_lg.png";
  public final static String SAVE = "/images/save_lg.png";
  public final static String ACCEPT = "/images/accept_lg.png";
  public final static String REJECT = "/images/reject_lg.png";
  public final static String PREVIOUS = "/images/previous.png";
  public final static String NEXT = "/images/next.png";

  //Icons
  public final static String ICON = "images/kgsSm.png";
  /**
   * Relative to the applet code base: Bubble_Map loads both with getImage(getCodeBase(), ...) in
   * applet mode, while standalone mode builds the file names itself.
   */
  public final static String ICON2 = "images/kgsSm2.png";

  /**
   * Set by Bubble_Map from either the code base or the class path images directory.
   */
  public Image pIcon = null;
  public Image pIcon2 = null;

  public final static String WEB_APP = "/images/webapp.png";
  public final static String KGS_DATA = "/images/kgsSm2.png";

  //Constants
  public static final int _NO = 0;
  /**
   * Integer flags for yes/no and on/off; ALL, SELECT and NONE form a separate three-way choice.
   */
  public static final int _YES = 1;

  public static final int OFF = 0;
  public static final int ON = 1;

  public static final int ALL = 0;
  public static final int SELECT = 1;
  public static final int NONE = 2;
  
  // Variables
  public int iServerUsed;
  /**
   * Copied from Bubble_Map's isStandalone so later code can tell whether an applet context exists.
   */
  public boolean bStandalone;
  public URL urlDirCodeBase;
  public AppletContext appletContext;
  public String sPath;
  /**
   * The "images" resource location as a URL string, set in both run modes.
   */
  public String sImagePath;
  /**
   * The entry class's class loader, kept so later code can load resources the same way.
   */
  public ClassLoader cl;

  //kgsUserStruct stUser
  public kgsUserStruct stUser = null;

} // class cmnStruct
