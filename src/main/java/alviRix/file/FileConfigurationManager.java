/*
 * Loads and saves a laser harp configuration as XML through XStream, using a Swing file chooser
 * that requires a real file name and an .xml extension and asks before overwriting on save.
 * Reading either shows an open dialog or takes a given file, deserializes it, falls back to a
 * version converter if parsing fails, and passes the result to the UI controller. The chooser,
 * selectedFile, uiControler and localeManager come from the base class and are shared by every
 * method here. The folder last used is kept as the application's saves directory. Each public
 * method puts the default cursor back in its finally block.
 */
package alviRix.file;

import com.thoughtworks.xstream.XStream;

import java.awt.Cursor;
import java.io.File;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import alviRix.Application;
import alviRix.model.General;
import alviRix.model.LaserBeam;
import alviRix.model.LaserHarpConfiguration;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;
import alviRix.ui.ILaserHarpConfigLoader;
import alviRix.ui.MainFrame;
import alviRix.ui.dialog.MessageDialog;

public class FileConfigurationManager extends FileManagerBase
{
	private XStream xStream = null;
	
	public FileConfigurationManager()
	{
		initFileDialog();
		initXStream();
	}
	
	private void initXStream()
	{
		xStream = newXStream();
	}

	/** The XStream of the configuration files: their types and aliases */
	static XStream newXStream()
	{
		XStream xStream = new XStream();
		xStream.allowTypesByWildcard(new String[]{"alviRix.model.**"});
		xStream.alias("laserHarpConfiguration", LaserHarpConfiguration.class);
		xStream.alias("patches", Patch[].class);
		xStream.alias("patch", Patch.class);
		xStream.alias("playlists", PlayList[].class);
		xStream.alias("playList", PlayList.class);
		xStream.alias("playListElement", PlayListElement.class);
		xStream.alias("laserBeam", LaserBeam.class);
		xStream.alias("musicNote", MusicNote.class);
		xStream.alias("general", General.class);
		
		xStream.setMode(XStream.ID_REFERENCES);		
		return xStream;
	}
	
	private void initFileDialog()
	{
		fileChooser = new JFileChooser()
		{
			@Override
			public void approveSelection()
			{	
				// The file chooser also calls this for the open dialog, but the overwrite question
				// is asked only when saving.
				File f = getSelectedFile();
				if( (f.getName().length() != 0) && (!".xml".equals(f.getName())) ) // make sure user did not enter only .xml
				{
					// The existence check adds .xml to a bare name, because saveConfiguration
					// writes to that name. For example, typing song checks song.xml.
					if((f.getName().endsWith(".xml") ? f : new File(f + ".xml")).exists() && getDialogType() == SAVE_DIALOG) // the file that is saved, with its extension
					{
						int result = MessageDialog.showYesNoCancelQuestion(localeManager.getString("dialogs.files.overxrite_selected_file"));
						switch(result)
						{
							case JOptionPane.CLOSED_OPTION:
								return; // back to the dialog
							case JOptionPane.YES_OPTION:
								super.approveSelection();
								return;
							case JOptionPane.NO_OPTION:
								return; // back to the dialog
							// Cancel closes the whole dialog, while No or closing the question
							// leaves the chooser open so another name can be picked.
							case JOptionPane.CANCEL_OPTION:
								cancelSelection();
								return;
						}
					}
					
					super.approveSelection();
				}
				else
				{
					MessageDialog.showError(localeManager.getString("dialogs.files.select_file_or_type_new_filename"));
					return; // back to the dialog
				}
			}
		};

		fileChooser.setFileFilter(new FileNameExtensionFilter(localeManager.getString("dialogs.files.laser_harp_configuration_file_xml"), "xml"));
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setAcceptAllFileFilterUsed(false);
	}
	
	public LaserHarpConfiguration readConfigurationFromFile(File file)
	{
		LaserHarpConfiguration laserHarpConfig = null;
		
		try
		{
			// Set before parsing, so the selected file and directory are updated even if reading
			// fails.
			selectedFile = file;
			
			setSelectedDirectory(file);
			fileChooser.setCurrentDirectory(file);
			
			laserHarpConfig = getLaserHarpConfigurationFromFile(file);
			loadLaserHarpConfig(laserHarpConfig);
		}
		catch(Exception ex)
		{
			// Any failure in parsing, conversion or loading is shown to the user, and null is
			// returned.
			laserHarpConfig = null;
			MessageDialog.showError(localeManager.getString("dialogs.files.invalide_file", ex.toString()));
		}
		finally
		{
			if(uiControler != null)
				uiControler.getUiComponent().setCursor(Cursor.getDefaultCursor());
		}
		
		return laserHarpConfig;
	}
	
	public LaserHarpConfiguration readConfiguration()
	{
		LaserHarpConfiguration laserHarpConfig = null;
		
		try
		{
			fileChooser.setCurrentDirectory(getSelectedDirectory());
			int result = fileChooser.showOpenDialog(MainFrame.instance);
			if (result == JFileChooser.APPROVE_OPTION)
			{				
				selectedFile = fileChooser.getSelectedFile();
				
				setSelectedDirectory(selectedFile);

				laserHarpConfig = getLaserHarpConfigurationFromFile(selectedFile);
				loadLaserHarpConfig(laserHarpConfig);
				MessageDialog.showInformation(localeManager.getString("dialogs.files.configuration_loaded"));
			} 
		}
		catch(Exception ex)
		{
			laserHarpConfig = null;
			MessageDialog.showError(localeManager.getString("dialogs.files.invalide_file", ex.toString()));
		}
		finally
		{
			if(uiControler != null)
				uiControler.getUiComponent().setCursor(Cursor.getDefaultCursor());
		}
		
		return laserHarpConfig;
	}

	/**
	 * An exception from XStream is swallowed here, but one from the converter reaches the caller's
	 * catch.
	 */
	private LaserHarpConfiguration getLaserHarpConfigurationFromFile(File selectedFile) 
	{
		LaserHarpConfiguration laserHarpConfiguration;
		try
		{
			laserHarpConfiguration = (LaserHarpConfiguration)xStream.fromXML(selectedFile);
		}
		catch(Exception e)
		{
			// fall back to converting a file written in an older format
			laserHarpConfiguration = FileConfigurationVersionConverter.getInstance().convert(selectedFile);
		}
		return laserHarpConfiguration;
	}
	
	public void saveConfiguration(LaserHarpConfiguration laserHarpConfig)
	{
		try
		{
			int result = fileChooser.showSaveDialog(MainFrame.instance);
			if(result == JFileChooser.APPROVE_OPTION)
			{
				if(uiControler != null)
					uiControler.getUiComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				String filename = fileChooser.getSelectedFile().getName();
				String extention = "";
				
				// The check is case-sensitive. song.xml stays as it is, song.XML becomes
				// song.XML.xml, and a name shorter than four characters such as cfg becomes
				// cfg.xml.
				if(filename.length() >= 4)
				{
					String ext = filename.substring(filename.length() - 4);// get the ".xml" part
					if (!".xml".equals(ext))
						extention = ".xml";
				}
				else
				{
					extention = ".xml";
				}
				
				selectedFile = new File(fileChooser.getSelectedFile() + extention);// add the extension .xml if not already there

				// The XML declaration is written by hand, because toXML returns only the element
				// tree; it matches the UTF-8 encoding of the writer.
				String output = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
				output = output + "\n"; // end of line after the XML declaration
				output = output + xStream.toXML(laserHarpConfig);
				PrintWriter writer = new PrintWriter(selectedFile, "UTF-8");
				writer.print(output);
				writer.close();
				MessageDialog.showInformation(localeManager.getString("dialogs.files.configuration_saved"));
			}
		}
		catch(Exception ex)
		{
			MessageDialog.showError(localeManager.getString("dialogs.files.invalide_file", ex.toString()));
		}
		finally
		{
			if(uiControler != null)
				uiControler.getUiComponent().setCursor(Cursor.getDefaultCursor());
		}
	}
	
	private void loadLaserHarpConfig(LaserHarpConfiguration laserHarpConfig)
	{
		// The controller must implement ILaserHarpConfigLoader. A null or incompatible controller
		// throws, and the caller's catch reports it as an invalid file.
		ILaserHarpConfigLoader configLoader = (ILaserHarpConfigLoader)uiControler;
		configLoader.loadLaserHarpConfiguration(laserHarpConfig);
	}

	@Override
	public File getSelectedDirectory()
	{
		return Application.instance.getSavesDirectory();
	}

	@Override
	public void setSelectedDirectory(File file)
	{
		// Given a file, its parent folder is stored, so the next dialog opens where that file
		// lives.
		if(file.isDirectory())
			Application.instance.setSavesDirectory(file);
		else
			Application.instance.setSavesDirectory(file.getParentFile());
	}
}
