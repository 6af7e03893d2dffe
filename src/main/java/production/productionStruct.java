package production;

/**
   productionStruct class: one production row of a lease.
*/
public class productionStruct
{
	public static final   String[]	PRODUCT		= { "OIL", "GAS" };
	public static final   String[]	UNITS		= { "BBL", "MCF" };
	public static final   String[]	DATA_BY		= { "LEASE", "FIELD", "COUNTY", "OPERATOR" };

	public	String		sProduct	= "";		// OIL or GAS
	public	int			iYear		= 0;
	public	double		date		= 0.0;		// decimal year of the month
	public	double		data		= 0.0;		// volume
	public	int			iSources	= 0;		// number of wells
}
