package util;

/**
   utilLandGridListStruct class: the TRS outlines of one or more counties.
*/
public class utilLandGridListStruct
{
	public	int						iCount	= 0;
	public	utilLandGridStruct[]	stItem	= null;

	/**
		Delete the structure.
	*/
	public void delete()
	{
		iCount = 0;
		stItem = null;
	}
}
