/*
 * Writes a plot's output files and finds the user's home directory. createImage saves a
 * BufferedImage as sOutputDir/sImageKID.png. createHTML writes sOutputDir/sImageKID.html, a page
 * whose img tag names that PNG, and then opens the page in a browser. The PNG should be written
 * first, with the same directory and KID, for the page to show the image. getHomeDir stands apart
 * and resolves the user.home system property to a canonical path.
 */
package production.io;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JOptionPane;

import util.BrowserControl;
import util.utilFileIO;
import util.utilImageIO;

/**
   productionIO_Files class
*/
public class productionIO_Files {

	/** Get the Home Directory.
		@return		the Home Directory (Full Path)
	*/
   	public static String getHomeDir()
	{
      // Stays empty unless the path resolves, so a failure returns an empty string after the error
      // dialog has been shown.
      String		sInputPath = "";

		File		FileObj = null;
		String		sFile = "";

		try
		{
			FileObj = new File (System.getProperty("user.home") );
			// getCanonicalPath resolves relative parts and links and can throw an IOException,
			// which the catch below reports.
			sFile = new String(FileObj.getCanonicalPath());

			sInputPath = sFile;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The dialog text names the method and the exception, so the user sees where the
			// lookup failed.
			String sName = new String("productionIO_Files.getHomeDir()\n " + e.toString());
			JOptionPane.showMessageDialog(null, sName, "ERROR", JOptionPane.ERROR_MESSAGE);
		}

		return sInputPath;
	}

	/** Create an Image ...
		@param		sOutputDir		Ouput Directory
		@param		sImageKID		Image KID
		@param		img				Image Buffer
	*/
	public static void createImage(String sOutputDir, String sImageKID, BufferedImage img)
	{
		String		sFileName = "";

		// Built with a forward slash, e.g. directory out and KID 123 give out/123.png, the same
		// name the HTML page refers to.
		sFileName = sOutputDir + "/" + sImageKID + ".png";

		utilImageIO		ImageFile = new utilImageIO(img);
		ImageFile.save(sFileName);
		ImageFile = null;
	}
	
	/** Create an HTML File.
		@param		sOutputDir		Ouput Directory
		@param		sImageKID		Image KID
	*/
	public static void createHTML(String sOutputDir, String sImageKID)
	{
		int		iLinesPerFile = 0;
		String	sExtension = new String(".html");
		String	sFileName = sImageKID + sExtension;

		// Create Temp Page
		String	sLine = "";
		sLine = new String(sLine + "<html>\n");
		sLine = new String(sLine + "  <head>\n");
		sLine = new String(sLine + "    <title>Production Plot</title>\n");
		sLine = new String(sLine + "  </head>\n");
		sLine = new String(sLine + "  <body>\n");
        sLine = new String(sLine + "    <a href=\"" + "http://www.survey.example/PRS/Ozark/TYPE_LOG/PDF.html" +  "\"> " + "Create a PDF Document of this PNG Image\n");
		sLine = new String(sLine + "    <p>\n");
		// The src is a bare file name, so it resolves against the HTML file's own folder, which is
		// where createImage writes the PNG.
		sLine = new String(sLine + "    <img src=\"" + sImageKID + ".png\">\n");
		sLine = new String(sLine + "  </body>\n");
		sLine = new String(sLine + "</html>\n");
		utilFileIO		AutoImportFile = new utilFileIO();
		AutoImportFile.Open(1, 1, sOutputDir, sFileName);
		AutoImportFile.Write(sLine);
		if (iLinesPerFile == 0)
			AutoImportFile.Close();
		AutoImportFile.delete();
		AutoImportFile = null;

		// Display Temp Page
		BrowserControl.displayURL(sOutputDir + "/" + sFileName);

		// Clear
		sFileName = null;
		sExtension = null;
		sLine = null;
	}

}
