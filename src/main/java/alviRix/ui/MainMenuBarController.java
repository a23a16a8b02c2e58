/*
 * Turns main menu commands into actions: opening dialogs, loading or saving configurations through
 * the file managers, and talking to the laser harp box. Device work is queued as tasks on a
 * TaskListWorker (or a DownloadTaskWorker for updates) and shown through a ProgressDialog. The
 * worker's flags are read once setVisible returns, and they decide which message appears. All
 * device access goes through the shared Transceiver singleton. setMainFrame must be called before
 * any command that reaches the main frame, and the language field mirrors the selected language
 * radio button.
 */
package alviRix.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Enumeration;

import javax.swing.ButtonModel;
import javax.swing.JOptionPane;

import alviRix.Application;
import alviRix.ApplicationInstaller;
import alviRix.Constantes;
import alviRix.file.FileConfigurationManager;
import alviRix.file.FileFirmwareManager;
import alviRix.io.net.DownloadTaskWorker;
import alviRix.io.net.HttpCommunicator;
import alviRix.io.net.RemoteVersionDate;
import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.io.vcp.task.TaskListWorker;
import alviRix.io.vcp.task.reader.ComPortFinderTask;
import alviRix.io.vcp.task.reader.CopyrightReaderTask;
import alviRix.io.vcp.task.reader.FirmwareEndUpdateReaderTask;
import alviRix.io.vcp.task.reader.GeneralParametersReaderTask;
import alviRix.io.vcp.task.reader.PatchReaderTask;
import alviRix.io.vcp.task.reader.PlayListReaderTask;
import alviRix.io.vcp.task.writer.FirmwareUpdateWriterTask;
import alviRix.io.vcp.task.writer.GeneralParametersWriterTask;
import alviRix.io.vcp.task.writer.PatchWriterTask;
import alviRix.io.vcp.task.writer.PlayListWriterTask;
import alviRix.io.vcp.task.writer.RebootTask;
import alviRix.model.BootLoaderInfo;
import alviRix.model.Copyright;
import alviRix.model.General;
import alviRix.model.LaserHarpConfiguration;
import alviRix.model.Patch;
import alviRix.model.PlayList;
import alviRix.tools.VersionComparator;
import alviRix.ui.components.LhrcRadioButtonMenuItem;
import alviRix.ui.dialog.AboutDialog;
import alviRix.ui.dialog.ComPortConfigDialog;
import alviRix.ui.dialog.CopyrightDialog;
import alviRix.ui.dialog.ImportPatchDialog;
import alviRix.ui.dialog.MessageDialog;
import alviRix.ui.dialog.MidiSettingsDialog;
import alviRix.ui.dialog.MidiSnifferDialog;
import alviRix.ui.dialog.ProgressController;
import alviRix.ui.dialog.ProgressDialog;
import alviRix.ui.dialog.notesRecorder.NotesRecorderDialog;
import alviRix.ui.dialog.simulator.SimulatorDialog;
import alviRix.ui.patch.PatchesController;

public class MainMenuBarController extends BaseController
{

	   /**
	    * Obtained in the constructor by casting the base controller's menu bar, so the component
	    * passed in must produce a MainMenuBar or construction throws ClassCastException.
	    */
	   private MainMenuBar menuBar;
	   /**
	    * Stays null until setMainFrame is called; any command that dereferences it before then
	    * throws NullPointerException.
	    */
	   private MainFrame mainFrame;
	   private FileConfigurationManager configurationManager;
	   private FileFirmwareManager firmwareManager;
	   /**
	    * Shared singleton: showCopyrightDialog opens and closes its port directly, and the result
	    * handlers ask it whether a serial port is configured before they show device errors.
	    */
	   private Transceiver transceiver=Transceiver.instance;
	   
	   
	   /**
	    * Null until setLanguage or changeLanguage stores a value, so getLanguage can return null.
	    */
	   private String language;
	   
	   
	   /**
	    * Constructor
	    */
	   public MainMenuBarController(Component c)
	   {
		    
		   super(c);

		
		   
		   // The cast relies on the base class returning a MainMenuBar; a different menu bar type
		   // fails here with ClassCastException.
		   this.menuBar=(MainMenuBar)this.getMenuBar();
		   this.configurationManager=new FileConfigurationManager();
		   this.firmwareManager=new FileFirmwareManager();
	   }

	   
	   /**
	    * Must run before exitApplication, the configuration commands, the device commands and the
	    * dialogs that read the current configuration.
	    */
	   public void setMainFrame(MainFrame frame)
	   {
		   this.mainFrame=frame;
	   }
	   
	   
	
	   /**
	    * @brief call Mainframe controler.exitApplication
	    */
	   public void exitApplication()
	   {
		   // Exit handling is left to the main frame's controller, which keeps the shutdown logic
		   // in one place.
		   this.mainFrame.getController().exitApplication();
	   }

	   
	   public void showAboutDialog()
	   {
			AboutDialog dlg= new AboutDialog();
			dlg.setVisible(true);
			dlg=null;
	   }
	   
	   public void showCopyrightDialog() {
			

			Copyright copyright=null ;
			BootLoaderInfo bootLoaderInfo=null;
			Object reponse=null;
						

			/* Open Serial Port Here */
			if(this.transceiver.openSerialPort())
			{
				/* Send Command Here */
				Command cmd=CommandFactory.instance.MakeCommand(CommandFactory.READ_COPYRIGHT_COMMAND);

				// The reply is used only when it exists and reports no error; otherwise reponse
				// stays null and neither instanceof test below matches.
				CommandResponse cmdResponse=this.transceiver.sendCommand(cmd);
				
				if(cmdResponse!=null){		
					if (!cmdResponse.hasError()){
							reponse=cmdResponse.getResponse();
					}							
				}

				// The same command can return either type, and the dialog receives whichever one
				// matched while the other stays null.
				if(reponse instanceof Copyright)
				{
					copyright=(Copyright)reponse;
				}
				else if(reponse instanceof BootLoaderInfo)
				{
					bootLoaderInfo=(BootLoaderInfo)reponse;
				}

				// The port is closed only on the branch where openSerialPort succeeded.
				this.transceiver.closeSerialPort();  
			}




			if(copyright!=null || bootLoaderInfo!=null)
			{
				CopyrightDialog dlg=new CopyrightDialog(copyright,bootLoaderInfo);
				dlg.setVisible(true);
			}
		}	   
	   
	   public void configureManualSerialPort()
	   {
		    ComPortConfigDialog dlg=new ComPortConfigDialog();
		    dlg.setVisible(true);
	   }
	   
	   public void configureAutoSerialPort()
	   {
		    // The auto-detection worker holds a single ComPortFinderTask, and nothing is checked
		    // after the dialog closes.
		    ProgressDialog dlg= new ProgressDialog(new TaskListWorker());
			((TaskListWorker)dlg.getController().getBaseWorker()).addTask(new ComPortFinderTask());
			dlg.setVisible(true);
	   }
	   
	   /**
	    * @brief call the Filemanager savefile method 
	    */
	   public void saveConfigurationAs()
	   {
		   LaserHarpConfiguration laserHarpConfig=this.mainFrame.getController().getLaserHarpConfiguration();
		   this.configurationManager.setUiControler(mainFrame.getController());
		   this.configurationManager.saveConfiguration(laserHarpConfig);
	   }	   
	   
	   /**
	    * @brief call the Filemanager openfile method
	    */
	   public void openConfiguration()
	   {
		   this.configurationManager.setUiControler(mainFrame.getController());
		   this.configurationManager.readConfiguration();
	   }
	   
	   public void newConfiguration(){
		   
		   // Only an explicit Yes replaces the configuration; No or closing the question leaves
		   // the current one untouched.
		   int dialogResult= MessageDialog.showYesNoQuestion(this.localeManager.getString("dialogs.messages.clear_all_configuration"));
		   if (dialogResult == JOptionPane.YES_OPTION)
			   this.mainFrame.getController().loadNewLaserHarpConfiguration();
	   }
	   
	   public void readLaserHarp()
	   {
			// Runs four reader tasks in sequence, then copies their results into the general,
			// patches and playlists panels.
			ProgressDialog dlg = new ProgressDialog(new TaskListWorker());
			ProgressController dlgControler=dlg.getController();
			TaskListWorker worker=(TaskListWorker)dlgControler.getBaseWorker();
			
			worker.addTask(new CopyrightReaderTask());;
			worker.addTask(new GeneralParametersReaderTask());;
			worker.addTask(new PatchReaderTask());
			worker.addTask(new PlayListReaderTask());
			
			
			dlg.setVisible(true);
		
			
			// Checks follow a fixed precedence: old firmware, then bootloader mode, then
			// cancellation, then errors. For example, a run that was cancelled and also flagged
			// bootloader mode shows only the bootloader message.
			if(worker.isOldFirmwareVersion())
			{			
				showFirmwareVersionRequiredDialog();
			}
			else if(worker.isBootLoaderMode())
			{
				showBootloaderModeInformationDialog();
			}			
			else if(dlgControler.isCanceled()==false)
			{
				// A processing error shows a message only when a serial port is configured; with
				// no port configured the method ends silently.
				if(worker.hasProcessingErrors()==false)
				{
					// Each result is looked up by the task class that produced it and the type it
					// is expected to have, and the casts depend on those pairs matching.
					General generalConfig=(General)worker.getTaskDataResult(GeneralParametersReaderTask.class,General.class);
					Patch[] patchArray=(Patch[])worker.getTaskDataResult(PatchReaderTask.class,Patch[].class);
					PlayList[] playListArray=(PlayList[])worker.getTaskDataResult(PlayListReaderTask.class,PlayList[].class);
					
					/* Update GUI */
					this.mainFrame.getMainPanel().getGeneralPanel().getControler().setGeneralConfig(generalConfig);
					// All three panels are updated together, and only on an error-free,
					// uncancelled run, so the GUI never mixes data from a partial read.
					this.mainFrame.getMainPanel().getPatchesPanel().getControler().updatePatchListModel(patchArray);
					this.mainFrame.getMainPanel().getPlayListsPanel().getControler().updatePlayListModel(playListArray);
					
					MessageDialog.showInformation(this.localeManager.getString( "dialogs.messages.reading_done"));			
				}
				else if(this.transceiver.isSerialPortConfigured())
				{
					MessageDialog.showError(this.localeManager.getString( "dialogs.messages.errors_during_reading_please_try_again"));
				}
			}
			else
			{
				showOperationCancelledDialog();
			}
			
	   }
	   
	   public void writeLaserHarp()
	   {

		   int dialogResult= MessageDialog.showYesNoQuestion(this.localeManager.getString( "dialogs.messages.writting_will_update_all_the_parameters_of_the_laser_harp_box"));
		   if (dialogResult == JOptionPane.YES_OPTION)
		   {
			   

				// The configuration is taken once, before the tasks run, so edits made while the
				// dialog is open are not written.
				LaserHarpConfiguration laserHarponfiguration=this.mainFrame.getController().getLaserHarpConfiguration();
				GeneralParametersWriterTask task1=new GeneralParametersWriterTask();
				task1.setParameters(laserHarponfiguration.getGeneral());
				
				PatchWriterTask task2=new PatchWriterTask();
				task2.setParameters(laserHarponfiguration.getPatches());
				
				PlayListWriterTask task3=new PlayListWriterTask();
				task3.setParameters(laserHarponfiguration.getPlayLists());
				
				ProgressDialog dlg=new ProgressDialog(new TaskListWorker()); 
				ProgressController dlgControler=dlg.getController();
				TaskListWorker worker=(TaskListWorker)dlgControler.getBaseWorker();
				
				worker.addTask(new CopyrightReaderTask()); 
				worker.addTask(task1);
				worker.addTask(task2);
				worker.addTask(task3);
				worker.addTask(new RebootTask());
				
				dlg.setVisible(true);

				
				// Same precedence as readLaserHarp: old firmware, then bootloader mode, then
				// cancellation, then errors.
				if(worker.isOldFirmwareVersion())
				{			
					showFirmwareVersionRequiredDialog();
				}				
				else if(worker.isBootLoaderMode())
				{
					showBootloaderModeInformationDialog();
				}
				else if(dlgControler.isCanceled()==false)
				{
					if(worker.hasProcessingErrors()==false)
					{
						MessageDialog.showInformation(this.localeManager.getString( "dialogs.messages.writting_done_all_settings_are_set_laser_harp_box_is_rebooting"));
					}
					else if(this.transceiver.isSerialPortConfigured())
					{
						MessageDialog.showError(this.localeManager.getString( "dialogs.messages.errors_during_writting_please_try_again"));
					}
				}
				else
				{
					showOperationCancelledDialog();
				}
		   }
	   }

	   public void setupMidiSettings()
	   {
		   // The wait cursor covers only the construction of the MIDI settings dialog and is reset
		   // before the dialog is shown.
		   this.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		   MidiSettingsDialog dlg = new MidiSettingsDialog();
		   this.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		   dlg.setVisible(true);
	   }
	   
	   
	   
	   public void updateFirmware()
	   {
		   
			firmwareManager.setUiControler(mainFrame.getController());
			// A null buffer means no firmware was loaded, and the method then does nothing.
			byte[][] firmwareBuffer=firmwareManager.readFirmware();

			if(firmwareBuffer!=null)
			{
				CopyrightReaderTask task1=new CopyrightReaderTask();
				task1.setBootloader(true);
				FirmwareUpdateWriterTask task2=new FirmwareUpdateWriterTask();		
				task2.setParameters(firmwareBuffer);
				// The progress maximum is the packet count from the firmware manager, which is
				// valid only after readFirmware has run.
				task2.setMaxValue(this.firmwareManager.getNbPacket());
				
				ProgressDialog dlg=new ProgressDialog(new TaskListWorker()); 
				ProgressController dlgControler=dlg.getController();
				TaskListWorker worker=(TaskListWorker)dlgControler.getBaseWorker();
				
				worker.addTask(task1);
				worker.addTask(task2);
				worker.addTask(new FirmwareEndUpdateReaderTask ());
				
				dlg.setVisible(true);
			
				// The mode check is the reverse of read and write: here the box must be in
				// bootloader mode, and if it is not, the normal-mode message takes precedence over
				// cancellation or errors.
				if(worker.isBootLoaderMode()==false)
				{
					showNormalModeInformationDialog();
				}
				else if(dlgControler.isCanceled()==false)
				{
					if(worker.hasProcessingErrors()==false)
					{
						MessageDialog.showInformation(this.localeManager.getString( "dialogs.messages.firmware_update_done_check_laser_harp_box_version"));
					}
					else if(this.transceiver.isSerialPortConfigured())
					{
						MessageDialog.showError(this.localeManager.getString( "dialogs.messages.errors_during_firmware_update_please_try_again"));
					}
				}
				else
				{
					showOperationCancelledDialog();
				}
			}
	   }

	   
	   public void importPatches()
	   {
		   ImportPatchDialog dlg=new ImportPatchDialog();
		   dlg.setVisible(true);
	   }
	   
          
	   

	   /**
	    * Fetches the remote version over HTTP, sets the status bar icon to match the outcome, and
	    * offers to download and install a newer version.
	    */
	   public void checkLhrcUpdate()
	   {
			RemoteVersionDate remoteVersionDate= HttpCommunicator.getRemoteVersionDate();
			
			// A null result is treated as a connection failure: the icon shows the failure and an
			// error asks the user to check the connection.
			if(remoteVersionDate==null)
			{
				
				this.mainFrame.getMainPanel().getStatusBar().setIconAppVersion(Constantes.Enums.AppVersionType.APP_CNX_FAILED);
				
				MessageDialog.showError(this.localeManager.getString( "dialogs.messages.cant_get_version_from_server_check_your_internet_connection"));
			}
			else
			{
				if(VersionComparator.isLastApplicationVersion(remoteVersionDate.getVersion()))
				{
					this.mainFrame.getMainPanel().getStatusBar().setIconAppVersion(Constantes.Enums.AppVersionType.APP_UP_TO_DATE);
					
					MessageDialog.showInformation(this.localeManager.getString( "dialogs.messages.laser_harp_remote_controller_is_up_to_date"));
				}
				else
				{
					this.mainFrame.getMainPanel().getStatusBar().setIconAppVersion(Constantes.Enums.AppVersionType.APP_DOWNLOAD_ON);

					// The question is formatted with the running version constant and the remote
					// version object.
					int dialogResult=MessageDialog.showYesNoQuestion(this.localeManager.getString( "dialogs.messages.current_version_x_new_version_y_available_download",Constantes.VERSION,remoteVersionDate));
					if(dialogResult==JOptionPane.YES_OPTION)
					{
						ProgressDialog dlg= new ProgressDialog(new DownloadTaskWorker());
						ProgressController dlgController=dlg.getController();
					
						dlg.setVisible(true);
							
						// After a cancelled download the partial file is deleted and no message is
						// shown.
						if(dlgController.isCanceled()==true)
						{
							((DownloadTaskWorker)dlgController.getBaseWorker()).deleteDownloadedFile();	
						}
						else
						{
							// Installation needs a second confirmation, and declining it leaves
							// the downloaded file in place with the program running.
							dialogResult= MessageDialog.showYesNoQuestion(this.localeManager.getString( "dialogs.messages.download_done_install_new_version",remoteVersionDate));
							if(dialogResult==JOptionPane.YES_OPTION)
							{
								try {
									ApplicationInstaller installer=new ApplicationInstaller();
									installer.extractFromJarApp(); 
									installer.run();
								} catch (Exception ex) {
									ex.printStackTrace();
									MessageDialog.showError(ex.toString());
									return; // nothing installed: the program stays open
								}
								
								// Reached only when extraction and run both returned without
								// throwing, so the program exits to let the new version take over.
								this.mainFrame.getController().exitApplication();
							}
						}
					}
				}
			}
	   }
	   
   	   public String getLanguage()
	   {
		   return this.language;
	   }
	   
	   
	   
	
	/**
	 * Linear search of the language radio group, matching on each item's action command. It
	 * returns null when no item matches, and a null language throws NullPointerException at
	 * equals.
	 */
	private ButtonModel getModelbyLanguage(final String language) {  
		final Enumeration<?> en = this.menuBar.getLanguageRadioButtunGroup().getElements();  
		while (en.hasMoreElements()) {  
			final LhrcRadioButtonMenuItem rdb = (LhrcRadioButtonMenuItem) en.nextElement();  
            if (language.equals(rdb.getActionCommand())) {  
            	return rdb.getModel();
            }  
		}  
		return null;  
	} 
	   
	   
	   /**
	    * Selects the radio item for a language without triggering a change. Item listeners are
	    * detached first so the selection does not fire them, then reattached.
	    */
	   public void setLanguage(String language)
	   {
			this.menuBar.releaseRadioButtonsItemListener();

			ButtonModel radioButtonModel=getModelbyLanguage(language);
			// With Swing's ButtonGroup, a null model (unknown language) leaves the current
			// selection unchanged, yet the field below is still updated.
			this.menuBar.getLanguageRadioButtunGroup().setSelected(radioButtonModel, true);
			this.language=language;
			this.menuBar.attachRadioButtonsItemListener();
	   }
	   
 
	   
	   /**
	    * Informs the user, stores the language in the Application singleton and restarts, so the
	    * new locale applies only after the restart.
	    */
	   public void changeLanguage(String langue)
	   {
			MessageDialog.showInformation(this.localeManager.getString( "dialogs.messages.lhrc_restarting_to_take_into_account_the_selected_language"));
			this.language=langue;
			Application app=Application.instance;
			app.setLanguage(langue);
			app.restart();	   
	   }
	   
	   
	   private void showOperationCancelledDialog()
	   {
		   MessageDialog.showInformation(this.localeManager.getString( "dialogs.messages.operation_cancelled"));
	   }
	   
	   private void showFirmwareVersionRequiredDialog(){
		   // The message includes the minimum firmware version the reader tasks require.
		   MessageDialog.showError(this.localeManager.getString( "dialogs.messages.cant_read_laser_harp_box_firmware",Constantes.MINIMUM_FIRMWARE_VERSION));
	   }
	   
	   private void showBootloaderModeInformationDialog()
	   {
		   // When no serial port is configured this shows nothing, so the calling command ends
		   // without feedback.
		   if(this.transceiver.isSerialPortConfigured()){
			   MessageDialog.showError(this.localeManager.getString( "dialogs.messages.laser_harp_box_is_in_bootloader_mode_please_change_to_normal_mode"));
		   }
	   }
	   
	   
	   private void showNormalModeInformationDialog()
	   {
		   // Shown only when a serial port is configured; otherwise updateFirmware ends silently
		   // when the box is not in bootloader mode.
		   if(this.transceiver.isSerialPortConfigured()){
			   MessageDialog.showError(this.localeManager.getString( "dialogs.messages.laser_harp_box_is_in_normal_mode_please_change_to_bootloader_mode"));
		   }
	   }


	/**
	 * Opens the notes recorder only when the selected patch is of NOTE type, and passes it the
	 * patches controller so it can work on that patch list.
	 */
	public void recordNotes(){

		PatchesController patchesControler=this.mainFrame.getMainPanel().getPatchesPanel().getControler();
		if(patchesControler.getSelectedPatch().getType()!=Constantes.PATCH_TYPE.NOTE)
		{
			MessageDialog.showWarning(this.localeManager.getString("dialogs.messages.cant_record_notes_for_the_current_patch_type"));
		}
		else
		{
			NotesRecorderDialog dlg=new NotesRecorderDialog();
			dlg.getControler().setPatchesControler(patchesControler);
			dlg.setVisible(true);
			dlg=null;							
		}
	}
	
	public void showMidiSnifferDialog()
	{
		MidiSnifferDialog dlg = new MidiSnifferDialog();
		dlg.setVisible(true);
		dlg=null;
	}
	
	/**
	 * The simulator receives the configuration currently held by the main frame controller.
	 */
	public void showLaserHarpSimulator()
	{
		LaserHarpConfiguration laserHarpConfig=this.mainFrame.getController().getLaserHarpConfiguration();
		SimulatorDialog dlg = new SimulatorDialog(laserHarpConfig);
		dlg.setVisible(true);
		dlg=null;
	}
}
