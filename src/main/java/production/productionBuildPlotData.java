package production;

import iqstrat.iqstratHeadersStruct;

import production.plot.productionPlotStruct;
import production.plot.productionPlotUtility;

/**
   productionBuildPlotData class: builds the plot data of a production list for one product.
*/
public class productionBuildPlotData
{
	private	int						iType	= 0;	// index of productionStruct.DATA_BY
	private	productionListStruct	stList	= null;

	public productionBuildPlotData(int iType)
	{
		this.iType = iType;
	}

	public void setProductionData(productionListStruct st)
	{
		stList = st;
	}

	/** Build the plot data of a product.
		@param		sProduct	OIL or GAS
		@return		the plot data, titled by the type, the list's name and the product
	*/
	public productionPlotStruct buildProductionPlotData(String sProduct)
	{
		productionPlotStruct st = productionPlotUtility.buildProductionPlotData(
			sProduct, new iqstratHeadersStruct(), stList);

		if (st != null)
			st.sTitle1 = new String(productionStruct.DATA_BY[iType] + " PRODUCTION");

		// The y axis starts at 1, so that the averages, the number of wells and the decline
		// curve down to its economic limit show beside the annual volumes.
		if ((st != null) && (st.dYmin > 1.0))
		{
			st.iYCycles = st.iYCycles + (int) Math.round(Math.log10(st.dYmin));
			st.dYmin    = 1.0;
		}

		return st;
	}

	/**
		Close the class.
	*/
	public void close()
	{
		stList = null;
	}
}
