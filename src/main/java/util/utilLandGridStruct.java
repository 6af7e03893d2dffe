package util;

/**
   utilLandGridStruct class: one outline of the township/range/section (TRS) grid.
*/
public class utilLandGridStruct
{
	public	String		sLabel		= "";		// TRS label, as "T30S-R25W-S1"
	public	int			iTotal		= 0;		// number of points
	public	double[]	dLatitude	= null;
	public	double[]	dLongitude	= null;
}
