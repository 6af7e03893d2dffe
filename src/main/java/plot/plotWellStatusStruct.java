/*
 * Pairs each well status with the plotMapping symbol drawn for it: row i of status and entry i of
 * iStatus describe the same status. For example, row 19, "SWD-P&A", maps to INJECTION_PA, which is
 * drawn as a blue circle crossed by a slash.
 */
package plot;

import iqstrat.iqstratStatusStruct;

/**
   plotWellStatusStruct class: the map symbol (plotMapping) of each well status.
*/
public class plotWellStatusStruct
{
	/**
	 * The same array object as iqstratStatusStruct.STATUS, not a copy; both arrays hold 43
	 * entries, and the last, UNKNOWN, draws as LOCATION, an open black circle.
	 */
	public	String[][]	status	= iqstratStatusStruct.STATUS;

	// one symbol per row of status
	public	int[]		iStatus	=
	{
		plotMapping.LOCATION,     plotMapping.OIL,          plotMapping.GAS,
		plotMapping.OIL_GAS,      plotMapping.DRY,          plotMapping.INJECTION,
		plotMapping.INJECTION,    plotMapping.INJECTION,    plotMapping.GAS,
		plotMapping.GAS,          plotMapping.OTHER,        plotMapping.OTHER,
		plotMapping.DRY,          plotMapping.OTHER,        plotMapping.OTHER,
		plotMapping.OIL_PA,       plotMapping.GAS_PA,       plotMapping.OIL_GAS_PA,
		plotMapping.INJECTION_PA, plotMapping.INJECTION_PA, plotMapping.INJECTION_PA,
		plotMapping.GAS_PA,       plotMapping.GAS_PA,       plotMapping.OTHER_PA,
		plotMapping.OTHER_PA,     plotMapping.DRY,          plotMapping.OIL,
		plotMapping.GAS,          plotMapping.OIL_GAS,      plotMapping.INJECTION,
		plotMapping.INJECTION,    plotMapping.INJECTION,    plotMapping.GAS,
		plotMapping.OIL,          plotMapping.GAS,          plotMapping.OIL_GAS,
		plotMapping.INJECTION,    plotMapping.INJECTION,    plotMapping.INJECTION,
		plotMapping.GAS,          plotMapping.OTHER_PA,     plotMapping.OTHER,
		plotMapping.LOCATION,
	};
}
