/*
 * Swing panel for choosing MIDI input and output channels and velocity scaling on and off values,
 * which also shows the current MIDI bank read-only beside a General MIDI icon. The constructor
 * builds and lays out the widgets, creates a MidiConfigController bound to this panel, fills the
 * four combo boxes, then listens to them. Every combo selection is forwarded to the controller's
 * updateModel. The panel also observes the shared MidiConfiguration of MidiPlugIn.instance. On
 * each notification it toggles the General MIDI warning through the controller and refreshes the
 * bank text.
 */
package alviRix.ui.patch.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;

import alviRix.Constantes;
import alviRix.io.midi.MidiConfiguration;
import alviRix.io.midi.MidiPlugIn;
import alviRix.model.Observable;
import alviRix.model.Observer;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.components.LhrcComboBox;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcTextField;

/**
 * Panel de selection des parametres de communication midi
 * 
 */
public class MidiConfigPanel extends LhrcPanel implements ActionListener,Observer
{
	private LhrcLabel midiOutputChannelLabel;
	private LhrcComboBox midiOutputChannelComboBox;
	private LhrcLabel midiInputChannelLabel;
	private LhrcComboBox midiInputChannelComboBox;
	private LhrcLabel velocityScalingOnLabel;
	private LhrcComboBox velocityScalingOnComboBox;
	private LhrcLabel velocityScalingOffLabel;
	private LhrcComboBox velocityScalingOffComboBox;
	private LhrcLabel midiBankLabel;
	private LhrcTextField midiBankTextField;
	private LhrcLabel generalMidiImgLabel;
	
	/**
	 * Created in the constructor with this panel, after init has built every widget, so the
	 * controller gets a fully populated panel.
	 */
	private MidiConfigController controler;
	
	/**
	 * Shared image resource; init places it on generalMidiImgLabel, which is created with no text.
	 */
	private ImageIcon generalMidiImage = Constantes.ImageRessources.generalMidiIcon;
	
	/**
	 * Constructeur 
	 */
	public MidiConfigPanel()
	{
		super(573,78);
		init();
		// The controller must exist before listeners are attached and before the observer is
		// registered, since both actionPerformed and update call into it.
		this.controler = new MidiConfigController(this);
		preLoadCombocBoxesItems();
		// Listeners are attached only after the models are filled, so filling the combos can never
		// reach updateModel.
		attachEvents();
		
		// Registered last; from here on, configuration changes call update, which needs the
		// controller and the bank field already set up.
		MidiPlugIn.instance.getMidiConfiguration().addObserver(this);
	}
	
	/**
	 * Initialisation
	 */
	private void init()
	{
		 // midi in
        this.midiInputChannelLabel = new LhrcLabel(this.localeManager.getString("mainframe.tabs.patch.panels.midi_settings.labels.midi_in_channel"));        
        this.midiInputChannelComboBox = new LhrcComboBox(50, 20);
        
        // midi out
        this.midiOutputChannelLabel = new LhrcLabel(this.localeManager.getString("mainframe.tabs.patch.panels.midi_settings.labels.midi_out_channel"));
        this.midiOutputChannelComboBox = new LhrcComboBox(50, 20);
        
        //VS on
        this.velocityScalingOnLabel = new LhrcLabel(this.localeManager.getString("mainframe.tabs.patch.panels.midi_settings.labels.velocity_scaling_on"));
        this.velocityScalingOnComboBox = new LhrcComboBox(55, 20);
        
        //VS off
        this.velocityScalingOffLabel = new LhrcLabel(this.localeManager.getString("mainframe.tabs.patch.panels.midi_settings.labels.velocity_scaling_off"));        
        this.velocityScalingOffComboBox = new LhrcComboBox(55, 20);
        
        // midi bank
        this.midiBankLabel = new LhrcLabel(this.localeManager.getString("mainframe.tabs.patch.panels.midi_settings.labels.midi_bank"));
        this.midiBankTextField = new LhrcTextField(128, 20);
        // The bank field is display only; its text comes solely from update, never from the user.
        this.midiBankTextField.setEditable(false);
        this.midiBankTextField.setColumns(10);
        
        // general midi img
        this.generalMidiImgLabel = new LhrcLabel(null);
        this.generalMidiImgLabel.setIcon(this.generalMidiImage);        
		
        // Horizontally the panel is a row of columns: channel labels, channel combos, velocity
        // labels, velocity combos, then bank label, bank field and icon. The gaps are 5, 15 and 3
        // pixels. Trailing alignment right-aligns each label column against its combos.
        GroupLayout groupLayout = new GroupLayout(this);
        groupLayout.setHorizontalGroup
        (
            groupLayout.createSequentialGroup()
            .addGap(5)
            .addGroup
            (
                groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(this.midiInputChannelLabel)
                .addComponent(this.midiOutputChannelLabel)
            )
            .addGap(5)
            .addGroup
            (
                groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(this.midiInputChannelComboBox)
                .addComponent(this.midiOutputChannelComboBox)
            )
            .addGap(15)
            .addGroup
            (
                    groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(this.velocityScalingOnLabel)
                    .addComponent(this.velocityScalingOffLabel)
            )
            .addGap(5)
            .addGroup
            (
                groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(this.velocityScalingOffComboBox)
                .addComponent(this.velocityScalingOnComboBox)
            )            
            .addGap(15)
            .addComponent(this.midiBankLabel)
            .addGap(3)
            .addComponent(this.midiBankTextField)
            .addGap(3)
            .addComponent(this.generalMidiImgLabel)            
        );
		// Vertically there are two baseline-aligned rows, 10 pixels apart. The first row holds
		// input channel, velocity on, bank and icon; the second holds output channel and velocity
		// off, leaving the bank column one row high.
		groupLayout.setVerticalGroup
        (
            groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addGroup
            (
                groupLayout.createSequentialGroup()
	            .addGroup
	            (
	                groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                .addComponent(this.midiInputChannelLabel)
	                .addComponent(this.midiInputChannelComboBox)
	                .addComponent(this.velocityScalingOnLabel)
	                .addComponent(this.velocityScalingOnComboBox)
	                .addComponent(this.midiBankLabel)
	                .addComponent(this.midiBankTextField)
	                .addComponent(this.generalMidiImgLabel)
	            )
	            .addGap(10)
	            .addGroup
	            (
	                groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                .addComponent(this.midiOutputChannelLabel)
	                .addComponent(this.midiOutputChannelComboBox)
	                .addComponent(this.velocityScalingOffLabel)
	                .addComponent(this.velocityScalingOffComboBox)
	            )
            )
        );
		
		this.setLayout(groupLayout);
	}
	
	/**
	 * Pre chargement des element de la liste deroulante
	 */
	private void preLoadCombocBoxesItems()
	{
		ComboBoxItems cbxItems = ComboBoxItems.getInstance();
		
		// Each combo gets its own DefaultComboBoxModel, so a selection in the input channel box
		// does not move the output channel box even though both list the same channel items.
		this.midiInputChannelComboBox.setModel(new DefaultComboBoxModel(cbxItems.getMidiChannelItems()));
        this.midiOutputChannelComboBox.setModel(new DefaultComboBoxModel(cbxItems.getMidiChannelItems()));
        this.velocityScalingOnComboBox.setModel(new DefaultComboBoxModel(cbxItems.getVelocityItems()));
        this.velocityScalingOffComboBox.setModel(new DefaultComboBoxModel(cbxItems.getVelocityItems()));
	}
	
	/**
	 * Pairs with releaseEvents. Swing accepts the same listener twice, so calling this again
	 * without a release in between would make each selection call updateModel twice.
	 */
	public void attachEvents()
	{
		this.midiInputChannelComboBox.addActionListener(this);
		this.midiOutputChannelComboBox.addActionListener(this);
		this.velocityScalingOnComboBox.addActionListener(this);
		this.velocityScalingOffComboBox.addActionListener(this);
	}
	
	/**
	 * Removing the listeners before setting combo selections from code keeps those programmatic
	 * changes, which JComboBox reports as action events, from calling updateModel.
	 */
	public void releaseEvents()
	{
		this.midiInputChannelComboBox.removeActionListener(this);
		this.midiOutputChannelComboBox.removeActionListener(this);
		this.velocityScalingOnComboBox.removeActionListener(this);
		this.velocityScalingOffComboBox.removeActionListener(this);
	}

	/**
	 * @return LhrcLabel
	 */
	public LhrcLabel getMidiInputChannelLabel()
	{
		return midiInputChannelLabel;
	}

	/**
	 * @return LhrcLabel
	 */
	public LhrcLabel getMidiOutputChannelLabel()
	{
		return midiOutputChannelLabel;
	}

	/**
	 * @return LhrcLabel
	 */
	public LhrcLabel getVelocityScalingOnLabel()
	{
		return velocityScalingOnLabel;
	}
	
	/**
	 * @return LhrcLabel
	 */
	public LhrcLabel getVelocityScalingOffLabel()
	{
		return velocityScalingOffLabel;
	}
	
	/**
	 * @return LhrcComboBox
	 */
	public LhrcComboBox getMidiInputChannelComboBox()
	{
		return midiInputChannelComboBox;
	}
	
	/**
	 * @return LhrcComboBox
	 */
	public LhrcComboBox getMidiOutputChannelComboBox()
	{
		return midiOutputChannelComboBox;
	}
	
	/**
	 * @return LhrcComboBox
	 */
	public LhrcComboBox getVelocityScalingOnComboBox()
	{
		return velocityScalingOnComboBox;
	}
	
	/**
	 * @return LhrcComboBox
	 */
	public LhrcComboBox getVelocityScalingOffComboBox()
	{
		return velocityScalingOffComboBox;
	}
	
	/**
	 * @return MidiConfigController
	 */
	public MidiConfigController getControler()
	{
		return this.controler;
	}
	
	/**
	 * @return LhrcLabel
	 */
	public LhrcLabel getMidiBankLabel()
	{
		return midiBankLabel;
	}

	/**
	 * @return LhrcTextField
	 */
	public LhrcTextField getMidiBankTextField()
	{
		return midiBankTextField;
	}
	
	/**
	 * @return LhrcLabel
	 */
	public LhrcLabel getGeneralMidiImgLabel()
	{
		return generalMidiImgLabel;
	}
	

	public void actionPerformed(ActionEvent e)
	{
		// The event source is not examined: the same controller call is made whichever of the four
		// combos fired.
		this.getControler().updateModel();
	}
	
	@Override
	public void update(Observable o)
	{
		// The cast relies on this panel being registered only with the MidiConfiguration; an
		// update from any other Observable type would throw ClassCastException.
		MidiConfiguration config = (MidiConfiguration)o;
		// The warning follows the configuration's General MIDI instrument flag on every
		// notification, not only when that flag changes.
		this.controler.setGeneralMidiWarningVisible(config.isUseGeneralMidiInstrument());
		// The bank is read from the plug-in that owns the configuration, so the read-only field
		// mirrors its current value after each change.
		this.midiBankTextField.setText(config.getMidiPlugIn().getMidiBank());
	}
}
