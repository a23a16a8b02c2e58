/*
 * Full version of a beam's on/off colour column. Below the base label and two colour panes it adds
 * a note-count label and the activation checkbox. Clicks on the panel or on most of its children
 * go to its LaserBeamColorOnOffFullController as a beam selection, and toggling the checkbox sends
 * the new state to updateModel. attachEvents and releaseEvents add and remove the same listeners,
 * so they should be called in pairs.
 */
package alviRix.ui.laser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import alviRix.Constantes;
import alviRix.ui.components.LhrcCheckBox;
import alviRix.ui.components.LhrcLabel;

public class LaserBeamColorOnOffFullPanel extends LaserBeamColorOnOffPanelBase implements ActionListener {

	private Component rigidArea4;
	private LhrcLabel numberOfNotesLabel;
	
	private LaserBeamColorOnOffFullController controler;
	@Override
	public LaserBeamColorOnOffFullController getControler() {
		return controler;
	}

	/**
	 * Shared click listener; the controller receives the raw MouseEvent rather than a beam number.
	 */
	private MouseAdapter mouseAdapterOnClick = new MouseAdapter()
	{
		@Override
		public void mouseClicked(MouseEvent e) {
			controler.selectLaserBeam(e);
		}
	};
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only activatedBeamCheckBox is registered with this listener, so the cast holds.
		LhrcCheckBox cb = (LhrcCheckBox)e.getSource();
		controler.updateModel(cb.isSelected());
	  }

	public LaserBeamColorOnOffFullPanel(Integer _laserBeamNumber) {
		super(22,110);
        // init runs before the controller exists. attachEvents must follow both, because its
        // listeners call controler and use components that init creates.
        init(_laserBeamNumber);
		controler = new LaserBeamColorOnOffFullController(this);
		controler.setLaserBeamNumber(_laserBeamNumber);
		
		attachEvents();
	}

	@Override
	protected void init(Integer _laserBeamNumber){
		super.init(_laserBeamNumber);
		
		this.setToolTipText(localeManager.getString("mainframe.tabs.patch.panels.laser_beams_configuration.tooltips.press_shift_ctrl"));
		
		// Starts at 0; other code updates it through getNumberOfNotesLabel.
		this.numberOfNotesLabel = new LhrcLabel("0");
		this.numberOfNotesLabel.setFontBold();
		this.numberOfNotesLabel.setFontSize(10);
		this.numberOfNotesLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		this.numberOfNotesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.numberOfNotesLabel.setVerticalAlignment(SwingConstants.TOP);
		this.numberOfNotesLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.numberOfNotesLabel.setForeground(Constantes.BLACK);
		
		// rigidArea3 is declared in the base class but not created there; here it becomes a 5 by 8
		// spacer between the on pane and the note count.
		this.rigidArea3 = BuildRigidArea(5,8);
		this.rigidArea4 = BuildRigidArea(5,5);
		
		this.add(this.rigidArea3);
		this.add(this.numberOfNotesLabel);
		this.add(this.rigidArea4);
		// The checkbox keeps the base setting of selected; unlike the light panel, this one leaves
		// it enabled.
		this.add(this.activatedBeamCheckBox);
	}

	public void attachEvents() {
		this.addMouseListener(mouseAdapterOnClick);
		this.laserBeamNumberLabel.addMouseListener(mouseAdapterOnClick);
		
		this.activatedBeamCheckBox.addActionListener(this);
		
		// rigidArea4 and numberOfNotesLabel get no listener, so clicks on them do not select the
		// beam.
		this.rigidArea1.addMouseListener(mouseAdapterOnClick);
		this.rigidArea2.addMouseListener(mouseAdapterOnClick);
		this.rigidArea3.addMouseListener(mouseAdapterOnClick);
		
		this.colorOnTextPane.addMouseListener(mouseAdapterOnClick);
		this.colorOffTextPane.addMouseListener(mouseAdapterOnClick);
	}

	/**
	 * Mirrors attachEvents listener for listener; Swing ignores removing a listener that was never
	 * added, so an extra call is harmless.
	 */
	public void releaseEvents() {
		this.removeMouseListener(mouseAdapterOnClick);
		this.laserBeamNumberLabel.removeMouseListener(mouseAdapterOnClick);
		this.activatedBeamCheckBox.removeActionListener(this);
		this.rigidArea1.removeMouseListener(mouseAdapterOnClick);
		this.rigidArea2.removeMouseListener(mouseAdapterOnClick);
		this.rigidArea3.removeMouseListener(mouseAdapterOnClick);
		this.colorOnTextPane.removeMouseListener(mouseAdapterOnClick);
		this.colorOffTextPane.removeMouseListener(mouseAdapterOnClick);
	}

	public LhrcLabel getNumberOfNotesLabel() {
		return numberOfNotesLabel;
	}

}
