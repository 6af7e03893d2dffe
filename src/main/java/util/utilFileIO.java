package util;

import java.io.File;
import java.io.FileWriter;

/**
   utilFileIO class: writes a local text file.
*/
public class utilFileIO
{
	private	FileWriter	out		= null;

	/** Open a file for writing.
		@param		iFileID		the kind of file (1, a local file)
		@param		iAction		the action (1, write)
		@param		sDirectory	the folder
		@param		sFile		the file name
	*/
	public void Open(int iFileID, int iAction, String sDirectory, String sFile)
	{
		try
		{
			out = new FileWriter(new File(sDirectory, sFile));
		}
		catch (Exception e)
		{
			error(e);
		}
	}

	/** Write text to the open file. */
	public void Write(String sText)
	{
		try
		{
			if (out != null)
				out.write(sText);
		}
		catch (Exception e)
		{
			error(e);
		}
	}

	/** Close the file. */
	public void Close()
	{
		try
		{
			if (out != null)
				out.close();
		}
		catch (Exception e)
		{
			error(e);
		}
		out = null;
	}

	private void error(Exception e)
	{
		System.err.println("utilFileIO: " + e.toString());
	}

	/**
		Delete the class.
	*/
	public void delete()
	{
		out = null;
	}
}
