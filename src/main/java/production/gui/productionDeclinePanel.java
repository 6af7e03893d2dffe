package production.gui;

import java.util.Observable;

import javax.swing.JPanel;

import production.declineStruct;
import production.plot.productionPlotStruct;

/**
   productionDeclinePanel class: SKELETON, to be written.
*/
public class productionDeclinePanel extends JPanel
{
	private	declineStruct	stDecline	= new declineStruct();

	public productionDeclinePanel(Observable notifier, productionPlotStruct stPlot) { }

	public declineStruct getData() { return stDecline; }
	public int getRate() { return stDecline.iRate; }
	public int getDeclineYear() { return stDecline.iEndYear; }
	public void clear() { }
	public void setData(productionPlotStruct stPlot) { }
	public void resetScreen() { }
	public void close() { }
}
