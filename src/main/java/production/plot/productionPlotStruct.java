/*
 * Holds what is needed to draw one production plot: canvas size, titles, axis ranges and scaling,
 * the well's location header, and two data series. The yearly series uses the first iRows entries
 * of the parallel arrays iTime, dProduction, dCumulative and iSources. The raw series uses the
 * first iRawRows entries of dTime and dRaw. OIL and GAS index the PRODUCT and UNITS arrays, and
 * _LINEAR and _LOG are the values stored in iXLog and iYLog.
 */
package production.plot;

import iqstrat.iqstratStatusStruct;

/**
   productionPlotStruct class
*/
public class productionPlotStruct
{
	// Product Constants
	public static final   int		OIL = 0;
	public static final   int		GAS = 1;
	public static final   String[]	PRODUCT =
	{
		"OIL", "GAS",
	};
	public static final   String[]	UNITS =
	{
		"BBL", "MCF",
	};

	public static final   int		_LINEAR	= 0;
	public static final   int		_LOG	= 1;

	public	int				iWidth			= 0;
	public	int				iHeight			= 0;
	public	String			sTitle1			= "";
	public	String			sTitle2			= "";
	public	String			sTitle3			= "";
	public	int				iXLog			= 0;
	public	int				iXCycles		= 1;					// number of x-axis log cycles (powers of 10)
	public	double			dXmax			= 0;
	public	double			dXmin			= 0;
	public	double			dXincr			= 0;
	public	String			sXlabel			= "";
	/**
	 * Defaults to _LOG, so the y axis is logarithmic unless a caller sets otherwise.
	 */
	public	int				iYLog			= 1;
	public	int				iYCycles		= 1;					// number of y-axis log cycles (powers of 10)
	public	double			dYmax			= 0;
	public	double			dYmin			= 0;
	public	double			dYincr			= 0;
	public	String			sYlabel			= "";
	public	String			sKID			= "0";
	public	String			sName			= "";
	public	String			status			= iqstratStatusStruct.STATUS[0][0];
	public	String			state			= "";
	/**
	 * Starts at -1, as iCounty does, until header values are copied in.
	 */
	public	int 			iState			= -1;
	public	String			sCounty			= "";
	public	int				iCounty			= -1;
	public	int				iTownship		= 0;
	public	String			sTownship		= "";
	public	int				iRange			= 0;
	public	String			sRange			= "";
	public	int				iSection		= 0;
	public	double			dLatitude		= 0;
	public	double			dLongitude		= 0;
	public	double			dZone			= 0;
	public	double			dUTMx			= 0;
	public	double			dUTMy			= 0;
	/**
	 * Starts at -1, which matches neither OIL nor GAS, until a product is chosen.
	 */
	public	int				iProduct		= -1;
	public	int				iFactor			= 0;
	public	int				iRows			= 0;
	public	int[]			iTime			= null;
	public	double[]		dProduction		= null;
	public	double[]		dCumulative		= null;
	public	int[]			iSources		= null;
	public	int				iRawRows		= 0;
	public	double[]		dTime			= null;
	public	double[]		dRaw			= null;

	/**
		Delete the structure.
	*/
	public void delete()
	{
		// Clears only the titles, labels and both data series; the size, axis ranges, product and
		// header fields keep their values.
		sTitle1				= "";
		sTitle2				= "";
		sTitle3				= "";
		sXlabel				= "";
		sYlabel				= "";

		iRows				= 0;
		iTime				= null;
		dProduction			= null;
		dCumulative			= null;
		iSources			= null;

		iRawRows			= 0;
		dTime				= null;
		dRaw				= null;
	}

	public productionPlotStruct()
	{
	}

}
