package production.io;

import cmn.cmnString;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import production.productionListStruct;
import production.productionStruct;

/**
   ReadProductionXMLFile class: reads the production XML,
   &lt;production name=""&gt; with one &lt;row product="" year="" date="" volume="" wells=""/&gt; per row.
*/
public class ReadProductionXMLFile
{
	private	int		iType	= 0;

	public ReadProductionXMLFile(int iType)
	{
		this.iType = iType;
	}

	/** Read the production rows from a URL.
		@param		sURL	the URL
		@return		the list of rows, null when the read fails
	*/
	public productionListStruct Process(String sURL)
	{
		productionListStruct	stList	= null;
		productionStruct		st		= null;
		Element					e		= null;

		try
		{
			Document	doc		= DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(sURL);
			NodeList	nodes	= doc.getElementsByTagName("row");

			stList			= new productionListStruct();
			stList.sName	= doc.getDocumentElement().getAttribute("name");
			stList.iCount	= nodes.getLength();
			stList.stItem	= new productionStruct[stList.iCount];

			for (int i = 0; i < stList.iCount; i++)
			{
				e  = (Element) nodes.item(i);
				st = new productionStruct();

				st.sProduct	= e.getAttribute("product");
				st.iYear	= cmnString.stringToInt(e.getAttribute("year"));
				st.date		= cmnString.stringToDouble(e.getAttribute("date"));
				st.data		= cmnString.stringToDouble(e.getAttribute("volume"));
				st.iSources	= cmnString.stringToInt(e.getAttribute("wells"));

				stList.stItem[i] = st;
			}
		}
		catch (Exception ex)
		{
			stList = null;
			System.err.println("ReadProductionXMLFile.Process(): " + ex.toString());
		}

		return stList;
	}
}
