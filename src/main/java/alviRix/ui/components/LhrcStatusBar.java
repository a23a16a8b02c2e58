package alviRix.ui.components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import alviRix.Constantes;
import alviRix.Constantes.Enums.AppVersionType;
import alviRix.LocaleManager;
import alviRix.io.midi.MidiPlugIn;
import alviRix.io.vcp.Transceiver;

/**
 * This class represents the status bar of the main frame.
 * It contains the state of midi and usb communication.
 *
 */
@SuppressWarnings("serial")
public class LhrcStatusBar extends LhrcPanel implements ActionListener
{
	private LhrcLabel menuItemInfoLabel;
	private LhrcLabel connectionStateLabel;
	private LhrcLabel rxLabel;
	private LhrcLabel txLabel;
	private LhrcLabel rxIconLabel;
	private LhrcLabel txIconLabel;
	private LhrcLabel connectionIconLabel;
	private LhrcLabel separator1Label;
	private LhrcLabel separator2Label;
	private LhrcLabel separator3Label;
	private LhrcLabel midiKeyboardIconLabel;
	private LhrcLabel midiInLabel;
	private LhrcLabel midiOutLabel;
	private LhrcLabel midiInIconLabel;
	private LhrcLabel midiOutIconLabel;
	private LhrcLabel appVersionIconLabel;

	private ImageIcon rxTxOffStateIcon = Constantes.ImageRessources.ledOffIcon;
	private ImageIcon rxTxOnStateIcon = Constantes.ImageRessources.ledOnIcon;
	private ImageIcon disconnectedStateIcon = Constantes.ImageRessources.plugDisconnectIcon;
	private ImageIcon connectedStateIcon = Constantes.ImageRessources.plugConnectedIcon;
	private ImageIcon midiKeyboardIcon = Constantes.ImageRessources.midiKeyboard;

	private ImageIcon appCnxFailedIcon = Constantes.ImageRessources.appCnxFailed;
	private ImageIcon appDownloadOnIcon = Constantes.ImageRessources.appDownloadOn;
	private ImageIcon appUpToDateIcon = Constantes.ImageRessources.appUpToDate;
	private ImageIcon appDownloadOffIcon =Constantes.ImageRessources.appDownloadOff;

	private Timer appVersionBlinkTimer ;
	private boolean appVersionBlink;

	/**
	 * Creates a status bar with the given width and height
	 * @param width The width in pixel
	 * @param height The height in pixel
	 */
	public LhrcStatusBar(int width, int height)
	{
		// The labels must exist before the bar is handed to the transceiver and MIDI plug-in,
		// because every setter they can call dereferences a label.
		super(width, height);
		init();
		// From here on, I/O activity updates these icons through the setters below.
		Transceiver.instance.setStatusBar(this);
		MidiPlugIn.instance.setStatusBar(this);
		// The timer delay is 1000 ms and this bar is its listener. It starts only when
		// APP_DOWNLOAD_ON is set.
		appVersionBlinkTimer = new Timer(1000,this);
		appVersionBlink = false;
	}

	/**
	 * Initialize the status bar.
	 */
	private void init()
	{
		LocaleManager localeManager = LocaleManager.instance;

		menuItemInfoLabel = new LhrcLabel(340, 20, "");

		separator1Label = new LhrcLabel(1,20,"");
		// JLabel paints its background only when opaque, so without this the 1-pixel separator
		// would be invisible.
		separator1Label.setOpaque(true);
		separator1Label.setBackground(new Color(110,127,149));

		midiKeyboardIconLabel = new LhrcLabel("");
		midiKeyboardIconLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		midiKeyboardIconLabel.setIcon(midiKeyboardIcon);

		midiInLabel = new LhrcLabel(13, 20, localeManager.getString("mainframe.statusbar.labels.midi.in"));
		midiInIconLabel = new LhrcLabel("");
		midiInIconLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		midiInIconLabel.setIcon(rxTxOffStateIcon);

		midiOutLabel = new LhrcLabel(20, 20, localeManager.getString("mainframe.statusbar.labels.midi.out"));
		midiOutIconLabel = new LhrcLabel("");
		midiOutIconLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		midiOutIconLabel.setIcon(rxTxOffStateIcon);

		separator2Label = new LhrcLabel(1,20,"");
		separator2Label.setOpaque(true);
		separator2Label.setBackground(new Color(110,127,149));

		appVersionIconLabel = new LhrcLabel("");
		appVersionIconLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		appVersionIconLabel.setIcon(appCnxFailedIcon);

		separator3Label = new LhrcLabel(1,20,"");
		separator3Label.setOpaque(true);
		separator3Label.setBackground(new Color(110,127,149));

		connectionStateLabel = new LhrcLabel(88, 20, localeManager.getString("mainframe.statusbar.labels.cnx.state"));

		connectionIconLabel = new LhrcLabel("");
		connectionIconLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		connectionIconLabel.setIcon(disconnectedStateIcon);

		rxLabel = new LhrcLabel(13, 20, localeManager.getString("mainframe.statusbar.labels.cnx.rx"));
		rxIconLabel = new LhrcLabel("");
		rxIconLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		rxIconLabel.setIcon(rxTxOffStateIcon);

		txLabel = new LhrcLabel(13, 20, localeManager.getString("mainframe.statusbar.labels.cnx.tx"));
		txIconLabel = new LhrcLabel("");
		txIconLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		txIconLabel.setIcon(rxTxOffStateIcon);

		GroupLayout groupLayout =  new GroupLayout(this);
		// The gaps are fixed pixel widths. The row reads left to right as info text, app version,
		// MIDI, then connection with TX before RX.
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addGroup(groupLayout.createSequentialGroup()
						.addGap(5)
						.addComponent(menuItemInfoLabel)
						.addGap(45)
						.addComponent(separator1Label)
						.addGap(5)
						.addComponent(appVersionIconLabel)
						.addGap(5)
						.addComponent(separator2Label)
						.addGap(5)
						.addComponent(midiKeyboardIconLabel)
						.addGap(10)
						.addComponent(midiInLabel)
						.addComponent(midiInIconLabel)
						.addGap(10)
						.addComponent(midiOutLabel)
						.addComponent(midiOutIconLabel)
						.addGap(5)
						.addComponent(separator3Label)
						.addGap(5)
						.addComponent(connectionStateLabel)
						.addComponent(connectionIconLabel)
						.addGap(10)
						.addComponent(txLabel)
						.addComponent(txIconLabel)
						.addGap(10)
						.addComponent(rxLabel)
						.addComponent(rxIconLabel)
						));
		// Every component sits in one centered parallel group, so the bar is a single row. The
		// order within this group has no effect.
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(menuItemInfoLabel)
				.addComponent(separator1Label)
				.addComponent(appVersionIconLabel)
				.addComponent(separator2Label)
				.addComponent(midiKeyboardIconLabel)
				.addComponent(midiInLabel)
				.addComponent(midiInIconLabel)
				.addComponent(midiOutLabel)
				.addComponent(midiOutIconLabel)
				.addComponent(separator3Label)
				.addComponent(connectionStateLabel)
				.addComponent(connectionIconLabel)
				.addComponent(rxLabel)
				.addComponent(rxIconLabel)
				.addComponent(txLabel)
				.addComponent(txIconLabel)
				);

		setLayout(groupLayout);
	}


	/**
	 * Sets the usb connection state.
	 * @param state A boolean, true if a connection with LRHC user interface is established
	 */
	public void setConnectionState(boolean state)
	{
		if(state)
		{
			connectionIconLabel.setIcon(connectedStateIcon);
		}
		else
		{
			connectionIconLabel.setIcon(disconnectedStateIcon);
		}
	}

	/**
	 * Get the label which display information on menuItem focus.
	 * @return The label which contains infos text
	 */
	public LhrcLabel getMenuItemInfoLabel() {
		return menuItemInfoLabel;
	}

	/**
	 * Sets the state of midi in communication
	 * @param state true if a midi in message is received, false if not
	 */
	public void setMidiInState(boolean state)
	{
		setIconState(midiInIconLabel,state);
	}

	/**
	 * Sets the state of midi out communication
	 * @param state true if a midi out message is sent, false if not
	 */
	public void setMidiOutState(boolean state)
	{
		setIconState(midiOutIconLabel,state);
	}

	/**
	 * Get the state of the midi In icon
	 * @return true if the icon state is on, false otherwise
	 */
	public boolean getMidiInState()
	{
		return getIconState(midiInIconLabel);
	}

	/**
	 * Get the state of midi Out icon
	 * @return true if the icon state is on, false otherwise
	 */
	public boolean getMidiOutState()
	{
		return getIconState(midiOutIconLabel);
	}

	/**
	 * Sets the state of usb tx communication
	 * @param state true if a usb tx message is sent, false if not
	 */
	public void setTxState(boolean state)
	{
		setIconState(txIconLabel, state);
	}


	/**
	 * Sets the state of usb rx communication
	 * @param state true if a usb rx message is received, false if not
	 */
	public void setRxState(boolean state)
	{
		setIconState(rxIconLabel, state);
	}

	/**
	 * Set the icon corresponding to application version update.
	 * @param type a value from Enum.AppVersionType
	 */
	public void setIconAppVersion(AppVersionType type)
	{
		if(type == AppVersionType.APP_CNX_FAILED)
		{
			// A failed connection and an up-to-date result both end the blink. Otherwise the next
			// tick would overwrite the icon set here.
			appVersionBlinkTimer.stop();
			appVersionIconLabel.setIcon(appCnxFailedIcon);
		}
		else if(type == AppVersionType.APP_DOWNLOAD_ON)
		{
			if(!appVersionBlinkTimer.isRunning())
			{
				appVersionBlinkTimer.start();
			}
			appVersionIconLabel.setIcon(appDownloadOnIcon);
		}
		else if(type == AppVersionType.APP_DOWNLOAD_OFF)
		{
			appVersionIconLabel.setIcon(appDownloadOffIcon);
		}
		else if(type == AppVersionType.APP_UP_TO_DATE)
		{
			if(appVersionBlinkTimer.isRunning())
			{
				appVersionBlinkTimer.stop();
			}
			appVersionIconLabel.setIcon(appUpToDateIcon);
		}
		else
		{
			// The timer is not stopped here, so if a blink is running, its next tick replaces this
			// empty icon.
			appVersionIconLabel.setIcon(null);
		}

	}

	/**
	 * Set the status icon.
	 * @param iconLabel The icon to set
	 * @param state true for the state on, false otherwise
	 */
	private void setIconState(LhrcLabel iconLabel, boolean state)
	{
		if(state)
		{
			iconLabel.setIcon(rxTxOnStateIcon);
		}
		else
		{
			iconLabel.setIcon(rxTxOffStateIcon);
		}
	}

	/**
	 * Get the status of icon
	 * @param iconLabel The icon to get
	 * @return true if the icon state is on, false otherwise
	 */
	private boolean getIconState(LhrcLabel iconLabel)
	{
		// Reference comparison only works because setIconState always assigns this exact instance.
		// Any other icon, including none, reads as off.
		if(iconLabel.getIcon() == rxTxOnStateIcon)
		{
			return true;
		}

		return false;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;

		int w = getWidth();
		int h = getHeight();

		Color color1 = new Color(173,185,195);
		Color color2 = new Color(228,228,228);

		// Paint a gradient from top to bottom
		GradientPaint gp = new GradientPaint(0, 0, color1, 0, h/3, color2);

		g2d.setPaint(gp);
		g2d.fillRect(0, 0, w, h);

		setOpaque(false);
	}

	/**
	 * Runs on the Swing event thread once per second while the download blink is active. The flag
	 * starts false, so the first tick shows the download-off icon (start already set the on icon),
	 * the next shows the on icon again, and so on. One full on/off cycle takes two seconds.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(appVersionBlink)
		{
			// Calling back with APP_DOWNLOAD_ON does not restart the timer, because start is
			// guarded by isRunning.
			setIconAppVersion(AppVersionType.APP_DOWNLOAD_ON);
		}
		else
		{
			// APP_DOWNLOAD_OFF leaves the timer untouched, which is what keeps the blink going.
			setIconAppVersion(AppVersionType.APP_DOWNLOAD_OFF);
		}

		appVersionBlink = !appVersionBlink;
	}
}
