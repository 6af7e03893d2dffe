package iqstrat.io;

import cmn.cmnString;

import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
   ReadHeadersXMLFile class: reads the lease headers XML,
   one element &lt;lease kid="" api="" name="" status="" ... /&gt; per lease.
*/
public class ReadHeadersXMLFile
{
	private	int		iAppID	= 0;
	private	String	sError	= new String("");

	public ReadHeadersXMLFile(int iAppID)
	{
		this.iAppID = iAppID;
	}

	/** Read the lease headers from a URL.
		@param		sURL	the URL
		@return		the list of headers, null when the read fails (see GetError())
	*/
	public iqstratHeadersListStruct Process(String sURL)
	{
		iqstratHeadersListStruct	stList	= null;
		iqstratHeadersStruct		st		= null;
		Element						e		= null;

		sError = new String("");

		try
		{
			Document	doc		= DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(sURL);
			NodeList	nodes	= doc.getElementsByTagName("lease");

			stList			= new iqstratHeadersListStruct();
			stList.iCount	= nodes.getLength();
			stList.stItem	= new iqstratHeadersStruct[stList.iCount];

			for (int i = 0; i < stList.iCount; i++)
			{
				e  = (Element) nodes.item(i);
				st = new iqstratHeadersStruct();

				st.sKID			= e.getAttribute("kid");
				st.sAPI			= e.getAttribute("api");
				st.sName		= e.getAttribute("name");
				if (e.getAttribute("status").length() > 0)
					st.status	= e.getAttribute("status");
				st.state		= e.getAttribute("state");
				st.sCounty		= e.getAttribute("county");
				st.iTownship	= cmnString.stringToInt(e.getAttribute("township"));
				st.sTownship	= e.getAttribute("township_dir");
				st.iRange		= cmnString.stringToInt(e.getAttribute("range"));
				st.sRange		= e.getAttribute("range_dir");
				st.iSection		= cmnString.stringToInt(e.getAttribute("section"));
				st.dLatitude	= cmnString.stringToDouble(e.getAttribute("latitude"));
				st.dLongitude	= cmnString.stringToDouble(e.getAttribute("longitude"));
				st.iLAS			= cmnString.stringToInt(e.getAttribute("las"));
				st.ilitho_log	= cmnString.stringToInt(e.getAttribute("litho"));
				st.iGeo			= cmnString.stringToInt(e.getAttribute("geo"));

				stList.stItem[i] = st;
			}
		}
		catch (Exception ex)
		{
			stList = null;
			sError = new String("ReadHeadersXMLFile.Process(): " + ex.toString());
		}

		return stList;
	}

	/** @return "" or the message of the last read's failure */
	public String GetError()
	{
		return sError;
	}
}
