package util;

/**
   utilLandGridUtility class
*/
public class utilLandGridUtility
{
	/** Transfer a Land Grid List Structure: copy it, then delete the source.
		@param		st		Land Grid List Structure
		@return		Land Grid List Structure, null for null
	*/
	public static utilLandGridListStruct transfer(utilLandGridListStruct st)
	{
		utilLandGridListStruct stList = addCounty(null, st);

		if (st != null)
			st.delete();

		return stList;
	}

	/** Append the outlines of a county to a Land Grid List Structure.
		@param		stTRS	the outlines so far (may be null)
		@param		st		the county's outlines (may be null), copied
		@return		the outlines of both
	*/
	public static utilLandGridListStruct addCounty(utilLandGridListStruct stTRS,
	                                               utilLandGridListStruct st)
	{
		utilLandGridListStruct	stList	= stTRS;
		int						iCount	= 0;

		if (st != null)
		{
			if (stTRS != null)
				iCount = stTRS.iCount;

			stList        = new utilLandGridListStruct();
			stList.iCount = iCount + st.iCount;
			stList.stItem = new utilLandGridStruct[stList.iCount];

			for (int i = 0; i < iCount; i++)
				stList.stItem[i] = stTRS.stItem[i];

			for (int i = 0; i < st.iCount; i++)
				stList.stItem[iCount + i] = copy(st.stItem[i]);
		}

		return stList;
	}

	/** Copy a Land Grid Structure. */
	private static utilLandGridStruct copy(utilLandGridStruct st)
	{
		utilLandGridStruct s = new utilLandGridStruct();

		s.sLabel     = new String(st.sLabel);
		s.iTotal     = st.iTotal;
		s.dLatitude  = st.dLatitude.clone();
		s.dLongitude = st.dLongitude.clone();

		return s;
	}
}
