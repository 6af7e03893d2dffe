package production.gui;

import java.util.Observable;

/**
 * Notifier of the production plot control frame: every notification marks it changed first, so
 * that it reaches the observers.
 */
public class productionControlFrameObservable extends Observable
{
    public void notifyObservers(Object arg)
    {
        setChanged();
        super.notifyObservers(arg);
    }
}
