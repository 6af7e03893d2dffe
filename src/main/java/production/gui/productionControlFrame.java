package production.gui;

import cmn.cmnString;

import gui.guiSearchDirectoryFrame;

import java.awt.Color;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import production.declineStruct;
import production.io.WriteProductionXMLFile;
import production.io.productionIO_Files;
import production.plot.productionPlotStruct;
import production.productionBuildPlotData;
import production.productionListStruct;
import production.productionStruct;

public class productionControlFrame extends javax.swing.JFrame implements java.awt.event.ActionListener, java.util.Observer {

    public static final int       LEASE       = 0;
    public static final int       FIELD       = 1;
    public static final int       COUNTY      = 2;
    public static final int       OPERATOR    = 3;

    public static final int       OIL         = 0;
    public static final int       GAS         = 1;

    public static final int       OFF         = 0;
    public static final int       ON          = 1;


    private static final int      XMIN        = 0;
    private static final int      XMAX        = 1;
    private static final int      XINC        = 2;
    private static final int      YMIN        = 3;
    private static final int      YMAX        = 4;
    private static final int      YINC        = 5;

    private static final int      DAY         = 0;
    private static final int      MONTH       = 1;
    private static final int      YEAR        = 2;

    private declineStruct         stDecline   = null;

    private productionListStruct stList        = null;

    private Observable            notifier     = null;

    private productionBuildPlotData     pData        = null;

    private productionDeclinePanel      pDecline   = null;

    private productionPlotStruct        stPlot     = null;

    private productionPlotFrame         plot       = null;
    private guiSearchDirectoryFrame     pSearch    = null;


    private int                   iType         = LEASE;
    private int                   iProduct      = OIL;
    private boolean[]             bAvailable    = { false, false };
    private String                sTitle1       = "";
    private String                sTitle2       = "";
    private String                sTitle3       = "";
    private double                dXmax         = 0.0;
    private double                dXmin         = 0.0;
    private double                dXincr        = 0.0;
    private double                dYmax         = 0.0;
    private double                dYmin         = 0.0;

    private int                   iYCycles      = 1;

    private int                   iControlWidth = 425;
    private int                   iControlHeight = 825;
    private int                   iScreenWidth  = 0;
    private int                   iScreenHigh   = 0;

    private static final int      _PDF          = 0;
    private static final int      _XML          = 1;
    private static final int      _CSV          = 2;
    private int                   iSave         = -1;
    private String                sPath         = new String("");
    private String                sName         = new String("");

    private int                   iFrameX       = -1;
    private int                   iFrameY       = -1;
    private int                   iFrameWidth   = -1;
    private int                   iFrameHeight  = -1;

//Main Panel Titles
    private javax.swing.JTextField   txtTitle1       = new javax.swing.JTextField();
    private javax.swing.JTextField   txtTitle2       = new javax.swing.JTextField();
    private javax.swing.JTextField   txtTitle3       = new javax.swing.JTextField();

//X-Axis Panel Items
    private javax.swing.JLabel       lblXAxis        = new javax.swing.JLabel();
    private javax.swing.JLabel       lblXmin         = new javax.swing.JLabel();
    private javax.swing.JLabel       lblXmax         = new javax.swing.JLabel();
    private javax.swing.JLabel       lblXincr        = new javax.swing.JLabel();
    private javax.swing.JTextField   txtXmin          = new javax.swing.JTextField();
    private javax.swing.JTextField   txtXmax          = new javax.swing.JTextField();
    private javax.swing.JTextField   txtXincr         = new javax.swing.JTextField();

//Y-Axis Panel Items
    private javax.swing.JLabel       lblYAxis        = new javax.swing.JLabel();
    private javax.swing.JLabel       lblYmin         = new javax.swing.JLabel();
    private javax.swing.JLabel       lblYmax         = new javax.swing.JLabel();
    private javax.swing.JLabel       lblYincr        = new javax.swing.JLabel();
    private javax.swing.JTextField   txtYmin         = new javax.swing.JTextField();
    private javax.swing.JTextField   txtYmax         = new javax.swing.JTextField();
    private javax.swing.JTextField   txtYincr        = new javax.swing.JTextField();


    private static final int       PRODUCTION   = 0;
    private static final int       CUMULATIVE   = 1;
    private static final int       BOTH         = 2;
    private static final String[]  srb          = { "Production Only",
                                                    "Cumulative Only",
                                                    "Production & Cumulative" };
    private javax.swing.JRadioButtonMenuItem[] rb = null;

    private static final int       _RAW         = 0;
    private static final int       _MONTHLY     = 1;
    private static final int       _DAILY       = 2;
    private static final int       _WELLS       = 3;
    private static final int       _DECLINE     = 4;
    private static final String[]  srbOther     = { "OFF", "ON" };
    private static final String[]  slblOther    = { "Raw Production",
                                                    "Monthly Average Production",
                                                    "Daily Average Production",
                                                    "Number of Wells",
                                                    "Decline Curve" };
    private javax.swing.JRadioButtonMenuItem[][] rbOther = null;

    private static final String[]  smProduct    = { "OIL", "GAS" };
    private javax.swing.JRadioButtonMenuItem[] mProduct = null;


    private javax.swing.JMenuItem mXML          = null;
    private javax.swing.JMenuItem mCSV          = null;
    private javax.swing.JMenuItem mPDF          = null;
    private javax.swing.JMenuItem mExit         = null;


    public class productionControlFrame_WindowListener extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent e) {
            close();
        }
    }


    public productionControlFrame(productionListStruct st)  {

        try {
            stList = st;
            if(st != null) {
                for(int i=0;i<stList.iCount;i++) {
                    if(st.stItem[i].sProduct.equals(productionStruct.PRODUCT[OIL]))
                        bAvailable[OIL] = true;
                    if(st.stItem[i].sProduct.equals(productionStruct.PRODUCT[GAS]))
                        bAvailable[GAS] = true;
                }

                for(int i=0;i<4;i++)
                    if(st.sType.toUpperCase().equals(productionStruct.DATA_BY[i])) iType = i;

	          pData = new productionBuildPlotData(iType);
                pData.setProductionData(st);
	      }

            jbInit();
            stDecline = pDecline.getData();

            addWindowListener(new productionControlFrame_WindowListener());

            plot();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    private void jbInit() throws Exception {

        javax.swing.JScrollPane     pane        = new javax.swing.JScrollPane();
        javax.swing.JPanel          pBorder     = new javax.swing.JPanel();
        javax.swing.ButtonGroup     group       = new javax.swing.ButtonGroup();
        javax.swing.ButtonGroup     group1[]    = null;
        javax.swing.ButtonGroup     group2      = new javax.swing.ButtonGroup();
        javax.swing.JMenuBar        menuBar     = new javax.swing.JMenuBar();
        javax.swing.JMenu           mFile       = new javax.swing.JMenu("File");
        javax.swing.JMenu           mProd       = new javax.swing.JMenu("Product");
        javax.swing.JMenu           mPlot       = new javax.swing.JMenu("Plot Curves ON/OFF");


	    mXML = new javax.swing.JMenuItem("Save as XML File");
        mXML.addActionListener(this);

	    mCSV = new javax.swing.JMenuItem("Save as CSV File");
        mCSV.addActionListener(this);

	    mPDF = new javax.swing.JMenuItem("Create PNG Image File");
        mPDF.addActionListener(this);

        mExit = new javax.swing.JMenuItem("Exit");
        mExit.addActionListener(this);

        mFile.add(mXML);
        mFile.add(mCSV);
        mFile.addSeparator();
        mFile.add(mPDF);
        mFile.addSeparator();
        mFile.add(mExit);

        mProduct = new javax.swing.JRadioButtonMenuItem[2];
        for(int i=0;i<2;i++) {
            mProduct[i] = new javax.swing.JRadioButtonMenuItem();
            mProduct[i].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            mProduct[i].setText(smProduct[i]);
            mProduct[i].addActionListener(this);
            group2.add(mProduct[i]);
            if(bAvailable[i] == true)
                mProd.add(mProduct[i]);
        }


        if(bAvailable[OIL] == true) {
            mProduct[OIL].setSelected(true);
            iProduct = OIL;
        }
        else if(bAvailable[GAS] == true) {
            mProduct[GAS].setSelected(true);
            iProduct = GAS;
        }

        getPlotData();

        rb  = new javax.swing.JRadioButtonMenuItem[3];
        for(int i=0;i<3;i++) {
            rb[i] = new javax.swing.JRadioButtonMenuItem();
            rb[i].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            rb[i].setText(srb[i]);
            rb[i].addActionListener(this);
            if(i == BOTH) rb[i].setSelected(true);
            group.add(rb[i]);
            if(i != CUMULATIVE) mPlot.add(rb[i]);
        }

        mPlot.addSeparator();

        rbOther = new javax.swing.JRadioButtonMenuItem[5][2];
        group1 = new javax.swing.ButtonGroup[5];
        for(int i=0;i<5;i++) {
            group1[i] = new javax.swing.ButtonGroup();
            for(int j=0;j<2;j++) {
	              rbOther[i][j] = new javax.swing.JRadioButtonMenuItem();
	              rbOther[i][j].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
	              rbOther[i][j].setText(srbOther[j] + ": " + slblOther[i]);
	              rbOther[i][j].addActionListener(this);
	              if((i != _DECLINE) && (j == OFF)) rbOther[i][j].setSelected(true);
	              if((i == _DECLINE) && (j == ON )) rbOther[i][j].setSelected(true);
	              group1[i].add(rbOther[i][j]);
	              mPlot.add(rbOther[i][j]);
            }
            mPlot.addSeparator();
        }

        menuBar.add(mFile);

	    if((bAvailable[OIL] == true) || (bAvailable[GAS] == true))
	          menuBar.add(mProd);

        menuBar.add(mPlot);

        setJMenuBar(menuBar);

        notifier = new productionControlFrameObservable();
        notifier.addObserver(this);

        setTitle("Producton Plot Control");
        getContentPane().setLayout(new java.awt.BorderLayout());

        pBorder.setLayout(new java.awt.BorderLayout());
        pBorder.setPreferredSize(new java.awt.Dimension(iControlWidth - 50, iControlHeight - 75));
        pBorder.setBackground(java.awt.Color.white);

        javax.swing.JPanel     pnl = buildPlotControlPanel();
        pDecline = new productionDeclinePanel(notifier, stPlot);

        getContentPane().add(pane, java.awt.BorderLayout.CENTER);
        pane.getViewport().add(pBorder, null);
        pBorder.add(pnl,   java.awt.BorderLayout.NORTH);
        pBorder.add(pDecline, java.awt.BorderLayout.CENTER);

        setSize(new java.awt.Dimension(iControlWidth, iControlHeight));
        setLocation(1, 1);
        setVisible(true);
    }


    private javax.swing.JPanel buildPlotControlPanel() {
        javax.swing.JPanel pPlot      = new javax.swing.JPanel();
        javax.swing.JPanel pTitles    = new javax.swing.JPanel();
        javax.swing.JPanel pTitle1    = new javax.swing.JPanel();
        javax.swing.JPanel pTitle2    = new javax.swing.JPanel();
        javax.swing.JPanel pTitle3    = new javax.swing.JPanel();
        javax.swing.JPanel pScales    = new javax.swing.JPanel();
        javax.swing.JPanel pXAxis     = new javax.swing.JPanel();
        javax.swing.JPanel pXLabels   = new javax.swing.JPanel();
        javax.swing.JPanel pXmin      = new javax.swing.JPanel();
        javax.swing.JPanel pXmax      = new javax.swing.JPanel();
        javax.swing.JPanel pXincr     = new javax.swing.JPanel();
        javax.swing.JPanel pYAxis     = new javax.swing.JPanel();
        javax.swing.JPanel pYLabels   = new javax.swing.JPanel();
        javax.swing.JPanel pYmin      = new javax.swing.JPanel();
        javax.swing.JPanel pYmax      = new javax.swing.JPanel();
        javax.swing.JPanel pYincr     = new javax.swing.JPanel();

        javax.swing.border.TitledBorder BorderTitle1 = new javax.swing.border.TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"1st Plot Title");
        BorderTitle1.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 13));
        javax.swing.border.TitledBorder BorderTitle2 = new javax.swing.border.TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"2nd Plot Title");
        BorderTitle2.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 13));
        javax.swing.border.TitledBorder BorderTitle3 = new javax.swing.border.TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"3rd Plot Title");
        BorderTitle3.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 13));
        javax.swing.border.TitledBorder BorderXAxis  = new javax.swing.border.TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"X-Axis");
        BorderXAxis.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 13));
        javax.swing.border.TitledBorder BorderYAxis  = new javax.swing.border.TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Y-Axis");
        BorderYAxis.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 13));

        pPlot.setLayout(new java.awt.BorderLayout());

        pTitles.setLayout(new java.awt.GridLayout(3,1));

        pTitle1.setLayout(new java.awt.BorderLayout());
        pTitle1.setBorder(BorderTitle1);
        txtTitle1.setText(sTitle1);
        txtTitle1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        txtTitle1.addFocusListener(new productionControlFrameFocusAdapter(this));

        pTitle2.setLayout(new java.awt.BorderLayout());
        pTitle2.setBorder(BorderTitle2);
        txtTitle2.setText(sTitle2);
        txtTitle2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        txtTitle2.addFocusListener(new productionControlFrameFocusAdapter(this));

        pTitle3.setLayout(new java.awt.BorderLayout());
        pTitle3.setBorder(BorderTitle3);
        txtTitle3.setText(sTitle3);
        txtTitle3.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        txtTitle3.addFocusListener(new productionControlFrameFocusAdapter(this));

        pScales.setLayout(new java.awt.GridLayout());

        pXAxis.setLayout(new java.awt.BorderLayout());
        pXAxis.setBorder(BorderXAxis);
        lblXAxis.setText("Year");
        lblXAxis.setHorizontalAlignment(SwingConstants.CENTER);
        lblXAxis.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 13));

        pXLabels.setLayout(new java.awt.GridLayout(3,1));

        pXmin.setLayout(new java.awt.BorderLayout());
        lblXmin.setText("Minimum:  ");
        lblXmin.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 12));
        txtXmin.setText("" + (int)dXmin);
        txtXmin.setHorizontalAlignment(SwingConstants.RIGHT);
        txtXmin.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        txtXmin.addFocusListener(new productionControlFrameFocusAdapter(this));

        pXmax.setLayout(new java.awt.BorderLayout());
        lblXmax.setText("Maximum:  ");
        lblXmax.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 12));
        txtXmax.setText("" + (int)dXmax);
        txtXmax.setHorizontalAlignment(SwingConstants.RIGHT);
        txtXmax.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        txtXmax.addFocusListener(new productionControlFrameFocusAdapter(this));

        pXincr.setLayout(new java.awt.BorderLayout());
        lblXincr.setText("Increment:");
        lblXincr.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 12));
        txtXincr.setText("" + (int)dXincr);
        txtXincr.setHorizontalAlignment(SwingConstants.RIGHT);
        txtXincr.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        txtXincr.addFocusListener(new productionControlFrameFocusAdapter(this));

        pYAxis.setLayout(new java.awt.BorderLayout());
        pYAxis.setBorder(BorderYAxis);
        lblYAxis.setText("Production/Cumulative");
        lblYAxis.setHorizontalAlignment(SwingConstants.CENTER);
        lblYAxis.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 13));

        pYLabels.setLayout(new java.awt.GridLayout(3,1));

        pYmin.setLayout(new java.awt.BorderLayout());
        lblYmin.setText("Minimum:  ");
        lblYmin.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 12));
        txtYmin.setText("" + (int)dYmin);
        txtYmin.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYmin.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        txtYmin.addFocusListener(new productionControlFrameFocusAdapter(this));

        pYmax.setLayout(new java.awt.BorderLayout());
        lblYmax.setText("Maximum:  ");
        lblYmax.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 12));
        txtYmax.setText("" + (int)dYmax);
        txtYmax.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYmax.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        txtYmax.addFocusListener(new productionControlFrameFocusAdapter(this));

        pYincr.setLayout(new java.awt.BorderLayout());
        lblYincr.setText("Cycles:   ");
        lblYincr.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 12));
        txtYincr.setText("" + iYCycles);
        txtYincr.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYincr.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        txtYincr.addFocusListener(new productionControlFrameFocusAdapter(this));

        pPlot.add(pTitles, java.awt.BorderLayout.NORTH);

        pTitles.add(pTitle1, null);
        pTitle1.add(txtTitle1, java.awt.BorderLayout.CENTER);

        pTitles.add(pTitle2, null);
        pTitle2.add(txtTitle2, java.awt.BorderLayout.CENTER);

        pTitles.add(pTitle3, null);
        pTitle3.add(txtTitle3, java.awt.BorderLayout.CENTER);

        pPlot.add(pScales, java.awt.BorderLayout.CENTER);

        pScales.add(pXAxis, null);
        pXAxis.add(lblXAxis, java.awt.BorderLayout.NORTH);
        pXAxis.add(pXLabels, java.awt.BorderLayout.CENTER);

        pXLabels.add(pXmin, null);
        pXmin.add(lblXmin, java.awt.BorderLayout.WEST);
        pXmin.add(txtXmin, java.awt.BorderLayout.CENTER);

        pXLabels.add(pXmax, null);
        pXmax.add(lblXmax, java.awt.BorderLayout.WEST);
        pXmax.add(txtXmax, java.awt.BorderLayout.CENTER);

        pXLabels.add(pXincr, null);
        pXincr.add(lblXincr, java.awt.BorderLayout.WEST);
        pXincr.add(txtXincr, java.awt.BorderLayout.CENTER);

        pScales.add(pYAxis, null);
        pYAxis.add(lblYAxis, java.awt.BorderLayout.NORTH);
        pYAxis.add(pYLabels, java.awt.BorderLayout.CENTER);

        pYLabels.add(pYmin, null);
        pYmin.add(lblYmin, java.awt.BorderLayout.WEST);
        pYmin.add(txtYmin, java.awt.BorderLayout.CENTER);

        pYLabels.add(pYmax, null);
        pYmax.add(lblYmax, java.awt.BorderLayout.WEST);
        pYmax.add(txtYmax, java.awt.BorderLayout.CENTER);

        pYLabels.add(pYincr, null);
        pYincr.add(lblYincr, java.awt.BorderLayout.WEST);
        pYincr.add(txtYincr, java.awt.BorderLayout.CENTER);

        return pPlot;
    }


    public void close() {

        stList = null;

        notifier = null;

        if(pData != null) pData.close();
        pData = null;

        if(pDecline != null) pDecline.close();
	    pDecline = null;

        if(stPlot != null) stPlot.delete();
        stPlot = null;

        if(plot != null) plot.close();
        plot = null;

        if(pSearch != null) pSearch.close();
        pSearch = null;

        bAvailable = null;

        sTitle1 = null;
        sTitle2 = null;
        sTitle3 = null;

        sPath = null;
        sName = null;

        txtTitle1 = null;
        txtTitle2 = null;
        txtTitle3 = null;

        lblXAxis = null;
        lblXmin = null;
        lblXmax = null;
        lblXincr = null;
        txtXmin = null;
        txtXmax = null;
        txtXincr = null;

        lblYAxis = null;
        lblYmin = null;
        lblYmax = null;
        lblYincr = null;
        txtYmin = null;
        txtYmax = null;
        txtYincr = null;

        rb = null;
        rbOther = null;

        mProduct = null;

        mXML = null;
        mCSV = null;
        mPDF = null;
        mExit = null;

        dispose();
    }


    private void getPlotData() {

        if(stPlot != null) stPlot.delete();
        stPlot = null;

        stPlot = pData.buildProductionPlotData(productionStruct.PRODUCT[iProduct]);

        stPlot.iProduct = iProduct;
        if(stPlot != null) {

            sTitle1 = stPlot.sTitle1;
            sTitle2 = stPlot.sTitle2;
            sTitle3 = stPlot.sTitle3;

            dXmax   = stPlot.dXmax;
            dXmin   = stPlot.dXmin;
            dXincr  = stPlot.dXincr;

            dYmax   = stPlot.dYmax;
            dYmin   = stPlot.dYmin;

            iYCycles = stPlot.iYCycles;
	      }
    }

    public void setData(productionListStruct st) {
        stList = st;
    }

    private void setProduct(int iProduct) {
        this.iProduct = iProduct;

        rb[BOTH].setSelected(true);
        getPlotData();
        setScreen();

        pDecline.clear();
        pDecline.setData(stPlot);
        pDecline.resetScreen();
        stDecline = pDecline.getData();

        plot.setData(stPlot, stDecline);
    }


    private void setScreen() {
        txtTitle1.setText(sTitle1);
        txtTitle2.setText(sTitle2);
        txtTitle3.setText(sTitle3);

        txtXmin.setText("" + (int)dXmin);
        txtXmax.setText("" + (int)dXmax);
        txtXincr.setText("" + (int)dXincr);

        txtYmin.setText("" + dYmin);
        txtYmax.setText("" + dYmax);
        txtYincr.setText("" + iYCycles);
    }


    private void setTitle(int iTitle, String sTitle) {
        switch(iTitle) {
            case 1:
                sTitle1 = new String(sTitle);
                if(stPlot != null) stPlot.sTitle1 = new String(sTitle);
                break;
            case 2:
                sTitle2 = new String(sTitle);
                if(stPlot != null) stPlot.sTitle2 = new String(sTitle);
                break;
            case 3:
                sTitle3 = new String(sTitle);
                if(stPlot != null) stPlot.sTitle3 = new String(sTitle);
                break;
        }
        if(plot != null) plot.repaint();
    }


    private void setMainCurve(int iCurve) {
        if(plot != null) plot.setProductionCurve(iCurve);
    }


    private void setCurve(int iCurve) {
        int iSelected = -1;

        if(rbOther[iCurve][OFF].isSelected()) iSelected = OFF;
        if(rbOther[iCurve][ON].isSelected())  iSelected = ON;

        if((iSelected > -1) && (plot != null))
            switch(iCurve) {
                case _RAW:
                    plot.setRawDataCurve(iSelected);
                    break;
                case _MONTHLY:
                    plot.setMonthlyAvgCurve(iSelected);
                    break;
                case _DAILY:
                    plot.setDailyAvgCurve(iSelected);
                    break;
                case _WELLS:
                    plot.setWellCurve(iSelected);
	                  break;
                case _DECLINE:
                    plot.setDeclineCurve(iSelected);
	                  break;
            }

    }

    public void setX(double dXmax, double dXmin, double dXincr, int iMode) {
        if(plot != null) plot.setX(dXmax, dXmin, dXincr, iMode);
    }

    public void setY(double dYmax, double dYmin, double dYincr, int iCycles) {
        if(plot != null) plot.setY(dYmax, dYmin, dYincr, iCycles);
    }


    private void plot() {

        if(plot != null) {
            iFrameX      = plot.getLocation().x;
            iFrameY      = plot.getLocation().y;
            iFrameWidth  = plot.getSize().width;
            iFrameHeight = plot.getSize().height;
	          plot.close();
        } plot = null;


	      if(stPlot != null) plot = new productionPlotFrame(this,
	                                                        iControlWidth,
	                                                        iFrameX,
	                                                        iFrameY,
	                                                        iFrameWidth,
	                                                        iFrameHeight,
	                                                        stPlot,
	                                                        stDecline);
    }

    private void createXML() {
        String sBuf = WriteProductionXMLFile.buildXML(stList);
        WriteProductionXMLFile.write(sPath, sName + ".xml", sBuf);
    }

    private void createCSV() {
        String sBuf = WriteProductionXMLFile.buildCSV(stList);
        WriteProductionXMLFile.write(sPath, sName + ".csv", sBuf);
    }

    private void createPDF() {
        productionIO_Files.createImage(sPath, sName, plot.getImage());
        productionIO_Files.createHTML(sPath, sName);
    }


    public void actionPerformed (java.awt.event.ActionEvent e) {

        for(int i=0;i<3;i++)
            if(e.getSource() == rb[i]) setMainCurve(i);

        for(int i=0;i<5;i++)
            for(int j=0;j<2;j++)
                if(e.getSource() == rbOther[i][j]) setCurve(i);

        if(e.getSource() == mProduct[OIL]) setProduct(OIL);
        if(e.getSource() == mProduct[GAS]) setProduct(GAS);

        if(e.getSource() == mXML) {
	          iSave = _XML;
	          if(sPath.length() == 0) sPath = productionIO_Files.getHomeDir();
	          if(sName.length() == 0) sName = new String("production");
            pSearch = new guiSearchDirectoryFrame(notifier, sPath, sName, ".xml");
        }

        if(e.getSource() == mCSV) {
	          iSave = _CSV;
	          if(sPath.length() == 0) sPath = productionIO_Files.getHomeDir();
	          if(sName.length() == 0) sName = new String("production");
            pSearch = new guiSearchDirectoryFrame(notifier, sPath, sName, ".csv");
        }

        if(e.getSource() == mPDF) {
	          iSave = _PDF;
	          if(sPath.length() == 0) sPath = productionIO_Files.getHomeDir();
	          if(sName.length() == 0) sName = new String("production");
            pSearch = new guiSearchDirectoryFrame(notifier, sPath, sName, ".png");
        }

        if(e.getSource() == mExit) close();
    }


    protected void focusLost(java.awt.event.FocusEvent e) {
        int       iField     = -1;
        String    sValue     = "";

        double    dValue     = 0.0;

        int       iError     = 0;
        String    sError     = "";

	      if(e.getSource() == txtTitle1) setTitle(1, txtTitle1.getText());
	      if(e.getSource() == txtTitle2) setTitle(2, txtTitle2.getText());
	      if(e.getSource() == txtTitle3) setTitle(3, txtTitle3.getText());

        if(e.getSource() == txtXmin)  {iField = XMIN; sValue = txtXmin.getText();}
	      if(e.getSource() == txtXmax)  {iField = XMAX; sValue = txtXmax.getText();}
	      if(e.getSource() == txtXincr) {iField = XINC; sValue = txtXincr.getText();}
	      if(e.getSource() == txtYmin)  {iField = YMIN; sValue = txtYmin.getText();}
	      if(e.getSource() == txtYmax)  {iField = YMAX; sValue = txtYmax.getText();}
	      if(e.getSource() == txtYincr) {iField = YINC; sValue = txtYincr.getText();}

	      if(iField > -1) {
	          if(cmnString.isNumeric(sValue) == true) {
		            dValue = cmnString.stringToDouble(sValue);
		            switch(iField) {
			              case XMIN:
			                  if(dValue > dXmax) {
				                    iError = -1;
				                    sError = "Minimum Value must be less than the Maximum";
				                    txtXmin.setText("" + (int)dXmin);
			                  } else dXmin = dValue;
			                  break;

			              case XMAX:
			                  if(dValue < dXmin) {
				                    iError = -1;
				                    sError = "Minimum Value must be less than the Maximum";
                            txtXmax.setText("" + (int)dXmax);
			                  } else dXmax = dValue;
			                  break;

			              case XINC:
			                  if(!((dXmax - dXmin)/dValue < 20.0)) {
				                    iError = -1;
				                    sError = "Increment value too small for Range of Time";
                            txtXincr.setText("" + (int)dXincr);
			                  } else dXincr = dValue;
			                  break;

			              case YMIN:
			                  if((dValue > dYmax) || (dValue <= 0)) {
				                  if(dValue <= 0.0) {
				                    iError = -1;
				                    sError = "The Minimum value can not be 0.0 or less than 0.0.";
				                    txtYmin.setText("" + dYmin);
				                } else {
				                    iError = -1;
				                    sError = "Minimum Value must be less than the Maximum";
				                    txtYmin.setText("" + dYmin);
				                }
			                  } else dYmin = dValue;
			                  break;

			              case YMAX:
			                  if(dValue < dYmin) {
				                    iError = -1;
				                    sError = "Minimum Value must be less than the Maximum";
                            txtYmax.setText("" + dYmax);
			                  } else dYmax = dValue;
			                  break;

			              case YINC:
			                  if(dValue < 7.0) iYCycles = (int)dValue; else {
				                    iError = -1;
				                    sError = "Too many Cycles for this data";
                            txtYincr.setText("" + iYCycles);
			                  }
			                  break;
		            }

		            if(iError == -1) {
                    JOptionPane.showMessageDialog(null, sError, "ERROR", JOptionPane.ERROR_MESSAGE);
		            } else {
		                int iLow  = 0;
		                int iHigh = 0;
		                switch(iField) {
			                  case XMIN:
			                      dXmin = (int)dValue;
				                    txtXmin.setText("" + (int)dXmin);
				                    iLow  = (int)(1.0 + ((dXmax - dXmin)/20.0));
				                    dXincr = iLow;
				                    txtXincr.setText("" + iLow);
				                    plot.setX(dXmax, dXmin, dXincr, 1);
				                    break;
			                  case XMAX:
			                      dXmax = (int)dValue;
				                    txtXmax.setText("" + (int)dXmax);
				                    iLow  = (int)(1.0 + ((dXmax - dXmin)/20.0));
				                    dXincr = iLow;
				                    txtXincr.setText("" + iLow);
				                    plot.setX(dXmax, dXmin, dXincr, 1);
				                    break;
			                  case XINC:
			                      dValue = (int)dValue;
				                    if((dXmax - dXmin)/dValue < 20.0) dXincr = dValue;
				                        txtXincr.setText("" + (int)dXincr);
				                        plot.setX(dXmax, dXmin, dXincr, 1);
				                    break;
			                  case YMIN:
			    	                dYmin = dValue;
				                    dYmax = cmnString.stringToDouble(txtYmax.getText());

                            iLow  = (int)Math.floor(Math.log(dYmin) / Math.log(10.0));
                            iHigh = (int)Math.ceil (Math.log(dYmax) / Math.log(10.0));

                            dYmin = Math.pow(10.0, iLow);
                            dYmax = Math.pow(10.0, iHigh);

				                    iYCycles = iHigh - iLow;

				                    txtYmin.setText("" + dYmin);
				                    txtYmax.setText("" + dYmax);
				                    txtYincr.setText("" + iYCycles);

				                    plot.setY(dYmax, dYmin, 1.0, iYCycles);
				                    break;
			                  case YMAX:
				                    dYmax = dValue;
				                    dYmin = cmnString.stringToDouble(txtYmin.getText());

                            iLow  = (int)Math.floor(Math.log(dYmin) / Math.log(10.0));
                            iHigh = (int)Math.ceil (Math.log(dYmax) / Math.log(10.0));

                            dYmin = Math.pow(10.0, iLow);
                            dYmax = Math.pow(10.0, iHigh);

				                    iYCycles = iHigh - iLow;

				                    txtYmin.setText("" + dYmin);
				                    txtYmax.setText("" + dYmax);
				                    txtYincr.setText("" + iYCycles);

				                    plot.setY(dYmax, dYmin, 1.0, iYCycles);
				                    break;
			                  case YINC:

				                    iYCycles = (int)dValue;
				                    dYmin = cmnString.stringToDouble(txtYmin.getText());

                            iLow  = (int)Math.floor(Math.log(dYmin) / Math.log(10.0)) + iYCycles;
                            dYmax = Math.pow(10.0, iLow);

				                    txtYmax.setText("" + dYmax);

				                    txtYincr.setText("" + iYCycles);

				                    plot.setY(dYmax, dYmin, 1.0, iYCycles);

				                    break;
		                }
		            }
	          } else {
		            String sMessage = new String(sValue + " is an invalid numeric entry");
		            // The field is given its value back before the dialog takes the focus, so the
		            // field that loses it then reads no bad text.
		            switch(iField) {
			              case XMIN:  txtXmin.setText("" + (int)dXmin);   break;
			              case XMAX:  txtXmax.setText("" + (int)dXmax);   break;
			              case XINC:  txtXincr.setText("" + (int)dXincr); break;
			              case YMIN:  txtYmin.setText("" + dYmin);   break;
			              case YMAX:  txtYmax.setText("" + dYmax);   break;
			              case YINC:  txtYincr.setText("" + iYCycles); break;
		            }
                JOptionPane.showMessageDialog(null, sMessage, "ERROR", JOptionPane.ERROR_MESSAGE);
	          }
	      }
    }


    public void update(Observable ob, Object o) {
        String    sMessage    = new String((String)o);

        if(sMessage.equals("Decline Curve Data Computed") && (pDecline != null)) {
            stDecline = pDecline.getData();

            int iRate = pDecline.getRate();
            // A daily rate shows the daily average curve, a monthly rate the monthly one
            switch(iRate) {
                case declineStruct.DAILY:
                    rbOther[_DAILY][ON].setSelected(true);
                    setCurve(_DAILY);
                    break;
                case declineStruct.MONTHLY:
                    rbOther[_MONTHLY][ON].setSelected(true);
                    setCurve(_MONTHLY);
                    break;
            }

            plot.setDeclineData(stDecline);
            plot.refreshDecline();
        }

        if(sMessage.equals("Extend Decline Curve")) {
	          dXmax   = pDecline.getDeclineYear() + 1;
	          dXincr  = 1.0 + ((dXmax - dXmin)/21.0);

	          txtXmax.setText("" + (int)dXmax);
            txtXincr.setText("" + (int)dXincr);

	          dXmin   = cmnString.stringToDouble(txtXmin.getText());
	          dXmax   = cmnString.stringToDouble(txtXmax.getText());
	          dXincr  = cmnString.stringToDouble(txtXincr.getText());

	          setX(dXmax, dXmin, dXincr, 1);

        }

        if(sMessage.equals("Directory Path Selected")) {
	          if(pSearch != null) {
                sPath = new String(pSearch.getPath());
                sName = new String(pSearch.getFile());
	          }

            switch(iSave) {
	              case _PDF:  createPDF(); break;
		            case _XML:  createXML(); break;
		            case _CSV:  createCSV(); break;
	          }
            iSave = -1;
	          if(pSearch != null) pSearch.close();
	          pSearch = null;
        }
    }
}
