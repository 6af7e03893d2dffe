package gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Observable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
   guiSearchDirectoryFrame class: lets the user pick the folder and the file name to save into.
   On approval the parent is notified with "Directory Path Selected"; the parent then reads
   getPath() and getFile() and closes the frame. Cancel closes the frame and notifies nothing.
*/
public class guiSearchDirectoryFrame extends JFrame implements ActionListener
{
	private	Observable		notifier	= null;
	private	JFileChooser	chooser		= null;

	private	String			sPath		= new String("");	// the folder
	private	String			sName		= new String("");	// the file name without the extension
	private	String			sExtension	= new String("");	// the extension, e.g. ".xml"

	public class guiSearchDirectoryFrame_WindowListener extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{
			close();
		}
	}

	/** Open the frame.
		@param		notifier	the parent's notifier
		@param		sPath		the folder to propose
		@param		sName		the file name to propose (without the extension)
		@param		sExtension	the extension of the file, e.g. ".xml"
	*/
	public guiSearchDirectoryFrame(Observable notifier, String sPath, String sName, String sExtension)
	{
		this.notifier	= notifier;
		this.sPath		= new String(sPath);
		this.sName		= new String(sName);
		this.sExtension	= new String(sExtension);

		// Save mode chooser proposing the folder and the name plus the extension
		chooser = new JFileChooser(new File(sPath));
		chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		chooser.setSelectedFile(new File(sPath, sName + sExtension));
		chooser.addActionListener(this);

		setTitle("Save As " + sExtension);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(chooser, BorderLayout.CENTER);

		addWindowListener(new guiSearchDirectoryFrame_WindowListener());

		pack();
		setLocation(50, 50);
		setVisible(true);
	}

	/** Get the folder selected.
		@return		the folder (full path)
	*/
	public String getPath() { return sPath; }

	/** Get the file name selected.
		@return		the file name without the extension
	*/
	public String getFile() { return sName; }

	/** Approve or cancel of the chooser. */
	public void actionPerformed(ActionEvent e)
	{
		File	file	= null;

		if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
		{
			file	= chooser.getSelectedFile();
			sPath	= new String(file.getParent());
			sName	= new String(file.getName());

			// Strip the extension; the parent adds it back
			if (sName.toLowerCase().endsWith(sExtension.toLowerCase()))
				sName = sName.substring(0, sName.length() - sExtension.length());

			if (notifier != null)
				notifier.notifyObservers(new String("Directory Path Selected"));
		}
		else
		{
			close();
		}
	}

	/** Close the frame. */
	public void close()
	{
		notifier	= null;
		chooser		= null;
		sPath		= null;
		sName		= null;
		sExtension	= null;

		dispose();
	}
}
