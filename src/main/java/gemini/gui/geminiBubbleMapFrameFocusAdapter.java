/*
 * Forwards focus-lost events from the year field to geminiBubbleMapFrame.focusLost, which
 * validates the typed year.
 */
package gemini.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class geminiBubbleMapFrameFocusAdapter extends FocusAdapter
{
    geminiBubbleMapFrame adaptee;
    
    geminiBubbleMapFrameFocusAdapter(geminiBubbleMapFrame adaptee)
    {
        this.adaptee = adaptee;
    }
    
    public void focusLost(FocusEvent e)
    {
        adaptee.focusLost(e);
    }
}
