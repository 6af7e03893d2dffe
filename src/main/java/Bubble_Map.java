/*
 * Builds a production bubble map from one "SQL" setting, run either as an applet or from main.
 * init reads the setting and calls jbInit, which fills the shared cmnStruct with code base and
 * icons and reads lease records through ReadProductionLeases and getData. It then keeps up to five
 * distinct county names from the leases and loads and merges their grid lines with
 * ReadTRSGridLines. getMinMaxPositionTRS must run before getMinMaxPosition, because the lease
 * extent is filtered by the grid extent that the first call stores in the shared fields. A
 * geminiBubbleMapFrame is opened only when both the grid and the lease lists are non-null.
 */
import cmn.cmnStruct;

import gemini.gui.geminiBubbleMapFrame;

import iqstrat.io.ReadHeadersXMLFile;
import iqstrat.iqstratHeadersListStruct;

import java.applet.Applet;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

import util.utilLandGridFile;
import util.utilLandGridListStruct;
import util.utilLandGridUtility;

public class Bubble_Map extends Applet {

  private Runtime r = Runtime.getRuntime();

  private boolean isStandalone = false;

  /**
   * Request text: four comma-separated bounds or a ten-character field id; the default "TYPE_LOG"
   * is eight characters with no commas, so it matches neither form, no leases are read and no
   * frame opens.
   */
  private String  SQL = new String( "TYPE_LOG" );
  private String  SQL_Standalone = new String( "TYPE_LOG" );
  private cmnStruct stCMN = new cmnStruct();
  private String sPath = new String( "." );
  private iqstratHeadersListStruct stList = null;
  /**
   * Five fixed slots filled in lease order; iCounty counts the used slots and is the count handed
   * to ReadTRSGridLines.
   */
  private String [] sCounties = { "", "", "", "", ""};
  private int iCounty = 0;
  /**
   * Extent of the leases, longitude on X and latitude on Y, padded by 5% on each side; this is
   * what the frame is given.
   */
  private double dXMax = 0;
  private double dXMin = 0;
  private double dYMax = 0;
  private double dYMin = 0;
  /**
   * Padded extent of all grid line points; getMinMaxPosition uses it to ignore leases outside the
   * loaded counties.
   */
  private double dXMinTRS = 0;
  private double dXMaxTRS = 0;
  private double dYMinTRS = 0;
  private double dYMaxTRS = 0;
  
  /**
   * Standalone runs read Java system properties, applet runs read the page parameters; def is
   * returned when the key is absent, so in main the first argument is used only if no "SQL"
   * property is set.
   */
  public String getParameter( String key, String def ) {

    return isStandalone ? System.getProperty( key, def ) :
         ( getParameter( key ) != null ? getParameter( key ) : def );

  } // getParameter()

  public void init()  {

    try {
      SQL = getParameter( "SQL", SQL_Standalone );
      // The literal "undefined" is treated as if no parameter were given.
      if( SQL.equals( "undefined" ) )
        SQL = new String( "TYPE_LOG" );
    } catch( Exception E ) {
      E.printStackTrace();
    }

    try {
      // Kept in its own try so that a failure while reading the parameter still lets the map be
      // built with the default.
      jbInit();
    }
    catch( Exception E ) {
      E.printStackTrace();
    }

  } // init()

  
  private void jbInit() throws Exception {

    String sField = new String("");
    String sCounty = new String("");
    int i = 0;
    String [] sFields = null;
    String sPattern = new String( "[,]+" );
    utilLandGridListStruct stTRS = null;
    
    stCMN.bStandalone = isStandalone;
    stCMN.sApp = new String( SQL );

    if( !isStandalone ) {

      stCMN.urlDirCodeBase = getCodeBase();
      stCMN.appletContext = getAppletContext();
      stCMN.pIcon = getImage( getCodeBase(), stCMN.ICON );
      stCMN.pIcon2 = getImage( getCodeBase(), stCMN.ICON2 );

    } else {

      sField = null;
      // Standalone mode has no applet code base, so the class path root and its "images" directory
      // stand in for it; both must be found on the class path.
      stCMN.urlDirCodeBase = getClass().getClassLoader().getResource( "." );
      sPath = getClass().getClassLoader().getResource( "images" ).toString();
      stCMN.sImagePath = new String( sPath );

      try {

        URL u = new URL( sPath + "/" + "kgsSm.png" );

        stCMN.pIcon = Toolkit.getDefaultToolkit().getImage( u );

        u = new URL( sPath + "/" + "kgsSm2.png" );
        stCMN.pIcon2 = Toolkit.getDefaultToolkit().getImage( u );

      } catch( MalformedURLException M ) {

        M.printStackTrace();
        sField = new String( "Bubble_Map(): \n" + M.getMessage() +
                             "\n" + "Couldn't create image: " +
                             sPath + "/" + "kgsSm.gif" );
        JOptionPane.showMessageDialog( null, sField,
                                       "ERROR",
                                       JOptionPane.ERROR_MESSAGE  );

      } // try

    } // if( !isStandalone )

    // four comma separated values are a lat/long box, ten characters a field id
    sFields = SQL.split( sPattern );
    // Example "37.0,38.0,-99.0,-98.0" becomes
    // sLatMin=37.0&sLatMax=38.0&sLongMin=-99.0&sLongMax=-98.0; the pattern merges repeated commas,
    // so "37.0,,38.0" counts as two values.
    if( sFields != null && sFields.length == 4 ) {

      sField = new String( "sLatMin=" + sFields[ 0 ] +"&" + "sLatMax=" +
                           sFields[ 1 ] +"&" + "sLongMin=" +
                           sFields[ 2 ] +"&" + "sLongMax=" + sFields[ 3 ] );
      stList = ReadProductionLeases( sField );

    }

    // Checked independently of the bounds case: "1,2,3,4567" splits into four values and is also
    // ten characters, so this second read replaces the first result.
    if( SQL.length() == 10 ) {

      stList = ReadProductionLeases( "sField=" + SQL );

    }

    if( stList != null ) {

      for( i = 0; i < stList.iCount; i++ ) {

        // Lower-casing makes "Ellis" and "ELLIS" one county and matches the lower-case grid file
        // names.
        sCounty = new String( stList.stItem[ i ].sCounty.toLowerCase() );

        boolean bFound = false;

        for( int j = 0; j < iCounty; j++ ) {
      
          if( sCounty.equals( sCounties[ j ] ) == true )
            bFound = true;

        } // for( int j = 0;

        // Counties beyond the fifth distinct one are dropped, so their leases may lie outside the
        // grid extent and be ignored by getMinMaxPosition.
        if( bFound == false && iCounty < 5 ) {

          sCounties[ iCounty ] = new String( sCounty );
          iCounty++;

        } // if( bFound == false &&

      } // for( i = 0; i < stList.iCount;

    }

    // With no county found ReadTRSGridLines returns null, the TRS extent stays zero and the frame
    // is skipped.
    stTRS = ReadTRSGridLines( iCounty, sCounties );
    getMinMaxPositionTRS( stTRS );
    getMinMaxPosition();

    // Done in both modes, so the frame always gets the image path and class loader resolved from
    // the class path.
    ClassLoader cl = getClass().getClassLoader();
    sPath = cl.getResource( "images" ).toString();
    stCMN.sImagePath = new String( sPath );
    stCMN.cl = cl;

    if( stTRS != null && stList != null ) {

      geminiBubbleMapFrame frame = new geminiBubbleMapFrame( 400, "Production Bubble Map", stCMN, stTRS, stList, 0 );

      // The frame is given the padded lease extent, not the wider grid extent.
      frame.setArea( dXMin, dXMax, dYMin, dYMax );

    }

  } // jbInit()

  /**
   * The first lease seeds all four extremes whatever its position; each later lease only widens an
   * extreme when it lies inside the TRS box. With a null or empty list every bound ends as zero.
   */
  private void getMinMaxPosition() {

    boolean bInitialized = false;
    double dMinLatitude = 0.0;
    double dMaxLatitude = 0.0;
    double dMinLongitude = 0.0;
    double dMaxLongitude = 0.0;
    double dX = 0.0;
    double dY = 0.0;

    if( stList != null ) {

      for( int i = 0; i < stList.iCount; i++ ) {

        if( bInitialized == false ) {
          
          dMinLatitude = stList.stItem[ i ].dLatitude;
          dMaxLatitude = stList.stItem[ i ].dLatitude;
          dMinLongitude = stList.stItem[ i ].dLongitude;
          dMaxLongitude = stList.stItem[ i ].dLongitude;

          bInitialized = true;

        }

        if( dMinLatitude > stList.stItem[ i ].dLatitude &&
            stList.stItem[ i ].dLatitude >= dYMinTRS &&
            stList.stItem[ i ].dLatitude <= dYMaxTRS ) {

          dMinLatitude = stList.stItem[ i ].dLatitude;

        }

        if( dMaxLatitude < stList.stItem[ i ].dLatitude &&
            stList.stItem[ i ].dLatitude >= dYMinTRS &&
            stList.stItem[ i ].dLatitude <= dYMaxTRS ) {

          dMaxLatitude = stList.stItem[ i ].dLatitude;

        }

        if( dMinLongitude > stList.stItem[ i ].dLongitude &&
            stList.stItem[ i ].dLongitude >= dXMinTRS &&
            stList.stItem[ i ].dLongitude <= dXMaxTRS ) {

          dMinLongitude = stList.stItem[ i ].dLongitude;

        }
        
        if( dMaxLongitude < stList.stItem[ i ].dLongitude &&
            stList.stItem[ i ].dLongitude >= dXMinTRS &&
            stList.stItem[ i ].dLongitude <= dXMaxTRS ) {

          dMaxLongitude = stList.stItem[ i ].dLongitude;

        }

      }

    } // if( stList != null ) {

    // adjust the min and max so that everything is displayed
    dX = dMaxLongitude - dMinLongitude;
    // Example: longitudes -99.0 to -98.0 give dX = 0.05, so dXMin = -99.05 and dXMax = -97.95.
    dX *= 0.05;
    dY = dMaxLatitude - dMinLatitude;
    dY *= 0.05;
    dXMin = dMinLongitude - dX;
    dXMax = dMaxLongitude + dX;
    dYMin = dMinLatitude - dY;
    dYMax = dMaxLatitude + dY;

  } // getMinMaxPosition()
  
  /**
   * Scans every point of every grid line; with a null list the TRS fields keep their prior values,
   * and with no points at all the bounds become zero.
   */
  private void getMinMaxPositionTRS( utilLandGridListStruct st ) {

    boolean bInitialized = false;
    double dMinLatitude = 0.0;
    double dMaxLatitude = 0.0;
    double dMinLongitude = 0.0;
    double dMaxLongitude = 0.0;
    double dX = 0.0;
    double dY = 0.0;

    if( st != null ) {

      for( int i = 0; i < st.iCount; i++ ) {

        for( int j = 0; j < st.stItem[ i ].iTotal; j++ ) {

          if( bInitialized == false ) {

            dMinLatitude = st.stItem[ i ].dLatitude[ j ];
            dMaxLatitude = st.stItem[ i ].dLatitude[ j ];
            dMinLongitude = st.stItem[ i ].dLongitude[ j ];
            dMaxLongitude = st.stItem[ i ].dLongitude[ j ];

            bInitialized = true;

          }

          if( dMinLatitude > st.stItem[ i ].dLatitude[ j ] ) {

            dMinLatitude = st.stItem[ i ].dLatitude[ j ];

          }

          if( dMaxLatitude < st.stItem[ i ].dLatitude[ j ] ) {

            dMaxLatitude = st.stItem[ i ].dLatitude[ j ];

          }

          if( dMinLongitude > st.stItem[ i ].dLongitude[ j ] ) {

            dMinLongitude = st.stItem[ i ].dLongitude[ j ];

          }

          if( dMaxLongitude < st.stItem[ i ].dLongitude[ j ] ) {

            dMaxLongitude = st.stItem[ i ].dLongitude[ j ];

          }

        }

      }

      // adjust the min and max so that everything is displayed
      dX = dMaxLongitude - dMinLongitude;
      // Example: latitudes 37.0 to 39.0 give dY = 0.1, so dYMinTRS = 36.9 and dYMaxTRS = 39.1.
      dX *= 0.05;
      dY = dMaxLatitude - dMinLatitude;
      dY *= 0.05;
      dXMinTRS = dMinLongitude - dX;
      dXMaxTRS = dMaxLongitude + dX;
      dYMinTRS = dMinLatitude - dY;
      dYMaxTRS = dMaxLatitude + dY;

    } // if( st != null ) {

  } // getMinMaxPositionTRS()

  /**
   * The query text is appended straight after the constant's trailing "?" and read with
   * application id 1.
   */
  private static iqstratHeadersListStruct ReadProductionLeases( String SQL ) {

    String sURL = null;
    iqstratHeadersListStruct st = null;
    
    sURL = new String( cmnStruct.GET_LEASE_PRODUCTION_XML + SQL );

    st = getData( 1, sURL );

    return( st );

  } // ReadProductionLeases()

  /**
   * Runs the reader, then checks its error text; a non-empty message is shown in a dialog, but
   * whatever Process returned is still passed back.
   */
  public static iqstratHeadersListStruct getData( int iAppID, String sURL ) {

    iqstratHeadersListStruct st = null;
    ReadHeadersXMLFile file = new ReadHeadersXMLFile( iAppID );
    String sMessage = null;
    
    st = file.Process( sURL );

    sMessage = file.GetError();

    if( sMessage.length() > 0 ) {

      JOptionPane.showMessageDialog( null, sMessage,
                                     "ERROR",
                                     JOptionPane.ERROR_MESSAGE  );

    }  // if( sMessage.length() > 0 )

    return( st );

  } // getData()

  /**
   * Reads one ".dat" file per county from the KGS land grid directory; one county is converted
   * with transfer, several are merged one by one with addCounty. Zero counties returns null.
   */
  private static utilLandGridListStruct ReadTRSGridLines( int iCount,
                                                          String [] sCounty ) {

    utilLandGridListStruct st = null;
    utilLandGridListStruct stTRS = null;
    utilLandGridFile file = null;

    if( iCount <= 0 )
      return null;

    if( iCount == 1 ) {

      file = new utilLandGridFile( 0,
                                   cmnStruct.KGS + cmnStruct.LANDGRID,
                                   sCounty[ 0 ] + ".dat" );
      stTRS = utilLandGridUtility.transfer( file.getLandGridList() );

    } else {

      for( int i = 0; i < iCount; i++ ) {

        // Releases the reader for the previous county before the next one is created.
        if( file != null )
          file.delete();

        file = null;
        file = new utilLandGridFile( 0,
                                     cmnStruct.KGS + cmnStruct.LANDGRID,
                                     sCounty[ i ].toLowerCase() + ".dat" );

        st = file.getLandGridList();
        stTRS = utilLandGridUtility.addCounty( stTRS, st );

        // The per-county list is deleted once addCounty has taken it in.
        if( st != null )
          st.delete();

        st = null;

      } // for( int i = 0; i < iCount; i++ ) {

    }

    // Releases the last reader used, in both the one-county and many-county paths.
    if( file != null )
      file.delete();

    file = null;

    return( stTRS );

  } // ReadTRSGridLines()

  //Start the applet
  public void start() {}

  //Stop the applet
  public void stop() {}

  //Destroy the applet
  public void destroy() {}

  //Get Applet information
  public String getAppletInfo() {

    return( "LAS IO Applet" );

  } // getAppletInfo()

  //Get parameter info
  public String[][] getParameterInfo() {

    // Declares the single "SQL" parameter that init reads.
    String pinfo[][] = {

       { "SQL", "String", "Application to run" },

    };

    return pinfo;

  } // getParameterInfo()

  //Main method
  public static void main( String[] args ) {

    // isStandalone must be set before init so getParameter reads system properties and jbInit
    // takes the class-path branch; args[0], if any, becomes the parameter default.
    Bubble_Map applet = new Bubble_Map();

    applet.isStandalone = true;
    applet.SQL_Standalone = new String( "TYPE_LOG" );

    if( args.length > 0 )
      applet.SQL_Standalone = new String( args[ 0 ] );

    applet.init();
    applet.start();

  } // main()

} // Bubble_Map()
