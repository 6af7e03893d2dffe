/*
 * Draws a map canvas of wells over a land grid image, with an optional animated production view
 * and a rubber-band zoom. The constructor or setWellList stores the well header list.
 * getMinMaxPosition then sets the latitude and longitude view from the land grid, the grid image
 * is rendered for that view, getData turns each well's position into pixels and getWellSymbol
 * picks a symbol per well. paint layers the grid image, a colour legend, production bubbles for
 * the play year and, while play is stopped, the well symbols with labels and halos. Mouse handlers
 * show the cursor position or the well under it, select wells into slots with an Observable
 * notification, and zoom to a dragged box; they act only once setProductionData has supplied data.
 */
package gemini.plot;

import cmn.cmnStruct;

import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Observable;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import plot.plotMapping;
import plot.plotWellStatusStruct;

import production.plot.productionPlotListStruct;

import util.utilLandGridListStruct;
import util.utilPlotLandGridImage;

/**
 * The canvas is its own mouse and motion listener; jbInit registers it after the pixel arrays are
 * built.
 */
public class geminiPlotLeases extends Canvas implements MouseListener, MouseMotionListener
{
/*
** Associated Classes and Objects
*/
private Observable			notifier = null;
private cmnStruct			stStruct = null;
/**
 * Well headers; rows 0 to iRows-1 of stItem are the wells that every pixel array and selection
 * index refers to.
 */
private iqstratHeadersListStruct	stPlot = null;
private utilLandGridListStruct stLandGrid = null;
private JLabel				lbl = null;
private int				iGrid = 2;

/**
 * Production series per well, indexed like stPlot.stItem; it stays null until setProductionData,
 * and every mouse handler waits for it.
 */
private productionPlotListStruct	stData = null;
private int				iStartYear = 0;
private int				iEndYear = 0;
/**
 * drawProduction scales bubbles from dMinCum up to a cap of dMean plus a fifth of dMaxCum.
 */
private double				dMinCum = 0;
private double				dMaxCum = 0;
private double				dMedium = 0;
private double				dMean = 0;
private double				dMinProd = 0;
private double				dMaxProd = 0;
/**
 * Play year; drawProduction draws each well's record for exactly this year, or the well's last
 * record if that is earlier.
 */
private int				iYear = 0;
private int				iRows = 0;
/**
 * Pixel positions and symbol codes, one per well in stPlot, filled by getData and getWellSymbol; a
 * change of iRows must reallocate them before those run.
 */
private int				iX[] = null;
private int				iY[] = null;
private int				iSymbol[] = null;
private String				sFieldKID = "0";
/**
 * Slot of iWells that the next clicked well is written to, set by setWell; it must lie in 0 to
 * _TOTAL_WELLS-1.
 */
private int				iWell = 0;
/**
 * Index of the most recently clicked well, or -1 when none is selected.
 */
private int				iSelectedWell = -1;

private static final int COUNTY_GRID = 0;
private static final int AREA_GRID = 1;
private static final int NO_TEXT = 2;

private static final int ZOOM_OFF = 0;
private static final int ZOOM_OUT = 1;
private static final int ZOOM_IN = 2;
/**
 * With ZOOM_IN, mouse release zooms to the dragged box and paint draws the box; zoom_out and
 * setArea return to ZOOM_OFF.
 */
private int			iAction = ZOOM_OFF;

public static final int STOP = 0;
public static final int PAUSE = 1;
public static final int RUN = 2;
/**
 * While STOP, paint draws the well symbols; PAUSE and RUN draw the legend and production bubbles
 * instead of the wells.
 */
private int			iPlay = STOP;

public static final int _TOTAL_WELLS = 4;
/**
 * Wells held in the selection slots, -1 for an empty slot; drawWells gives each held well an extra
 * halo.
 */
private int iWells[]				= {-1, -1, -1, -1};

/**
 * Log filter compared with the L, LITHO and GEO tags derived from iLAS, ilitho_log and iGeo; ALL
 * accepts every well.
 */
private String				sLogType = new String("ALL");
private static final int _SYMBOL = 0;
private static final int _WELL_NAME = 1;
private static final int _API_NUMBER = 2;
/**
 * Chooses the text beside each well: none for _SYMBOL, otherwise the well name or the API number.
 */
private int			iShow = _SYMBOL;

/**
 * Plot area in pixels from iXBegin, iYBegin (both 0 here); every degree-to-pixel conversion uses
 * these.
 */
private int				iWidth = 0;
private int				iHeight = 0;
private int				iXBegin = 0;
private int				iYBegin = 0;

/*
** Mapping
*/
private double				dXMaxOrig = 0;
/**
 * Padded view bounds saved by getMinMaxPosition; zoom_out returns to them.
 */
private double				dXMinOrig = 0;
private double				dYMaxOrig = 0;
private double				dYMinOrig = 0;
/**
 * Current view bounds in degrees: X is longitude, Y is latitude.
 */
private double				dXMax = 0;
private double				dXMin = 0;
private double				dYMax = 0;
private double				dYMin = 0;

private plotMapping			plotMap = new plotMapping();
private plotWellStatusStruct		stSymbols = new plotWellStatusStruct();

/**
 * Land grid rendered for the current bounds; it is rebuilt each time the bounds change.
 */
private Image				imageLandGrid	= null;

/*
** Adding Mouse Parameters
*/

private int				IN		= 0;
/**
 * iAddBox is 1 while a press or drag is in progress, so the box is drawn; the start and end
 * corners are stored in press order, not sorted.
 */
private int				iAddBox		= 0;
private int				iAddStart	= 0;
private int				iAddWidth	= 0;
private int				iXStart		= 0;
private int				iXEnd		= 0;
private int				iYStart		= 0;
private int				iYEnd		= 0;

/*
** Colors used for the production bubbles and the legend
*/

private static final int _TOTAL = 40;
/**
 * _TOTAL colours ordered from low to high cumulative production; both drawProduction and
 * drawLegend map a value onto index 0 to _TOTAL-1.
 */
private static final int _COLORS[][] = {
							{255,0,0},
							{102, 51, 0},
							{165, 42, 42},
							{160, 82, 45},
							{222,184,135},

							{210,180,140},
							{250,128,114},
							{255, 69, 0},
							{255,140, 0},
							{255,165, 0},

							{255,255,128},
							{255,225, 25},
							{255,255, 0},
							{173,255, 47},
							{154,205, 50},

							{154,255,154},
							{128,255,128},
							{0,  255,0},
							{124,252, 0},
							{34,139, 34},

							{107,142, 35},
							{ 64,224,208},
							{127,255,212},
							{102,205,170},
							{ 69,139,116},

							{128,255,255},
							{0  ,255,255},
							{135,206,235},
							{0  ,191,255},
							{0  ,178,238},

							{128,128,255},
							{65 ,105,225},
							{0  ,  0,255},
							{255,182,193},
							{255,105,180},

							{255, 20,147},
							{255,128,255},
							{255,  0,255},
							{238,130,238},
							{140,  0,211}
							};

/*
** Constructor(): Class Constructor
**
** Variables: notifier		- Notification Class
**            stStructIn	- Common Structure
**            stPlotIn		- Well Headers List
**            stLandGridIn	- Land Grid List
**            width, height	- Plot Size
**            labelIn		- Status Label
**            iGridIn		- Grid Type
*/
public geminiPlotLeases(Observable notifier, 
		cmnStruct stStructIn, 
		iqstratHeadersListStruct stPlotIn, 
		utilLandGridListStruct stLandGridIn,
		int width,
		int height,
		JLabel  labelIn,
		int iGridIn)
{
/*
** Initializations
*/
try	{

	// Any exception here or in jbInit, such as a null well list, is caught below and shown in an
	// error dialog, so the caller always gets the object back.
	this.notifier 	= notifier;
	this.stStruct 	= stStructIn;
	this.lbl	= labelIn;
	this.stPlot	= stPlotIn;
	this.iRows	= stPlot.iCount;
	this.stLandGrid	= stLandGridIn;
	this.iGrid	= iGridIn;

	iXBegin		= 0;
	iYBegin		= 0;
	// With iXBegin and iYBegin at 0, the plot fills the full canvas size.
	iWidth		= width-iXBegin;
	iHeight		= height-iYBegin;

	jbInit();

} 
catch (Exception e) 
{ 
	JOptionPane.showMessageDialog(null, "geminiPlotLeases(): " + e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE); 
}

}

/**
 * The order matters: the arrays must exist before getData and getWellSymbol fill them, and the
 * bounds from getMinMaxPosition must be set before the grid image and pixel positions are built
 * from them.
 */
public void jbInit() throws Exception
{
/*
** Initializations
*/

	setSize(iWidth,iHeight);
	setBackground(new Color(250,250,250));
	iX		= new int[iRows];
	iY		= new int[iRows];
	iSymbol		= new int[iRows];

/*
** Get Plot Extents
*/
	getMinMaxPosition();

/*
** Make Land Grid Image
*/
	imageLandGrid = utilPlotLandGridImage.makePlotImage(stLandGrid, iWidth, iHeight,
							    dXMin, dXMax, dYMin, dYMax,
								iGrid);

/*
** Convert Vectors
*/
	getData();
	
/*
** Get Symbols
*/
	getWellSymbol();
	
/*
** Add Mouse Listener
*/
	addMouseListener(this);
	addMouseMotionListener(this);

}

/*
** close(): Close Class
*/
public void close()
{

	// Drops the references that the drawing and mouse methods read, so no other method should be
	// called after this.
	notifier	= null;
	stStruct	= null;
	stPlot		= null;
	stLandGrid	= null;
	lbl		= null;
	iX		= null;	
	iY		= null;
	iSymbol		= null;
	stData		= null;
	iWells		= null;
	sLogType	= null;

	if (plotMap != null) plotMap.close();
	plotMap		= null;

	imageLandGrid = null;

}


public double getMinLatitude() { return dYMin; }
public double getMaxLatitude() { return dYMax; }
public double getMinLongitude() { return dXMin; }
public double getMaxLongitude() { return dXMax; }


public int getLeaseID() { return iSelectedWell; }

/**
 * Returns the header of the last clicked well, or null when nothing is selected or the list is
 * gone.
 */
public iqstratHeadersStruct getWell() 
{ 
	iqstratHeadersStruct stWell = null;

	if ((stPlot != null) &&
	    (iSelectedWell > -1)) stWell = stPlot.stItem[iSelectedWell];

	return stWell;
}

/**
 * Sets the view bounds in degrees: it finds the bounding box of all land grid points and of all
 * located wells, lets the grid box decide the view, pads each side by 5% and saves the result for
 * zoom_out.
 */
private void getMinMaxPosition()
{
/*
** Variables
*/
int iTempA = 0;
int iTempB = 0;
int iTempC = 0;
int iPlotInit = 0;
int iGridInit = 0;

double dTempA = 0;
double dTempB = 0;

double dGridMinLatitude = 0;
double dGridMaxLatitude = 0;
double dGridMinLongitude = 0;
double dGridMaxLongitude = 0;

double dTempE = 0;

/*
** Get Grid Extents
*/
for (iTempB = 0; iTempB < stLandGrid.iCount; ++iTempB)
	{
	// The first point seeds all four grid limits, so later comparisons start from real data rather
	// than from 0.
	for (iTempC = 0; iTempC < stLandGrid.stItem[iTempB].iTotal; ++iTempC)
	    {
	    if (iGridInit == 0)
	    	{
		dGridMinLatitude	= stLandGrid.stItem[iTempB].dLatitude[iTempC];
		dGridMaxLatitude	= stLandGrid.stItem[iTempB].dLatitude[iTempC];
		dGridMinLongitude	= stLandGrid.stItem[iTempB].dLongitude[iTempC];
		dGridMaxLongitude	= stLandGrid.stItem[iTempB].dLongitude[iTempC];
	    	iGridInit = 1;
	    	}

	    if (dGridMinLatitude > stLandGrid.stItem[iTempB].dLatitude[iTempC])
	    	{
		dGridMinLatitude	= stLandGrid.stItem[iTempB].dLatitude[iTempC];
		}

	    if (dGridMaxLatitude < stLandGrid.stItem[iTempB].dLatitude[iTempC])
	    	{
		dGridMaxLatitude	= stLandGrid.stItem[iTempB].dLatitude[iTempC];
		}

	    if (dGridMinLongitude > stLandGrid.stItem[iTempB].dLongitude[iTempC])
	    	{
		dGridMinLongitude	= stLandGrid.stItem[iTempB].dLongitude[iTempC];
		}

	    if (dGridMaxLongitude < stLandGrid.stItem[iTempB].dLongitude[iTempC])
	    	{
		dGridMaxLongitude	= stLandGrid.stItem[iTempB].dLongitude[iTempC];
		}
	    }
	}


/*
** Loop through all the wells that have a location
*/
for (iTempA = 0; iTempA < iRows; ++iTempA)
	{

    	// A well at latitude or longitude exactly 0 counts as having no location and is left out
    	// of the well bounds.
    	dTempA = stPlot.stItem[iTempA].dLatitude;
    	dTempB = stPlot.stItem[iTempA].dLongitude;

/*
** Get Minimum Maximum Position of the wells
*/
    	if ((Math.abs(dTempB)>0) &&
	    (Math.abs(dTempA)>0))
	    {
	    	if (iPlotInit == 0)
	    		{
	    		dXMin 		= dTempB;
	    		dXMax 		= dXMin;
	    		dYMin 		= dTempA;
	    		dYMax 		= dYMin;
	    		iPlotInit	= 1;
	    		}
	    	if (dTempB < dXMin) dXMin = dTempB;
	    	if (dTempB > dXMax) dXMax = dTempB;
	    	if (dTempA < dYMin) dYMin = dTempA;
	    	if (dTempA > dYMax) dYMax = dTempA;
	    	}
	}

if (dXMin < dGridMinLongitude) dXMin = dGridMinLongitude;
if (dXMax > dGridMaxLongitude) dXMax = dGridMaxLongitude;
if (dYMin < dGridMinLatitude) dYMin = dGridMinLatitude;
if (dXMax > dGridMinLatitude) dYMax = dGridMaxLatitude;

// IN stays 0 in this class, so the land grid box replaces the well bounds found above.
if (IN == 0)
    	{
    	dXMin 		= dGridMinLongitude;
    	dXMax 		= dGridMaxLongitude;
    	dYMin 		= dGridMinLatitude;
    	dYMax 		= dGridMaxLatitude;
	}


// Pad 5% of each span on both sides; for example, longitudes -101 to -99 give a pad of 0.1 and
// bounds of -101.1 to -98.9.
dTempA = 0.05 * (dXMax-dXMin);
dTempB = 0.05 * (dYMax-dYMin);

dXMin -= dTempA;
dXMax += dTempA;
dYMin -= dTempB;
dYMax += dTempB;


// Saved for zoom_out; setArea and compute leave these untouched.
dXMinOrig = dXMin;
dXMaxOrig = dXMax;
dYMinOrig = dYMin;
dYMaxOrig = dYMax;

dTempE = iWidth / ((4*iHeight)/5);

}



/**
 * Maps each well from degrees to pixels within the current bounds; Y is flipped because screen Y
 * grows downward, and wells outside the bounds land off the plot, where the drawing code skips
 * them.
 */
public void getData()
{

/*
** Variables
*/
int iTempA = 0;
double dTempB = 0;
int iTemp = 0;

/*
** Convert the well longitudes to plot X positions
*/

for (iTempA = 0; iTempA < iRows; ++iTempA)
	{

    	dTempB = stPlot.stItem[iTempA].dLongitude;

	// For example, width 500, bounds -100 to -99 and longitude -99.5 give 250; the cast truncates
	// toward zero.
	iTemp	 = (int)(iWidth * (dTempB-dXMin) / (dXMax-dXMin));
	iX[iTempA] = iXBegin+iTemp;

	}

/*
** Convert the well latitudes to plot Y positions
*/
for (iTempA = 0; iTempA < iRows; ++iTempA)
	{

    	dTempB = stPlot.stItem[iTempA].dLatitude;

	iTemp	 = (int)(iHeight * (dTempB-dYMin) / (dYMax-dYMin));
	// For example, with height 400 a well at dYMin maps to 400 (the bottom edge) and one at dYMax
	// maps to 0 (the top).
	iY[iTempA] = iYBegin+iHeight-iTemp;

	}

}

/**
 * Each symbol starts at 0, then 43 entries of stSymbols are scanned for a first status column
 * equal to the well's status; if several match, the last match wins.
 */
private void getWellSymbol()
{
int iTempA = 0;
int iTempB = 0;

for (iTempA = 0; iTempA < iRows; ++iTempA)
	{
	iSymbol[iTempA] = 0;

	for (iTempB = 0; iTempB < 43; ++iTempB)
		{
		if (stPlot.stItem[iTempA].status.equals(stSymbols.status[iTempB][0]))
			{
			iSymbol[iTempA] = stSymbols.iStatus[iTempB];
			}
		}
	}
}


/**
 * Empties one selection slot; iWellIn must lie in 0 to _TOTAL_WELLS-1.
 */
public void clearWell(int iWellIn)
{
	iWells[iWellIn] = -1;
	repaint();
}

/**
 * Only picks the slot that the next click fills; nothing visible changes, so there is no repaint.
 */
public void setWell(int iWellIn)
{
	iWell = iWellIn;
}



/**
 * Changes which wells mouseMoved reports and mouseClicked selects.
 */
public void setLogType(String sTypeIn)
{
    	sLogType = new String(sTypeIn);
	repaint();
}

/**
 * iShowIn is one of _SYMBOL, _WELL_NAME or _API_NUMBER; any other value draws no text.
 */
public void setText(int iShowIn)
{
    	iShow = iShowIn;
	repaint();
}

/**
 * Rebuilds everything derived from the list in the same order as jbInit; the view returns to the
 * full bounds, and the saved original bounds are overwritten.
 */
public void setWellList(iqstratHeadersListStruct stPlotIn, int iGridIn)
{
	stPlot  = stPlotIn;
	this.iRows = stPlot.iCount; // rows in Wells list
	// A selection of the old list means nothing in the new one.
	iSelectedWell = -1;
	for (int i = 0; i < _TOTAL_WELLS; ++i) iWells[i] = -1;
	iX = new int[iRows];
	iY = new int[iRows];
	iSymbol = new int[iRows];
	this.iGrid = iGridIn;
/*
** Get Plot Extents
*/
	getMinMaxPosition();

/*
** Get ImagePlot
*/
	imageLandGrid = utilPlotLandGridImage.makePlotImage(stLandGrid, iWidth, iHeight,
							    dXMin, dXMax, dYMin, dYMax,
								iGrid);

/*
** Set Vector and Image Plot	
*/
	getData();
	getWellSymbol();
	repaint();
	
}



/**
 * Only stores the values and does not repaint; stDataIn needs an item for each well index of
 * stPlot, because drawProduction reads stData.stItem with those indices.
 */
public void setProductionData(productionPlotListStruct stDataIn, int iStartYearIn, int iEndYearIn, double dMinCumIn, double dMaxCumIn, double dMinProdIn, double dMaxProdIn, double dMediumIn, double dMeanIn)
{
	stData	= stDataIn;
	iStartYear = iStartYearIn;
	iEndYear   = iEndYearIn;
	dMinCum	= dMinCumIn;
	dMaxCum	= dMaxCumIn;
	dMinProd= dMinProdIn;
	dMaxProd= dMaxProdIn;
	dMedium = dMediumIn;
	dMean = dMeanIn;
}


public void setField(String sFieldKIDIn)
{
	sFieldKID = new String(sFieldKIDIn);
	repaint();
}

/*
** compute(): Zoom to the rubber band box
*/
private void compute()
{
double dTempA = 0;
double dTempB = 0;
double dTempC = 0;
double dTempD = 0;
double dTempE = 0;
double dTempF = 0;

// Inverse of getData(). The box may be dragged in any direction; its corners are ordered below.
dTempA = dXMin + (dXMax-dXMin)*(iXStart-iXBegin)/iWidth;
dTempB = dXMin + (dXMax-dXMin)*(iXEnd-iXBegin)/iWidth;

// Y is measured down from dYMax because pixel Y grows downward; for example, height 400, bounds 37
// to 38 and iYStart 100 give 37.75.
dTempC = dYMax - (dYMax-dYMin)*(iYStart-iYBegin)/iHeight;
dTempD = dYMax - (dYMax-dYMin)*(iYEnd-iYBegin)/iHeight;
/*
** Reset Boundaries and Repaint
*/
dXMin	= Math.min(dTempA, dTempB);
dXMax	= Math.max(dTempA, dTempB);
dYMin	= Math.min(dTempC, dTempD);
dYMax	= Math.max(dTempC, dTempD);

// The box is padded by 5% like the initial view, so wells on its edge stay visible.
dTempE = 0.05 * (dXMax-dXMin);
dTempF = 0.05 * (dYMax-dYMin);
dXMin -= dTempE;
dXMax += dTempE;
dYMin -= dTempF;
dYMax += dTempF;

// Pixel positions and the grid image are rebuilt for the new bounds, while the saved originals
// remain for zoom_out.
getData();

/* 
** Plot Field Layers
*/
imageLandGrid = utilPlotLandGridImage.makePlotImage(stLandGrid, iWidth, iHeight,
							    dXMin, dXMax, dYMin, dYMax,
								iGrid);

repaint();
}

/*
** zoom: Set Zoom On Off
*/
public void zoom_off()	{ iAction = ZOOM_OFF;	}
/**
 * This only arms the tool; the zoom itself happens on mouse release.
 */
public void zoom_in()	{ iAction = ZOOM_IN;	}



/*
** zoom_out(): Repaint Original Limits
*/
public void zoom_out()
{

// Restores the padded bounds from the last getMinMaxPosition and leaves zoom mode.
dXMin = dXMinOrig;
dXMax = dXMaxOrig;
dYMin = dYMinOrig;
dYMax = dYMaxOrig;

getData();

/*
** Get ImagePlot
*/
imageLandGrid = utilPlotLandGridImage.makePlotImage(stLandGrid, iWidth, iHeight,
							    dXMin, dXMax, dYMin, dYMax,
								iGrid);

iAction = ZOOM_OFF;
repaint();
}

/*
** setArea(): Set the plot limits and repaint
*/
public void setArea(double dXMinIn, double dXMaxIn, double dYMinIn, double dYMaxIn)
{
/*
** Reset Boundaries and Repaint
*/
dXMin	= dXMinIn;
dXMax	= dXMaxIn;
dYMin	= dYMinIn;
dYMax	= dYMaxIn;

// Unlike compute, the given bounds are used without padding, and the saved originals do not
// change.
getData();

/*
** Get ImagePlot
*/
imageLandGrid = utilPlotLandGridImage.makePlotImage(stLandGrid, iWidth, iHeight,
							    dXMin, dXMax, dYMin, dYMax,
								iGrid);

iAction = ZOOM_OFF;
repaint();
}

/*
** setPlay(): Set Play On Off
*/
public void setPlay(int iPlayIn) 
{
	// Switching to STOP swaps the bubbles and legend for the well symbols on the next paint.
	iPlay	= iPlayIn;
 	repaint();
}

/*
** setYear(): Sets Play Year
*/
public void setYear(int iYearIn) 
{
	iYear	= iYearIn;
 	repaint();
}


/*
** mouseMoved(): Show the cursor position or the well under the cursor
*/
public void mouseMoved(MouseEvent event)
{
/*
** Variables
*/
int x	= event.getX();
int y	= event.getY();
int iTempA = 0;
double dTempA = 0;
double dTempB = 0;
double dTempC = 0;
String sText = new String("");
String sTempB = "";

/*
** Set Text
*/
if ((stPlot != null) &&
    (stData != null))
    	{

	if ((x > iXBegin) && 
	    (x < iXBegin+iWidth) &&
	    (y > iYBegin) &&
	    (y < iYBegin+iHeight))
    		{
    		// Converts pixels to degrees, then truncates toward zero to 3 decimals by scaling by
    		// 1000 and casting; for example, -98.12345 becomes -98.123.
    		dTempA = dXMin + (dXMax-dXMin)*(x-iXBegin)/iWidth;
    		dTempB = 1000*dTempA;
    		dTempA = (int)dTempB;
    		dTempA= dTempA/1000;

    		// Latitude is measured up from the bottom edge: y at iYBegin+iHeight gives dYMin.
    		dTempB = dYMin - (dYMax-dYMin)*(y-(iYBegin+iHeight))/iHeight;
    		dTempC= 1000*dTempB;
    		dTempB = (int)dTempC;
    		dTempB= dTempB/1000;

		int	iFound = 0;
    		for  (iTempA = 0; iTempA < iRows; ++iTempA)
    			{
			sTempB = "";

		        // A well is hit when the cursor lies within 4 pixels of its position on both axes,
		        // since the comparisons against plus or minus 5 are strict.
		        if ((x > iX[iTempA]-5) && 
        		    (x < iX[iTempA]+5) &&
		            (y > iY[iTempA]-5) &&
        		    (y < iY[iTempA]+5))
        			{
				// Each later check overwrites the earlier one, so a well's tag is GEO over LITHO
				// over L.
				if (stPlot.stItem[iTempA].iLAS > 0)
					{
					sTempB = new String("L");
					}
				if (stPlot.stItem[iTempA].ilitho_log > 0)
					{
					sTempB = new String("LITHO");
					}
				if (stPlot.stItem[iTempA].iGeo > 0)
					{
					sTempB = new String("GEO");
					}

				sText = new String(stPlot.stItem[iTempA].sAPI + 
						"  " + stPlot.stItem[iTempA].sName +
						" Latitude: " + stPlot.stItem[iTempA].dLatitude +
						" Longitude: " + stPlot.stItem[iTempA].dLongitude);

				// sText keeps the last well under the cursor in list order, while iFound records
				// only whether some well under the cursor passed the filter.
				if ((sLogType.equals("ALL")) ||
				    (sLogType.equals(sTempB)))
				    	{
					iFound = 1;
					}
				if (lbl != null) lbl.setForeground(Color.red);
				}
			}

		// With no passing well, the cursor position is shown in black, overriding the red set
		// above.
		if (iFound == 0)
		    	{
    			sText = new String("Latitude: " + dTempB + " Longitude: " + dTempA);
			if (lbl != null) lbl.setForeground(Color.black);
			}

		if (lbl != null) lbl.setText(sText);

    		}
	}
}


/*
** mouseDragged(): Draw Extents of Box
*/
public void mouseDragged(MouseEvent event)
{
// Each drag event moves the box end and repaints; the box only appears while iAction is ZOOM_IN.
if ((stPlot != null) &&
    (stData != null))
    	{
	iAddBox = 1;
	showRubberBand(event);
	}

}


/*
** mouseReleased(): Draw Extents of Box
*/
public void mouseReleased(MouseEvent event)
{
// The end point is recorded even before data exists.
iXEnd	= event.getX();
iYEnd	= event.getY();

if ((stPlot != null) &&
    (stData != null))
    	{
	showRubberBand(event);
	iAddBox = 0;
	// The box is cleared before compute() repaints, so the zoomed view shows no box. A click or a
	// box with no width or height zooms to nothing and is ignored.
	if ((iAction == ZOOM_IN) && (iXEnd != iXStart) && (iYEnd != iYStart)) compute();
	}
}


/*
** mousePressed(): Draw Extents of Box
*/
public void mousePressed(MouseEvent event)
{
if ((stPlot != null) &&
    (stData != null))
    	{
	// The zero end points are overwritten at once by showRubberBand with the press point, so the
	// box starts with no size.
	iXStart	= event.getX();
	iXEnd	= 0;
	iYStart	= event.getY();
	iYEnd	= 0;
	iAddBox = 1;
	showRubberBand(event);
	}
}

public void mouseEntered(MouseEvent event) { }

public void mouseExited(MouseEvent event) { }

/*
** mouseClicked(): Select the well under the cursor
*/
public void mouseClicked(MouseEvent event)
{
/*
** Variables
*/
int x	= event.getX();
int y	= event.getY();
int iTempA = 0;
String sTempA = "";

/*
** Set Start Position
*/
iXStart	= event.getX();
iYStart	= event.getY();

int iFound = 0;

if ((stPlot != null) &&
    (stData != null))
    	{

    	for  (iTempA = 0; iTempA < iRows; ++iTempA)
    		{

		sTempA = "";
		iFound = 0;

	        // Uses the same 4 pixel hit box as mouseMoved, but a tag is set only when it matches
	        // sLogType, so any filter other than ALL needs the matching flag.
	        if ((x > iX[iTempA]-5) && 
        	    (x < iX[iTempA]+5) &&
	            (y > iY[iTempA]-5) &&
        	    (y < iY[iTempA]+5))
        		{

/*
** Set Well List
*/
			if ((sLogType.equals("L")) &&
			    (stPlot.stItem[iTempA].iLAS > 0))
			    	{
				sTempA	= new String("L");
				}

			if ((sLogType.equals("LITHO")) &&
			    (stPlot.stItem[iTempA].ilitho_log > 0))
			    	{
				sTempA	= new String("LITHO");
				}

			if ((sLogType.equals("GEO")) &&
			    (stPlot.stItem[iTempA].iGeo > 0))
			    	{
				sTempA	= new String("GEO");
				}

			// iFound is cleared for each well, so only wells under the cursor that pass are
			// selected; the last one in list order wins, with one repaint and one notification for
			// each.
			if ((iFound == 0) &&
			    ((sLogType.equals("ALL")) ||
			     (sLogType.equals(sTempA))))
			    	{
				iFound = 1;
				}

	    		if ((iFound == 1) &&
			    (stPlot.stItem[iTempA] != null))
	    			{
	    			iSelectedWell = iTempA;
				// The selected well replaces whatever the slot chosen by setWell held.
				iWells[iWell] = iTempA;

/*
** Repaint
*/
	       			repaint();

/*
** Notify Parent Class
*/
	    			if (notifier != null)
    					{
					// Observers get the string Well Selected and can read the choice through
					// getWell or getLeaseID.
					notifier.notifyObservers(new String("Well Selected"));
					}

	    			}
        		}
		}

	}

}

/*
** showRubberBand(): Redraws Rubberband
*/
public void showRubberBand(MouseEvent event)
{
// Only stores the end point; the repaint draws the box through drawRubberBand.
iXEnd = event.getX();
iYEnd = event.getY();

repaint();
}

/*
** drawRubberBand(): Redraws Rubberband
*/
public void drawRubberBand(Graphics graphics)
{

/*
** Variables
*/
int iXStartTmp	= iXStart;
int iYStartTmp	= iYStart;
// These locals shadow the plot size fields inside this method.
int iWidth	= 0;
int iHeight	= 0;

// Sorts the corners so drawRect gets a non-negative width and height; for example, a press at x
// 300 dragged to 100 gives x 100 and width 200.
if (iXEnd < iXStart)
	{
	iXStartTmp	= iXEnd;
	iWidth		= iXStart - iXEnd;
	}
else
	{
	iWidth	= iXEnd - iXStart;
	}

if (iYEnd < iYStart)
	{
	iYStartTmp	= iYEnd;
	iHeight		= iYStart - iYEnd;
	}
else
	{
	iHeight	= iYEnd - iYStart;
	}

if (iAddBox == 1)
	{
	graphics.setColor(Color.cyan);
	graphics.drawRect(iXStartTmp, iYStartTmp, iWidth, iHeight);
	graphics.setColor(Color.gray);
	graphics.drawRect(iXStartTmp+1, iYStartTmp+1, iWidth, iHeight);
	}
}

/*
** drawWells(): Draw Wells
*/
public void drawWells(Graphics graphics)
{
/*
** Variables
*/
int iTempA = 0;
int iTempB = 0;
int iColor = -1;
String sTempA = "";
String sTempB = "";
int iTempD = 0;
Font boldFont = new Font("Serif", Font.BOLD, 12);
graphics.setFont(boldFont);
graphics.setColor(Color.black);

for (iTempA = 0; iTempA < iRows; ++iTempA)
	{

	iTempD = 0;

	// iTempD marks a well held in any selection slot; such wells get an extra halo of colour 4 on
	// top of the default halo.
	for ( iTempB = 0; iTempB < _TOTAL_WELLS; ++iTempB)
		{
		if (iTempA == iWells[iTempB])
			{
			iTempD = 1;
			}
		}

	sTempB = "";

	if ((iShow == _WELL_NAME) ||
	    (iShow == _API_NUMBER))
		{
		if (iShow == _WELL_NAME)
			{
			sTempB = stPlot.stItem[iTempA].sName;
			}
		else
			{
			sTempB = stPlot.stItem[iTempA].sAPI;
			}
		}

	sTempA = "";

/*
** Draw If Well is Within Border
*/
	if ((iX[iTempA] >= iXBegin) &&
	    (iX[iTempA] <= iXBegin+iWidth) && 
	    (iY[iTempA] >= iYBegin) &&
	    (iY[iTempA] <= iYBegin+iHeight))
 		{
		sTempA = "";

		if ((sLogType.equals("L")) &&
		    (stPlot.stItem[iTempA].iLAS > 0))
		    	{
			sTempA	= new String("L");
			}

		if ((sLogType.equals("LITHO")) &&
		    (stPlot.stItem[iTempA].ilitho_log > 0))
		    	{
			sTempA	= new String("LITHO");
			}

		if ((sLogType.equals("GEO")) &&
		    (stPlot.stItem[iTempA].iGeo > 0))
		    	{
			sTempA	= new String("GEO");
			}

		graphics.setColor(Color.black);
		// The text starts 9 pixels right of the well position and is empty for _SYMBOL.
		graphics.drawString(sTempB, iX[iTempA]+9, iY[iTempA]);

		plotMap.drawWellSymbol(graphics, iSymbol[iTempA], iX[iTempA] , iY[iTempA]);

		plotMap.drawHalo(graphics, iColor, iX[iTempA] , iY[iTempA]);

		if (iTempD == 1)
			{
			plotMap.drawHalo(graphics, 4, iX[iTempA] , iY[iTempA]);
			}
		}

	}

}


/*
** drawProduction(): Draw Production
*/
public void drawProduction(Graphics graphics)
{
/*
** Variables
*/
int iTempA = 0;
int iTempB = 0;
int iTempC = 0;
int iTempE = 0;
double dTempA = 0;
double dTempB = 0;
double dTempD = 200;		// Maximum bubble diameter
int iTempF = 0;
int iTempG = 0;
int iTempH = 0;
int iTempI = 0;

int iIndex = 0;


/*
** Draw Production Bubbles
*/
Font boldFont = new Font("Serif", Font.BOLD, 11);
graphics.setFont(boldFont);

// Bubbles scale from dMinCum to a cap of dMean plus a fifth of dMaxCum; for example, min 0, mean
// 1000 and max 10000 give a cap of 3000, and a cumulative value of 1500 gives diameter 100 and
// colour index 20.
dTempA	= dMinCum;
dTempB	= dMean + 0.2 * dMaxCum;
double dY = 0;

if (iPlay != STOP)
    	{

    	for (iTempA = 0; iTempA < iRows; ++iTempA)
    		{
	    	if (stData.stItem[iTempA] != null)
    			{
    			for (iTempB = 0; iTempB < stData.stItem[iTempA].iRows; ++iTempB)
            			{
            			iTempC = 0;
/*
** Draw If Well is Within Border
*/
	    			if ((iX[iTempA] >= iXBegin) &&
			    	    (iX[iTempA] <= iXBegin+iWidth) && 
			            (iY[iTempA] >= iYBegin) &&
		            	    (iY[iTempA] <= iYBegin+iHeight))
 			    		{
				    	// iTempC is 1 for a record exactly at iYear and 2 when the well's last
				    	// record is before iYear; with 2, the bubble stays gray at the last
				    	// cumulative value.
				    	if (stData.stItem[iTempA].iTime[iTempB] == iYear)
					    	{
					    	iIndex = iTempB;
		        			iTempC = 1;
					    	}
				    	else
					    	{
					    	if ((iTempB == stData.stItem[iTempA].iRows-1) &&
					            (stData.stItem[iTempA].iTime[iTempB] <= iYear))
						    	{
						    	iIndex = iTempB;
	        					iTempC = 2;
						    	}
		        		    }

/*
** Set Plot Scale
*/
	        					    			
        			    	if (iTempC > 0)
			    			{

	                		      	dY = stData.stItem[iTempA].dCumulative[iIndex];

			                 	// Values above the cap are drawn at full size with the top colour.
			                 	if (dY > dTempB) dY = dTempB;
						iTempE = (int)(dTempD * (dY-dTempA)/(dTempB-dTempA));

	            		         	// The diameter never drops below 10 pixels.
	            		         	if (iTempE < 10) iTempE = 10;
					 	iTempF = (int)(_TOTAL * dY/dTempB);

					 	// dY equal to the cap gives index _TOTAL, which is clamped to the last
					 	// colour.
					 	if (iTempF >= _TOTAL) iTempF = _TOTAL-1;
				 	
        				 	iTempG = 200;
				 		iTempH = 200;
					 	iTempI = 200;

				 	 	if (iTempC == 1)
						     	{
						 	iTempG = _COLORS[iTempF][0];
			    		         	iTempH = _COLORS[iTempF][1];
						 	iTempI = _COLORS[iTempF][2];
						 	}

				 	 	// Alpha 0.5 makes the bubbles translucent, so overlaps and the grid show
				 	 	// through.
				 	 	graphics.setColor(new Color((float)iTempG/(float)255, (float)iTempH/(float)255, (float)iTempI/(float)255, (float)0.5));
				 	 	graphics.fillOval(iX[iTempA]-iTempE/2, 
						 	          iY[iTempA]-iTempE/2, 
						 		  iTempE, 
						 		  iTempE);

	                		      	graphics.setColor(Color.black);
	                		      	// Prints the iSources value of the drawn record near the
	                		      	// bubble centre.
	                		      	graphics.drawString(stData.stItem[iTempA].iSources[iIndex]+"", 
							    iX[iTempA]-2, 
							    iY[iTempA]+4);
	                		      	}

					}
            			}
			}
		}

	}
}


/*
** drawLegend(): Draw Color Legend
*/
public void drawLegend(Graphics graphics)
{
/*
** Variables
*/
int iTempA = 0;
int iTempB = 0;
int iTempC = 0;
int iTempG = 0;
int iTempH = 0;
int iTempI = 0;


/*
** Draw Legend
*/
Font boldFont = new Font("Serif", Font.BOLD, 12);
graphics.setFont(boldFont);

// Draws 200 one-pixel columns from x 60 to 259; column i takes colour i*40/200, so each colour
// spans 5 columns, the same scale as the bubbles.
iTempB	= 200;

if (iPlay != STOP)
    	{

	for (iTempA = 0; iTempA < iTempB; ++iTempA)
    		{
    		iTempC = (iTempA * _TOTAL)/iTempB;
		iTempG = _COLORS[iTempC][0];
		iTempH = _COLORS[iTempC][1];
		iTempI = _COLORS[iTempC][2];
 				 	 
		graphics.setColor(new Color((float)iTempG/(float)255, (float)iTempH/(float)255, (float)iTempI/(float)255, (float)0.5));
		graphics.fillRect(iTempA+60, 0, 1, 10);
		}

	graphics.setColor(Color.black);
	graphics.drawString("Minimum", 0, 10);
	// The right label names the bubble cap, dMean plus 0.2 times dMaxCum, from drawProduction.
	graphics.drawString("Mean + Maximum / 5" , 270, 10);

    	}
}



public void paint(Graphics graphics)
{

// Layers in order: grid, legend, bubbles, wells only while stopped, then the zoom box on top;
// iFlagA is always 1, and drawProduction checks iPlay itself.
int		iFlagA	= 1;

// The grid image is scaled into the plot size, with no image observer.
graphics.drawImage(imageLandGrid, 0, 0, iWidth, iHeight, null);	// Plot Land Grid

drawLegend(graphics);

if (iFlagA == 1) 	drawProduction(graphics);	// Production Bubbles

if (iPlay == STOP) 	drawWells(graphics);		// Draw Wells

if (iAction == ZOOM_IN) drawRubberBand(graphics);

}

}
