/*
 * Keeps one shared serial-port link for the program and runs the request/response exchange with
 * the device over it. A port name is chosen first, openSerialPort opens that port at fixed line
 * settings, and sendCommand writes a command's transmit buffer, then reads exactly as many bytes
 * as the command's receive buffer holds and hands them back to the command to build its response.
 * The sendingError flag is shared state: a failed open or send sets it, and sendCommand does
 * nothing while it is set, until setSerialPortName or a new openSerialPort call clears it.
 * setStatusBar must be called before opening, closing or sending, because those methods update the
 * status bar without a null check.
 */
package alviRix.io.vcp;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;
import jssc.SerialPortTimeoutException;

import alviRix.LocaleManager;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.ui.components.LhrcStatusBar;
import alviRix.ui.dialog.LHConfigHelpDialog;
import alviRix.ui.dialog.MessageDialog;

public class Transceiver {
    
    /**
     * Eager singleton; the constructor is private, so this is the only instance.
     */
    public static final Transceiver instance = new Transceiver();
    
    private SerialPort serialPort;
    private String serialPortName;
    /**
     * Set by a failed open or send; while true, sendCommand returns null without touching the
     * port.
     */
    private boolean sendingError;

    private LhrcStatusBar statusBar;
    
    private LocaleManager localeManager = LocaleManager.instance;

    
    private Transceiver() {
        serialPort = null;
        serialPortName = "";
        sendingError = false;
    }
    
    /**
     * Returns true only when the port opened and its line settings were applied; on failure the
     * port and name are both cleared, so isSerialPortConfigured then reports false.
     */
    public boolean openSerialPort() {
        boolean isOpened = false;
        sendingError = false;
        
        // With no name chosen, no port is created and the error flag blocks sending.
        if ("".equals(serialPortName))
        {
        	MessageDialog.showError(localeManager.getString("dialogs.transceiver.please_select_a_com_port"));
            sendingError = true;
        }
        else {
            try {
                serialPort = new SerialPort(serialPortName);
                serialPort.openPort();
                // The status bar shows connected before the settings are applied; if they fail,
                // closeSerialPort sets it back to disconnected.
                statusBar.setConnectionState(true);
                setSerialPortParams();
                isOpened = true;
            }
            catch (Exception ex) {
                if (serialPort != null && serialPort.isOpened()) closeSerialPort(); // opened, then its parameters failed
                serialPort = null;
                serialPortName = "";
                MessageDialog.showError(ex.toString());
            }
        }
        
        return isOpened;
    }
    
    public void closeSerialPort() {
        try {
            if (serialPort != null) {
                serialPort.closePort();
                statusBar.setConnectionState(false);
            }
        }
        catch (Exception ex) {
           MessageDialog.showError(ex.toString());
        }
        // Cleared even when closePort throws, so isOpened reports false afterwards.
        serialPort = null;
    }
    
    public boolean isOpened() {
        return (serialPort != null);
    }
    
    /**
     * envoie la commande Command passée en paramètre et renvoie la réponse dans la réponse propre à la commande envoyée
     * @param command
     * @return la réponse de la commande, si tout c'est bien passé; 
     */
    public CommandResponse sendCommand(Command command) {
      CommandResponse cmdResponse = null;

      // Returns null when no port is open or an earlier error is pending.
      if (serialPort != null && !sendingError) {
              try {
                statusBar.setTxState(true);
                serialPort.writeBytes(command.getTxBuffer());
                statusBar.setTxState(false);
                statusBar.setRxState(true);
                // Waits up to 3000 ms for the full receive length; a timeout opens the
                // configuration help dialog, while other errors show a message, and every failure
                // closes the port and sets the error flag.
                byte[] readbuffer = serialPort.readBytes(command.getRxBuffer().length, 3000);
                statusBar.setRxState(false);
                command.setRxBuffer(readbuffer);
                cmdResponse = command.getCommandResponse();
                
              } catch (SerialPortTimeoutException ex) {
            	sendingError = true;
                LHConfigHelpDialog dlg = new LHConfigHelpDialog();
                dlg.setVisible(true);
                dlg = null;
                statusBar.setTxState(false);
                statusBar.setRxState(false);
                closeSerialPort();
              } catch (SerialPortException ex) {
                sendingError = true;
                statusBar.setTxState(false);
                statusBar.setRxState(false);
                closeSerialPort();
                MessageDialog.showError(localeManager.getString("dialogs.transceiver.com_port_error", ex.toString()));
              } catch (Exception ex) {
                sendingError = true;
                statusBar.setTxState(false);
                statusBar.setRxState(false);
                closeSerialPort();
                MessageDialog.showError(localeManager.getString("dialogs.transceiver.error_detected", ex.toString()));
              }
      }
      return cmdResponse;
    }
    
    /**
     * envoi la commande spécifiée sur le port série encours et renvoie la réponse dans la réponse propre à la commande envoyée
     * @param cmd la commande à envoyer
     * @return la réponse à la commande
     * @throws java.lang.Exception si une erreur de communication survient
     */
    public CommandResponse findComPort(Command cmd) throws Exception {
        CommandResponse response = null;
        
        // Unlike sendCommand, this probe reports problems by throwing and ignores the error flag.
        if (serialPort == null) {
            throw new Exception(localeManager.getString("dialogs.transceiver.please_select_a_com_port"));
        }
        
        // set serial port parameter for the first time
        try {
            setSerialPortParams();
            statusBar.setTxState(true);
            serialPort.writeBytes(cmd.getTxBuffer());
            statusBar.setTxState(false);
            statusBar.setRxState(true);
            // Uses a shorter 2000 ms timeout; on failure only the activity indicators are reset
            // before rethrowing, so the port stays open and sendingError is unchanged.
            byte[] readbuffer = serialPort.readBytes(cmd.getRxBuffer().length, 2000);
            statusBar.setRxState(false);
            cmd.setRxBuffer(readbuffer);
            response = cmd.getCommandResponse();
            
        } catch (Exception ex) {
            statusBar.setTxState(false);
            statusBar.setRxState(false);
            throw ex;
        }
        return response;
    }
    
    private void setSerialPortParams() throws SerialPortException {
        // 38400 baud, 8 data bits, 1 stop bit, no parity.
        serialPort.setParams(SerialPort.BAUDRATE_38400,
                        SerialPort.DATABITS_8,
                        SerialPort.STOPBITS_1,
                        SerialPort.PARITY_NONE);
    }
    
    public String getSerialPortName() {
        return serialPortName;
    }

    public String[] getSerialPortNames() {
        return SerialPortList.getPortNames();
    }
    
    public void setSerialPortName(String portName) {
        // Clears any earlier error, so the newly chosen port can be opened and used.
        serialPortName = portName;
        sendingError = false;
    }
    
    public boolean hasSendingError() {
        return sendingError;
    }
    
    public boolean isSerialPortConfigured() {
        // True when a port name is set and no error has happened since it was chosen or last
        // opened.
        if (!"".equals(serialPortName) && !sendingError) {
            return true;
        }
        else {
            return false;
        }
    }

    public void setStatusBar(LhrcStatusBar bar) {
        statusBar = bar;
    }
}
