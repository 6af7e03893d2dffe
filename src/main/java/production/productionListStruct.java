package production;

/**
   productionListStruct class: the production rows of a lease.
*/
public class productionListStruct
{
	public	String				sType	= "";	// one of productionStruct.DATA_BY
	public	String				sName	= "";
	public	int					iCount	= 0;
	public	productionStruct[]	stItem	= null;

	/**
		Delete the structure.
	*/
	public void delete()
	{
		iCount = 0;
		stItem = null;
	}
}
