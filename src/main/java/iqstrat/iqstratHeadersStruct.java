package iqstrat;

/**
   iqstratHeadersStruct class: the header of one well or lease.
*/
public class iqstratHeadersStruct
{
	public	String			sKID			= "0";
	public	String			sAPI			= "";
	public	String			sName			= "";
	public	String			status			= iqstratStatusStruct.STATUS[0][0];
	public	String			state			= "";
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
	public	int				iLAS			= 0;		// LAS files available
	public	int				ilitho_log		= 0;		// lithology logs available
	public	int				iGeo			= 0;		// geologist reports available
}
