/*
 * Tests the decline curve panel of the production control frame, both as opened by clicking a
 * lease on the map and as built directly from a synthetic yearly series. Private fields are read
 * through reflection. Button presses and field edits run on the event thread, and any dialogs are
 * read and dismissed by a watcher thread. After each test every window is disposed, so the next
 * test opens a fresh map.
 */
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import production.declineStruct;
import production.gui.productionControlFrame;
import production.gui.productionDeclinePanel;
import production.plot.productionPlotStruct;

/** The decline curve panel in the control frame of a clicked lease. */
class DeclinePanelTest
{
    /**
     * These are indices into the frame's rbOther menu items. DAILY, MONTHLY and DECLINE pick a
     * curve row, and ON picks the column whose selection means that curve is shown.
     */
    private static final int DAILY = 2, MONTHLY = 1, DECLINE = 4, ON = 1;

    /**
     * Disposing every window keeps a later find from returning a frame left over from an earlier
     * test.
     */
    @AfterEach
    void close() { MapTestSupport.closeAll(); }

    private static productionDeclinePanel decline(productionControlFrame frame) throws Exception
    {
        return MapTestSupport.field(frame, "pDecline");
    }

    private static JTextField text(productionDeclinePanel p, String sName) throws Exception
    {
        return MapTestSupport.field(p, sName);
    }

    private static void press(productionDeclinePanel p, String sButton) throws Exception
    {
        JButton btn = MapTestSupport.field(p, sButton);
        // doClick fires the button's listeners at once, so when invokeAndWait returns, the panel's
        // work and any frame update it triggers have already run.
        MapTestSupport.onEDT(() -> btn.doClick());
    }

    private static boolean isOn(productionControlFrame frame, int iCurve) throws Exception
    {
        JRadioButtonMenuItem[][] rb = MapTestSupport.field(frame, "rbOther");
        return rb[iCurve][ON].isSelected();
    }

    /** Annual rows from 2000 with the given daily rates. */
    private static productionPlotStruct series(double... dRate)
    {
        // For example, series(10, 20, 30) gives the years 2000, 2001 and 2002 with totals of 3650,
        // 7300 and 10950, so a fit returns daily rates.
        productionPlotStruct st = new productionPlotStruct();
        st.iRows = dRate.length;
        st.iTime = new int[st.iRows];
        st.dProduction = new double[st.iRows];
        for (int i = 0; i < st.iRows; i++)
        {
            st.iTime[i] = 2000 + i;
            st.dProduction[i] = 365.0 * dRate[i];
        }
        return st;
    }

    @Test
    void openingShowsTheDefaultCurveFromThePeakYear() throws Exception
    {
        productionControlFrame frame = MapTestSupport.openControl("ADAMS 1");
        declineStruct st = MapTestSupport.field(frame, "stDecline");
        // ADAMS 1 declines 25 % a year (exp) from its peak in 2001
        assertEquals(2001, st.iStartYear);
        assertEquals(0.25, st.dDecline, 0.01);
        // The curve holds one row per year, from the start year through the end year inclusive.
        assertEquals(st.iEndYear - 2001 + 1, st.iRows);
        assertEquals(st.dQi, st.dRate[0], 1e-9);
        // The last rate is the first one at or below the default limit of 1, and the rate before
        // it is still above that limit.
        assertTrue(st.dRate[st.iRows - 1] <= 1.0 && st.dRate[st.iRows - 2] > 1.0);
        assertTrue(isOn(frame, DECLINE));
    }

    @Test
    void computeHandsTheNewCurveOnAndSwitchesTheAverageCurveOn() throws Exception
    {
        productionControlFrame frame = MapTestSupport.openControl("ADAMS 1");
        productionDeclinePanel p = decline(frame);
        double dDailyQi = p.getData().dQi;
        MapTestSupport.onEDT(() ->
        {
            try
            {
                // Checked exceptions from the reflective lookup are rethrown unchecked because a
                // Runnable cannot throw them.
                MapTestSupport.<JRadioButton>field(p, "rbMonthly").setSelected(true);
                text(p, "txtStart").setText("2003");
                text(p, "txtLimit").setText("10");
            }
            catch (Exception e) { throw new RuntimeException(e); }
        });
        press(p, "btnCompute");
        declineStruct st = MapTestSupport.field(frame, "stDecline");
        assertEquals(declineStruct.MONTHLY, st.iRate);
        assertEquals(2003, st.iStartYear);
        assertEquals(10.0, st.dLimit);
        // The curve's time axis begins at the newly entered start year.
        assertEquals(2003.0, st.dTime[0]);
        // a monthly rate two years on: about 365/12 * exp(-0.5) of the daily peak rate
        assertEquals(dDailyQi * 365 / 12 * Math.exp(-0.5), st.dQi, st.dQi * 0.02);
        // Choosing monthly rates swaps which average curve is shown: the monthly one goes on and
        // the daily one goes off.
        assertTrue(isOn(frame, MONTHLY));
        assertFalse(isOn(frame, DAILY));
    }

    @Test
    void extendSetsTheXMaximumToTheDeclineYearPlusOne() throws Exception
    {
        productionControlFrame frame = MapTestSupport.openControl("ADAMS 1");
        productionDeclinePanel p = decline(frame);
        press(p, "btnExtend");
        JTextField txtXmax = MapTestSupport.field(frame, "txtXmax");
        // For example, a decline year of 2016 would put "2017" in the frame's X maximum field.
        assertEquals("" + (p.getDeclineYear() + 1), txtXmax.getText());
    }

    @Test
    void badFieldsGiveADialogAndGetTheirValueBack() throws Exception
    {
        productionControlFrame frame = MapTestSupport.openControl("ADAMS 1");
        productionDeclinePanel p = decline(frame);
        // Each row holds the field, the bad entry and the exact dialog text. 1990 falls before the
        // 2001 peak year of ADAMS 1, and a limit of 0 breaks the greater-than-zero rule.
        String[][] sCases = {
            { "txtStart", "abc", "abc is an invalid numeric entry" },
            { "txtStart", "1990", "The Start Year must be between 2001 and 2010" },
            { "txtLimit", "x1", "x1 is an invalid numeric entry" },
            { "txtLimit", "0", "The Limit Rate must be greater than 0.0" } };
        for (String[] c : sCases)
        {
            JTextField txt = text(p, c[0]);
            String sBefore = txt.getText();
            // The watcher reads and closes the modal dialog while the click runs on the event
            // thread; without it the click would never return.
            String sMessage = MapTestSupport.answerDialogOnEDT(() ->
            {
                txt.setText(c[1]);
                MapTestSupport.<JButton>field(p, "btnCompute").doClick();
            });
            assertEquals(c[2], sMessage);
            // After the dialog the field shows its earlier value again, so every case starts from
            // the same state.
            assertEquals(sBefore, txt.getText());
        }
        // None of the four failed computes changed the panel's data, so the start year and the
        // limit keep their defaults.
        assertEquals(2001, p.getData().iStartYear);
        assertEquals(1.0, p.getData().dLimit);
    }

    @Test
    void productSwitchTakesTheGasDataAndItsDefaultFit() throws Exception
    {
        productionControlFrame frame = MapTestSupport.openControl("BAKER 2");
        productionDeclinePanel p = decline(frame);
        JRadioButtonMenuItem[] mProduct = MapTestSupport.field(frame, "mProduct");
        // mProduct[1] is the second product item, which for BAKER 2 is gas.
        MapTestSupport.onEDT(() -> mProduct[1].doClick());
        declineStruct st = MapTestSupport.field(frame, "stDecline");
        // The frame and the panel hold the same declineStruct object, so the panel's refit is what
        // the frame sees.
        assertSame(p.getData(), st);
        // BAKER 2: oil 900 a month falling 20 % a year, gas 6000 a month falling 15 %
        assertEquals(0.15, st.dDecline, 0.01);
        productionPlotStruct stGas = MapTestSupport.field(frame, "stPlot");
        // The fitted qi is the first row of the gas series divided by 365, which turns a yearly
        // total into a daily rate, within 1 %.
        assertEquals(stGas.dProduction[0] / 365, st.dQi, st.dQi * 0.01);
        assertEquals("" + st.iStartYear, text(p, "txtStart").getText());
    }

    @Test
    void fitRecoversAnExactExponentialAndEndsAtTheLastYearWhenItCannotReachTheLimit() throws Exception
    {
        // 100 a day falling by 0.3 a year; a year without production is left out of the fit
        double[] dRate = new double[8];
        for (int i = 0; i < 8; i++) dRate[i] = 100.0 * Math.exp(-0.3 * i);
        // The zero year is dropped from the fit. The other seven points still lie exactly on the
        // exponential, so qi 100 and decline 0.3 come back within 1e-9.
        dRate[5] = 0.0;
        productionDeclinePanel p = new productionDeclinePanel(null, series(dRate));
        declineStruct st = p.getData();
        assertEquals(2000, st.iStartYear);
        assertEquals(100.0, st.dQi, 1e-9);
        assertEquals(0.3, st.dDecline, 1e-9);
        // ln(100) / 0.3 is about 15.35, which rounds up to 16 years after 2000.
        assertEquals(2016, p.getDeclineYear()); // 2000 + ceil(ln(100) / 0.3)

        // peak in the last year: one point, no decline, the curve ends at the last data year
        p.setData(series(10, 20, 30));
        assertEquals(2002, p.getData().iStartYear);
        assertEquals(0.0, p.getData().dDecline);
        assertEquals(2002, p.getDeclineYear());
        // With no decline, the curve holds only the single row for the peak year.
        assertEquals(1, p.getData().iRows);

        // qi below the limit (1): the curve also ends at the last data year
        p.setData(series(0.8, 0.5));
        assertTrue(p.getData().dDecline > 0);
        // The peak of 0.8 in 2000 is already below the limit, so the curve stops at 2001, the last
        // data year, with two rows.
        assertEquals(2001, p.getDeclineYear());
        assertEquals(2, p.getData().iRows);
    }
}
