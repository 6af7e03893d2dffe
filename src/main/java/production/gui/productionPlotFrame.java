package production.gui;

import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import production.declineStruct;
import production.plot.productionPlotStruct;

/**
   productionPlotFrame class: SKELETON, to be written.
*/
public class productionPlotFrame extends JFrame
{
	public productionPlotFrame(productionControlFrame pControl, int iControlWidth,
	                           int iFrameX, int iFrameY, int iFrameWidth, int iFrameHeight,
	                           productionPlotStruct stPlot, declineStruct stDecline)
	{
		setTitle("Production Plot");
		setSize(800, 600);
		setLocation(iControlWidth + 1, 1);
		setVisible(true);
	}

	public void setData(productionPlotStruct stPlot, declineStruct stDecline) { }
	public void setDeclineData(declineStruct stDecline) { }
	public void refreshDecline() { }
	public void setX(double dXmax, double dXmin, double dXincr, int iMode) { }
	public void setY(double dYmax, double dYmin, double dYincr, int iCycles) { }
	public void setProductionCurve(int iCurve) { }
	public void setRawDataCurve(int iValue) { }
	public void setMonthlyAvgCurve(int iValue) { }
	public void setDailyAvgCurve(int iValue) { }
	public void setWellCurve(int iValue) { }
	public void setDeclineCurve(int iValue) { }
	public BufferedImage getImage() { return new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB); }
	public void close() { dispose(); }
}
