package iqstrat;

/**
   iqstratHeadersListStruct class: a list of well or lease headers.
*/
public class iqstratHeadersListStruct
{
	public	int						iCount	= 0;
	public	iqstratHeadersStruct[]	stItem	= null;

	/**
		Delete the structure.
	*/
	public void delete()
	{
		iCount = 0;
		stItem = null;
	}
}
