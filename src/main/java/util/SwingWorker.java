package util;

import javax.swing.SwingUtilities;

/**
   SwingWorker class: runs construct() on a thread of its own, then finished() on the event thread.
*/
public abstract class SwingWorker
{
	/** The work, off the event thread; returns its result. */
	public abstract Object construct();

	/** Runs on the event thread after construct() has returned. */
	public void finished()
	{
	}

	/** Start the work. */
	public void start()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				construct();
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run() { finished(); }
				});
			}
		}).start();
	}
}
