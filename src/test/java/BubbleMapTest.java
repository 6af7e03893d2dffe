/*
 * Drives the bubble map end to end through Bubble_Map.main and geminiBubbleMapFrame, reading
 * private fields by name through MapTestSupport.field and firing Swing actions on the event
 * thread. The helpers find a well's plotted pixel from the panel's iX and iY arrays, click buttons
 * held in frame fields, and type into txtYear, returning any dialog text. The tests cover framing,
 * mouse-over text, switching between oil and gas, the yearly run timer, year limits, zooming, well
 * slots, the reader's error text and the merging of county grids, with all windows closed after
 * each test.
 */
import static org.junit.jupiter.api.Assertions.*;

import cmn.cmnString;

import gemini.gui.geminiBubbleMapFrame;
import gemini.plot.geminiPlotLeases;

import iqstrat.io.ReadHeadersXMLFile;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import production.plot.productionPlotListStruct;

import util.utilLandGridListStruct;
import util.utilLandGridStruct;
import util.utilLandGridUtility;

/** The bubble map, opened by Bubble_Map.main from the stand-in's data. */
class BubbleMapTest
{
    // wells of the box, in the stand-in's order
    static final int ADAMS = 0, IRWIN = 3;

    /**
     * Closing every window here keeps a frame from one test from being found by
     * MapTestSupport.find in the next.
     */
    @AfterEach
    void close() { MapTestSupport.closeAll(); }

    static geminiPlotLeases panel(geminiBubbleMapFrame frame) throws Exception
    {
        return MapTestSupport.field(frame, "panel");
    }

    /**
     * Sends the event to the exact pixel where the panel drew a well, taken from its iX and iY
     * arrays by the well's index in load order, so ADAMS is index 0.
     */
    static void mouse(geminiPlotLeases panel, int iID, int iWell) throws Exception
    {
        int[] iX = MapTestSupport.field(panel, "iX");
        int[] iY = MapTestSupport.field(panel, "iY");
        MapTestSupport.mouse(panel, iID, iX[iWell], iY[iWell]);
    }

    /**
     * The button is taken from the named frame field and clicked on the event thread, so its
     * listener runs as it would for a user click.
     */
    static void click(geminiBubbleMapFrame frame, String sButton) throws Exception
    {
        AbstractButton button = MapTestSupport.field(frame, sButton);
        MapTestSupport.onEDT(button::doClick);
    }

    /**
     * Returns the text of the dialog that the typed year raises, or null when the year is
     * accepted, as the year-limit tests rely on.
     */
    static String typeYear(geminiBubbleMapFrame frame, String sYear) throws Exception
    {
        return MapTestSupport.enter(MapTestSupport.field(frame, "txtYear"), sYear);
    }

    static int year(geminiBubbleMapFrame frame) throws Exception
    {
        return MapTestSupport.field(frame, "iCurrentYear");
    }

    @Test
    void boxOpensTheMapOfThreeCountiesFramedAroundTheWells() throws Exception
    {
        geminiBubbleMapFrame frame = MapTestSupport.openMap(MapTestSupport.BOX);
        assertEquals("Production Bubble Map", frame.getTitle());

        geminiPlotLeases panel = panel(frame);
        // The box holds eight wells, and its three counties give 54 grid outlines.
        assertEquals(8, ((iqstrat.iqstratHeadersListStruct) MapTestSupport.field(panel, "stPlot")).iCount);
        assertEquals(54, ((utilLandGridListStruct) MapTestSupport.field(panel, "stLandGrid")).iCount);
        // wells from -99.925 to -99.625 and 37.02 to 37.27, widened by 5 %
        assertEquals(-99.94, frame.getMinLongitude(), 1e-9);
        // Worked numbers: the 0.3 degree longitude span times 0.05 gives 0.015 on each side, so
        // -99.94 to -99.61; the 0.25 latitude span gives 0.0125 on each side, so 37.0075 to
        // 37.2825.
        assertEquals(-99.61, frame.getMaxLongitude(), 1e-9);
        assertEquals(37.0075, frame.getMinLatitude(), 1e-9);
        assertEquals(37.2825, frame.getMaxLatitude(), 1e-9);
    }

    @Test
    void fieldIdOpensTheMapOfItsLeases() throws Exception
    {
        // A field ID alone frames the map: this field has two wells and 18 outlines.
        geminiPlotLeases panel = panel(MapTestSupport.openMap("1001000002"));
        assertEquals(2, ((iqstrat.iqstratHeadersListStruct) MapTestSupport.field(panel, "stPlot")).iCount);
        assertEquals(18, ((utilLandGridListStruct) MapTestSupport.field(panel, "stLandGrid")).iCount);
    }

    @Test
    void noLeasesNoServiceOrTypeLogOpenNoFrame() throws Exception
    {
        // A box with no leases raises no dialog, and no arguments open no frame.
        assertNull(MapTestSupport.answerDialog(() -> Bubble_Map.main(new String[] { "38.0,39.0,-98.0,-97.0" })));
        Bubble_Map.main(new String[0]);
        assertNull(MapTestSupport.find(geminiBubbleMapFrame.class));

        int iPort = MapTestSupport.startStandIn();
        // Binding port 0 picks a free port, which is then closed, so http.proxyPort names a port
        // with no listener and the header read fails with ConnectException.
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        System.setProperty("http.proxyPort", "" + socket.getLocalPort());
        socket.close();
        try
        {
            String sMessage = MapTestSupport.answerDialog(() -> Bubble_Map.main(new String[] { MapTestSupport.BOX }));
            // The reader's failure is shown in a dialog as its own error text, and no frame opens.
            assertTrue(sMessage.startsWith("ReadHeadersXMLFile.Process(): java.net.ConnectException"), sMessage);
            assertNull(MapTestSupport.find(geminiBubbleMapFrame.class));
        }
        finally
        {
            // Restores the port returned by startStandIn, so later tests reach their data again.
            System.setProperty("http.proxyPort", "" + iPort);
        }
    }

    @Test
    void mouseOverShowsTheWellOrThePosition() throws Exception
    {
        geminiBubbleMapFrame frame = MapTestSupport.openMap(MapTestSupport.BOX);
        JLabel lbl = MapTestSupport.field(frame, "lbl");

        // Hovering exactly on a well shows its API number, its name and its position.
        mouse(panel(frame), MouseEvent.MOUSE_MOVED, ADAMS);
        assertEquals("15-001-20001  ADAMS 1 Latitude: 37.125 Longitude: -99.925", lbl.getText());

        // A point away from every well shows only the cursor's latitude and longitude.
        MapTestSupport.mouse(panel(frame), MouseEvent.MOUSE_MOVED, 600, 300);
        assertTrue(lbl.getText().matches("Latitude: 37\\.\\d+ Longitude: -99\\.\\d+"), lbl.getText());

        // a log type the well lacks shows the position instead
        frame.setLogType("GEO");
        mouse(panel(frame), MouseEvent.MOUSE_MOVED, ADAMS);
        assertTrue(lbl.getText().startsWith("Latitude: "), lbl.getText());
    }

    @Test
    void oilAndGasButtonsSwitchTheBubbles() throws Exception
    {
        geminiBubbleMapFrame frame = MapTestSupport.openMap(MapTestSupport.BOX);
        JLabel lblAvg = MapTestSupport.field(frame, "lblAvg");
        String sOil = lblAvg.getText();
        assertTrue(sOil.matches("Minimum=\\S+ Medium=\\S+ Mean=\\S+ Maximum=\\S+"), sOil);
        // the median of the eight wells' totals is the mean of the middle two
        productionPlotListStruct stOil = MapTestSupport.field(panel(frame), "stData");
        // Each well's total is the last value of its cumulative series; wells with no rows keep 0
        // and sort first, so indices 3 and 4 of the eight are the middle pair.
        double[] dTotal = new double[stOil.iCount];
        for (int i = 0; i < stOil.iCount; i++)
            if (stOil.stItem[i].iRows > 0) dTotal[i] = stOil.stItem[i].dCumulative[stOil.stItem[i].iRows - 1];
        java.util.Arrays.sort(dTotal);
        assertEquals((dTotal[3] + dTotal[4]) / 2.0, (double) MapTestSupport.field(frame, "dMedium"));

        // Switching to gas rebuilds stData: CARTER 1 at index 2 takes iProduct 1, which is GAS in
        // productionStruct.PRODUCT, gains rows, and the averages label changes.
        click(frame, "rbGAS");
        productionPlotListStruct stData = MapTestSupport.field(panel(frame), "stData");
        assertEquals(1, stData.stItem[2].iProduct);     // CARTER 1, gas only
        assertTrue(stData.stItem[2].iRows > 0);
        assertNotEquals(sOil, lblAvg.getText());
    }

    @Test
    void runAdvancesTheYearsPauseHoldsStopGoesBack() throws Exception
    {
        geminiBubbleMapFrame frame = MapTestSupport.openMap(MapTestSupport.BOX);
        int iStart = MapTestSupport.field(frame, "iStart");
        assertEquals(2001, iStart);

        click(frame, "btnRun");
        Thread.sleep(1500);
        // After 1.5 seconds of running, the year has moved at least two steps and lblYear shows
        // iCurrentYear.
        assertTrue(year(frame) >= iStart + 2, "" + year(frame));
        assertEquals("YEAR: " + year(frame), ((JLabel) MapTestSupport.field(frame, "lblYear")).getText());

        // Pausing holds the year for 1.2 seconds and enables btnNext for manual stepping.
        click(frame, "btnPause");
        int iPaused = year(frame);
        Thread.sleep(1200);
        assertEquals(iPaused, year(frame));
        assertTrue(((AbstractButton) MapTestSupport.field(frame, "btnNext")).isEnabled());

        // the last year is shown before the run goes back to the first
        int iEnd = MapTestSupport.field(frame, "iEnd");
        // Setting the year to iEnd - 1 and calling the timer's listener directly: one tick shows
        // iEnd, and the next wraps round to iStart.
        assertNull(typeYear(frame, "" + (iEnd - 1)));
        Timer timer = MapTestSupport.field(frame, "timer");
        MapTestSupport.onEDT(() -> timer.getActionListeners()[0].actionPerformed(null));
        assertEquals(iEnd, year(frame));
        MapTestSupport.onEDT(() -> timer.getActionListeners()[0].actionPerformed(null));
        assertEquals(iStart, year(frame));

        // Stopping a run returns the year to iStart, halts the timer and sets the panel's iPlay to
        // STOP.
        click(frame, "btnRun");
        click(frame, "btnStop");
        assertEquals(iStart, year(frame));
        assertFalse(((Timer) MapTestSupport.field(frame, "timer")).isRunning());
        assertEquals(geminiPlotLeases.STOP, (int) MapTestSupport.field(panel(frame), "iPlay"));
    }

    @Test
    void pausedYearStepsAndTypedYearsAreChecked() throws Exception
    {
        geminiBubbleMapFrame frame = MapTestSupport.openMap(MapTestSupport.BOX);
        int iEnd = MapTestSupport.field(frame, "iEnd");
        click(frame, "btnPause");

        // At the first year, Previous raises the minimum-year dialog instead of stepping, while
        // Next moves 2001 to 2002.
        AbstractButton btnPrev = MapTestSupport.field(frame, "btnPrev");
        assertEquals("Can not Exceed Minimum Year of Production Data",
                     MapTestSupport.answerDialogOnEDT(btnPrev::doClick));
        click(frame, "btnNext");
        assertEquals(2002, year(frame));

        // iEnd is accepted, while iEnd + 1, 1990 and a non-numeric entry each raise a dialog, and
        // txtYear keeps the last accepted value.
        assertNull(typeYear(frame, "" + iEnd));
        assertEquals(iEnd, year(frame));
        assertEquals("Can not Exceed Maximum Year of Production Data", typeYear(frame, "" + (iEnd + 1)));
        assertEquals("Can not Exceed Minimum Year of Production Data", typeYear(frame, "1990"));
        assertEquals("The Year Value is a Numeric Field", typeYear(frame, "abc"));
        assertEquals("" + iEnd, ((JTextField) MapTestSupport.field(frame, "txtYear")).getText());
    }

    @Test
    void publicCallsWorkOnAnOpenMap() throws Exception
    {
        geminiBubbleMapFrame frame = MapTestSupport.openMap(MapTestSupport.BOX);
        geminiPlotLeases panel = panel(frame);
        double dWidth = frame.getMaxLongitude() - frame.getMinLongitude();

        frame.zoom_in();
        MapTestSupport.mouse(panel, MouseEvent.MOUSE_PRESSED, 100, 100);
        MapTestSupport.mouse(panel, MouseEvent.MOUSE_RELEASED, 400, 400);
        // A drag from (100,100) to (400,400) spans 300 pixels, so the new longitude width is the
        // old width times 300 over the panel width, times 1.1; for a panel 600 wide, 0.33 × 0.5 ×
        // 1.1 = 0.1815.
        assertEquals(dWidth * 300 / panel.getWidth() * 1.1, frame.getMaxLongitude() - frame.getMinLongitude(), 1e-9);
        double dZoomed = frame.getMinLatitude();
        // a box dragged up and left zooms the same; a click does not zoom
        frame.setArea(-99.94, -99.61, 37.0075, 37.2825);
        frame.zoom_in();
        MapTestSupport.mouse(panel, MouseEvent.MOUSE_PRESSED, 400, 400);
        MapTestSupport.mouse(panel, MouseEvent.MOUSE_RELEASED, 100, 100);
        assertEquals(dZoomed, frame.getMinLatitude(), 1e-9);
        assertEquals(dWidth * 300 / panel.getWidth() * 1.1, frame.getMaxLongitude() - frame.getMinLongitude(), 1e-9);
        MapTestSupport.mouse(panel, MouseEvent.MOUSE_PRESSED, 200, 200);
        MapTestSupport.mouse(panel, MouseEvent.MOUSE_RELEASED, 200, 200);
        assertEquals(dZoomed, frame.getMinLatitude(), 1e-9);
        // zoom_out followed by setArea gives back the original longitude width.
        frame.zoom_out();
        frame.setArea(-99.94, -99.61, 37.0075, 37.2825);
        assertEquals(dWidth, frame.getMaxLongitude() - frame.getMinLongitude(), 1e-9);
        frame.zoom_off();

        frame.setText(1);
        frame.setField("1001000001");
        // setWell(2) arms slot 2, so the well clicked next, IRWIN 1 at index 3, is stored in
        // iWells[2]; clearWell(2) resets that slot to -1.
        frame.setWell(2);
        assertEquals(IRWIN, MapTestSupport.clickWell(frame, "IRWIN 1"));
        assertEquals("IRWIN 1", frame.getWell().sName);
        assertEquals(IRWIN, ((int[]) MapTestSupport.field(panel, "iWells"))[2]);
        frame.clearWell(2);
        assertEquals(-1, ((int[]) MapTestSupport.field(panel, "iWells"))[2]);

        // load() reads the production again without running past the wells
        assertNull(MapTestSupport.answerDialog(frame::load));
        assertEquals(8, ((productionPlotListStruct) MapTestSupport.field(frame, "stPlot")).iCount);
    }

    @Test
    void mapWithNoWellsStillSetsUpItsControls() throws Exception
    {
        // The one-element array lets the lambda hand back the frame built inside answerDialog;
        // with an empty header list, the controls are still built and Run stays disabled.
        geminiBubbleMapFrame[] frame = { null };
        assertNull(MapTestSupport.answerDialog(() -> frame[0] = new geminiBubbleMapFrame(
            400, "Production Bubble Map", new cmn.cmnStruct(), grid("A-1"), new iqstrat.iqstratHeadersListStruct(), 0)));
        assertNotNull(MapTestSupport.field(frame[0], "timer"));
        assertFalse(((AbstractButton) MapTestSupport.field(frame[0], "btnRun")).isEnabled());
    }

    @Test
    void numericChecksOfTheFields()
    {
        // Surrounding blanks and an exponent are accepted, while a letter O in place of a zero, an
        // empty string and null are not; stringToInt drops the fraction of 2005.9, and
        // stringToDouble gives 0.0 for text.
        assertTrue(cmnString.isNumeric(" 2005 "));
        assertTrue(cmnString.isNumeric("-1.5e3"));
        assertFalse(cmnString.isNumeric("20o5"));
        assertFalse(cmnString.isNumeric(""));
        assertFalse(cmnString.isNumeric(null));
        assertEquals(2005, cmnString.stringToInt("2005.9"));
        assertEquals(0.0, cmnString.stringToDouble("abc"));
    }

    @Test
    void leaseReaderReportsAFailedRead() throws Exception
    {
        MapTestSupport.startStandIn();
        // A missing file makes Process return null with an error naming FileNotFoundException, and
        // a good read afterwards leaves GetError empty.
        ReadHeadersXMLFile file = new ReadHeadersXMLFile(1);
        assertNull(file.Process("http://www.geodata.example/Gemini/zDat/nowhere.dat"));
        assertTrue(file.GetError().contains("FileNotFoundException"), file.GetError());

        assertNotNull(file.Process(cmn.cmnStruct.GET_LEASE_PRODUCTION_XML + "sField=1001000002"));
        assertEquals("", file.GetError());
    }

    @Test
    void gridsOfSeveralCountiesMerge()
    {
        utilLandGridListStruct stA = grid("A-1", "A-2");
        // addCounty copies the outlines of A, so deleting stA leaves stTRS whole; B then follows
        // A's two, giving 2 + 1 = 3 with B-1 at index 2, and a null county returns the same list
        // object.
        utilLandGridListStruct stTRS = utilLandGridUtility.addCounty(null, stA);
        stA.delete();
        stTRS = utilLandGridUtility.addCounty(stTRS, grid("B-1"));
        assertSame(stTRS, utilLandGridUtility.addCounty(stTRS, null));

        assertEquals(3, stTRS.iCount);
        assertEquals("A-1", stTRS.stItem[0].sLabel);
        assertEquals("B-1", stTRS.stItem[2].sLabel);
        assertEquals(37.0, stTRS.stItem[2].dLatitude[0]);
        assertNull(utilLandGridUtility.transfer(null));
    }

    /**
     * Builds one single-point outline at latitude 37.0, longitude -99.0 for each label, which is
     * enough for the merge test and the test of a map with no wells.
     */
    static utilLandGridListStruct grid(String... sLabels)
    {
        utilLandGridListStruct st = new utilLandGridListStruct();
        st.iCount = sLabels.length;
        st.stItem = new utilLandGridStruct[st.iCount];
        for (int i = 0; i < st.iCount; i++)
        {
            st.stItem[i] = new utilLandGridStruct();
            st.stItem[i].sLabel = sLabels[i];
            st.stItem[i].iTotal = 1;
            st.stItem[i].dLatitude = new double[] { 37.0 };
            st.stItem[i].dLongitude = new double[] { -99.0 };
        }
        return st;
    }
}
