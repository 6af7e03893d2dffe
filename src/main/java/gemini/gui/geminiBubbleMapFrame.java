/*
 * Shows a lease bubble map over a range of years and can animate it one year at a time. The
 * constructor builds the window and reads production records for every lease in stWells. It picks
 * oil when any lease has oil rows, and gas otherwise. It then turns that product into plot
 * entries, derives the year range, the cumulative and rate extremes, the median and the mean, and
 * hands them all to the geminiPlotLeases panel. The play buttons set iAction and drive a
 * one-second Swing Timer that advances iCurrentYear, and the radio buttons rebuild the plot data
 * for the other product. The frame observes a notifier it shares with the panel and opens a
 * production plot when it is told a well was selected.
 */
package gemini.gui;

import cmn.cmnString;
import cmn.cmnStruct;

import gemini.plot.geminiPlotLeases;

import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.Timer;

import production.gui.productionControlFrame;
import production.io.ReadProductionXMLFile;
import production.plot.productionPlotListStruct;
import production.plot.productionPlotStruct;
import production.plot.productionPlotUtility;
import production.productionListStruct;
import production.productionStruct;
import production.productionUtility;

import util.SwingWorker;
import util.utilLandGridListStruct;
import util.utilWaitAnimation;

/**
 * Listens to its own buttons through actionPerformed and to the shared notifier through update.
 * The OIL/GAS constants index bProduct and productionStruct.PRODUCT, and the STOP/PAUSE/RUN
 * constants are the values passed to panel.setPlay.
 */
public class geminiBubbleMapFrame extends JFrame implements ActionListener, Observer
{
    // PRODUCTION PRODUCT VALUES
    public static final int OIL     = 0;
    public static final int GAS     = 1;

    // PLAY ACTIONS
    public static final int STOP    = 0;
    public static final int PAUSE   = 1;
    public static final int RUN     = 2;

    // CONTROL VALUES FOR CHANGE YEAR
    public static final int PREVIOUS = 0;
    /**
     * PREVIOUS and NEXT select the step direction handled by checkYear.
     */
    public static final int NEXT     = 1;

    // TEXTS AND FRAME - VARIABLES
    private String sTitle            = "";
    private cmnStruct stStruct       = null;
    private utilLandGridListStruct stGrid = null;
    private iqstratHeadersListStruct stWells = null;
    private int iGrid                = -1;
    
    // OBSERVER FOR BUBBLE MAP FRAME
    private Observable notifier      = null;

    // BUBBLE MAP PANEL - CLASS
    private geminiPlotLeases panel  = null;

    // INFO ABOUT WELL - STRUCTURE
    private iqstratHeadersStruct stWell = null;

    // LIST OF ALL PRODUCTION WELLS - STRUCTURE
    private int iList                = 0;
    /**
     * One slot per well header, in the same order, so stList[i] belongs to stWells.stItem[i];
     * slots may be null, and iList equals stWells.iCount after a load.
     */
    private productionListStruct[] stList = null;

    // LIST OF ALL PRODUCTION DATA - STRUCTURE
    private productionPlotListStruct stPlot = null;
    /**
     * The most recent production plot frame opened by ProductionPlot; close() closes only the
     * frame this field refers to.
     */
    private productionControlFrame plot     = null;

    // VALUES FOR PRODUCTION PLOT
    private int iProduct             = 0;
    /**
     * Year range for the current product; setMinMaxValues resets iStart to 2012 and iEnd to 0,
     * then narrows them from the data.
     */
    private int iStart               = 2012;
    private int iEnd                 = 0;
    private double dMinCum           = 0.0;
    private double dMaxCum           = 0.0;
    private double dMedium           = 0.0;
    private double dMean             = 0.0;
    private double dMinProd          = 0.0;
    private double dMaxProd          = 0.0;
    private double dXMax             = 0.0;
    private double dXMin             = 0.0;
    private double dYMax             = 0.0;
    private double dYMin             = 0.0;
    /**
     * Current play state; setButtons colours the buttons from it, and setCurrentYear fills the
     * year label only when it is not STOP.
     */
    private int iAction              = STOP;
    /**
     * Each tick runs animateAction; startAnimation, pauseAnimation and stopAnimation use it
     * without a null check.
     */
    private Timer timer              = null;
    private int iCurrentYear         = 0;

    // PRODUCTION FOR AVAILABLE
    private boolean[] bProduct       = { false, false };
    
    // SCREEN SIZE VALUES
    private int iControlWidth        = 400;
    /**
     * Width and height of the screen, with 50 pixels taken off the height; the frame occupies the
     * width to the right of iControlWidth.
     */
    private int iScreenWidth         = 0;
    private int iScreenHigh          = 0;
    
    // GUI COMPONENTS USED
    private JLabel lbl               = new JLabel();
    private JLabel lblYear           = new JLabel();
    private JLabel lblAvg            = new JLabel();
    private JRadioButton rbOIL       = new JRadioButton();
    private JRadioButton rbGAS       = new JRadioButton();
    private JButton      btnStop     = new JButton();
    private JButton      btnPause    = new JButton();
    private JButton      btnRun      = new JButton();
    private JButton      btnPrev     = null;
    private JButton      btnNext     = null;
    private JTextField   txtYear     = new JTextField();

    // =========================================================================
    // CONSTRUCTOR
    // =========================================================================
    public geminiBubbleMapFrame(int iControlWidth, String sTitle, cmnStruct stStruct, utilLandGridListStruct stGrid, iqstratHeadersListStruct stWells, int iGrid)
    {
        // Timer period in milliseconds: one tick, and therefore one year step, per second.
        int iWait = 1000;
        try
        {
            this.iControlWidth   = iControlWidth;
            this.sTitle          = sTitle;
            this.stStruct        = stStruct;
            this.stGrid          = stGrid;
            this.stWells         = stWells;
            this.iGrid           = iGrid;
            
            // Builds the widgets and makes the frame visible before any production data is read;
            // the red loading text set there is cleared further down.
            jbInit();

            // Fills stList and sets bProduct flags; this must run before the product choice below,
            // which reads bProduct.
            LoadProductionData();
            
            // Oil is preferred; gas is chosen whenever no lease had oil rows, even if no lease had
            // gas rows either.
            if ( bProduct[OIL] )
            {
                iProduct = OIL;
            
                rbOIL.setSelected( true );
            }
            else
            {
                iProduct = GAS;
            
                rbGAS.setSelected( true );
            }
            // The order convert, setMinMaxValues, setProductionData, setCurrentYear matters,
            // because each step reads fields the previous one set: first stPlot, then the ranges
            // and averages.
            convert( productionStruct.PRODUCT[iProduct] );
            
            setMinMaxValues();
            
            // Passes stPlot and every derived value together; switching product later repeats this
            // same call with freshly computed values.
            panel.setProductionData(stPlot, iStart, iEnd, dMinCum, dMaxCum, dMinProd, dMaxProd, dMedium, dMean);
       
            // Starts on the earliest year found; this also fills the year text field and tells the
            // panel the year.
            setCurrentYear( iStart );
            
            lbl.setForeground( Color.black );           
            lbl.setText( "" );
            
            // setButtons() enables the controls only when stPlot has entries.
            setButtons();
            
            // An initial delay of 0 makes the first step happen as soon as Run starts the timer;
            // coalescing merges queued ticks if the event thread falls behind.
            timer = new Timer( iWait, new animateAction() );
            timer.setInitialDelay( 0 );
            timer.setCoalesce( true );
            
            // Closing the window tears the frame down and then exits the whole JVM.
            addWindowListener( new geminiBubbleMapFrame_WindowListener() );
        }
        catch (Exception e)
        {
            // Any exception during setup is printed and shown in a dialog, and the constructor
            // still returns normally.
            e.printStackTrace();
            String sMsg = new String("geminiBubbleMapFrame(): "+e.getMessage());
            JOptionPane.showMessageDialog(null, sMsg, "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    // =========================================================================
    // DEFINE GRAPHIC USER INTERFCE
    // =========================================================================
    private void jbInit() throws Exception
    {
        JPanel pNorth           = new JPanel();
        JPanel pSouth           = new JPanel();
        JPanel pCenter          = new JPanel();
        JPanel pFluid           = new JPanel();
        JPanel pAnimation       = new JPanel();
        JPanel pYear            = new JPanel();
        Dimension screenSize;
        ButtonGroup grp         = new ButtonGroup();

        // BUILD REFERNCES
        notifier  = new geminiBubbleMapFrameObservable();
        // The frame registers itself as an observer before the panel is built, so it receives
        // whatever is posted on this notifier.
        notifier.addObserver( this );

        // FRAME AND CONTENT PANE
        this.setTitle( sTitle );
        this.getContentPane().setLayout( new BorderLayout() );

        // NORTH PANEL
        pNorth.setLayout( new BorderLayout() );
        pNorth.setBackground( Color.white );
        pCenter.setBackground( Color.white );

        lbl.setText( "PLEASE WAIT - LOADING PRODUCTION DATA ..." );
        lbl.setFont( new Font("Dialog", Font.BOLD, 13) );
        lbl.setHorizontalTextPosition( JLabel.CENTER );
        lbl.setForeground( Color.red );
        lbl.setBackground( Color.white );
        
        lblYear.setText( "" );
        lblYear.setBackground( Color.white );
        
        lblAvg.setText( "" );
        lblAvg.setBackground( Color.white );

        // GET SCREEN SIZE
        screenSize   =  Toolkit.getDefaultToolkit().getScreenSize();
        iScreenWidth = (int)screenSize.getWidth();
        // Example: on a 1080-pixel-high screen iScreenHigh is 1030, and the panel below is given
        // 1030 - 50 - 40 = 940 pixels of height.
        iScreenHigh  = (int)screenSize.getHeight() - 50;
        
        // GEMENI PLOT LEASES PANEL - CENTER
        panel = new geminiPlotLeases(notifier, stStruct, stWells, stGrid, iScreenWidth - iControlWidth, iScreenHigh - 50 - 40, lbl, iGrid);
        
        // SOUTH PANEL
        pSouth.setLayout( new BorderLayout() );
        pSouth.setBackground( Color.white );
        
        // BUTTON FILL TYPES
        rbOIL.setFont( new Font("Dialog", Font.BOLD, 11) );
        rbOIL.setText( "OIL (BBL)" );
        // The radio and play buttons start disabled; setButtons enables them once stPlot has
        // entries.
        rbOIL.setEnabled( false );
        rbOIL.addActionListener( this );
        // The ButtonGroup keeps oil and gas mutually exclusive, so selecting one clears the other.
        grp.add( rbOIL );
        
        rbGAS.setFont( new Font("Dialog", Font.BOLD, 11) );
        rbGAS.setText( "GAS (MCF)" );
        rbGAS.setEnabled( false );
        rbGAS.addActionListener( this );
        grp.add( rbGAS );
        
        btnStop.setFont( new Font("Dialog", Font.BOLD, 13) );
        btnStop.setText( "Stop" );
        btnStop.setEnabled( false );
        btnStop.addActionListener( this);
        
        btnPause.setFont( new Font("Dialog", Font.BOLD, 13) );
        btnPause.setText( "Pause" );
        btnPause.setEnabled( false );
        btnPause.addActionListener( this);
        
        btnRun.setFont( new Font("Dialog", Font.BOLD, 13) );
        btnRun.setText( "Run" );
        btnRun.setEnabled( false );
        btnRun.addActionListener( this);
        
        // YEAR CONTROLS
        pYear.setLayout( new BorderLayout() );
        pYear.setBackground( Color.white );
        
        // createImageIcon returns null when the image resource is missing, which leaves the button
        // without an icon.
        btnPrev = new JButton( createImageIcon("/images/previous.png") );
        btnPrev.setPreferredSize( new Dimension(27,27) );
        btnPrev.setBackground( Color.white );
        btnPrev.setToolTipText("Previous Year - Increment by 1 year");
        btnPrev.setEnabled( false );
        btnPrev.addActionListener( this) ;
        
        txtYear.setText( ""+iCurrentYear );
        txtYear.setColumns( 4 );
        txtYear.setHorizontalAlignment( JTextField.CENTER );
        txtYear.setFont( new Font("Dialog", Font.BOLD, 13) );
        // The year field starts read-only; setButtons makes it editable only in PAUSE.
        txtYear.setEditable( false );
        // Typed years are checked when the field loses focus, through the adapter that calls
        // focusLost below.
        txtYear.addFocusListener(new geminiBubbleMapFrameFocusAdapter(this));
        
        btnNext = new JButton( createImageIcon("/images/next.png") );
        btnNext.setPreferredSize( new Dimension(27,27) );
        btnNext.setBackground( Color.white );
        btnNext.setToolTipText("Next Year - Increment by 1 year");
        btnNext.setEnabled( false );
        btnNext.addActionListener( this) ;
        
        // ADD PANELS
        getContentPane().add( pNorth, BorderLayout.NORTH );
        pNorth.add( pCenter, BorderLayout.CENTER );
        pNorth.add( lblAvg, BorderLayout.WEST );
        pCenter.add( lbl, null );
        pNorth.add( lblYear, BorderLayout.EAST );
        
        getContentPane().add( panel, BorderLayout.CENTER );
        
        getContentPane().add( pSouth, BorderLayout.SOUTH );
        pSouth.add( pFluid, BorderLayout.WEST );
        pFluid.add( rbOIL, null );
        pFluid.add( rbGAS, null );
        pSouth.add( pAnimation, BorderLayout.CENTER );
        pAnimation.add( btnStop, null );
        pAnimation.add( btnPause, null );
        pAnimation.add( btnRun, null );
        pSouth.add( pYear, BorderLayout.EAST );
        pYear.add( btnPrev, BorderLayout.WEST );
        pYear.add( txtYear, BorderLayout.CENTER );
        pYear.add( btnNext, BorderLayout.EAST );
        
        // OPEN FRAME
        this.setSize( iScreenWidth - iControlWidth, iScreenHigh );
        this.setLocation( iControlWidth+1, 1);
        this.setResizable( true );

        this.setVisible( true );
    }

    // =========================================================================
    // IMAGES FOR BUTTONS
    // =========================================================================
    protected ImageIcon createImageIcon(String path)
    {
        // A leading slash makes the path absolute on the classpath rather than relative to this
        // class's package.
        java.net.URL imgURL = getClass().getResource(path);
        ImageIcon img       = null;

        if (imgURL != null)
        {
            img = new ImageIcon(imgURL);
        }
        else
        {
            System.err.println("Couldn't find file: " + path);
        }

        return img;
    }

    // =========================================================================
    // WINDOW LISTENER CLASS
    // =========================================================================
    public class geminiBubbleMapFrame_WindowListener extends WindowAdapter
    {
        public void windowClosing(WindowEvent evt)
        {
            close();
            System.exit( 0 );
        }
    }

    // =========================================================================
    // CLOSE AND DELETE VALUES AND CLASSSES
    // =========================================================================
    public void close()
    {
        // Releases references, lets the panel, lease lists, plot list and production plot frame
        // free themselves, and disposes the window. Because the fields are nulled, no other method
        // of this frame may be called afterwards.
        sTitle     = null;
        stStruct   = null;
        stGrid     = null;
        stWells    = null;
        
        notifier   = null;
        
        if ( panel != null )
        {
            panel.close();
        }
        panel      = null;

        // iList is 0 when nothing was loaded, which also guards against a null stList.
        if ( iList > 0 )
        {
            for ( int i=0; i < iList; i++ )
            {
                if ( stList[i] != null )
                {
                    stList[i].delete();
                }
                stList[i] = null;
            }
            stList = null;
        }
        
        if ( stPlot != null )
        {
            stPlot.delete();
        }
        stPlot       = null;

        if ( plot != null )
        {
            plot.close();
        }
        plot         = null;
        
        // Clean up the Swing widgets/components in this JFrame
        
        lbl          = null;
        lblYear      = null;
        lblAvg       = null;
        rbOIL        = null;
        rbGAS        = null;
        btnStop      = null;
        btnPause     = null;
        btnRun       = null;
        btnPrev      = null;
        btnNext      = null;
        txtYear      = null;
        
        // dispose() frees the native window resources; when closing from the window, System.exit
        // follows right after.
        dispose();
    }

    // =========================================================================
    // WAIT UNTIL ALL WELLS ARE MARK AND READ
    // NOT USED YET
    // =========================================================================
    private void WaitLoad()
    {
        URL urlBase = null;

        //
        // THIS PART EXECUTES THE ANIMATED IMAGE
        //
        try
        {
            urlBase = new URL("http://www.survey.example/Gemini//");
        }
        catch (Exception e)
        {
            System.out.println("Wrong Image Directory" + e);
        }

        /**
         *  Show "Please Wait" - Dialog
         */
        final utilWaitAnimation pDialog = new utilWaitAnimation(urlBase);

        pDialog.startAnimation();
        
        SwingWorker worker = new SwingWorker()
        {
            @Override
            public Object construct()
            {
                return "OK";
            }

            @Override
            public void finished()
            {
                pDialog.stopAnimation();
            }
        };
        worker.start();
    }

    // =========================================================================
    // LOAD PRODUCTION DATA AND SET ACTION/BUTTONS
    // =========================================================================
    public void load()
    {
        // Repeats the constructor's loading steps for the current stWells, except that setButtons
        // runs before the plot data is rebuilt. The bProduct flags are only ever set to true, so a
        // product seen in an earlier load stays selectable.
        int iWait = 1000;
        
        try
        {
            LoadProductionData();
            
            if ( bProduct[OIL] )
            {
                iProduct = OIL;
            
                rbOIL.setSelected( true );
            }
            else
            {
                iProduct = GAS;
            
                rbGAS.setSelected( true );
            }
            setButtons();
            
            convert( productionStruct.PRODUCT[iProduct] );
            
            setMinMaxValues();
            
            panel.setProductionData(stPlot, iStart, iEnd, dMinCum, dMaxCum, dMinProd, dMaxProd, dMedium, dMean);
            
            setCurrentYear( iStart );
            
            // A new Timer is created on every load, and the timer field then refers only to this
            // newest one.
            timer = new Timer( iWait, new animateAction() );
            timer.setInitialDelay( 0 );
            timer.setCoalesce( true );
        }
        catch (Exception e)
        {
            e.printStackTrace();
            String sMsg = new String("geminiBubbleMapFrame.load(): "+e.getMessage());
            JOptionPane.showMessageDialog(null, sMsg, "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    // =========================================================================
    // LOAD PRODUCTION VALUES
    // =========================================================================
    private void LoadProductionData()
    {
        // Restarts the count; stList is reallocated below with one slot per well header.
        iList = 0;

        // With no wells, iList stays 0 and stList keeps its earlier value, so the later loops
        // bounded by iList do nothing.
        if ( stWells != null && stWells.iCount > 0 )
        {
            stList = new productionListStruct[stWells.iCount];
            
            for ( int i=0; i < stWells.iCount; i++ )
            {
                // Each lease is fetched by its KID through a remote XML query, one request per
                // well, on the calling thread; the parsed list is then passed through
                // productionUtility.transfer.
                stList[i] = productionUtility.transfer( ReadProductionData( stWells.stItem[i].sKID ) );
                
                if ( stList[i] != null )
                {
                    // Tags the list as a lease list before its rows are scanned.
                    stList[i].sType = new String("LEASE");

                    for ( int j=0; j < stList[i].iCount; j++ )
                    {
                        // A row whose product is OIL or GAS turns on that product's flag; rows
                        // with any other product string are ignored.
                        if ( stList[i].stItem[j].sProduct.equals("OIL") )
                        {
                            bProduct[OIL] = true;
                        }   
                        else if ( stList[i].stItem[j].sProduct.equals("GAS") )
                        {
                            bProduct[GAS] = true;
                        }
                    }
                }
                // Counted even when the read gave null, so the index i in stList stays in step
                // with stWells.stItem.
                iList++;
            }
        }
    }
    
    // =========================================================================
    // READ PRODUCTION DATA FOR SELECTED WELL
    // =========================================================================
    private static productionListStruct ReadProductionData(String sLease)
    {
        String sQuery    = null;

        // Builds the sLease query parameter, which is appended to the service address; Process
        // returns the parsed production list.
        sQuery           = new String( "sLease="+sLease );

        return new ReadProductionXMLFile(1).Process("http://db.survey.example/ords/iqstrat.production_pkg.getXML?"+sQuery);
    }

    // =========================================================================
    // CONVERTS WELL - STRUCTURE INTO PRODUCTION DATA PLOT
    // =========================================================================
    private productionPlotListStruct convert(String sProduct)
    {
        // Rebuilds stPlot from scratch for one product; the list is stored in the stPlot field and
        // also returned, and callers use the field.
        productionPlotStruct stPlot2 = null;
        
        // CLEAN UP PLOT LIST STRUCTURE
        if ( stPlot != null )
        {
            // The old list is freed first, so no entries from the previously selected product
            // remain.
            stPlot.delete();
        }
        stPlot = null;
        
        // ADD ALL WELL TO LIST OF THE PLOT STRUCTURE
        if ( iList > 0 )
        {
            for ( int i=0; i < iList; i++ )
            {
                // Combines the well header and its lease list at the same index; a null result is
                // replaced by an empty plot entry, so every well is still added.
                stPlot2 = productionPlotUtility.buildProductionPlotData(sProduct, stWells.stItem[i], stList[i]);
               
                if ( stPlot2 == null )
                {
                    stPlot2 = new productionPlotStruct();
                }
                stPlot = productionPlotUtility.add( stPlot2, stPlot );
            }
        }
        return stPlot;
    }
    
    // =========================================================================
    // SET MINIMUM AND MAXIMUM VALUES
    // =========================================================================
    private void setMinMaxValues()
    {
        if ( stPlot != null )
        {
            // Reset before the scan so that ranges from the previously selected product do not
            // carry over into the new ones.
            iStart    = 2012;
            iEnd      = 0;
            dMinCum   = 0.0;
            dMaxCum   = 0.0;
            dMinProd  = 0.0;
            dMaxProd  = 0.0;
            
            for ( int j, i=0; i < stPlot.iCount; i++ )
            {
                for ( j=0; j < stPlot.stItem[i].iRows; j++ )
                {
                    // Only rows belonging to entries whose product matches iProduct take part in
                    // the ranges.
                    if ( stPlot.stItem[i].iProduct == iProduct )
                    {
                        // The very first row seeds the extremes, but iStart is reset to 2012
                        // rather than seeded, so it can only move down. If entry 0 has no rows or
                        // the wrong product, this seed is skipped and the zeros set above remain
                        // the starting values.
                        if ( i == 0 && j == 0 )
                        {
                            iStart   = 2012;
                            iEnd     = stPlot.stItem[i].iTime[j];
                            dMinCum  = stPlot.stItem[i].dCumulative[j];
                            dMaxCum  = stPlot.stItem[i].dCumulative[j];
                            dMinProd = stPlot.stItem[i].dProduction[j];
                            dMaxProd = stPlot.stItem[i].dProduction[j];
                        }

                        // FOR MINIMUM AND MAXIMUM YEARS
                        if ( iStart  > stPlot.stItem[i].iTime[j] && stPlot.stItem[i].iTime[j] > 1935 ) iStart  = stPlot.stItem[i].iTime[j];
                        // Years at or below 1935 never lower iStart, while any year can raise
                        // iEnd. Example: rows for 1930, 1990 and 2015 give iStart 1990 and iEnd
                        // 2015.
                        if ( iEnd    < stPlot.stItem[i].iTime[j] )                                     iEnd    = stPlot.stItem[i].iTime[j];

                        // FOR MINIMUM AND MAXIMUM CUMULATIVE
                        if ( dMinCum  > stPlot.stItem[i].dCumulative[j] ) dMinCum  = stPlot.stItem[i].dCumulative[j];
                        if ( dMaxCum  < stPlot.stItem[i].dCumulative[j] ) dMaxCum  = stPlot.stItem[i].dCumulative[j];
                       
                        // FOR MINIMUM AND MAXIMUM PRODUCTION
                        if ( dMinProd > stPlot.stItem[i].dProduction[j] ) dMinProd = stPlot.stItem[i].dProduction[j];
                        if ( dMaxProd < stPlot.stItem[i].dProduction[j] ) dMaxProd = stPlot.stItem[i].dProduction[j];
                    }
                }   
            }
        }
        
        // compute reads stPlot and the dMinCum/dMaxCum values found above, so it must run after
        // the scan.
        compute(); // COMPUTE MEDIUM, MEAN VALUES
    }
    
    // =========================================================================
    // COMPUTE MEDIUM AND MEAN VALUES
    // =========================================================================
    private void compute()
    {
        // Each entry's size is its last cumulative value, the running total at its final row.
        // Entries with no rows count as 0 but still add to the count, and every entry is used
        // whatever its product.
        double[] dList = null;
        
        double dCount  = 0.0;
        double dTotal  = 0.0;
        
        if ( stPlot != null && stPlot.iCount > 0 )
        {
            dCount  = stPlot.iCount;
            dList   = new double[stPlot.iCount];
            
            for ( int i=0; i < stPlot.iCount; i++ )
            {
                dList[i] = 0.0;
            }
            
            for ( int i=0; i < stPlot.iCount; i++ )
            {
                if ( stPlot.stItem[i].iRows > 0 )
                {
                    dList[i] = stPlot.stItem[i].dCumulative[stPlot.stItem[i].iRows-1];
                }
            }
            
            // Sorting ascending lets the median be read by index. For 5 wells it is item 2, for 4
            // wells the mean of items 1 and 2, and for 1 well item 0.
            dList = bubbleSort( dList );
            
            for ( int i=0; i < stPlot.iCount; i++ )
            {
                dTotal = dTotal+dList[i];
            }
            // The mean is rounded to a whole number; for example, totals of 10, 20 and 35 give 65
            // / 3 = 21.67, which is stored as 22.0.
            dMean = Math.round(dTotal/dCount);
            
            // MEDIUM WELL
            dMedium = (dList[(stPlot.iCount-1)/2] + dList[stPlot.iCount/2]) / 2.0;

            // The north-west label shows the scanned cumulative minimum and maximum next to these
            // averages.
            lblAvg.setText("Minimum="+dMinCum+" Medium="+dMedium+" Mean="+dMean+" Maximum="+dMaxCum);
       
        }
    }
    
    // =========================================================================
    // SORT VALUES
    // =========================================================================
    public static double[] bubbleSort(double[] list)
    {
        // Sorts in place in ascending order and returns the same array, repeating passes until one
        // makes no swap. Null or single-element arrays come back untouched. For example, {3,1,2}
        // becomes {1,2,3} in the first pass, and the second pass finds nothing to swap.
        boolean bChange = true;
        double dTmp     = 0.0;

        if ( list != null && list.length > 1 )
        {
            while( bChange )
            {
                bChange = false;
                
                for( int j=0; j < list.length-1; j++ )
                {
                    if( list[j] > list[j+1] )
                    {
                        bChange = true;
                        
                        // swap the elements!
                        dTmp       = list[j];
                        list[j]    = list[j+1];
                        list[j+1]  = dTmp;
                    }
                }
            }
        }
        return list;                
    } 

    // =========================================================================
    // INFORMATION ABOUT MINIMUM AND MAXIMUM TRANSFORMATION VALUES
    // =========================================================================
    public double getMinLatitude()
    {
        // These bounds come from the panel, so they must not be read after close() has nulled it.
        return panel.getMinLatitude();
    }

    public double getMaxLatitude()
    {
        return panel.getMaxLatitude();
    }

    public double getMinLongitude()
    {
        return panel.getMinLongitude();
    }

    public double getMaxLongitude()
    {
        return panel.getMaxLongitude();
    }

    // =========================================================================
    //  RETURN WELL INFORMATION
    // =========================================================================
    public iqstratHeadersStruct getWell()
    {
        // Holds the well last reported through update(); it is null until a selection notification
        // arrives.
        return stWell;
    }
    
    // =========================================================================
    // SETTING BUTTON ACTION AND BACKGROUND VALUES
    // =========================================================================
    private void setButtons()
    {
        // With no entries (stPlot null or empty), the buttons keep whatever enabled state they had.
        if ( stPlot != null && stPlot.iCount > 0 )
        {
            rbOIL.setEnabled( true );
            rbGAS.setEnabled( true );

            btnStop.setEnabled( true );
            btnPause.setEnabled( true );
            btnRun.setEnabled( true );
        }
        // Year stepping is switched off unless the frame is paused; the PAUSE case below turns it
        // back on.
        btnPrev.setEnabled( false );
        btnNext.setEnabled( false );
        txtYear.setEditable( false );

        // Yellow marks the active play button and grey the other two.
        switch ( iAction )
        {
            case STOP :
                btnStop.setBackground( new Color(255,255,0) );
                btnPause.setBackground( new Color(180,180,180) );
                btnRun.setBackground( new Color(180,180,180) );

                break;
            case PAUSE :
                btnStop.setBackground( new Color(180,180,180) );
                btnPause.setBackground( new Color(255,255,0) );
                btnRun.setBackground( new Color(180,180,180) );

                btnPrev.setEnabled( true );
                btnNext.setEnabled( true );
                txtYear.setEditable( true );

                break;
            case RUN :
                btnStop.setBackground( new Color(180,180,180) );
                btnPause.setBackground( new Color(180,180,180) );
                btnRun.setBackground( new Color(255,255,0) );

                break;
        }

        // Runs last, so a product with no data stays disabled even after the enable step above.
        if ( !bProduct[OIL] )
        {
            rbOIL.setEnabled( false );        
        }
        if ( !bProduct[GAS] )
        {
            rbGAS.setEnabled( false );        
        }
    }

    // =========================================================================
    // UPDATE BUBBLE MAP VALUES UNSING OBSERVERS AND NOTIFIERS
    // =========================================================================
    public void setWell(int iPos)
    {
        // This and the following setters and zoom methods forward straight to the panel and
        // require that it still exists.
        panel.setWell( iPos );
    }
    // =========================================================================
    // UPDATE TYPE OF LOG FOR DISPLAYING INFORMATION
    // =========================================================================
    public void setLogType(String sType)
    {
        panel.setLogType( sType );
    }

    // =========================================================================
    // UPDATE TYPE OF TEXT VALUES INFORMATION
    // =========================================================================
    public void setText(int iValue)
    {
        panel.setText( iValue );
    }

    // =========================================================================
    // CLEAR NOTIFIER FOR WELLS SELECTED
    // =========================================================================
    public void clearWell(int iPos)
    {
        panel.clearWell( iPos );
    }

    // =========================================================================
    // DEACTIVATE ZOOM FROM MOUSE
    // =========================================================================
    public void zoom_off()
    {
        panel.zoom_off();
    }
    
    // =========================================================================
    // INCREASE ZOOM FROM MOUSE
    // =========================================================================
    public void zoom_in()
    {
        panel.zoom_in();
    }

    // =========================================================================
    // DECREASE ZOOM FROM MOUSE
    // =========================================================================
    public void zoom_out()
    {
        panel.zoom_out();
    }

    // =========================================================================
    // DEFINE TITLE VALUES FOR COMPORTS
    // =========================================================================
    public void setField(String sField)
    {
        // Repaints the frame after the panel takes the new field title.
        panel.setField( sField );
        
        repaint();
    }
    
    // =========================================================================
    // DEFAINE GRID AERA VALUES
    // =========================================================================
    public void  setArea(double dXMin, double dXMax, double dYMin, double dYMax)
    {
        panel.setArea(dXMin, dXMax, dYMin, dYMax);
    }
    
    // =========================================================================
    // SET VALUES FOR PRODUCTION DATA
    // =========================================================================
    private void setProductionPlotData(int iProduct)
    {
        // Runs the same conversion chain as the constructor for the product the user picked, and
        // restarts the year at that product's iStart.
        this.iProduct = iProduct;
        
        convert( productionStruct.PRODUCT[iProduct] );
    
        setMinMaxValues();

        panel.setProductionData(stPlot, iStart, iEnd, dMinCum, dMaxCum, dMinProd, dMaxProd, dMedium, dMean);
        
        setCurrentYear( iStart );
    }
    
    // =========================================================================
    // SHOW PRODUCTION PLOT FOR A SELECTED WELL
    // =========================================================================
    private void ProductionPlot(int iPos)
    {
        // Opens a plot only for a valid lease index whose list was read and has more than 2 rows.
        // Each call opens a new frame and replaces the reference held in plot.
        if ( iPos > -1 && stList[iPos] != null && stList[iPos].iCount > 2 )
        {
            plot = new productionControlFrame(stList[iPos]);
        }
    }

    // =========================================================================
    // ANIMATION FUNCTIONS
    // =========================================================================
    private void startAnimation() throws Exception
    {
        // The running check keeps repeated Run clicks from restarting the timer's schedule.
        if( ! timer.isRunning() )
        {
            timer.start();
        }
    }
    
    private void pauseAnimation()
    {
        // Pausing keeps iCurrentYear, so a later Run continues from the year currently shown.
        if( timer.isRunning() )
        {
            timer.stop();
        }
    }
    
    private void stopAnimation() throws Exception
    {
        // The year returns to iStart only if the timer was running; pressing Stop while paused
        // leaves the paused year in place.
        if( timer.isRunning() )
        {
            timer.stop();
            
            setCurrentYear( iStart );
        }
    }

    // =========================================================================
    // ANIMATE BY CHANGE YEARS
    // =========================================================================
    class animateAction implements ActionListener 
    {
        public void actionPerformed(ActionEvent evt)
        {             
            // The animation shows iStart through iEnd and then wraps. For 2000 to 2005, it shows
            // 2000 to 2005 and then returns to 2000.
            if( iCurrentYear < iEnd )
            {
                setCurrentYear( iCurrentYear+1 );
            }
            else
            {
                setCurrentYear( iStart );
            }
        }
    }

    // =========================================================================
    // SET CURRENT YEARS DURING ANIMATION
    // =========================================================================
    private void setCurrentYear(int iYear)
    {
        // The one place where the year changes: it updates the field, the label and the panel
        // together. In STOP the label stays blank, so only the text field shows the year.
        this.iCurrentYear = iYear;
        
        lblYear.setText("");
        txtYear.setText( ""+this.iCurrentYear );
        
        if ( iAction != STOP )
        {
            lblYear.setText("YEAR: "+this.iCurrentYear);
        }            
        // SET YEAR FOR MAP PANEL
        panel.setYear( iCurrentYear );
    }
    
    // =========================================================================
    // CHANGE YEARS WITH TEXT FIELD AND PREVIOUS - NEXT BUTTONS
    // =========================================================================
    private void checkYear(int iOpt)
    {
        // Steps one year within iStart..iEnd; a step out of range shows a warning and leaves the
        // year unchanged. For example, with iStart 2000, PREVIOUS from 2000 warns instead of
        // moving to 1999.
        switch( iOpt )
        {
            case PREVIOUS:

                if( iCurrentYear-1 < iStart )
                {
                    JOptionPane.showMessageDialog(null,  "Can not Exceed Minimum Year of Production Data", "WARNING", JOptionPane.WARNING_MESSAGE);
                }
                else
                {
                    setCurrentYear( iCurrentYear-1 );
                }
                
                break;
                
            case NEXT:
                
                if( iCurrentYear+1 > iEnd )
                {
                    JOptionPane.showMessageDialog(null,  "Can not Exceed Maximum Year of Production Data", "WARNING", JOptionPane.WARNING_MESSAGE);
                }
                else
                {
                    setCurrentYear( iCurrentYear+1 );
                }

                break;
        }
    }
    
    // =========================================================================
    // BUTTONS ACTION CONTROLS
    // =========================================================================
    public void actionPerformed(ActionEvent e)
    {
        // USE RADIO BUTTONS FOR OIL - GAS
        if ( e.getSource() == rbOIL )
        {
            // USE OIL AS DEFAULT FOR PRODUCTION
            setProductionPlotData( OIL );
        }
        // Each event has one source, so among these separate checks at most one branch acts.
        if ( e.getSource() == rbGAS )
        {
            // USE GAS AS DEFAULT FOR PRODUCTION
            setProductionPlotData( GAS );
        }

        // BUTTONS RUN - STOP - PAUSE
        if ( e.getSource() == btnStop )
        {
            // iAction is set before the timer call so the setButtons call at the end colours the
            // new state; the panel is told the same state.
            iAction = STOP;
            
            panel.setPlay( iAction );
            
            try
            {
                stopAnimation();
            }
            catch (Exception ex)
            {
            }
        }
        if ( e.getSource() == btnPause )
        {
            iAction = PAUSE;
            
            panel.setPlay( iAction );
            
            try
            {
                pauseAnimation();
            }
            catch (Exception ex)
            {
            }
            
        }
        if ( e.getSource() == btnRun )
        {
            // Run starts the timer from the current year, so after a pause the animation resumes
            // where it stopped.
            iAction = RUN;

            panel.setPlay( iAction );
            
            try
            {
                startAnimation();
            }
            catch (Exception ex)
            {
            }
        }
        
        // TEXT FIELD AND PREVIOUS AND NEXT BUTTONS
        if ( e.getSource() == btnPrev )
        {
            checkYear( PREVIOUS );
        }
        if ( e.getSource() == btnNext )
        {
            checkYear( NEXT );
        }
        // Runs after every event, including product switches, to refresh enabled states and
        // colours for the current iAction.
        setButtons();
    }

    // =========================================================================
    // CHECK THE YEAR VALUES
    // =========================================================================
    protected void focusLost(FocusEvent fe)
    {
        // Called by the adapter when the year field loses focus. Non-numeric or out-of-range text
        // shows a message and restores iCurrentYear, while a valid year is applied directly. For
        // example, with a range of 1990 to 2015, typing 2020 warns and resets the field, and
        // typing 2001 moves the map to 2001.
        boolean          bCheck  = false;
        String            sText  = new String(""); // VALUES OF THE FIELDS TO CHECK
        String            sMsg   = new String(""); // ERROR MESSAGE
        
        if ( fe.getSource() == txtYear )
        {
            bCheck = true;
            sText  = txtYear.getText();
            sMsg   = new String("The Year Value is a Numeric Field");
        }
        
        // NUMBER CHECK
        if( bCheck == true )
        {
            if( cmnString.isNumeric( sText ) == false  )
            {
                JOptionPane.showMessageDialog(null, sMsg, "ERROR", JOptionPane.ERROR_MESSAGE);
                
                // Only the field text is reverted; iCurrentYear and the panel keep their current
                // year.
                txtYear.setText( ""+iCurrentYear );
            }
            else
            {

                int iTmp = cmnString.stringToInt( sText );
                
                if( iTmp < iStart )
                {
                    JOptionPane.showMessageDialog(null,  "Can not Exceed Minimum Year of Production Data", "WARNING", JOptionPane.WARNING_MESSAGE);

                    txtYear.setText( ""+iCurrentYear );
                }
                else if( iTmp > iEnd )
                {
                    JOptionPane.showMessageDialog(null,  "Can not Exceed Maximum Year of Production Data", "WARNING", JOptionPane.WARNING_MESSAGE);

                    txtYear.setText( ""+iCurrentYear );
                }
                else
                {
                    setCurrentYear( iTmp );
                }
            }
        }
    }

    // =========================================================================
    // OBSERVABLES FOR NOTIFICATION - PRODUCTION PLOT
    // =========================================================================
    public void update(Observable obvs, Object arg)
    {
        // Notifications must carry a non-null String argument; anything else throws from the cast
        // or from the String constructor. Only "Well Selected" is handled, by keeping the panel's
        // current lease for getWell() and opening a production plot for it.
        // PRODUCTION PLOT FOR WELL
        if ( new String((String) arg).equals("Well Selected") )
        {
            stWell = panel.getWell();

            // The returned value is used as an index into stList; ProductionPlot ignores values
            // below 0.
            ProductionPlot( panel.getLeaseID() );
        }
    }
}
