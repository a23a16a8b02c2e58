/*
 * Lets the user pick a .bin firmware file and splits its bytes into packets of
 * Constantes.FIRMWARE_PACKET_SIZE bytes, padding the last packet with 0xFF. readFirmware drives
 * the dialog, and splitFirmwareFile builds the packets and records their count in nbPacket, which
 * callers read afterwards through getNbPacket. The folder last used is kept as the application's
 * firmware directory.
 */
package alviRix.file;

import java.awt.Cursor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import alviRix.Application;
import alviRix.Constantes;
import alviRix.ui.MainFrame;
import alviRix.ui.dialog.MessageDialog;

public class FileFirmwareManager extends FileManagerBase
{
	/**
	 * Updated by each call to splitFirmwareFile before the file is read, so it keeps the computed
	 * count even when the packets come back null.
	 */
	public int nbPacket = 0;
	
	public FileFirmwareManager()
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
				// A typed name of just .bin is refused like an empty name, and the dialog stays
				// open.
				if( (f.getName().length() != 0) && (!".bin".equals(f.getName())) ) // an empty name or only the extension means no file was selected or typed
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

		fileChooser.setFileFilter(new FileNameExtensionFilter(localeManager.getString("dialogs.files.laser_harp_firmware_file_bin"), "bin"));
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setAcceptAllFileFilterUsed(false);
	}
	
	public byte[][] readFirmware()
	{
		byte[][] firmwareBuffer = null;
		
		try
		{
			fileChooser.setCurrentDirectory(getSelectedDirectory());
			int result = fileChooser.showOpenDialog(MainFrame.instance);
			if (result == JFileChooser.APPROVE_OPTION)
			{
				selectedFile = fileChooser.getSelectedFile();
				
				setSelectedDirectory(selectedFile);
				
				firmwareBuffer = splitFirmwareFile(selectedFile);
				if(firmwareBuffer == null)
				{
					MessageDialog.showError(localeManager.getString("dialogs.files.firmware_loading_file_error"));
				}
			} 
		}
		catch(Exception ex)
		{
			firmwareBuffer = null;
			MessageDialog.showError(localeManager.getString("dialogs.files.invalide_file", ex.toString()));
		}
		finally
		{
			if(uiControler != null)
				uiControler.getUiComponent().setCursor(Cursor.getDefaultCursor());
		}
		
		return firmwareBuffer;
	}
	
	private byte[][] splitFirmwareFile(File firmwarefile)
	{
		// The length is taken from the file system before reading, and the packet layout is sized
		// from it.
		int fileSize = (int)firmwarefile.length();
		int packetSize = Constantes.FIRMWARE_PACKET_SIZE;
		
		// The division is rounded up. If the packet size were 64, a 150-byte file would give 2
		// full packets plus a remainder of 22, so 3 packets. A 0-byte file gives 0 packets and an
		// empty array.
		nbPacket = fileSize / packetSize;
		if((fileSize % packetSize) != 0)
			nbPacket++;
			
		byte[][] firmwareBufferPackets = new byte[nbPacket][packetSize];
				
		try
		{
			Path firmwarefilePath = firmwarefile.toPath();
		    byte[] fileBuffer = Files.readAllBytes(firmwarefilePath);
		    
		    // pad every packet with 0xFF
		    for(int i = 0; i<nbPacket; i++)
		    {
		    	Arrays.fill(firmwareBufferPackets[i], (byte)0xFF);
		    }
		    
		    // filling
		    boolean stop = false;
		    for(int i = 0; (i<nbPacket) && !stop; i++)
		    {
		    	int from = i*packetSize;
		    	// This is true only for a final partial packet. When the size is an exact multiple
		    	// of the packet size, every packet takes the else branch.
		    	if(from+packetSize > fileSize)
		    	{
		    		// for the last packet
		    		byte[] buffer = Arrays.copyOfRange(fileBuffer, from, fileSize);
		    		
		    		// Only the first fileSize minus from bytes are overwritten, so in the example,
		    		// bytes 128 to 149 fill slots 0 to 21 and the last 42 slots keep 0xFF.
		    		for(int j = 0; j<buffer.length; j++)
		    		{
		    			firmwareBufferPackets[i][j] = buffer[j];
		    		}
		    		
		    		stop = true;
		    	}
		    	else
		    	{
		    		// A full packet replaces the pre-filled array with an exact copy, so the
		    		// padding only matters for the last packet.
		    		firmwareBufferPackets[i] = Arrays.copyOfRange(fileBuffer, from, from+packetSize);
		    	}
		    }
		}
		catch(Exception e)
		{
			firmwareBufferPackets = null;
		}
		
		return firmwareBufferPackets;
	}

	public int getNbPacket()
	{
		return nbPacket;
	}
	
	@Override
	public File getSelectedDirectory()
	{
		return Application.instance.getFirmwareDirectory();
	}

	@Override
	public void setSelectedDirectory(File file)
	{
		// A directory is stored as it is; for a file, its parent folder is stored.
		if(file.isDirectory())
			Application.instance.setFirmwareDirectory(file);
		else
			Application.instance.setFirmwareDirectory(file.getParentFile());
	}
}
