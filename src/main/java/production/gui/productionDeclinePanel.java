/*
 * Fits an exponential decline curve to a lease's annual production and lets the user refit it. The
 * constructor builds the widgets, takes the production with setData, which starts the fit at the
 * peak year, and shows the result. Compute validates the start year and limit, copies them and the
 * rate choice into the shared declineStruct, refits and notifies the parent's observers. Extend
 * only notifies. The parent reads the fit through getData, getRate and getDeclineYear.
 */
package production.gui;

import cmn.cmnString;

import java.awt.Color;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import production.declineStruct;
import production.plot.productionPlotStruct;

/**
   productionDeclinePanel class: the decline curve fields of the production plot control.
   An exponential decline q(t) = qi * exp(-D (t - start year)) is fitted by least squares to
   ln(rate) over the years from the start year on whose rate is above 0. The rate of a year is
   the daily (annual / 365) or monthly (annual / 12) average of its production.
*/
public class productionDeclinePanel extends javax.swing.JPanel implements java.awt.event.ActionListener {

    /**
     * Parent's notifier; actionPerformed sends it "Decline Curve Data Computed" and "Extend
     * Decline Curve".
     */
    private Observable            notifier   = null;
    /**
     * Annual production being fitted; compute and checkFields read iRows, iTime and dProduction,
     * and they take iTime[0] and iTime[iRows - 1] as the first and last years.
     */
    private productionPlotStruct  stPlot     = null;
    /**
     * The fit is one object that compute refills in place, so a reference taken from getData
     * follows later fits until clear or close replaces it.
     */
    private declineStruct         stDecline  = new declineStruct();

//Decline Panel Items
    private javax.swing.JRadioButton rbDaily     = new javax.swing.JRadioButton("Daily Average");
    private javax.swing.JRadioButton rbMonthly   = new javax.swing.JRadioButton("Monthly Average");
    private javax.swing.JTextField   txtStart    = new javax.swing.JTextField();
    private javax.swing.JTextField   txtLimit    = new javax.swing.JTextField();
    private javax.swing.JButton      btnCompute  = new javax.swing.JButton("Compute");
    private javax.swing.JButton      btnExtend   = new javax.swing.JButton("Extend");
    private javax.swing.JLabel       lblQi       = new javax.swing.JLabel();
    private javax.swing.JLabel       lblDecline  = new javax.swing.JLabel();
    private javax.swing.JLabel       lblEndYear  = new javax.swing.JLabel();


    /**
     * The order matters: jbInit creates the widgets, setData fits the data, and resetScreen then
     * copies that fit into the widgets. An exception is printed and leaves the panel as far as it
     * got.
     */
    public productionDeclinePanel(Observable notifier, productionPlotStruct stPlot) {
        try {
            this.notifier = notifier;
            jbInit();
            setData(stPlot);
            resetScreen();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    private void jbInit() throws Exception {
        javax.swing.JPanel       pFields  = new javax.swing.JPanel();
        javax.swing.JPanel       pRate    = new javax.swing.JPanel();
        javax.swing.JPanel       pStart   = new javax.swing.JPanel();
        javax.swing.JPanel       pLimit   = new javax.swing.JPanel();
        javax.swing.JPanel       pButtons = new javax.swing.JPanel();
        javax.swing.JLabel       lblRate  = new javax.swing.JLabel("Rate:       ");
        javax.swing.JLabel       lblStart = new javax.swing.JLabel("Start Year: ");
        javax.swing.JLabel       lblLimit = new javax.swing.JLabel("Limit Rate: ");
        javax.swing.ButtonGroup  group    = new javax.swing.ButtonGroup();

        javax.swing.border.TitledBorder BorderDecline = new javax.swing.border.TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Decline Curve");
        BorderDecline.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 13));

        setLayout(new java.awt.BorderLayout());
        setBorder(BorderDecline);

        // Seven rows: the rate choice, start year, limit, the two buttons and the three result
        // labels, in the order they are added below.
        pFields.setLayout(new java.awt.GridLayout(7,1));

        lblRate.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 12));
        lblStart.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 12));
        lblLimit.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 12));

        rbDaily.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        rbMonthly.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        group.add(rbDaily);
        group.add(rbMonthly);

        txtStart.setHorizontalAlignment(SwingConstants.RIGHT);
        txtStart.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        txtLimit.setHorizontalAlignment(SwingConstants.RIGHT);
        txtLimit.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));

        btnCompute.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        btnCompute.addActionListener(this);
        btnExtend.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        btnExtend.addActionListener(this);

        lblQi.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        lblDecline.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        lblEndYear.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));

        pRate.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        pRate.add(lblRate, null);
        pRate.add(rbDaily, null);
        pRate.add(rbMonthly, null);

        pStart.setLayout(new java.awt.BorderLayout());
        pStart.add(lblStart, java.awt.BorderLayout.WEST);
        pStart.add(txtStart, java.awt.BorderLayout.CENTER);

        pLimit.setLayout(new java.awt.BorderLayout());
        pLimit.add(lblLimit, java.awt.BorderLayout.WEST);
        pLimit.add(txtLimit, java.awt.BorderLayout.CENTER);

        pButtons.setLayout(new java.awt.GridLayout(1,2));
        pButtons.add(btnCompute, null);
        pButtons.add(btnExtend, null);

        pFields.add(pRate, null);
        pFields.add(pStart, null);
        pFields.add(pLimit, null);
        pFields.add(pButtons, null);
        pFields.add(lblQi, null);
        pFields.add(lblDecline, null);
        pFields.add(lblEndYear, null);

        add(pFields, java.awt.BorderLayout.NORTH);
    }


    /**
     * Drops the data, the fit and every widget reference, so no other method may be called
     * afterwards.
     */
    public void close() {
        notifier   = null;
        stPlot     = null;

        if(stDecline != null) stDecline.delete();
        stDecline  = null;

        rbDaily    = null;
        rbMonthly  = null;
        txtStart   = null;
        txtLimit   = null;
        btnCompute = null;
        btnExtend  = null;
        lblQi      = null;
        lblDecline = null;
        lblEndYear = null;
    }


    public declineStruct getData() { return stDecline; }

    public int getRate() { return stDecline.iRate; }

    /**
     * The year the curve reaches the limit rate, or the last data year when it does not decline to
     * it.
     */
    public int getDeclineYear() { return stDecline.iEndYear; }


    /** Forget the data and the fit; the fields go back to their defaults. */
    public void clear() {
        // Only the data change: the new declineStruct brings back DAILY and a limit of 1.0, but
        // the widgets keep their text until resetScreen runs. Holders of the old fit keep the old
        // object.
        stPlot    = null;
        stDecline = new declineStruct();
    }


    /** Take the annual production and compute its default fit (start at the peak year). */
    public void setData(productionPlotStruct stPlot) {
        // Starts below 0 so that a row with zero production can still become the peak.
        double dPeak = -1.0;

        this.stPlot = stPlot;

        stDecline.iStartYear = 0;
        if(stPlot != null) {
            for(int i=0;i<stPlot.iRows;i++) {
                // Strictly greater keeps the earliest of tied peaks: productions 10, 40, 40, 30 in
                // 1990 to 1993 start the fit in 1991.
                if(stPlot.dProduction[i] > dPeak) {
                    dPeak = stPlot.dProduction[i];
                    stDecline.iStartYear = stPlot.iTime[i];
                }
            }
        }

        compute();
    }


    /** Show the fit's values in the fields and labels. */
    public void resetScreen() {
        // The fit's rate kind, not the last click, chooses the selected button, so a click that
        // was never applied is undone.
        if(stDecline.iRate == declineStruct.MONTHLY) rbMonthly.setSelected(true);
        else rbDaily.setSelected(true);

        txtStart.setText("" + stDecline.iStartYear);
        txtLimit.setText("" + stDecline.dLimit);

        // qi is shown to two decimals and D to four; for example, D 0.693147 shows as 0.6931.
        lblQi.setText("Initial Rate (qi): " + round(stDecline.dQi, 100.0));
        lblDecline.setText("Decline per Year (D): " + round(stDecline.dDecline, 10000.0));
        lblEndYear.setText("Decline Year (at the limit): " + stDecline.iEndYear);
    }


    private double round(double dValue, double dScale) {
        return Math.round(dValue * dScale) / dScale;
    }


    /** The rate of annual row i: its daily or monthly average. */
    private double getRateValue(int i) {
        // Uses the stored rate kind: an annual 36500 gives 100 a day or about 3041.67 a month.
        if(stDecline.iRate == declineStruct.MONTHLY) return stPlot.dProduction[i] / 12.0;
        return stPlot.dProduction[i] / 365.0;
    }


    /**
       Fit ln(rate) = ln(qi) - D (t - start year) by least squares over the years from the start
       year on with a rate above 0, then build the curve's points, one a year, from the start year
       to the year it reaches the limit (the last data year when it does not decline to it).
    */
    private void compute() {
        int    iCount = 0;
        double dX     = 0.0;
        double dY     = 0.0;
        double dSumX  = 0.0;
        double dSumY  = 0.0;
        double dSumXX = 0.0;
        double dSumXY = 0.0;
        double dSlope = 0.0;

        // Clears the old points and results first, so the early return below leaves qi, D and the
        // end year at 0 with no points.
        stDecline.delete();
        stDecline.dQi      = 0.0;
        stDecline.dDecline = 0.0;
        stDecline.iEndYear = 0;

        if((stPlot == null) || (stPlot.iRows == 0)) return;

        for(int i=0;i<stPlot.iRows;i++) {
            // Years before the start year and rates of 0 or less are skipped, the latter because
            // their log is undefined.
            if((stPlot.iTime[i] >= stDecline.iStartYear) && (getRateValue(i) > 0.0)) {
                // x counts years from the start year, so the fitted intercept is ln(qi) at the
                // start year itself.
                dX = stPlot.iTime[i] - stDecline.iStartYear;
                dY = Math.log(getRateValue(i));
                dSumX  = dSumX  + dX;
                dSumY  = dSumY  + dY;
                dSumXX = dSumXX + dX * dX;
                dSumXY = dSumXY + dX * dY;
                iCount++;
            }
        }

        if(iCount > 1) {
            // Least-squares slope of ln(rate) on x. Example: daily rates 100, 50, 25 at x 0, 1, 2
            // give y 4.605, 3.912, 3.219 and a slope of -0.693, so D = 0.693 and qi = exp((11.736
            // + 0.693 * 3) / 3) = 100.
            dSlope = (iCount * dSumXY - dSumX * dSumY) / (iCount * dSumXX - dSumX * dSumX);
            stDecline.dDecline = -dSlope;
            stDecline.dQi      = Math.exp((dSumY - dSlope * dSumX) / iCount);
        } else if(iCount == 1) {
            // A single point fixes qi at its rate and leaves D at 0, a flat curve.
            stDecline.dQi      = Math.exp(dSumY);
        }

        // End Year
        if((stDecline.dDecline > 0.0) && (stDecline.dQi > stDecline.dLimit))
            stDecline.iEndYear = stDecline.iStartYear +
                (int)Math.ceil(Math.log(stDecline.dQi / stDecline.dLimit) / stDecline.dDecline);
        else
            stDecline.iEndYear = stPlot.iTime[stPlot.iRows - 1];

        // Curve Points
        stDecline.iRows = stDecline.iEndYear - stDecline.iStartYear + 1;
        // Continuing the example with a limit of 1 and start year 2000: ceil(ln(100) / 0.693) =
        // ceil(6.64) = 7, so the end year is 2007 and end - start + 1 = 8 points run from 100 down
        // to about 0.78.
        stDecline.dTime = new double[stDecline.iRows];
        stDecline.dRate = new double[stDecline.iRows];
        for(int i=0;i<stDecline.iRows;i++) {
            stDecline.dTime[i] = stDecline.iStartYear + i;
            stDecline.dRate[i] = stDecline.dQi * Math.exp(-stDecline.dDecline * i);
        }
    }


    /**
       Check the fields; a bad one gives a dialog and gets its previous value back.
       @return true when the fields are good
    */
    private boolean checkFields() {
        // Checks run in order and stop at the first failure, so one dialog names one problem and
        // only that field gets its stored value back.
        String  sStart  = txtStart.getText();
        String  sLimit  = txtLimit.getText();
        String  sError  = "";
        int     iYear   = 0;

        if(cmnString.isNumeric(sStart) == false) {
            sError = sStart + " is an invalid numeric entry";
            txtStart.setText("" + stDecline.iStartYear);
        } else if(cmnString.isNumeric(sLimit) == false) {
            sError = sLimit + " is an invalid numeric entry";
            txtLimit.setText("" + stDecline.dLimit);
        } else if(cmnString.stringToDouble(sLimit) <= 0.0) {
            sError = "The Limit Rate must be greater than 0.0";
            txtLimit.setText("" + stDecline.dLimit);
        } else {
            // The year is truncated first, so 1995.7 is range-checked and later used as 1995.
            iYear = cmnString.stringToInt(sStart);
            if((stPlot == null) || (stPlot.iRows == 0) ||
               (iYear < stPlot.iTime[0]) || (iYear > stPlot.iTime[stPlot.iRows - 1])) {
                if((stPlot != null) && (stPlot.iRows > 0))
                    sError = "The Start Year must be between " + stPlot.iTime[0] +
                             " and " + stPlot.iTime[stPlot.iRows - 1];
                else
                    sError = "There is no annual production to fit";
                txtStart.setText("" + stDecline.iStartYear);
            }
        }

        if(sError.length() > 0) {
            JOptionPane.showMessageDialog(null, sError, "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }


    public void actionPerformed(java.awt.event.ActionEvent e) {

        if(e.getSource() == btnCompute) {
            // Fields are validated before anything is copied, so a bad entry leaves the previous
            // fit untouched.
            if(checkFields() == true) {
                // The rate choice takes effect only here, together with the start year and limit.
                if(rbMonthly.isSelected()) stDecline.iRate = declineStruct.MONTHLY;
                else stDecline.iRate = declineStruct.DAILY;
                stDecline.iStartYear = cmnString.stringToInt(txtStart.getText());
                stDecline.dLimit     = cmnString.stringToDouble(txtLimit.getText());

                // The fit must be computed before resetScreen shows it and before the observers,
                // which read getData, are notified.
                compute();
                resetScreen();

                if(notifier != null) notifier.notifyObservers(new String("Decline Curve Data Computed"));
            }
        }

        if(e.getSource() == btnExtend) {
            // Extend changes nothing in this panel; only the observers act on it.
            if(notifier != null) notifier.notifyObservers(new String("Extend Decline Curve"));
        }
    }
}
