/*
 * Checks that AppletHost.main opens no geminiBubbleMapFrame when it gets no arguments, and opens
 * the map titled "Production Bubble Map" when it is given the box argument; every window is closed
 * after each test.
 */
import static org.junit.jupiter.api.Assertions.*;

import gemini.gui.geminiBubbleMapFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Bubble_Map started as an applet through the host stand-in. */
class AppletHostTest
{
    @AfterEach
    void close() { MapTestSupport.closeAll(); }

    @Test
    void appletInitOpensTheMapForABox() throws Exception
    {
        MapTestSupport.startStandIn();
        AppletHost.main(new String[0]);
        assertNull(MapTestSupport.find(geminiBubbleMapFrame.class));

        AppletHost.main(new String[] { MapTestSupport.BOX });
        assertEquals("Production Bubble Map", MapTestSupport.find(geminiBubbleMapFrame.class).getTitle());
    }
}
