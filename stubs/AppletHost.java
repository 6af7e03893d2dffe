/*
 * Stand-in for the browser's applet host (the Java plug-in), which can't be had: it gives a
 * Bubble_Map an AppletStub (the SQL parameter from the first argument, the class folder as code
 * base) and an AppletContext that loads images, then calls init() and start(), and nothing more.
 *
 * Run from the project's root, with the data stand-in (stubs/GeoDataServer.java) on PORT:
 *   java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT -cp target/classes stubs/AppletHost.java 37.0,37.5,-100.0,-99.5
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub, AppletContext
{
    private final String sSQL;
    private final Applet applet;

    AppletHost(String sSQL, Applet applet)
    {
        this.sSQL = sSQL;
        this.applet = applet;
    }

    public static void main(String[] args)
    {
        Bubble_Map applet = new Bubble_Map();

        applet.setStub(new AppletHost(args.length > 0 ? args[0] : null, applet));
        applet.init();
        applet.start();
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return getCodeBase(); }
    public URL getCodeBase() { return Bubble_Map.class.getProtectionDomain().getCodeSource().getLocation(); }
    public String getParameter(String sName) { return "SQL".equals(sName) ? sSQL : null; }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int iWidth, int iHeight) { }

    // AppletContext
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public AudioClip getAudioClip(URL url) { return null; }
    public Applet getApplet(String sName) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
    public void showDocument(URL url) { System.out.println("showDocument: " + url); }
    public void showDocument(URL url, String sTarget) { showDocument(url); }
    public void showStatus(String sStatus) { System.out.println(sStatus); }
    public void setStream(String sKey, InputStream stream) { }
    public InputStream getStream(String sKey) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
