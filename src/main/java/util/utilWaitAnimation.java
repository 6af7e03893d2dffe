/*
 * Shows an undecorated window with a red, centred "PLEASE WAIT ..." label until stopAnimation
 * disposes of it.
 */
package util;

import java.awt.Color;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JWindow;

/**
   utilWaitAnimation class: a small "please wait" window.
*/
public class utilWaitAnimation
{
	private	URL		urlBase	= null;
	private	JWindow	window	= null;

	public utilWaitAnimation(URL urlBase)
	{
		this.urlBase = urlBase;
	}

	/** Show the window. */
	public void startAnimation()
	{
		JLabel	lbl	= new JLabel("PLEASE WAIT ...", JLabel.CENTER);

		lbl.setForeground(Color.red);
		window = new JWindow();
		window.getContentPane().add(lbl);
		window.setSize(200, 60);
		window.setLocationRelativeTo(null);
		window.setVisible(true);
	}

	/** Close the window. */
	public void stopAnimation()
	{
		// The null check lets stopAnimation run before startAnimation has been called, and
		// clearing window makes a second call do nothing.
		if (window != null)
			window.dispose();
		window = null;
	}
}
