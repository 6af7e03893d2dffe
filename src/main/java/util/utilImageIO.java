package util;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
   utilImageIO class: saves an image as a PNG file.
*/
public class utilImageIO
{
	private	BufferedImage	image	= null;

	public utilImageIO(BufferedImage image)
	{
		this.image = image;
	}

	/** Save the image.
		@param		sFileName	the path of the PNG file
	*/
	public void save(String sFileName)
	{
		try
		{
			ImageIO.write(image, "png", new File(sFileName));
		}
		catch (Exception e)
		{
			System.err.println("utilImageIO.save(): " + e.toString());
		}
	}
}
