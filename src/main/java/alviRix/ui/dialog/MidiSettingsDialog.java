/*
 * Builds and runs a modal Swing dialog for MIDI settings: the input and output devices, the output
 * channel, a note-on-as-note-off flag, custom note-on and note-off velocity scaling, and a General
 * MIDI instrument with sustain and a press-and-hold preview button. The constructor lays out every
 * widget, packs, creates a MidiSettingsController bound to this dialog, and only then attaches
 * listeners. Each handler forwards the user action to that shared controller. The two inner panels
 * are non-static, so they use the outer dialog's controller, localeManager and border checkboxes.
 * The getters expose each widget to code holding the dialog, such as that controller.
 */
package alviRix.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import alviRix.Application;
import alviRix.Constantes;
import alviRix.Constantes.ImageRessources;
import alviRix.LocaleManager;
import alviRix.ui.MainFrame;
import alviRix.ui.UiConfiguration;
import alviRix.ui.components.ComponentTitledBorder;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcCheckBox;
import alviRix.ui.components.LhrcComboBox;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcSlider;
import alviRix.ui.components.LhrcTextField;

/** Dialog to set MIDI settings to control the laser harp */
public class MidiSettingsDialog extends LhrcDialog implements ActionListener, ItemListener {

	/**
	 * Launch the dialog.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// The look and feel is applied and the language is loaded before the dialog is
		// constructed, because init() reads every caption through localeManager and Swing
		// components take their look when they are created. Any exception is printed, and the
		// dialog is then not shown.
		try {
			UiConfiguration.applyLookAndFeel();
			MidiSettingsDialog.initLanguage();
			MidiSettingsDialog dlg = new MidiSettingsDialog();
			dlg.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Load language file */
	private static void initLanguage() {
		// Reads the language parameter from the init file first, then initialises the shared
		// LocaleManager with "en".
		Application app = Application.instance;
		app.loadLanguageParameterFromInitFile();
		LocaleManager.instance.init("en");
	}

	// Components
	private JPanel contentPanel;

	/**
	 * Caption labels for the left column of the form. They are right-aligned so their text ends
	 * next to the field they describe.
	 */
	private LhrcLabel inputDeciceLabel;
	private LhrcLabel outputDeciceLabel;
	private LhrcLabel outputChannelLabel;
	private LhrcLabel sendNoteOnAsNoteOffLabel;

	/**
	 * Selection widgets whose SELECTED item events reach itemStateChanged once attachEvents has
	 * run.
	 */
	private LhrcComboBox inputMidiDeviceComboBox;
	private LhrcComboBox outputMidiDeviceComboBox;
	private LhrcComboBox outputChannelComboBox;
	/**
	 * The checkboxes report through actionPerformed. useGeneralMidiCheckbox and
	 * useCustomVelocityScalingCheckbox are not placed in any layout; the panel constructors pass
	 * them to ComponentTitledBorder.
	 */
	private LhrcCheckBox sendNoteOnAsNoteOffCheckbox;
	private LhrcCheckBox useGeneralMidiCheckbox;
	private LhrcCheckBox useCustomVelocityScalingCheckbox;

	/**
	 * Built in init() after their border checkboxes, because each panel constructor reads the
	 * matching checkbox field and would receive null if built earlier.
	 */
	private GeneralMidiSettingsPanel generalMidiSettingsPanel;
	private VelocityScalingSettingsPanel velocityScalingSettingsPanel;
	private LhrcButton closeButton;

	/**
	 * Stays null until the constructor creates it after init() and pack(). Listeners are attached
	 * only after that, so no handler can run while it is still null.
	 */
	private MidiSettingsController controller;

	/** 
	 * Action Listener , we handle event inside
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Sources are compared by reference, and each event reaches at most one branch. The close
		// button asks the controller to dispose instead of closing the window directly.
		if (closeButton == e.getSource()) {
			controller.dispose();
		} else if (useGeneralMidiCheckbox == e.getSource()) {
			// isSelected() already holds the new state when the action fires, so the controller
			// receives the state after the click.
			controller.setMidiSettingsEnabled(useGeneralMidiCheckbox
					.isSelected());
		} else if (sendNoteOnAsNoteOffCheckbox == e.getSource()) {
			controller.setSendNoteOnAsNoteOffEnabled(sendNoteOnAsNoteOffCheckbox.isSelected());
		} else if (useCustomVelocityScalingCheckbox == e.getSource()) {
			controller.setCustomVelocityScalingEnabled(useCustomVelocityScalingCheckbox.isSelected());
		}
	}

	/**
	 * Item listener , we handle event inside
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// After any combobox selection changing
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// A selection change fires DESELECTED for the old item and SELECTED for the new one.
			// Filtering on SELECTED gives exactly one controller update per change.
			if (e.getSource().equals(inputMidiDeviceComboBox)) {
				controller.updateInputMidiDevice();
			} else if (e.getSource().equals(outputMidiDeviceComboBox)) {
				controller.updateOutputMidiDevice();
			} else if (e.getSource().equals(outputChannelComboBox)) {
				controller.updateOutputChannel();
			}
		}
	}

	/**
	 * Create the dialog.
	 */
	public MidiSettingsDialog() {
		// MainFrame.instance becomes the owner window. The order matters: the widgets exist before
		// pack() measures them, the controller is created before any listener can call it, and
		// attachEvents comes last.
		super(MainFrame.instance);
		init();
		pack();
		controller = new MidiSettingsController(this);
		attachEvents();
	}

	/**
	 * initialize the dialog
	 */
	private void init() {
		setTitle(localeManager.getString("dialogs.midi_devices.title"));
		setResizable(false);
		// APPLICATION_MODAL blocks input to the application's other windows, and setVisible(true)
		// does not return until the dialog closes.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

		setLhrcDimension(355, 360);
		{
			contentPanel = new JPanel();
			contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(contentPanel, BorderLayout.CENTER);
			// Centres the dialog on the screen, using the size the window has at this point.
			setLocationRelativeTo(null);
			
			// Labels 
			inputDeciceLabel = new LhrcLabel(103, 20, 
					localeManager.getString("dialogs.midi_devices.labels.input_device"));
			inputDeciceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			
			// The numeric arguments are the width and height given to the Lhrc component, for
			// example 229 by 22 for the device selectors.
			inputMidiDeviceComboBox = new LhrcComboBox(229, 22);
			
			outputDeciceLabel = new LhrcLabel(103, 20, 
					localeManager.getString("dialogs.midi_devices.labels.output_device"));
			outputDeciceLabel.setHorizontalAlignment(SwingConstants.RIGHT);

			outputMidiDeviceComboBox = new LhrcComboBox(229, 22);

			outputChannelLabel = new LhrcLabel(103, 20, localeManager
					.getString("dialogs.midi_devices.labels.output_channel"));
			outputChannelLabel.setHorizontalAlignment(SwingConstants.RIGHT);

			// Narrower than the device selectors at 50 pixels.
			outputChannelComboBox = new LhrcComboBox(50, 22);
			
			// Special case of note on as noteoff
			sendNoteOnAsNoteOffLabel = new LhrcLabel(103, 26, localeManager
					.getString("dialogs.midi_devices.labels.note_off"));
			// Created 26 pixels high, taller than the other 20-pixel captions.
			sendNoteOnAsNoteOffLabel.setHorizontalAlignment(SwingConstants.RIGHT);

			// checkbox
			sendNoteOnAsNoteOffCheckbox = new LhrcCheckBox(
					240, 16, localeManager.getString("dialogs.midi_devices.checkboxes.send_note_on_as_note_off"));
			// Removing the default inset lines the checkbox up with the left edge of the selectors
			// above it.
			sendNoteOnAsNoteOffCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			sendNoteOnAsNoteOffCheckbox.setFocusPainted(false);
			
			// Velocity Scaling
			useCustomVelocityScalingCheckbox = new LhrcCheckBox(192, 16,
					localeManager.getString("dialogs.midi_devices.checkboxes.use_custom_on_off_velocity_scaling"));
			useCustomVelocityScalingCheckbox.setFocusPainted(false);
			// The velocity panel is built here because its constructor embeds
			// useCustomVelocityScalingCheckbox, created just above, in its titled border.
			velocityScalingSettingsPanel = new VelocityScalingSettingsPanel(340, 77);
			
			// General MIDI settings
			useGeneralMidiCheckbox = new LhrcCheckBox(130, 16, localeManager.getString("dialogs.midi_devices.checkboxes.use_general_MIDI"));
			useGeneralMidiCheckbox.setFocusPainted(false);
			// The General MIDI panel likewise needs useGeneralMidiCheckbox, created on the
			// previous line.
			generalMidiSettingsPanel = new GeneralMidiSettingsPanel(340, 80);

			// Horizontally, one trailing-aligned column holds the four captions and a leading
			// column holds their fields, 5 pixels apart. The two settings panels then span the
			// full width beneath them.
			GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
			gl_contentPanel.setHorizontalGroup(gl_contentPanel
					.createParallelGroup()
					// Midi inputs and Outputs
					.addGroup(
							gl_contentPanel
									.createSequentialGroup()
									.addGroup(
											gl_contentPanel
													.createParallelGroup(
															Alignment.TRAILING)
													.addComponent(
															outputDeciceLabel)
													.addComponent(
															inputDeciceLabel)
													.addComponent(
															outputChannelLabel)
													.addComponent(
															sendNoteOnAsNoteOffLabel))
									.addGap(5)
									.addGroup(
											gl_contentPanel
													.createParallelGroup(
															Alignment.LEADING)
													.addComponent(
															outputMidiDeviceComboBox)
													.addComponent(
															inputMidiDeviceComboBox)
													.addComponent(
															outputChannelComboBox)
													.addComponent(
															sendNoteOnAsNoteOffCheckbox)))
					// Velocity Scaling panel
					.addComponent(velocityScalingSettingsPanel)
					// General MIDI panel
					.addComponent(generalMidiSettingsPanel));
			
			// Vertically, each caption shares a row with its field. Device and channel rows align
			// on text baseline; the note-off row is centred because its checkbox has no matching
			// baseline. Gaps are 5, 10, 10, 5, 5 and 5 pixels.
			gl_contentPanel
					.setVerticalGroup(gl_contentPanel
							.createSequentialGroup()
							.addGap(5)
							// Midi inputs and Outputs
							.addGroup(
									gl_contentPanel
											.createParallelGroup(
													Alignment.BASELINE)
											.addComponent(inputDeciceLabel)
											.addComponent(inputMidiDeviceComboBox))
							.addGap(10)
							.addGroup(
									gl_contentPanel
											.createParallelGroup(
													Alignment.BASELINE)
											.addComponent(outputDeciceLabel)
											.addComponent(
													outputMidiDeviceComboBox))
							.addGap(10)
							.addGroup(
									gl_contentPanel
											.createParallelGroup(
													Alignment.BASELINE)
											.addComponent(outputChannelLabel)
											.addComponent(
													outputChannelComboBox))
							.addGap(5)
							.addGroup(
									gl_contentPanel
											.createParallelGroup(
													Alignment.CENTER)
											.addComponent(
													sendNoteOnAsNoteOffLabel)
											.addComponent(
													sendNoteOnAsNoteOffCheckbox))
							.addGap(5)
							// Velocity Scaling panel
							.addComponent(velocityScalingSettingsPanel)
							.addGap(5)
							// General MIDI panel
							.addComponent(generalMidiSettingsPanel));
			
			// The layout is installed only after both axis groups are complete.
			contentPanel.setLayout(gl_contentPanel);
		}
		{
			JPanel buttonPane = new JPanel();
			// A 1-pixel top border in Constantes.BLACK separates the button strip from the form.
			buttonPane.setBorder(new MatteBorder(1, 0, 0, 0, Constantes.BLACK));
			buttonPane.setBackground(Color.WHITE);

			// Right-aligned flow keeps the close button in the bottom right corner whatever the
			// dialog's width.
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);

			{
				closeButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.close"));
				buttonPane.add(closeButton);
			}
		}
	}

	/** Attach all events that this dialog needs */
	public void attachEvents() {
		// Each call registers this dialog once more. Swing keeps duplicate listeners, so a second
		// call without releaseEvents in between would run every handler twice per event.
		closeButton.addActionListener(this);
		inputMidiDeviceComboBox.addItemListener(this);
		outputMidiDeviceComboBox.addItemListener(this);
		outputChannelComboBox.addItemListener(this);
		sendNoteOnAsNoteOffCheckbox.addActionListener(this);
		useCustomVelocityScalingCheckbox.addActionListener(this);
		// The panels register their own listeners through matching attachEvents methods.
		velocityScalingSettingsPanel.attachEvents();
		useGeneralMidiCheckbox.addActionListener(this);
		generalMidiSettingsPanel.attachEvents();
	}

	/** Detach all events that this dialog needs */
	public void releaseEvents() {
		// Removes exactly what attachEvents added, including the panels' listeners. Removing a
		// listener that is not registered does nothing in Swing.
		closeButton.removeActionListener(this);
		inputMidiDeviceComboBox.removeItemListener(this);
		outputMidiDeviceComboBox.removeItemListener(this);
		outputChannelComboBox.removeItemListener(this);
		sendNoteOnAsNoteOffCheckbox.removeActionListener(this);
		useCustomVelocityScalingCheckbox.removeActionListener(this);
		velocityScalingSettingsPanel.releaseEvents();
		useGeneralMidiCheckbox.removeActionListener(this);
		generalMidiSettingsPanel.releaseEvents();
	}

	/**
	 * @return the controller
	 */
	public MidiSettingsController getControler() {
		// Returns null only while the constructor has not yet finished creating the controller.
		return controller;
	}

	/**
	 * @return the outputChannelComboBox
	 */
	public LhrcComboBox getOutputChannelComboBox() {
		return outputChannelComboBox;
	}

	/**
	 * @return the inputMidiDeviceComboBox
	 */
	public LhrcComboBox getInputMidiDeviceComboBox() {
		return inputMidiDeviceComboBox;
	}

	/**
	 * @return the outputMidiDeviceComboBox
	 */
	public LhrcComboBox getOutputMidiDeviceComboBox() {
		return outputMidiDeviceComboBox;
	}

	/**
	 * @return the sendNoteOnAsNoteOffCheckbox
	 */
	public LhrcCheckBox getSendNoteOnAsNoteOffCheckbox() {
		return sendNoteOnAsNoteOffCheckbox;
	}

	/**
	 * @return the useGeneralMidiCheckbox
	 */
	public LhrcCheckBox getUseGeneralMidiCheckbox() {
		return useGeneralMidiCheckbox;
	}

	/**
	 * @return the generalMidiSettingsPanel
	 */
	public GeneralMidiSettingsPanel getGeneralMidiSettingsPanel() {
		return generalMidiSettingsPanel;
	}

	/**
	 * @return the useCustomVelocityScalingCheckbox
	 */
	public LhrcCheckBox getUseCustomVelocityScalingCheckbox() {
		return useCustomVelocityScalingCheckbox;
	}

	/**
	 * @return the velocityScalingSettingsPanel
	 */
	public VelocityScalingSettingsPanel getVelocityScalingSettingsPanel() {
		return velocityScalingSettingsPanel;
	}

	/**
	 * General Midi panel Inner class
	 */
	class GeneralMidiSettingsPanel extends LhrcPanel implements ItemListener {

		// components
		private LhrcLabel sustainLabel;
		/**
		 * Widgets for instrument selection, preview and sustain. All of them start disabled in the
		 * constructor.
		 */
		private LhrcLabel midiInstrumentLabel;
		private LhrcSlider sustainSlider;
		private LhrcTextField sustainTextField;
		private LhrcButton midiInstrumentPreviousButton;
		private LhrcButton midiInstrumentNextButton;
		private LhrcButton soundOnOffButton;

		private LhrcComboBox midiInstrumentComboBox;

		//Images 
		private ImageIcon soundOffImage = ImageRessources.soundOff;
		private ImageIcon soundOnImage = ImageRessources.soundOn;

		/** 
		 * Mouse Listener
		 */
		private MouseAdapter mouseButtonAdapter = new MouseAdapter() {
			// Press and release are handled separately so the preview sounds for as long as the
			// button is held. The isEnabled check stops a disabled button from playing or swapping
			// its icon.
			@Override
			public void mousePressed(MouseEvent e) {
				// Turn sound on and send Note on
				if (e.getSource() == soundOnOffButton && soundOnOffButton.isEnabled() ) {
					soundOnOffButton.setIcon(soundOnImage);
					controller.playGeneralMidiInstrument();
				}
			}

			// Mirrors mousePressed: restores the off icon and asks the controller to stop the
			// sound.
			@Override
			public void mouseReleased(MouseEvent e) {
				// Turn sound off and send Note off
				if (e.getSource() == soundOnOffButton && soundOnOffButton.isEnabled()) {
					soundOnOffButton.setIcon(soundOffImage);
					controller.stopGeneralMidiInstrument();
				}
			}

			// mouseClicked fires only after a press and release on the same component. The
			// controller receives one of its PREVIOUS_INSTRUMENT or NEXT_INSTRUMENT constants to
			// choose the step direction.
			@Override
			public void mouseClicked(MouseEvent e) {
				// Go to previous instrument
				if (e.getSource() == midiInstrumentPreviousButton && midiInstrumentPreviousButton.isEnabled()) {						
					controller.updateMidiInstrumentComboBox(MidiSettingsController.PREVIOUS_INSTRUMENT);
				}
				// Go to next instrument
				else if (e.getSource() == midiInstrumentNextButton && midiInstrumentNextButton.isEnabled()) {
					controller.updateMidiInstrumentComboBox(MidiSettingsController.NEXT_INSTRUMENT);
				}
			}
		};
		
		/** 
		 * Change Listener
		 */
		private ChangeListener sliderChangeListener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// The cast holds because this listener is added only to sustainSlider.
				// getValueIsAdjusting is true while the knob is still being dragged and false for
				// the final value.
				LhrcSlider source = (LhrcSlider) e.getSource();
				controller.updateSustain(source.getValueIsAdjusting());
			}
		};

		/** 
		 * Item Listener
		 */
		@Override
		public void itemStateChanged(ItemEvent e) {
			// After any combobox selection changing
			if (e.getStateChange() == ItemEvent.SELECTED
					&& e.getSource().equals(midiInstrumentComboBox)) {
					// As in the outer dialog, only the SELECTED half of a selection change reaches
					// the controller.
					controller.updateMidiInstrument();
			}
		}

		/** 
		 * Construct Panel
		 * 
		 * @param width
		 * @param height
		 */
		public GeneralMidiSettingsPanel(int width, int height) {
			
			// The LhrcPanel constructor gets the size first. The border then draws the outer
			// useGeneralMidiCheckbox as this panel's title.
			super(width, height);

			ComponentTitledBorder componentBorder = new ComponentTitledBorder(
					useGeneralMidiCheckbox, this, new EtchedBorder(
							EtchedBorder.LOWERED, null, null));
			this.setBorder(componentBorder);

			midiInstrumentLabel = new LhrcLabel(localeManager.getString("dialogs.midi_devices.panels.general_midi_settings.labels.instrument"));
			midiInstrumentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			midiInstrumentLabel.setEnabled(false);
			
			midiInstrumentComboBox = new LhrcComboBox(181, 22);
			midiInstrumentComboBox.setEnabled(false);
			
			// "<" and ">" are literal captions for the previous and next instrument steps.
			midiInstrumentPreviousButton = new LhrcButton(19, 23, "<");
			midiInstrumentPreviousButton.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			midiInstrumentPreviousButton.setEnabled(false);
			
			midiInstrumentNextButton = new LhrcButton(19, 23, ">");
			midiInstrumentNextButton.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			midiInstrumentNextButton.setEnabled(false);
			// Sustain
			sustainLabel = new LhrcLabel(localeManager.getString("dialogs.midi_devices.panels.general_midi_settings.labels.sustain"));
			sustainLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			sustainLabel.setEnabled(false);

			sustainSlider = new LhrcSlider(219, 25);
			// The value is set while the slider still has its default range of 0 to 100. The range
			// is then widened to 0 to 127, the span of a 7-bit MIDI data byte, and the value stays
			// 1.
			sustainSlider.setValue(1);
			sustainSlider.setMinorTickSpacing(1);
			sustainSlider.setMinimum(0);
			sustainSlider.setMaximum(127);
			sustainSlider.setFocusable(false);
			sustainSlider.setPaintTicks(false);
			sustainSlider.setEnabled(false);

			
			sustainTextField = new LhrcTextField(25, 20);
			// Read-only display of the sustain value; the user changes it only through the slider.
			sustainTextField.setEditable(false);
			sustainTextField.setHorizontalAlignment(SwingConstants.CENTER);
			sustainTextField.setColumns(10);
			sustainTextField.setText("0");
			sustainTextField.setEnabled(false);

			soundOnOffButton = new LhrcButton(22, 23, null);
						
			soundOnOffButton.setIcon(soundOffImage);			
			// Using the off icon as the disabled icon stops Swing from deriving a greyed copy, so
			// the disabled button still shows the off image.
			soundOnOffButton.setDisabledIcon(soundOffImage);
		
			soundOnOffButton.setFocusable(false);
			soundOnOffButton.setEnabled(false);


		
			// Captions form a right-aligned column. Instrument selector, step buttons and preview
			// button share the first row; the slider and its value field share the second.
			GroupLayout gl_generalMidiSettingsPanel = new GroupLayout(this);
			gl_generalMidiSettingsPanel.setHorizontalGroup(gl_generalMidiSettingsPanel
					.createSequentialGroup()
					.addGap(5)
					.addGroup(
							gl_generalMidiSettingsPanel.createParallelGroup(
									Alignment.TRAILING).addComponent(midiInstrumentLabel)
									.addComponent(sustainLabel))
					.addGap(5)
					.addGroup(
							gl_generalMidiSettingsPanel.createParallelGroup(
									Alignment.LEADING)
									.addGroup(
											gl_generalMidiSettingsPanel
													.createSequentialGroup()
													.addComponent(midiInstrumentComboBox)
													.addGap(5)
													.addComponent(midiInstrumentPreviousButton)
													.addComponent(midiInstrumentNextButton)
													.addGap(4)
													.addComponent(soundOnOffButton))
									.addGroup(
											gl_generalMidiSettingsPanel
													.createSequentialGroup()
													.addComponent(sustainSlider)
													.addGap(5)
													.addComponent(sustainTextField))));
			gl_generalMidiSettingsPanel
					.setVerticalGroup(gl_generalMidiSettingsPanel
							.createSequentialGroup()
							.addGap(5)
							.addGroup(
									gl_generalMidiSettingsPanel
											.createParallelGroup(
													Alignment.BASELINE)
											.addComponent(midiInstrumentLabel)
											.addComponent(midiInstrumentComboBox)
											.addComponent(midiInstrumentPreviousButton)
											.addComponent(midiInstrumentNextButton)
											.addComponent(soundOnOffButton))
							.addGap(5)
							.addGroup(
									gl_generalMidiSettingsPanel
											.createParallelGroup(
													Alignment.CENTER)
											.addComponent(sustainLabel)
											.addComponent(sustainSlider)
											.addComponent(sustainTextField)));
			
			this.setLayout(gl_generalMidiSettingsPanel);
		}

		/**
		 * Attach events 
		 */
		public void attachEvents() {
			// Both step buttons and the preview button share mouseButtonAdapter, which tells them
			// apart by event source.
			soundOnOffButton.addMouseListener(mouseButtonAdapter);
			midiInstrumentComboBox.addItemListener(this);
			sustainSlider.addChangeListener(sliderChangeListener);
			midiInstrumentPreviousButton.addMouseListener(mouseButtonAdapter);
			midiInstrumentNextButton.addMouseListener(mouseButtonAdapter);
		}

		/**
		 * Detach events 
		 */
		public void releaseEvents() {
			// Mirrors attachEvents one-for-one with the same listener instances, so every
			// registration is actually removed.
			soundOnOffButton.removeMouseListener(mouseButtonAdapter);
			midiInstrumentComboBox.removeItemListener(this);
			sustainSlider.removeChangeListener(sliderChangeListener);
			midiInstrumentPreviousButton.removeMouseListener(mouseButtonAdapter);
			midiInstrumentNextButton.removeMouseListener(mouseButtonAdapter);
		}

		/**
		 * @return the midiInstrumentComboBox
		 */
		public LhrcComboBox getMidiInstrumentComboBox() {
			return midiInstrumentComboBox;
		}

		/**
		 * @return the midiInstrumentLabel
		 */
		public LhrcLabel getMidiInstrumentLabel() {
			return midiInstrumentLabel;
		}

		/**
		 * @return the soundOnOffButton
		 */
		public LhrcButton getSoundOnOffButton() {
			return soundOnOffButton;
		}

		/**
		 * @return the sustainLabel
		 */
		public LhrcLabel getSustainLabel() {
			return sustainLabel;
		}

		/**
		 * @return the sustainSlider
		 */
		public LhrcSlider getSustainSlider() {
			return sustainSlider;
		}

		/**
		 * @return the sustainTextField
		 */
		public LhrcTextField getSustainTextField() {
			return sustainTextField;
		}

		/**
		 * @return the midiInstrumentPreviousButton
		 */
		public LhrcButton getMidiInstrumentPreviousButton() {
			return midiInstrumentPreviousButton;
		}

		/**
		 * @return the midiInstrumentNextButton
		 */
		public LhrcButton getMidiInstrumentNextButton() {
			return midiInstrumentNextButton;
		}
		
	}
	
	/**
	 * Velocity scaling panel
	 */
	class VelocityScalingSettingsPanel extends LhrcPanel implements ActionListener {

		/**
		 * Widgets for per-direction velocity scaling: an enable checkbox, caption, slider and
		 * value field for note-on and for note-off, plus a shared lock checkbox and icon.
		 */
		private LhrcLabel noteOnVelocityLabel;
		private LhrcLabel noteOffVelocityLabel;
		private LhrcSlider noteOnVelocitySlider;
		private LhrcSlider noteOffVelocitySlider;
		private LhrcCheckBox noteOnVelocityCheckbox;
		private LhrcCheckBox noteOffVelocityCheckbox;
		private LhrcLabel lockLabel;
		private LhrcCheckBox lockSliderCheckbox;
		private LhrcTextField noteOnVelocityTextField;
		private LhrcTextField noteOffVelocityTextField;
		
		/**
		 * Open and closed lock images for lockLabel, chosen by setLockLabelIcon.
		 */
		private ImageIcon lockClose = ImageRessources.lockClose;
		private ImageIcon lockOpen = ImageRessources.lockOpen;
		
		/**
		 * Assigned in the constructor as lockLabel's component name.
		 */
		public final String LOCK_NAME = "lock";

		/** 
		 * Change Listener
		 */
		private ChangeListener sliderChangeListener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				LhrcSlider source = (LhrcSlider) e.getSource();
				// Both velocity sliders share this listener. The slider itself is passed so the
				// controller can tell note-on from note-off, together with whether a drag is still
				// in progress.
				controller.updateVelocity(source, source.getValueIsAdjusting());
	
			}
		};

		/** 
		 * Construct Panel
		 * 
		 * @param width
		 * @param height
		 */
		public VelocityScalingSettingsPanel(int width, int height) {		
			// As in the General MIDI panel, the border embeds an outer checkbox, here
			// useCustomVelocityScalingCheckbox, as the panel title.
			super(width, height);

			ComponentTitledBorder componentBorder = new ComponentTitledBorder(
					useCustomVelocityScalingCheckbox, this,
					new EtchedBorder(EtchedBorder.LOWERED, null, null));
			this.setBorder(componentBorder);

			noteOnVelocityLabel = new LhrcLabel(97, 20, localeManager.getString("dialogs.midi_devices.panels.velocity_scaling_settings.labels.velocity_scaling_on"));
			noteOnVelocityLabel.setHorizontalAlignment(SwingConstants.RIGHT);

			noteOffVelocityLabel = new LhrcLabel(97, 20, localeManager.getString("dialogs.midi_devices.panels.velocity_scaling_settings.labels.velocity_scaling_off"));
			noteOffVelocityLabel.setHorizontalAlignment(SwingConstants.RIGHT);

			// Text-less 16-by-20 checkboxes. Removing the border keeps them tight against their
			// captions.
			noteOnVelocityCheckbox = new LhrcCheckBox(16, 20);
			noteOnVelocityCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			noteOffVelocityCheckbox = new LhrcCheckBox(16, 20);
			noteOffVelocityCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			noteOnVelocitySlider = new LhrcSlider(133, 25);
			// setValue(1) runs before the range is set. If 1 lies outside
			// Constantes.MIDI_VELOCITY_MIN to MIDI_VELOCITY_MAX, the slider model moves the value
			// to the nearest bound when that range is applied.
			noteOnVelocitySlider.setValue(1);
			noteOnVelocitySlider.setMinorTickSpacing(1);
			noteOnVelocitySlider.setMinimum(Constantes.MIDI_VELOCITY_MIN);
			noteOnVelocitySlider.setMaximum(Constantes.MIDI_VELOCITY_MAX);
			noteOnVelocitySlider.setFocusable(false);
			noteOnVelocitySlider.setPaintTicks(false);
		

			noteOffVelocitySlider = new LhrcSlider(133, 25);
			noteOffVelocitySlider.setValue(1);
			noteOffVelocitySlider.setMinorTickSpacing(1);
			noteOffVelocitySlider.setMinimum(Constantes.MIDI_VELOCITY_MIN);
			noteOffVelocitySlider.setMaximum(Constantes.MIDI_VELOCITY_MAX);
			noteOffVelocitySlider.setFocusable(false);
			noteOffVelocitySlider.setPaintTicks(false);
			
			// Read-only fields for the slider values, both starting with the text "0".
			noteOnVelocityTextField = new LhrcTextField(25, 20);
			noteOnVelocityTextField.setEditable(false);
			noteOnVelocityTextField.setHorizontalAlignment(SwingConstants.LEFT);
			noteOnVelocityTextField.setColumns(10);
			noteOnVelocityTextField.setText("0");

			noteOffVelocityTextField = new LhrcTextField(25, 20);
			noteOffVelocityTextField.setEditable(false);
			noteOffVelocityTextField.setHorizontalAlignment(SwingConstants.LEFT);

			noteOffVelocityTextField.setColumns(10);
			noteOffVelocityTextField.setText("0");

			// Created with empty text, so only the box appears next to the lock icon.
			lockSliderCheckbox = new LhrcCheckBox("");
		
			lockLabel = new LhrcLabel("");
			// Starts with the open icon, matching the lock checkbox's initial unselected state.
			lockLabel.setIcon(lockOpen);
			lockLabel.setName(LOCK_NAME);
		

			GroupLayout groupLayout = new GroupLayout(this);
			// The note-on and note-off rows are stacked in one leading-aligned group, each ordered
			// checkbox, caption, slider, value field. lockLabel and lockSliderCheckbox follow to
			// the right.
			groupLayout.setHorizontalGroup(
				groupLayout.createSequentialGroup()
					.addGap(5)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(noteOnVelocityCheckbox)
							.addGap(3)
							.addComponent(noteOnVelocityLabel)
							.addGap(3)
							.addComponent(noteOnVelocitySlider)
							.addGap(5)
							.addComponent(noteOnVelocityTextField)
						)
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(noteOffVelocityCheckbox)
							.addGap(3)
							.addComponent(noteOffVelocityLabel)
							.addGap(3)
							.addComponent(noteOffVelocitySlider)
							.addGap(5)
							.addComponent(noteOffVelocityTextField)
						)
					)
						.addComponent(lockLabel)
						.addComponent(lockSliderCheckbox)
			
			);
			// The lock icon and checkbox are centred vertically against the pair of rows, which
			// are 3 pixels apart.
			groupLayout.setVerticalGroup(
				groupLayout.createSequentialGroup()
					.addGap(5)
					.addGroup(groupLayout.createParallelGroup(Alignment.CENTER)
							.addComponent(lockSliderCheckbox)
							.addComponent(lockLabel)
							.addGroup(groupLayout.createSequentialGroup()
							.addGroup(groupLayout.createParallelGroup(Alignment.CENTER)
								.addComponent(noteOnVelocityCheckbox)
								.addComponent(noteOnVelocityLabel)
								.addComponent(noteOnVelocitySlider)
								.addComponent(noteOnVelocityTextField)
							)
							.addGap(3)
							.addGroup(groupLayout.createParallelGroup(Alignment.CENTER)
								.addComponent(noteOffVelocityCheckbox)
								.addComponent(noteOffVelocityLabel)
								.addComponent(noteOffVelocitySlider)
								.addComponent(noteOffVelocityTextField)
							)
						)

					)
			);
			this.setLayout(groupLayout);
		}

		/**
		 * Attach events 
		 */
		public void attachEvents() {
			// The same listener instance goes on both sliders; releaseEvents relies on that to
			// remove it.
			noteOnVelocitySlider.addChangeListener(sliderChangeListener);
			noteOffVelocitySlider.addChangeListener(sliderChangeListener);
			lockSliderCheckbox.addActionListener(this);
			noteOnVelocityCheckbox.addActionListener(this);
			noteOffVelocityCheckbox.addActionListener(this);
		}
		
		/**
		 * Detach events 
		 */
		public void releaseEvents() {
			noteOnVelocitySlider.removeChangeListener(sliderChangeListener);
			noteOffVelocitySlider.removeChangeListener(sliderChangeListener);
			lockSliderCheckbox.removeActionListener(this);
			noteOnVelocityCheckbox.removeActionListener(this);
			noteOffVelocityCheckbox.removeActionListener(this);

		}
		
		/**
		 * Handle checkbox actions
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// Enable locking
			if (lockSliderCheckbox == e.getSource()) {
				// The controller updates the lock icon, presumably via setLockLabelIcon.
				controller.updateLockLabelIcon();
			}
			//  VelocityScaling ON enabling
			else if (noteOnVelocityCheckbox == e.getSource()) {
				// The checkbox state after the click is passed on, enabling or disabling note-on
				// scaling.
				controller.updateNoteOnVelocity(noteOnVelocityCheckbox.isSelected());
			}
			//  VelocityScaling OFF enabling
			else if (noteOffVelocityCheckbox == e.getSource()) {
				controller.updateNoteOffVelocity(noteOffVelocityCheckbox.isSelected());
			}

		}

		/**
		 * @return the noteOnVelocityLabel
		 */
		public LhrcLabel getNoteOnVelocityLabel() {
			return noteOnVelocityLabel;
		}

		/**
		 * @return the noteOffVelocityLabel
		 */
		public LhrcLabel getNoteOffVelocityLabel() {
			return noteOffVelocityLabel;
		}

		/**
		 * @return the noteOnVelocityCheckbox
		 */
		public LhrcCheckBox getNoteOnVelocityCheckbox() {
			return noteOnVelocityCheckbox;
		}

		/**
		 * @return the noteOffVelocityCheckbox
		 */
		public LhrcCheckBox getNoteOffVelocityCheckbox() {
			return noteOffVelocityCheckbox;
		}

		/**
		 * @return the lockSliderCheckbox
		 */
		public LhrcCheckBox getLockSliderCheckbox() {
			return lockSliderCheckbox;
		}

		/**
		 * @return the noteOffVelocitySlider
		 */
		public LhrcSlider getNoteOffVelocitySlider() {
			return noteOffVelocitySlider;
		}
		
		/**
		 * @return the noteOnVelocitySlider
		 */
		public LhrcSlider getNoteOnVelocitySlider() {
			return noteOnVelocitySlider;
		}
		

		/**
		 * @return the noteOnVelocityTextField
		 */
		public LhrcTextField getNoteOnVelocityTextField() {
			return noteOnVelocityTextField;
		}
		

		/**
		 * @return the noteOffVelocityTextField
		 */
		public LhrcTextField getNoteOffVelocityTextField() {
			return noteOffVelocityTextField;
		}

		/**
		 * @return the lockLabel
		 */
		public LhrcLabel getLockLabel() {
			return lockLabel;
		}
		
		/**
		 * Show the closed or open lock icon
		 */
		public void setLockLabelIcon(boolean isLocked) {
			// true shows the closed lock and false the open one. Any other lockLabel property is
			// left unchanged.
			if (isLocked)  lockLabel.setIcon(lockClose);
			else lockLabel.setIcon(lockOpen);

		}
	}
}
