/*
 * Lets the user pick one .mid file in a Swing file chooser, then prints its MIDI file type, its
 * format properties and its track count to standard output. The chooser is built once in the
 * constructor and reused by each readMidiFile call. Each call opens in the folder of the last
 * selected file and saves the chosen file's folder on Application.instance through
 * setSelectedDirectory.
 */
package alviRix.file;

import java.awt.Cursor;
import java.io.File;
import java.util.Set;

import javax.sound.midi.MidiFileFormat;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import alviRix.Application;
import alviRix.ui.MainFrame;
import alviRix.ui.dialog.MessageDialog;

public class FileMidiManager extends FileManagerBase
{
	public FileMidiManager()
	{
		initFileDialog();
	}
	
	private void initFileDialog()
	{
		fileChooser = new JFileChooser()
		{
			@Override
			public void approveSelection()
			{	
				File f = getSelectedFile();
				if( (f.getName().length() != 0) && (!".mid".equals(f.getName())) ) // an empty name or only the extension means no file was selected or typed
				{
					super.approveSelection();
				}
				else
				{
					MessageDialog.showError(localeManager.getString("dialogs.files.select_file_or_type_new_filename"));
					return; // back to the dialog
				}
			}
		};

		// Only .mid files are listed, and the accept-all filter is turned off, so the user cannot
		// switch to other file types.
		fileChooser.setFileFilter(new FileNameExtensionFilter(localeManager.getString("dialogs.files.midi_file_mid"), "mid"));
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setAcceptAllFileFilterUsed(false);
	}
	
	public void readMidiFile()
	{
		try
		{
			selectedFile = getSelectedFile();
			
			// If a file rather than a folder is passed, JFileChooser opens at that file's parent
			// folder.
			fileChooser.setCurrentDirectory(selectedFile);
			// A cancel or close skips the reading, so nothing is printed.
			int result = fileChooser.showOpenDialog(MainFrame.instance);
			if (result == JFileChooser.APPROVE_OPTION)
			{	
				selectedFile = fileChooser.getSelectedFile();
				setSelectedDirectory(selectedFile);

				// A parse failure here or in getSequence goes to the catch block, which shows the
				// exception text in an error dialog.
				MidiFileFormat format = MidiSystem.getMidiFileFormat(selectedFile);
				System.out.println("Type : "+format.getType());
				Set<String> keys = format.properties().keySet();
				for(String key : keys)
				{
					System.out.println(key+" : "+format.getProperty(key));
				}
				
				Sequence sequence = MidiSystem.getSequence(selectedFile);
				System.out.println("Nb of track : "+sequence.getTracks().length);
			} 
		}
		catch(Exception ex)
		{
			MessageDialog.showError(localeManager.getString("dialogs.files.invalide_file", ex.toString()));
		}
		finally
		{
			// The cursor is reset on every exit path (success, cancel or error), but only when a
			// UI controller is set.
			if(uiControler != null)
				uiControler.getUiComponent().setCursor(Cursor.getDefaultCursor());
		}
	}

	@Override
	public File getSelectedDirectory()
	{
		return Application.instance.getMidiFileDirectory();
	}

	@Override
	public void setSelectedDirectory(File file)
	{
		// A folder is stored as is; for a file its parent is stored, so music/song.mid stores
		// music.
		if(file.isDirectory())
			Application.instance.setMidiFileDirectory(file);
		else
			Application.instance.setMidiFileDirectory(file.getParentFile());
	}
}
