import static org.junit.jupiter.api.Assertions.*;

import gemini.gui.geminiBubbleMapFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 1 smoke test: the map opens for a box (more in the tests). */
class BubbleMapTest
{
    @AfterEach
    void close() { MapTestSupport.closeAll(); }

    @Test
    void boxOpensTheMap() throws Exception
    {
        geminiBubbleMapFrame frame = MapTestSupport.openMap(MapTestSupport.BOX);
        assertNotNull(frame);
        assertEquals("Production Bubble Map", frame.getTitle());
    }
}
