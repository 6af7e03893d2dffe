import gemini.gui.geminiBubbleMapFrame;
import gemini.plot.geminiPlotLeases;

import iqstrat.iqstratHeadersListStruct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import production.gui.productionControlFrame;

/**
 * Test helpers: the data stand-in on a free port behind the JVM's proxy setting, the map opened
 * through Bubble_Map.main, private fields, and the message dialogs that the code shows.
 */
class MapTestSupport
{
    static final String BOX = "37.0,37.5,-100.0,-99.5";
    static final String FIELD = "1001000001";

    private static int iPort = 0;

    /** Starts the stand-in once and points the JVM's proxy at it. */
    static synchronized int startStandIn() throws Exception
    {
        if (iPort == 0)
        {
            ServerSocket socket = new ServerSocket(0);
            iPort = socket.getLocalPort();
            socket.close();
            GeoDataServer.main(new String[] { "" + iPort });
        }
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + iPort);
        return iPort;
    }

    /** Runs Bubble_Map.main with the SQL argument; returns the map it opened, or null. */
    static geminiBubbleMapFrame openMap(String sSQL) throws Exception
    {
        startStandIn();
        closeAll();
        Bubble_Map.main(new String[] { sSQL });
        return find(geminiBubbleMapFrame.class);
    }

    /** Dispatches a mouse event at x, y on the map's panel. */
    static void mouse(geminiPlotLeases panel, int iID, int x, int y) throws Exception
    {
        onEDT(() -> panel.dispatchEvent(
            new MouseEvent(panel, iID, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    /** Clicks the well of that name on the map's panel; returns its index. */
    static int clickWell(geminiBubbleMapFrame map, String sName) throws Exception
    {
        geminiPlotLeases panel = field(map, "panel");
        iqstratHeadersListStruct st = field(panel, "stPlot");
        int i = 0;
        while (!st.stItem[i].sName.equals(sName))
            i++;
        mouse(panel, MouseEvent.MOUSE_CLICKED, ((int[]) field(panel, "iX"))[i], ((int[]) field(panel, "iY"))[i]);
        return i;
    }

    /** Opens the map of the box and clicks the well of that name; returns the control frame it opened. */
    static productionControlFrame openControl(String sName) throws Exception
    {
        clickWell(openMap(BOX), sName);
        return find(productionControlFrame.class);
    }

    /** Types into the field, which then loses the focus; returns the dialog's message, or null. */
    static String enter(JTextField txt, String sText) throws Exception
    {
        return answerDialogOnEDT(() ->
        {
            txt.setText(sText);
            for (FocusListener l : txt.getFocusListeners())
                if (!l.getClass().getName().startsWith("javax."))
                    l.focusLost(new FocusEvent(txt, FocusEvent.FOCUS_LOST));
        });
    }

    /** The showing frame of that class, or null. */
    static <T> T find(Class<T> type)
    {
        for (Frame frame : Frame.getFrames())
            if (type.isInstance(frame) && frame.isShowing())
                return type.cast(frame);
        return null;
    }

    /** The first component of that class inside the container, or null. */
    static <T> T find(Container parent, Class<T> type)
    {
        for (Component c : parent.getComponents())
        {
            if (type.isInstance(c))
                return type.cast(c);
            if (c instanceof Container)
            {
                T t = find((Container) c, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    static void closeAll()
    {
        for (Window window : Window.getWindows())
            window.dispose();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String sName) throws Exception
    {
        Class<?> c = o.getClass();
        while (true)
            try
            {
                Field f = c.getDeclaredField(sName);
                f.setAccessible(true);
                return (T) f.get(o);
            }
            catch (NoSuchFieldException e)
            {
                c = c.getSuperclass();
                if (c == null)
                    throw e;
            }
    }

    /** Runs the action on the event thread and waits for it. */
    static void onEDT(Runnable action) throws Exception
    {
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * Runs the action (on this thread) while a watcher closes the message dialog it shows;
     * returns the dialog's message, or null when none showed.
     */
    static String answerDialog(Runnable action) throws Exception
    {
        final String[] sMessage = { null };
        final boolean[] bDone = { false };
        Thread watcher = new Thread(() ->
        {
            long lEnd = Long.MAX_VALUE;
            while (sMessage[0] == null && System.currentTimeMillis() < lEnd)
            {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing())
                    {
                        JOptionPane pane = find((JDialog) w, JOptionPane.class);
                        if (pane != null)
                        {
                            sMessage[0] = String.valueOf(pane.getMessage());
                            SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
                        }
                    }
                if (bDone[0] && lEnd == Long.MAX_VALUE)
                    lEnd = System.currentTimeMillis() + 500;
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        watcher.start();
        action.run();
        bDone[0] = true;
        watcher.join();
        return sMessage[0];
    }

    interface Action { void run() throws Exception; }

    /** answerDialog for an action on the event thread. */
    static String answerDialogOnEDT(Action action) throws Exception
    {
        return answerDialog(() ->
        {
            try
            {
                SwingUtilities.invokeAndWait(() ->
                {
                    try { action.run(); } catch (Exception e) { throw new RuntimeException(e); }
                });
            }
            catch (Exception e) { throw new RuntimeException(e); }
        });
    }
}
