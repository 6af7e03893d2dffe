/*
 * Drives the production plot from end to end: a well clicked on the bubble map opens a control
 * frame with a plot frame beside it. The tests then work the frame's menus and text fields and
 * check the plot's fields and pixels. click opens the map once per test and records whichever
 * control and plot frames are then showing. Images come either from the plot's own rendering or
 * from a screen capture. MapTestSupport reads and dismisses any dialogs that field entries raise,
 * and all windows are disposed after each test.
 */
import static org.junit.jupiter.api.Assertions.*;

import gemini.gui.geminiBubbleMapFrame;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import production.declineStruct;
import production.gui.productionControlFrame;
import production.gui.productionPlotFrame;
import production.plot.productionPlotStruct;
import production.productionBuildPlotData;
import production.productionListStruct;

/** A clicked well opens productionControlFrame with its productionPlotFrame. */
class ProductionPlotTest
{
    /**
     * JUnit makes a new instance for each test, so these fields start out null every time. click
     * fills them, replacing control and plot on each call.
     */
    geminiBubbleMapFrame map;
    productionControlFrame control;
    productionPlotFrame plot;

    @AfterEach
    void close() { MapTestSupport.closeAll(); }

    /** Clicks the well of that name on the map's panel; returns the lease's index. */
    int click(String sName) throws Exception
    {
        if (map == null) map = MapTestSupport.openMap(MapTestSupport.BOX);
        int n = MapTestSupport.clickWell(map, sName);
        // find returns null when no frame of that class is showing, so a click that opens nothing
        // leaves control null.
        control = MapTestSupport.find(productionControlFrame.class);
        plot = MapTestSupport.find(productionPlotFrame.class);
        return n;
    }

    /**
     * Searches every top-level menu of the control frame for an item with exactly this text. It
     * returns null when none matches, which lets a test show that an item is absent.
     */
    JMenuItem item(String sText)
    {
        for (int m = 0; m < control.getJMenuBar().getMenuCount(); m++)
            for (java.awt.Component c : control.getJMenuBar().getMenu(m).getMenuComponents())
                if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(sText))
                    return (JMenuItem) c;
        return null;
    }

    void choose(String sText) throws Exception
    {
        JMenuItem item = item(sText);
        MapTestSupport.onEDT(() -> item.doClick());
    }

    /** Types into the control frame's field, which then loses the focus; returns the dialog's message. */
    String enter(String sField, String sText) throws Exception
    {
        return MapTestSupport.enter(MapTestSupport.field(control, sField), sText);
    }

    String text(String sField) throws Exception
    {
        return ((JTextField) MapTestSupport.field(control, sField)).getText();
    }

    BufferedImage image() throws Exception
    {
        BufferedImage[] img = { null };
        // The one-element array lets the lambda pass the image back from the event thread.
        MapTestSupport.onEDT(() -> img[0] = plot.getImage());
        return img[0];
    }

    /** The plot frame as shown on the screen, once the event queue has drawn it. */
    BufferedImage screen() throws Exception
    {
        // Syncing on the event thread lets paint events already queued go first; the Robot then
        // captures the frame's area of the screen.
        MapTestSupport.onEDT(() -> java.awt.Toolkit.getDefaultToolkit().sync());
        return new java.awt.Robot().createScreenCapture(plot.getBounds());
    }

    /** Pixels of that colour above the legend (the bottom 70 pixels). */
    static int count(BufferedImage img, Color c)
    {
        int n = 0;
        // Only exact RGB matches are counted, so shades near the colour are not.
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight() - 70; y++)
                if (img.getRGB(x, y) == c.getRGB()) n++;
        return n;
    }

    static boolean same(BufferedImage a, BufferedImage b)
    {
        // Both images are read into packed ARGB arrays of a's size, and equal arrays mean the two
        // images match pixel for pixel.
        int w = a.getWidth(), h = a.getHeight();
        return Arrays.equals(a.getRGB(0, 0, w, h, null, 0, w), b.getRGB(0, 0, w, h, null, 0, w));
    }

    @Test
    void clickOnOilLeaseOpensControlAndPlotBesideIt() throws Exception
    {
        click("ADAMS 1");
        assertEquals("Producton Plot Control", control.getTitle());
        // The control frame sits one pixel from the left edge of the screen, and the plot frame
        // starts one pixel past the control frame's right edge.
        assertEquals(1, control.getX());
        assertEquals(control.getWidth() + 1, plot.getX());
        assertTrue(item("OIL").isSelected());
        // ADAMS 1 has no GAS item in its product menu.
        assertNull(item("GAS"));
        BufferedImage before = image();
        // Blue, red and orange each cover more than 50 pixels above the legend. The last step of
        // this test shows that orange is the decline curve.
        assertTrue(count(before, Color.blue) > 50 && count(before, Color.red) > 50);
        assertTrue(count(before, Color.orange) > 50);
        productionPlotStruct st = MapTestSupport.field(plot, "stPlot");
        assertEquals(2010, st.iTime[st.iRows - 1]);     // the lease's last year is on the plot

        // An empty declineStruct replaces the fitted curve, and after the refresh no orange pixel
        // is left.
        MapTestSupport.onEDT(() -> { plot.setDeclineData(new declineStruct()); plot.refreshDecline(); });
        assertEquals(0, count(image(), Color.orange));
    }

    @Test
    void productMenuListsTheLeaseProductsAndRedrawsForTheOther() throws Exception
    {
        click("BAKER 2");
        assertTrue(item("OIL").isSelected());
        BufferedImage oil = image();
        choose("GAS");
        productionPlotStruct st = MapTestSupport.field(plot, "stPlot");
        // Switching products sets the plot's third title to GAS and changes the image.
        assertEquals("GAS", st.sTitle3);
        assertFalse(same(oil, image()));
    }

    @Test
    void plotCurveItemsChangeThePlot() throws Exception
    {
        click("ADAMS 1");
        BufferedImage base = image();
        String[] sCurves = { "Raw Production", "Monthly Average Production", "Daily Average Production",
                             "Number of Wells" };
        for (String s : sCurves)
        {
            // Each ON item changes the image and its OFF item restores it exactly, so these four
            // curves are off when the plot opens. The decline curve is the reverse, since it is on
            // at opening.
            choose("ON: " + s);
            assertFalse(same(base, image()), s);
            choose("OFF: " + s);
            assertTrue(same(base, image()), s);
        }
        choose("OFF: Decline Curve");
        assertFalse(same(base, image()));
        choose("Production Only");
        // Production Only leaves no red pixel above the legend, and Production & Cumulative brings
        // red back.
        assertEquals(0, count(image(), Color.red));
        choose("Production & Cumulative");
        assertTrue(count(image(), Color.red) > 50);
    }

    @Test
    void titleShowsOnThePlotWhenTheFieldLosesFocus() throws Exception
    {
        click("ADAMS 1");
        BufferedImage before = screen();
        // enter returns null when no dialog appeared, so null here means the title was accepted
        // without complaint.
        assertNull(enter("txtTitle1", "MY LEASE"));
        productionPlotStruct st = MapTestSupport.field(plot, "stPlot");
        assertEquals("MY LEASE", st.sTitle1);
        assertFalse(same(before, screen()));
    }

    @Test
    void validAxisValuesRedrawTheAxes() throws Exception
    {
        click("ADAMS 1");
        BufferedImage before = image();
        assertNull(enter("txtXmin", "2004"));
        assertEquals(2004.0, (double) MapTestSupport.field(plot, "dXmin"));
        // For example, a minimum of 150 is stored as 100.0 with 3 Y cycles, and the field is
        // rewritten to show the stored value.
        assertNull(enter("txtYmin", "150"));
        assertEquals(100.0, (double) MapTestSupport.field(plot, "dYmin"));
        assertEquals(3, (int) MapTestSupport.field(plot, "iYCycles"));
        assertEquals("100.0", text("txtYmin"));
        assertFalse(same(before, image()));

        // the cycles leave the year increment alone
        double dXincr = MapTestSupport.field(control, "dXincr");
        // Changing the cycle count must leave the X year increment as it was.
        assertNull(enter("txtYincr", "3"));
        assertEquals(dXincr, (double) MapTestSupport.field(control, "dXincr"));
    }

    @Test
    void badAxisValuesGiveTheDialogAndRestoreTheField() throws Exception
    {
        click("ADAMS 1");
        String sOrder = "Minimum Value must be less than the Maximum";
        // Each bad entry raises one dialog and puts back the field's last good value: 2001 for the
        // X minimum, 5 for the cycles and 2011 for the X maximum.
        assertEquals(sOrder, enter("txtXmin", "2020"));
        assertEquals("2001", text("txtXmin"));
        assertEquals(sOrder, enter("txtYmax", "0.5"));
        assertEquals("The Minimum value can not be 0.0 or less than 0.0.", enter("txtYmin", "0"));
        assertEquals("Too many Cycles for this data", enter("txtYincr", "9"));
        assertEquals("5", text("txtYincr"));
        assertEquals("x1 is an invalid numeric entry", enter("txtXmax", "x1"));
        assertEquals("2011", text("txtXmax"));
        // a bad entry gives back a minimum below one as it is, not as 0
        assertNull(enter("txtYmin", "0.5"));
        assertEquals("abc is an invalid numeric entry", enter("txtYmin", "abc"));
        assertEquals("0.1", text("txtYmin"));
        // tabbing on from a bad minimum: the maximum, losing the focus to the dialog, reads the minimum back
        JTextField txtYmin = MapTestSupport.field(control, "txtYmin");
        JTextField txtYmax = MapTestSupport.field(control, "txtYmax");
        MapTestSupport.onEDT(() -> { control.toFront(); txtYmin.requestFocus(); });
        // Waits up to 40 × 50 ms, that is two seconds, for the minimum field to take the focus
        // before the bad text goes in.
        for (int i = 0; i < 40 && !txtYmin.isFocusOwner(); i++) Thread.sleep(50);
        MapTestSupport.onEDT(() -> txtYmin.setText("abc"));
        // Moving the focus to the maximum field makes the minimum lose it. The dialog caught is
        // the minimum's invalid-entry message, and the stored minimum stays 0.1 with the X minimum
        // at 2001.
        assertEquals("abc is an invalid numeric entry", MapTestSupport.answerDialogOnEDT(txtYmax::requestFocusInWindow));
        assertEquals(0.1, (double) MapTestSupport.field(plot, "dYmin"));
        assertEquals(2001.0, (double) MapTestSupport.field(plot, "dXmin"));
    }

    @Test
    void exitAndCloseButtonsCloseThePlotFramesNotTheMap() throws Exception
    {
        click("ADAMS 1");
        // Exit, the control frame's close box and the plot frame's close box each hide both
        // frames. Each round clicks the well again to reopen them.
        choose("Exit");
        assertFalse(control.isShowing() || plot.isShowing());
        click("ADAMS 1");
        MapTestSupport.onEDT(() -> control.dispatchEvent(new WindowEvent(control, WindowEvent.WINDOW_CLOSING)));
        assertFalse(control.isShowing() || plot.isShowing());
        click("ADAMS 1");
        MapTestSupport.onEDT(() -> plot.dispatchEvent(new WindowEvent(plot, WindowEvent.WINDOW_CLOSING)));
        assertFalse(control.isShowing() || plot.isShowing());
        // The map frame stays showing after all three closes.
        assertTrue(map.isShowing());
    }

    @Test
    void wellWhoseProductionReadFailedOpensNoPlot() throws Exception
    {
        map = MapTestSupport.openMap(MapTestSupport.BOX);
        int iPort = MapTestSupport.startStandIn();
        System.setProperty("http.proxyPort", "1");
        try { map.load(); }
        finally { System.setProperty("http.proxyPort", "" + iPort); }
        // The failed read leaves the first lease's production list null, and clicking its well
        // then opens no control frame.
        assertNull(((productionListStruct[]) MapTestSupport.field(map, "stList"))[0]);
        click("ADAMS 1");
        assertNull(control);
    }

    @Test
    void productTheLeaseLacksGivesNoRowsAndAnEmptyPlot() throws Exception
    {
        int i = click("ADAMS 1");
        productionListStruct[] stList = MapTestSupport.field(map, "stList");
        // Builds plot data from the lease's list outside the frames, asking for GAS, which gives
        // this lease no rows.
        productionBuildPlotData pData = new productionBuildPlotData(0);
        pData.setProductionData(stList[i]);
        productionPlotStruct st = pData.buildProductionPlotData("GAS");
        assertEquals(0, st.iRows);
        assertEquals(0, st.iRawRows);
        // An empty series still draws, with no blue or red pixel above the legend.
        MapTestSupport.onEDT(() -> plot.setData(st, null));
        BufferedImage img = image();
        assertEquals(0, count(img, Color.blue) + count(img, Color.red));
    }
}
