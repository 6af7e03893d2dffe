package production;

/**
   productionUtility class
*/
public class productionUtility
{
	/** Transfer a Production List Structure: copy it, then delete the source.
		@param		stList		Production List Structure
		@return		Production List Structure, null for null
	*/
	public static productionListStruct transfer(productionListStruct stList)
	{
		productionListStruct st = null;

		if (stList != null)
		{
			st = new productionListStruct();
			st.sType  = new String(stList.sType);
			st.sName  = new String(stList.sName);
			st.iCount = stList.iCount;
			st.stItem = new productionStruct[stList.iCount];
			for (int i = 0; i < stList.iCount; i++)
			{
				st.stItem[i]          = new productionStruct();
				st.stItem[i].sProduct = new String(stList.stItem[i].sProduct);
				st.stItem[i].iYear    = stList.stItem[i].iYear;
				st.stItem[i].date     = stList.stItem[i].date;
				st.stItem[i].data     = stList.stItem[i].data;
				st.stItem[i].iSources = stList.stItem[i].iSources;
			}
			stList.delete();
		}
		return st;
	}
}
