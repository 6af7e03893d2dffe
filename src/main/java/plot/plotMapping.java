package plot;

import java.awt.Color;
import java.awt.Graphics;

/**
   plotMapping class: draws the well symbols and the halos around selected wells.
*/
public class plotMapping
{
	// Well Symbols
	public static final int		LOCATION		= 0;
	public static final int		OIL				= 1;
	public static final int		GAS				= 2;
	public static final int		OIL_GAS			= 3;
	public static final int		DRY				= 4;
	public static final int		INJECTION		= 5;
	public static final int		OTHER			= 6;
	// Plugged and abandoned: the symbol of PLUGGED[i] crossed by a slash
	public static final int		OIL_PA			= 7;
	public static final int		GAS_PA			= 8;
	public static final int		OIL_GAS_PA		= 9;
	public static final int		INJECTION_PA	= 10;
	public static final int		OTHER_PA		= 11;
	private static final int[]	PLUGGED			= { OIL, GAS, OIL_GAS, INJECTION, OTHER };

	// Halo Colors
	private static final Color[]	COLORS		=
	{
		Color.black, Color.red, Color.green, Color.blue, Color.magenta, Color.orange, Color.cyan
	};

	private static final int	RADIUS			= 4;

	/** Draw the symbol of a well status.
		@param		g			graphics
		@param		iSymbol		the symbol
		@param		x, y		the well's position
	*/
	public void drawWellSymbol(Graphics g, int iSymbol, int x, int y)
	{
		int	iBase = iSymbol;

		if (iSymbol >= OIL_PA && iSymbol <= OTHER_PA)
			iBase = PLUGGED[iSymbol - OIL_PA];

		switch (iBase)
		{
			case OIL:
			case OIL_GAS:
				fillCircle(g, Color.green, x, y);
				break;
			case GAS:
				fillCircle(g, Color.red, x, y);
				break;
			case INJECTION:
				fillCircle(g, Color.blue, x, y);
				break;
			case OTHER:
				g.setColor(Color.black);
				g.drawRect(x - RADIUS, y - RADIUS, 2 * RADIUS, 2 * RADIUS);
				break;
			default:
				g.setColor(Color.black);
				g.drawOval(x - RADIUS, y - RADIUS, 2 * RADIUS, 2 * RADIUS);
				break;
		}

		// Gas and dry holes carry four rays
		if (iBase == GAS || iBase == OIL_GAS || iBase == DRY)
		{
			g.setColor(Color.black);
			g.drawLine(x - 2 * RADIUS, y, x - RADIUS, y);
			g.drawLine(x + RADIUS, y, x + 2 * RADIUS, y);
			g.drawLine(x, y - 2 * RADIUS, x, y - RADIUS);
			g.drawLine(x, y + RADIUS, x, y + 2 * RADIUS);
		}

		if (iBase != iSymbol)
		{
			g.setColor(Color.black);
			g.drawLine(x - 2 * RADIUS, y + 2 * RADIUS, x + 2 * RADIUS, y - 2 * RADIUS);
		}
	}

	private void fillCircle(Graphics g, Color color, int x, int y)
	{
		g.setColor(color);
		g.fillOval(x - RADIUS, y - RADIUS, 2 * RADIUS, 2 * RADIUS);
		g.setColor(Color.black);
		g.drawOval(x - RADIUS, y - RADIUS, 2 * RADIUS, 2 * RADIUS);
	}

	/** Draw a ring around a well.
		@param		g			graphics
		@param		iColor		the ring's color, none when negative
		@param		x, y		the well's position
	*/
	public void drawHalo(Graphics g, int iColor, int x, int y)
	{
		if (iColor > -1 && iColor < COLORS.length)
		{
			g.setColor(COLORS[iColor]);
			g.drawOval(x - 3 * RADIUS, y - 3 * RADIUS, 6 * RADIUS, 6 * RADIUS);
			g.drawOval(x - 3 * RADIUS + 1, y - 3 * RADIUS + 1, 6 * RADIUS - 2, 6 * RADIUS - 2);
		}
	}

	/**
		Close the class.
	*/
	public void close()
	{
	}
}
