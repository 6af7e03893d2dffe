/*
 * Builds and copies production plot structures. buildProductionPlotData filters a production list
 * down to one product and keeps that product's raw dated values. It then sums them into one row
 * per calendar year with a running cumulative total, and sets up a linear year axis and a
 * logarithmic production axis around those values. copy makes a deep copy of a
 * productionPlotStruct. copyList, transfer and add build on copy to duplicate a list, to move a
 * list and then call delete on the original, or to return a new list one item longer. Callers of
 * transfer and add must keep the returned list, because delete has been called on the list they
 * passed in.
 */
package production.plot;

import iqstrat.iqstratHeadersStruct;

import production.math.productionMath;
import production.productionListStruct;
import production.productionStruct;

/**
   productionPlotUtility class
*/
public class productionPlotUtility {

	/**
	 * These index productionStruct.PRODUCT and productionStruct.UNITS when matching the product
	 * name.
	 */
	public static final   int		OIL		= 0;
	public static final   int		GAS		= 1;
	public static final   int		CEILING	= 2;
	public static final   int		FLOOR	= 3;

	public productionPlotUtility()
	{
	}

	/** Copy a Production Plot List Structure.
		@param		stList		Production Plot List Structure
		@return		Production Plot List Structure
	*/
	public static productionPlotListStruct copyList(productionPlotListStruct stList)
	{
		productionPlotListStruct st = null;

		// A null list yields null rather than an empty list; each item goes through copy, so a
		// null item becomes a blank structure.
		if (stList != null)
		{
			st = new productionPlotListStruct();
			st.iCount = stList.iCount;
			st.stItem = new productionPlotStruct[stList.iCount];
			for (int i = 0; i < stList.iCount; i++)
			{
				st.stItem[i]   = copy(stList.stItem[i]);
			}
		}
		return st;
	}

	/** Transfer a Production Plot List Structure.
		@param		stList		Production Plot List Structure
		@return		Production Plot List Structure
	*/
	public static productionPlotListStruct transfer(productionPlotListStruct stList)
	{
		productionPlotListStruct st = null;

		if (stList != null)
		{
			st = copyList(stList);
			stList.delete();
			stList = null;
		}
		return st;
	}

	/** Copy a Production Plot Structure.
		@param		st		Production Plot Structure
		@return		Production Plot Structure
	*/
	public static productionPlotStruct copy(productionPlotStruct st)
	{
		int					i = 0;
		productionPlotStruct	s = new productionPlotStruct();

		// A null source still returns a new structure holding only default values, so the result
		// is never null.
		if (st != null)
		{
			s.iWidth			= st.iWidth;
			s.iHeight			= st.iHeight;
			s.sTitle1			= new String(st.sTitle1);
			s.sTitle2			= new String(st.sTitle2);
			s.sTitle3			= new String(st.sTitle3);
			s.iXLog				= st.iXLog;
			s.iXCycles			= st.iXCycles;
			s.dXmax				= st.dXmax;
			s.dXmin				= st.dXmin;
			s.dXincr			= st.dXincr;
			s.sXlabel			= new String(st.sXlabel);
			s.iYLog				= st.iYLog;
			s.iYCycles			= st.iYCycles;
			s.dYmax				= st.dYmax;
			s.dYmin				= st.dYmin;
			s.dYincr			= st.dYincr;
			s.sYlabel			= new String(st.sYlabel);
			s.sKID				= new String(st.sKID);
			s.sName				= new String(st.sName);
			s.status			= new String(st.status);
			s.state				= new String(st.state);
			s.iState			= st.iState;
			s.sCounty			= new String(st.sCounty);
			s.iCounty			= st.iCounty;
			s.iTownship			= st.iTownship;
			s.sTownship			= new String(st.sTownship);
			s.iRange			= st.iRange;
			s.sRange			= new String(st.sRange);
			s.iSection			= st.iSection;
			s.dLatitude			= st.dLatitude;
			s.dLongitude		= st.dLongitude;
			s.dZone				= st.dZone;
			s.dUTMx				= st.dUTMx;
			s.dUTMy				= st.dUTMy;
			s.iProduct			= st.iProduct;
			s.iFactor			= st.iFactor;

			// Arrays
			s.iRows				= st.iRows;
			// Arrays are sized to the counts rather than the source lengths, so the source arrays
			// must hold at least iRows and iRawRows entries; a count of zero gives empty, non-null
			// arrays.
			s.iTime				= new int[s.iRows];
			s.dProduction		= new double[s.iRows];
			s.dCumulative		= new double[s.iRows];
			s.iSources			= new int[s.iRows];
			for (i = 0; i < s.iRows; i++)
			{
				s.iTime[i]			= st.iTime[i];
				s.dProduction[i]	= st.dProduction[i];
				s.dCumulative[i]	= st.dCumulative[i];
				s.iSources[i]		= st.iSources[i];
			}

			// Arrays
			s.iRawRows			= st.iRawRows;
			s.dTime				= new double[s.iRawRows];
			s.dRaw				= new double[s.iRawRows];
			for (i = 0; i < s.iRawRows; i++)
			{
				s.dTime[i]			= st.dTime[i];
				s.dRaw[i]			= st.dRaw[i];
			}
		}
		return s;
	}
   
	/** Add a Production Plot Structure to a Production Plot List Structure.
		@param		st		Production Plot Structure
		@param		stList	Production Plot List Structure
		@return		Production Plot List Structure
	*/
	public static productionPlotListStruct add(productionPlotStruct st, productionPlotListStruct stList)
	{
		int			iCount = 0;
		int			i = 0;
		int			iMaxCount = 0;

		productionPlotListStruct	stTempList = new productionPlotListStruct();

		if (stList != null)
		{
			// The new list is one slot larger than the current count, or 1 when there is no list;
			// for example, three items give room for four.
			iMaxCount = stList.iCount + 1;
		}
		else
		{
			iMaxCount = 1;
		}
		stTempList.stItem = new productionPlotStruct[iMaxCount];

		// Copy the existing items

		if (stList != null)
		{
			if (stList.iCount > 0)
			{
				for(i = 0; i < stList.iCount; i++)
				{
					if (iCount < iMaxCount)
					{
						stTempList.stItem[iCount]   = copy(stList.stItem[i]);
						iCount++;
					}
				}
			}
			// Runs only after every item has been copied out; assigning null afterwards changes
			// only the local parameter, so the caller must switch to the returned list.
			stList.delete();
			stList = null;
		}

		// Load the new stItem
		stTempList.stItem[iCount] = new productionPlotStruct();
		// Since copy never returns null, a null st adds a structure holding only default values.
		stTempList.stItem[iCount]   = copy(st);
		iCount++;
		stTempList.iCount = iCount;

		// Copy stList
		stList = new productionPlotListStruct();
		// Copies everything a second time into a list sized exactly to iCount, and then discards
		// the temporary list.
		stList.stItem = new productionPlotStruct[iCount];
		stList.iCount = iCount;

		for (i = 0; i < stTempList.iCount; i++)
		{
			stList.stItem[i]   = copy(stTempList.stItem[i]);
		}

		// Delete
		stTempList.delete();
		stTempList = null;

		return stList;
	}

	/** Build a Production Plot Data Structure.
		@param		sProduct		Product
		@param		stHeader		Header Structure
		@param		stList			Production List Structure
		@return		Production Plot Data Structure
	*/
	public static productionPlotStruct buildProductionPlotData(String sProduct, iqstratHeadersStruct stHeader, productionListStruct stList)
	{
		int		i = 0;
		int		j = 0;
		int		r = 0;
		int		iRow = 0;

		int		iMinYear = 0;
		int		iMaxYear = 0;
		boolean	bMinMaxFlag = false;
		double	dProduction = 0.0;
		double	dCumulative = 0.0;
		double	dData = 0.0;
		int		iSources = 0;

		int		iXTicks = 20;
		int		iXIncr = 0;

		int		iYMin = 0;
		int		iYMax = 0;

		productionPlotStruct	st = null;

		if (stList != null)
		{
			// stHeader is read without a null check, so it must be non-null whenever stList is.
			st = new productionPlotStruct();

			// Every stored value is divided by iFactor; a factor of 1 leaves values unchanged, and
			// the y label then ends with " * 1".
			st.iFactor = 1;

			st.iWidth = 1200;
			st.iHeight = 850;

			// Title
			st.sTitle2 = new String(stList.sName);
			st.sTitle3 = new String(sProduct);

			// Header
			st.sKID					= new String(stHeader.sKID);
			st.sName				= new String(stHeader.sName);
			st.status				= new String(stHeader.status);
			st.state				= new String(stHeader.state);
			st.iState				= stHeader.iState;
			st.sCounty				= new String(stHeader.sCounty);
			st.iCounty				= stHeader.iCounty;
			st.iTownship			= stHeader.iTownship;
			st.sTownship			= new String(stHeader.sTownship);
			st.iRange				= stHeader.iRange;
			st.sRange				= new String(stHeader.sRange);
			st.iSection				= stHeader.iSection;
			st.dLatitude			= stHeader.dLatitude;
			st.dLongitude			= stHeader.dLongitude;
			st.dZone				= stHeader.dZone;
			st.dUTMx				= stHeader.dUTMx;
			st.dUTMy				= stHeader.dUTMy;

			// Set Values
			st.iRows		= 0;
			// Sized to the whole list because the number of matches is not yet known; only the
			// first iRawRows entries are filled.
			st.dTime		= new double[stList.iCount];
			st.dRaw			= new double[stList.iCount];

			iRow = 0;
			for (i = 0; i < stList.iCount; i++)
			{
				if (stList.stItem[i].sProduct.equals(sProduct) == true)
				{
					// Initialize Min/Max Years with the first matching row
					if (bMinMaxFlag == false)
					{
						bMinMaxFlag = true;
						iMinYear = stList.stItem[i].iYear;
						iMaxYear = stList.stItem[i].iYear;
					}
					// Min/Max
					if (iMinYear > stList.stItem[i].iYear) 	iMinYear = stList.stItem[i].iYear;
					if (iMaxYear < stList.stItem[i].iYear) 	iMaxYear = stList.stItem[i].iYear;
					st.dTime[iRow] = stList.stItem[i].date;
					st.dRaw[iRow] = productionMath.divide(stList.stItem[i].data, st.iFactor);
					iRow++;
				}
			}
			st.iRawRows		= iRow;

			iRow = 0;
			// Every year from the first to the last matching one, both included; none without a match.
			if (bMinMaxFlag) st.iRows	= iMaxYear - iMinYear + 1;
			dCumulative = 0;
			if (st.iRows > 0)
			{
				st.iTime			= new int[st.iRows];
				st.dProduction		= new double[st.iRows];
				st.dCumulative		= new double[st.iRows];
				st.iSources			= new int[st.iRows];
				// r walks year by year from iMinYear, and each pass scans the whole list for that
				// year, so the work grows as rows times list size.
				r = iMinYear;
				for (i = 0; i < st.iRows; i++)
				{
					// Production
					for (j = 0, dProduction = 0; j < stList.iCount; j++)
					{
						// Data
						if ( (stList.stItem[j].sProduct.equals(sProduct)) && (r == stList.stItem[j].iYear) )
						{
							dData = productionMath.divide(stList.stItem[j].data, st.iFactor);
							dProduction = productionMath.add(dProduction, dData);
							dCumulative = productionMath.add(dCumulative, dData);
							// Keeps the source count of the last matching item; a year with no
							// matching item keeps the previous year's value and a production of 0.
							iSources = stList.stItem[j].iSources;
						}
					}

					// MinMax
					if (i == 0)
					{
						// The first year seeds both ranges, so dYmin starts at that year's
						// production even when it is 0.
						st.dXmin = r;
						st.dXmax = r;
						st.dYmin = dProduction;
						st.dYmax = dProduction;
					}
					
					// Load Arrays
					if (iRow < st.iRows)
					{
						st.iTime[iRow]		= r;
						st.dProduction[iRow]	= dProduction;
						st.dCumulative[iRow]	= dCumulative;
						st.iSources[iRow]		= iSources;

						// r advances here, so the x checks below see the next year; after the loop
						// dXmax is iMaxYear + 1, e.g. years 1950 to 2009 give dXmin 1950 and dXmax
						// 2010.
						r++;
						iRow++;
					}

					// MinMax
					// x-Axis
					if (r < st.dXmin) st.dXmin = r;
					if (r > st.dXmax) st.dXmax = r;
					// y-Axis
					if (dProduction < st.dYmin)
					{
						// Once the minimum is seeded, only nonzero yearly production can lower it.
						if (dProduction != 0) 	st.dYmin = dProduction;
					}
					// The maximum follows the cumulative total rather than yearly production, so
					// the top of the axis covers the running sum.
					if (dCumulative > st.dYmax) 		st.dYmax = dCumulative;
				}
			}

			// Scale x-Axis
			st.iXLog = productionPlotStruct._LINEAR;
			st.iXCycles = 1;
			// Aims for about 20 ticks across the span: 1950 to 2010 gives ceil(60 / 20) = 3, which
			// becomes 4, and a span of 0 gives 0, which becomes 1.
			iXIncr = (int)(Math.ceil( (st.dXmax - st.dXmin) / iXTicks));
			if (iXIncr == 0) iXIncr = 1;
			if (iXIncr == 3) iXIncr = 4;
			st.dXincr = iXIncr;
			st.sXlabel = new String("Year");

			// Scale y-Axis
			st.iYLog = productionPlotStruct._LOG;
			st.iYCycles = 1;
			st.dYincr = 1;

			// Any other product name leaves iProduct at -1 and labels the axis with the bare name.
			if (sProduct.equals(productionStruct.PRODUCT[OIL]))
			{
				st.iProduct = OIL;
				st.sYlabel = new String(sProduct + "(" + productionStruct.UNITS[OIL] + ")");
			}
			else if (sProduct.equals(productionStruct.PRODUCT[GAS]))
			{
				st.iProduct = GAS;
				st.sYlabel = new String(sProduct + "(" + productionStruct.UNITS[GAS] + ")");
			}
			else st.sYlabel = new String(sProduct);
			st.sYlabel = new String(st.sYlabel + " * " + st.iFactor);

			// Log Scale
			iYMin = (int)(Math.floor(Math.log(st.dYmin) / Math.log(10)));
			iYMax = (int)(Math.ceil(Math.log(st.dYmax) / Math.log(10)));
			st.iYCycles  = iYMax - iYMin;
			// When both ends give the same exponent, e.g. dYmin and dYmax both 1, the difference
			// is 0 and one cycle is kept instead.
			if (st.iYCycles == 0)
			{
				st.iYCycles  = 1;
			}
			st.dYmin = Math.pow(10, iYMin);
			st.dYmax = Math.pow(10, iYMax);
		}
		// Null only when stList is null.
		return st;
	}

}
