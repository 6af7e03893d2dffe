package production.plot;

/**
   productionPlotListStruct class
*/
public class productionPlotListStruct
{
	public	int						iCount	= 0;
	public	productionPlotStruct[]	stItem	= null;

	/**
		Delete the structure.
	*/
	public void delete()
	{
		iCount = 0;
		stItem = null;
	}
}
