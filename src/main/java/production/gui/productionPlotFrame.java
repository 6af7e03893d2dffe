package production.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;

import production.declineStruct;
import production.plot.productionPlotStruct;

/**
   productionPlotFrame class: the production plot of one lease and product, opened beside the
   production plot control frame. Years run linearly along the x axis, the volumes on a log y axis.
*/
public class productionPlotFrame extends JFrame
{
	// Main Curves, as the control frame's PRODUCTION, CUMULATIVE and BOTH
	public static final	int		PRODUCTION	= 0;
	public static final	int		CUMULATIVE	= 1;
	public static final	int		BOTH		= 2;

	// Other Curves
	public static final	int		OFF			= 0;
	public static final	int		ON			= 1;

	// Margins of the plot area inside the panel
	private static final	int		LEFT		= 90;
	private static final	int		RIGHT		= 40;
	private static final	int		TOP			= 90;
	private static final	int		BOTTOM		= 80;

	private static final	Color	cPRODUCTION	= Color.blue;
	private static final	Color	cCUMULATIVE	= Color.red;
	private static final	Color	cRAW		= Color.gray;
	private static final	Color	cMONTHLY	= new Color(0, 150, 0);
	private static final	Color	cDAILY		= Color.magenta;
	private static final	Color	cWELLS		= Color.black;
	private static final	Color	cDECLINE	= Color.orange;

	private	productionControlFrame	pControl	= null;
	private	productionPlotStruct	stPlot		= null;
	private	declineStruct			stDecline	= null;
	private	JPanel					pnlPlot		= null;

	// Axes
	private	double	dXmax		= 0.0;
	private	double	dXmin		= 0.0;
	private	double	dXincr		= 1.0;
	private	double	dYmax		= 0.0;
	private	double	dYmin		= 0.0;
	private	int		iYCycles	= 1;

	// Curves shown: the defaults of the control frame's menus
	private	int		iProduction	= BOTH;
	private	int		iRaw		= OFF;
	private	int		iMonthly	= OFF;
	private	int		iDaily		= OFF;
	private	int		iWells		= OFF;
	private	int		iDecline	= ON;

	/**
	 * The plot frame. The first time (iFrameX -1) it opens right of the control frame, afterwards
	 * at the bounds the control frame kept from the previous plot frame.
	 */
	public productionPlotFrame(productionControlFrame pControl, int iControlWidth,
	                           int iFrameX, int iFrameY, int iFrameWidth, int iFrameHeight,
	                           productionPlotStruct stPlot, declineStruct stDecline)
	{
		this.pControl = pControl;

		pnlPlot = new JPanel()
		{
			protected void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				draw(g, getWidth(), getHeight());
			}
		};
		pnlPlot.setBackground(Color.white);
		getContentPane().add(pnlPlot);

		// The plot frame's close button closes the control frame, which closes this frame
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				if (productionPlotFrame.this.pControl != null)
					productionPlotFrame.this.pControl.close();
				else
					close();
			}
		});

		setTitle("Production Plot");
		setData(stPlot, stDecline);

		if (iFrameX == -1)
		{
			int iScreenWidth = (java.awt.Toolkit.getDefaultToolkit().getScreenSize()).width;
			setLocation(iControlWidth + 1, 1);
			setSize(iScreenWidth - iControlWidth - 2, 825);
		}
		else
		{
			setBounds(iFrameX, iFrameY, iFrameWidth, iFrameHeight);
		}
		setVisible(true);
	}

	/**
	 * New plot data (another product): its axes, both main curves (as the control frame's menu
	 * after a product change) and the decline curve.
	 */
	public void setData(productionPlotStruct stPlot, declineStruct stDecline)
	{
		this.stPlot    = stPlot;
		this.stDecline = stDecline;
		iProduction    = BOTH;

		if (stPlot != null)
		{
			dXmax    = stPlot.dXmax;
			dXmin    = stPlot.dXmin;
			dXincr   = stPlot.dXincr;
			dYmax    = stPlot.dYmax;
			dYmin    = stPlot.dYmin;
			iYCycles = stPlot.iYCycles;
		}
		repaint();
	}

	public void setDeclineData(declineStruct stDecline)
	{
		this.stDecline = stDecline;
	}

	public void refreshDecline()
	{
		repaint();
	}

	/** The x axis; iMode is not used: the x axis stays linear in years. */
	public void setX(double dXmax, double dXmin, double dXincr, int iMode)
	{
		this.dXmax  = dXmax;
		this.dXmin  = dXmin;
		this.dXincr = dXincr;
		repaint();
	}

	/** The log y axis from dYmin over iCycles decades; dYincr is not used. */
	public void setY(double dYmax, double dYmin, double dYincr, int iCycles)
	{
		this.dYmax    = dYmax;
		this.dYmin    = dYmin;
		this.iYCycles = iCycles;
		repaint();
	}

	public void setProductionCurve(int iCurve) { iProduction = iCurve; repaint(); }
	public void setRawDataCurve(int iValue)    { iRaw        = iValue; repaint(); }
	public void setMonthlyAvgCurve(int iValue) { iMonthly    = iValue; repaint(); }
	public void setDailyAvgCurve(int iValue)   { iDaily      = iValue; repaint(); }
	public void setWellCurve(int iValue)       { iWells      = iValue; repaint(); }
	public void setDeclineCurve(int iValue)    { iDecline    = iValue; repaint(); }

	/** The plot as shown, drawn into an image of the panel's size. */
	public BufferedImage getImage()
	{
		BufferedImage image = new BufferedImage(pnlPlot.getWidth(), pnlPlot.getHeight(),
		                                        BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		draw(g, image.getWidth(), image.getHeight());
		g.dispose();
		return image;
	}

	/**
		Close the frame.
	*/
	public void close()
	{
		pControl  = null;
		stPlot    = null;
		stDecline = null;
		pnlPlot   = null;
		dispose();
	}

	// x pixel of a year
	private int getX(double dX, int iWidth)
	{
		return LEFT + (int)((iWidth - LEFT - RIGHT) * (dX - dXmin) / (dXmax - dXmin));
	}

	// y pixel of a value on the log axis
	private int getY(double dY, int iHeight)
	{
		double dDecades = Math.log10(dY / dYmin);
		return iHeight - BOTTOM - (int)((iHeight - TOP - BOTTOM) * dDecades / iYCycles);
	}

	/** Draw the titles, the axes and the curves shown. */
	private void draw(Graphics g, int iWidth, int iHeight)
	{
		int		iLeft   = LEFT;
		int		iRight  = iWidth - RIGHT;
		int		iTop    = TOP;
		int		iBottom = iHeight - BOTTOM;
		int		x       = 0;
		int		y       = 0;
		int		iRows   = 0;
		double	dValue  = 0.0;
		String	sText   = "";

		if (stPlot == null)
			return;

		Graphics2D g2 = (Graphics2D) g;
		FontMetrics fm = null;

		// Titles
		g.setColor(Color.black);
		g.setFont(new Font("Dialog", Font.BOLD, 16));
		fm = g.getFontMetrics();
		g.drawString(stPlot.sTitle1, (iWidth - fm.stringWidth(stPlot.sTitle1)) / 2, 25);
		g.setFont(new Font("Dialog", Font.BOLD, 14));
		fm = g.getFontMetrics();
		g.drawString(stPlot.sTitle2, (iWidth - fm.stringWidth(stPlot.sTitle2)) / 2, 47);
		g.drawString(stPlot.sTitle3, (iWidth - fm.stringWidth(stPlot.sTitle3)) / 2, 69);

		g.setFont(new Font("Dialog", Font.PLAIN, 11));
		fm = g.getFontMetrics();

		// x axis: a tick and a grid line every dXincr years
		if ((dXmax > dXmin) && (dXincr > 0.0))
		{
			for (double d = dXmin; d <= dXmax; d = d + dXincr)
			{
				x = getX(d, iWidth);
				g.setColor(Color.lightGray);
				g.drawLine(x, iTop, x, iBottom);
				g.setColor(Color.black);
				sText = "" + (int)d;
				g.drawString(sText, x - fm.stringWidth(sText) / 2, iBottom + 15);
			}
		}

		// y axis: a grid line every decade, fainter lines at 2 to 9
		boolean bLog = (dYmin > 0.0) && (iYCycles > 0);
		if (bLog)
		{
			for (int i = 0; i <= iYCycles; i++)
			{
				dValue = dYmin * Math.pow(10.0, i);
				y = getY(dValue, iHeight);
				g.setColor(Color.lightGray);
				g.drawLine(iLeft, y, iRight, y);
				g.setColor(Color.black);
				if (dValue >= 1.0) sText = "" + (long)dValue; else sText = "" + (float)dValue;
				g.drawString(sText, iLeft - fm.stringWidth(sText) - 5, y + 4);

				for (int j = 2; (j < 10) && (i < iYCycles); j++)
				{
					y = getY(dValue * j, iHeight);
					g.setColor(new Color(235, 235, 235));
					g.drawLine(iLeft, y, iRight, y);
				}
			}
		}

		// Border and axis labels
		g.setColor(Color.black);
		g.drawRect(iLeft, iTop, iRight - iLeft, iBottom - iTop);
		g.setFont(new Font("Dialog", Font.BOLD, 13));
		fm = g.getFontMetrics();
		g.drawString(stPlot.sXlabel, (iLeft + iRight - fm.stringWidth(stPlot.sXlabel)) / 2, iBottom + 35);
		g2.rotate(-Math.PI / 2);
		g.drawString(stPlot.sYlabel, -(iTop + iBottom + fm.stringWidth(stPlot.sYlabel)) / 2, 20);
		g2.rotate(Math.PI / 2);

		// Legend of the curves shown
		g.setFont(new Font("Dialog", Font.PLAIN, 12));
		x = iLeft;
		if (iProduction != CUMULATIVE) x = drawLegend(g, cPRODUCTION, "Annual Production", x, iBottom + 60);
		if (iProduction != PRODUCTION) x = drawLegend(g, cCUMULATIVE, "Cumulative", x, iBottom + 60);
		if (iRaw == ON)                x = drawLegend(g, cRAW, "Raw Production", x, iBottom + 60);
		if (iMonthly == ON)            x = drawLegend(g, cMONTHLY, "Monthly Average", x, iBottom + 60);
		if (iDaily == ON)              x = drawLegend(g, cDAILY, "Daily Average", x, iBottom + 60);
		if (iWells == ON)              x = drawLegend(g, cWELLS, "Number of Wells", x, iBottom + 60);
		if (iDecline == ON)            x = drawLegend(g, cDECLINE, "Decline Curve", x, iBottom + 60);

		if (!bLog || !(dXmax > dXmin))
			return;

		// Curves, inside the plot area
		g.setClip(iLeft, iTop, iRight - iLeft + 1, iBottom - iTop + 1);
		g2.setStroke(new BasicStroke(2.0f));

		iRows = stPlot.iRows;
		double dTime[]    = new double[iRows];
		double dMonthly[] = new double[iRows];
		double dDaily[]   = new double[iRows];
		double dWells[]   = new double[iRows];
		for (int i = 0; i < iRows; i++)
		{
			dTime[i]    = stPlot.iTime[i];
			dMonthly[i] = stPlot.dProduction[i] / 12.0;
			dDaily[i]   = stPlot.dProduction[i] / 365.0;
			dWells[i]   = stPlot.iSources[i];
		}

		if (iRaw == ON)
			drawCurve(g, cRAW, stPlot.dTime, stPlot.dRaw, stPlot.iRawRows, false, iWidth, iHeight);
		if (iMonthly == ON)
			drawCurve(g, cMONTHLY, dTime, dMonthly, iRows, true, iWidth, iHeight);
		if (iDaily == ON)
			drawCurve(g, cDAILY, dTime, dDaily, iRows, true, iWidth, iHeight);
		if (iWells == ON)
			drawCurve(g, cWELLS, dTime, dWells, iRows, true, iWidth, iHeight);
		if (iProduction != CUMULATIVE)
			drawCurve(g, cPRODUCTION, dTime, stPlot.dProduction, iRows, true, iWidth, iHeight);
		if (iProduction != PRODUCTION)
			drawCurve(g, cCUMULATIVE, dTime, stPlot.dCumulative, iRows, true, iWidth, iHeight);
		if ((iDecline == ON) && (stDecline != null))
			drawCurve(g, cDECLINE, stDecline.dTime, stDecline.dRate, stDecline.iRows, true, iWidth, iHeight);

		g2.setStroke(new BasicStroke(1.0f));
		g.setClip(null);
	}

	/**
	 * Draw a curve: a dot at each point, joined by lines when bLine. Values of 0 or less are left
	 * off the log axis and break the line.
	 */
	private void drawCurve(Graphics g, Color c, double dX[], double dY[], int iRows,
	                       boolean bLine, int iWidth, int iHeight)
	{
		int		x     = 0;
		int		y     = 0;
		boolean	bLast = false;
		int		xLast = 0;
		int		yLast = 0;

		g.setColor(c);
		for (int i = 0; i < iRows; i++)
		{
			if (dY[i] > 0.0)
			{
				x = getX(dX[i], iWidth);
				y = getY(dY[i], iHeight);
				g.fillOval(x - 3, y - 3, 6, 6);
				if (bLine && bLast)
					g.drawLine(xLast, yLast, x, y);
				xLast = x;
				yLast = y;
				bLast = true;
			}
			else bLast = false;
		}
	}

	// One legend entry at x; returns the x of the next entry
	private int drawLegend(Graphics g, Color c, String sText, int x, int y)
	{
		g.setColor(c);
		g.fillRect(x, y - 9, 20, 8);
		g.setColor(Color.black);
		g.drawString(sText, x + 25, y);
		return x + 35 + g.getFontMetrics().stringWidth(sText);
	}
}
