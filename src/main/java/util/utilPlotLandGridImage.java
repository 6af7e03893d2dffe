package util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
   utilPlotLandGridImage class: draws the TRS outlines into an image.
*/
public class utilPlotLandGridImage
{
	// Grid type that draws no labels (geminiPlotLeases.NO_TEXT)
	public static final int		NO_TEXT	= 2;

	/** Make the image of the outlines.
		@param		st				the outlines
		@param		iWidth, iHeight	the image size
		@param		dXMin, dXMax	the longitude limits
		@param		dYMin, dYMax	the latitude limits
		@param		iGrid			the grid type, labels unless NO_TEXT
		@return		the image
	*/
	public static Image makePlotImage(utilLandGridListStruct st, int iWidth, int iHeight,
	                                  double dXMin, double dXMax, double dYMin, double dYMax,
	                                  int iGrid)
	{
		BufferedImage	image	= new BufferedImage(iWidth, iHeight, BufferedImage.TYPE_INT_RGB);
		Graphics		g		= image.getGraphics();
		int[]			iX		= null;
		int[]			iY		= null;
		int				iXSum	= 0;
		int				iYSum	= 0;

		g.setColor(new Color(250, 250, 250));
		g.fillRect(0, 0, iWidth, iHeight);
		g.setFont(new Font("Dialog", Font.PLAIN, 9));

		for (int i = 0; st != null && i < st.iCount; i++)
		{
			iX    = new int[st.stItem[i].iTotal];
			iY    = new int[st.stItem[i].iTotal];
			iXSum = 0;
			iYSum = 0;

			for (int j = 0; j < st.stItem[i].iTotal; j++)
			{
				iX[j] = (int) (iWidth * (st.stItem[i].dLongitude[j] - dXMin) / (dXMax - dXMin));
				iY[j] = iHeight - (int) (iHeight * (st.stItem[i].dLatitude[j] - dYMin) / (dYMax - dYMin));
				iXSum += iX[j];
				iYSum += iY[j];
			}

			g.setColor(new Color(160, 160, 160));
			g.drawPolygon(iX, iY, st.stItem[i].iTotal);

			if (iGrid != NO_TEXT && st.stItem[i].iTotal > 0)
			{
				g.setColor(new Color(120, 120, 120));
				g.drawString(st.stItem[i].sLabel,
				             iXSum / st.stItem[i].iTotal - 3 * st.stItem[i].sLabel.length(),
				             iYSum / st.stItem[i].iTotal);
			}
		}
		g.dispose();

		return image;
	}
}
