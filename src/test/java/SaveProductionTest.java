/*
 * Checks that the File menu of a production control frame, opened for the lease "ADAMS 1", writes
 * its rows to XML and CSV, and writes a PNG plot with an HTML page beside it. Each test clicks a
 * menu item on the Swing event thread, finds the search frame and the JFileChooser it opened, then
 * approves or cancels the chooser and inspects the files. The last test builds a list by hand and
 * round-trips it through the XML writer and reader without any GUI.
 */
import static org.junit.jupiter.api.Assertions.*;

import gui.guiSearchDirectoryFrame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import production.gui.productionControlFrame;
import production.io.ReadProductionXMLFile;
import production.io.WriteProductionXMLFile;
import production.productionListStruct;
import production.productionStruct;

/** The File menu of a lease's control frame saves XML, CSV and a PNG with its page. */
class SaveProductionTest
{
    /**
     * JUnit creates a new folder for each test, so every test starts with an empty home.
     */
    @TempDir
    File home;

    /**
     * Holds the real user.home from setHome until close puts it back.
     */
    private String sHome;

    @BeforeEach
    void setHome()
    {
        // the chooser proposes user.home: never the real one
        sHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getPath());
    }

    @AfterEach
    void close()
    {
        MapTestSupport.closeAll();
        System.setProperty("user.home", sHome);
    }

    /** Picks the File menu item; returns the chooser it opened. */
    private JFileChooser menu(productionControlFrame control, String sItem) throws Exception
    {
        // sItem is the name of the item's field in the frame, such as mXML, mCSV or mPDF below.
        JMenuItem item = MapTestSupport.field(control, sItem);
        // The click runs on the event thread, like the chooser calls in approve, because Swing
        // components belong to that thread.
        MapTestSupport.onEDT(() -> item.doClick());
        guiSearchDirectoryFrame search = MapTestSupport.find(guiSearchDirectoryFrame.class);
        // Fails here if the menu item opened no search frame.
        assertNotNull(search);
        // The chooser is looked up inside that frame's content pane, not in a separate dialog.
        return MapTestSupport.find(search.getContentPane(), JFileChooser.class);
    }

    private void approve(JFileChooser chooser, File file) throws Exception
    {
        MapTestSupport.onEDT(() ->
        {
            // Selecting a file and then approving does what a user does by typing a name and
            // pressing Save.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    private static void assertSameRows(productionListStruct stA, productionListStruct stB)
    {
        // The counts are compared first, so the loop never indexes past the shorter array.
        assertEquals(stA.iCount, stB.iCount);
        for (int i = 0; i < stA.iCount; i++)
        {
            productionStruct a = stA.stItem[i], b = stB.stItem[i];
            assertEquals(a.sProduct, b.sProduct);
            assertEquals(a.iYear, b.iYear);
            // The doubles date and data are compared with a tolerance of 1e-9, not exactly.
            assertEquals(a.date, b.date, 1e-9);
            assertEquals(a.data, b.data, 1e-9);
            assertEquals(a.iSources, b.iSources);
        }
    }

    @Test
    void xmlProposesHomeAndReadsBackTheLeaseRows() throws Exception
    {
        productionControlFrame control = MapTestSupport.openControl("ADAMS 1");
        JFileChooser chooser = menu(control, "mXML");
        // The expected path is built from the canonical path, so a temporary folder reached
        // through a link still matches.
        assertEquals(new File(home.getCanonicalPath(), "production.xml"), chooser.getSelectedFile());
        assertEquals(JFileChooser.SAVE_DIALOG, chooser.getDialogType());

        approve(chooser, new File(home, "adams.xml"));

        File file = new File(home, "adams.xml");
        assertTrue(file.isFile());
        assertNull(MapTestSupport.find(guiSearchDirectoryFrame.class)); // closed after saving
        productionListStruct stList = MapTestSupport.field(control, "stList");
        // Requires more than two rows, so the round trip compares real data and not an almost
        // empty list.
        assertTrue(stList.iCount > 2);
        // The reader takes a URL string, so the file is passed as a file: URI.
        assertSameRows(stList, new ReadProductionXMLFile(0).Process(file.toURI().toString()));
    }

    @Test
    void csvHasAHeaderAndALinePerRow() throws Exception
    {
        productionControlFrame control = MapTestSupport.openControl("ADAMS 1");
        File folder = new File(home, "out");
        folder.mkdir();

        // a name typed without the extension gets it added
        approve(menu(control, "mCSV"), new File(folder, "adams"));

        List<String> lines = Files.readAllLines(new File(folder, "adams.csv").toPath());
        productionListStruct stList = MapTestSupport.field(control, "stList");
        assertEquals("product,year,date,volume,wells", lines.get(0));
        // One header line plus one line per row.
        assertEquals(stList.iCount + 1, lines.size());
        productionStruct st = stList.stItem[0];
        // Values use Java's default string forms, so a row GAS, 2005, 2005.375, 1234.5, 3 gives
        // "GAS,2005,2005.375,1234.5,3".
        assertEquals(st.sProduct + "," + st.iYear + "," + st.date + "," + st.data + "," + st.iSources,
                     lines.get(1));
    }

    @Test
    void pngAndItsPageAreWrittenAndTheMissingBrowserIsReported() throws Exception
    {
        productionControlFrame control = MapTestSupport.openControl("ADAMS 1");
        JFileChooser chooser = menu(control, "mPDF");
        // The mPDF item proposes a PNG name, not a PDF.
        assertEquals("production.png", chooser.getSelectedFile().getName());

        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Standard error is captured with autoflush, because the failure to open a browser is only
        // printed there and is checked below.
        System.setErr(new PrintStream(bytes, true));
        try
        {
            approve(chooser, new File(home, "plot.png")); // throws if anything threw
        }
        finally
        {
            // Restored in finally, so standard error comes back even if saving throws.
            System.setErr(err);
        }

        // ImageIO.read gives null for a file it cannot decode, so this checks that the file is a
        // real image.
        assertNotNull(ImageIO.read(new File(home, "plot.png")));
        String sPage = Files.readString(new File(home, "plot.html").toPath());
        // The page is named after the image and refers to it by relative name, so the two files
        // must stay in the same folder.
        assertTrue(sPage.contains("<img src=\"plot.png\">"));
        assertTrue(bytes.toString().contains("BrowserControl.displayURL(): "), bytes.toString());
    }

    @Test
    void cancelWritesNothing() throws Exception
    {
        productionControlFrame control = MapTestSupport.openControl("ADAMS 1");
        JFileChooser chooser = menu(control, "mXML");

        MapTestSupport.onEDT(() -> chooser.cancelSelection());

        assertNull(MapTestSupport.find(guiSearchDirectoryFrame.class));
        // The home folder was empty at the start, so an empty listing means cancelling wrote
        // nothing.
        assertEquals(0, home.list().length);
    }

    @Test
    void xmlRoundTripKeepsANameWithMarkup() throws Exception
    {
        productionListStruct st = new productionListStruct();
        // The ampersand, quotes and angle brackets must be escaped by buildXML and restored by the
        // reader for this name to match.
        st.sName = "A & \"B\" <1>";
        st.iCount = 1;
        st.stItem = new productionStruct[] { new productionStruct() };
        st.stItem[0].sProduct = "GAS";
        st.stItem[0].iYear = 2005;
        st.stItem[0].date = 2005.375;
        st.stItem[0].data = 1234.5;
        st.stItem[0].iSources = 3;

        WriteProductionXMLFile.write(home.getPath(), "a.xml", WriteProductionXMLFile.buildXML(st));

        productionListStruct stRead =
            new ReadProductionXMLFile(0).Process(new File(home, "a.xml").toURI().toString());
        assertEquals(st.sName, stRead.sName);
        assertSameRows(st, stRead);
    }
}
