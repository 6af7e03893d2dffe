package util;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

/**
   BrowserControl class: shows a page in the system's browser.
*/
public class BrowserControl
{
	/** Show a page; a failure is printed, not thrown.
		@param		sURL	a URL, or the path of a local file
	*/
	public static void displayURL(String sURL)
	{
		try
		{
			URI uri = sURL.contains("://") ? new URI(sURL) : new File(sURL).toURI();

			if (!Desktop.isDesktopSupported() ||
			    !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				throw new UnsupportedOperationException("no browser to show " + uri);

			Desktop.getDesktop().browse(uri);
		}
		catch (Exception e)
		{
			System.err.println("BrowserControl.displayURL(): " + e.toString());
		}
	}
}
