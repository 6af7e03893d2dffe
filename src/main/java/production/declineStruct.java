package production;

/**
   declineStruct class: an exponential decline curve q(t) = dQi * exp(-dDecline * (t - iStartYear)),
   fitted by productionDeclinePanel and drawn by productionPlotFrame.
*/
public class declineStruct
{
	// Rate Kinds
	public static final	int		DAILY		= 0;	// daily average of the annual production
	public static final	int		MONTHLY		= 1;	// monthly average of the annual production

	public	int			iRate		= DAILY;
	public	int			iStartYear	= 0;		// first year of the decline
	public	double		dLimit		= 1.0;		// economic limit, a rate
	public	double		dQi			= 0.0;		// rate at iStartYear
	public	double		dDecline	= 0.0;		// decline per year
	public	int			iEndYear	= 0;		// year the curve reaches dLimit

	// the curve's points, one a year from iStartYear to iEndYear
	public	int			iRows		= 0;
	public	double[]	dTime		= null;
	public	double[]	dRate		= null;

	/**
		Delete the structure.
	*/
	public void delete()
	{
		iRows = 0;
		dTime = null;
		dRate = null;
	}
}
