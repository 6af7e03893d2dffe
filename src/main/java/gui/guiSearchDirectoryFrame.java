package gui;

import java.util.Observable;

import javax.swing.JFrame;

/**
   guiSearchDirectoryFrame class: SKELETON, to be written.
*/
public class guiSearchDirectoryFrame extends JFrame
{
	public guiSearchDirectoryFrame(Observable notifier, String sPath, String sName, String sExtension) { }

	public String getPath() { return ""; }
	public String getFile() { return ""; }
	public void close() { dispose(); }
}
