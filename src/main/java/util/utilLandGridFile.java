package util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
   utilLandGridFile class: reads a county grid file, plain text with one outline a line:
   its TRS label, then its points as latitude,longitude pairs, separated by blanks.
*/
public class utilLandGridFile
{
	private	int						iType	= 0;
	private	utilLandGridListStruct	stList	= null;

	/** Read the grid file.
		@param		iType		the type of source (0, a URL)
		@param		sDirectory	the URL of the folder
		@param		sFile		the file name
	*/
	public utilLandGridFile(int iType, String sDirectory, String sFile)
	{
		ArrayList<utilLandGridStruct>	items	= new ArrayList<utilLandGridStruct>();
		utilLandGridStruct				st		= null;
		String							sLine	= null;
		String[]						sTokens	= null;
		String[]						sPoint	= null;

		this.iType = iType;

		try
		{
			BufferedReader in = new BufferedReader(
				new InputStreamReader(new URL(sDirectory + "/" + sFile).openStream()));

			while ((sLine = in.readLine()) != null)
			{
				sTokens = sLine.trim().split("\\s+");
				if (sTokens.length < 2)
					continue;

				st            = new utilLandGridStruct();
				st.sLabel     = sTokens[0];
				st.iTotal     = sTokens.length - 1;
				st.dLatitude  = new double[st.iTotal];
				st.dLongitude = new double[st.iTotal];
				for (int i = 0; i < st.iTotal; i++)
				{
					sPoint           = sTokens[i + 1].split(",");
					st.dLatitude[i]  = Double.parseDouble(sPoint[0]);
					st.dLongitude[i] = Double.parseDouble(sPoint[1]);
				}
				items.add(st);
			}
			in.close();

			stList        = new utilLandGridListStruct();
			stList.iCount = items.size();
			stList.stItem = items.toArray(new utilLandGridStruct[stList.iCount]);
		}
		catch (Exception e)
		{
			stList = null;
			System.err.println("utilLandGridFile(): " + e.toString());
		}
	}

	/** @return the outlines read, null when the read failed */
	public utilLandGridListStruct getLandGridList()
	{
		return stList;
	}

	/**
		Delete the class.
	*/
	public void delete()
	{
		if (stList != null)
			stList.delete();
		stList = null;
	}
}
