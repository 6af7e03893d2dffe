package gemini.gui;

import java.util.Observable;

/**
 * Notifier of the bubble map frame: every notification marks it changed first, so that it
 * reaches the observers.
 */
public class geminiBubbleMapFrameObservable extends Observable
{
    public void notifyObservers(Object arg)
    {
        setChanged();
        super.notifyObservers(arg);
    }
}
