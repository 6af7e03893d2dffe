package production.io;

import production.productionListStruct;
import production.productionStruct;

import util.utilFileIO;

/**
   WriteProductionXMLFile class: writes the production rows as the XML that
   ReadProductionXMLFile reads, or as CSV.
*/
public class WriteProductionXMLFile
{
	/** Build the production XML.
		@param		st		Production List Structure
		@return		the XML text
	*/
	public static String buildXML(productionListStruct st)
	{
		StringBuffer	sBuf	= new StringBuffer();
		productionStruct	stRow	= null;

		sBuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sBuf.append("<production name=\"" + st.sName.replace("&", "&amp;").replace("<", "&lt;")
		                                           .replace("\"", "&quot;") + "\">\n");
		for (int i = 0; i < st.iCount; i++)
		{
			stRow = st.stItem[i];
			sBuf.append("  <row product=\"" + stRow.sProduct + "\" year=\"" + stRow.iYear +
			            "\" date=\"" + stRow.date + "\" volume=\"" + stRow.data +
			            "\" wells=\"" + stRow.iSources + "\"/>\n");
		}
		sBuf.append("</production>\n");

		return sBuf.toString();
	}

	/** Build the production CSV: a header line, then a line per row.
		@param		st		Production List Structure
		@return		the CSV text
	*/
	public static String buildCSV(productionListStruct st)
	{
		StringBuffer	sBuf	= new StringBuffer("product,year,date,volume,wells\n");
		productionStruct	stRow	= null;

		for (int i = 0; i < st.iCount; i++)
		{
			stRow = st.stItem[i];
			sBuf.append(stRow.sProduct + "," + stRow.iYear + "," + stRow.date + "," +
			            stRow.data + "," + stRow.iSources + "\n");
		}

		return sBuf.toString();
	}

	/** Write the text to a file.
		@param		sPath	the folder
		@param		sFile	the file name
		@param		sBuf	the text
	*/
	public static void write(String sPath, String sFile, String sBuf)
	{
		utilFileIO	file	= new utilFileIO();

		file.Open(1, 1, sPath, sFile);
		file.Write(sBuf);
		file.Close();
		file.delete();
	}
}
