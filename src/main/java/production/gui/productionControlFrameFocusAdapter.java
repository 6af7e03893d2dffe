package production.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus loss from the title and axis fields to the frame's own check.
 */
class productionControlFrameFocusAdapter extends FocusAdapter
{
    productionControlFrame adaptee;
    
    productionControlFrameFocusAdapter(productionControlFrame adaptee)
    {
        this.adaptee = adaptee;
    }
    
    public void focusLost(FocusEvent e)
    {
        adaptee.focusLost(e);
    }
}
