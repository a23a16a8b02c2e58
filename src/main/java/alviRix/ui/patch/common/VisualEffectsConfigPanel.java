/*
 * Panel showing one row of four labelled combo boxes (span beams, hand-height detection, visual
 * style, trigger) whose choices come from the shared ComboBoxItems lists. The constructor lays out
 * the row, creates its VisualEffectsConfigController, loads the combo models and only then
 * registers itself as item listener on all four boxes. Every item event is forwarded to the
 * controller's updateModel. Choosing the fade-out visual style instead shows an information dialog
 * and puts the style box back on its first entry, with listeners detached during the reset.
 */
package alviRix.ui.patch.common;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;

import alviRix.Constantes;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.ComboBoxItems.Item;
import alviRix.ui.components.LhrcComboBox;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.dialog.MessageDialog;

/**
 * Panel de selection des parametres de visualisation lumineuse
 * 
 */
public class VisualEffectsConfigPanel extends LhrcPanel implements ItemListener
{
	private LhrcLabel spanBeamsLabel;
	private LhrcComboBox<Item> spanBeamsComboBox;
	private LhrcLabel handHeightDetectionLabel;
	private LhrcComboBox<Item> handHeightDetectionComboBox;
	private LhrcLabel vistualStyleLabel;
	private LhrcComboBox<Item> visualStyleComboBox;
	private LhrcLabel visualTriggerLabel;
	private LhrcComboBox<Item> visualTriggerComboBox;
	
	/**
	 * Created in the constructor after the components exist and before listeners are attached, so
	 * itemStateChanged always finds it non-null.
	 */
	private VisualEffectsConfigController controler;	
	
	/**
	 * Constructeur 
	 */
	public VisualEffectsConfigPanel()
	{
		super(573,48);
		init();
		this.controler = new VisualEffectsConfigController(this);
		// Models are set before attachEvents, so loading them cannot reach itemStateChanged or the
		// controller.
		preLoadCombocBoxesItems();		
		attachEvents();
	}
	
	/**
	 * Initialisation
	 */
	private void init()
	{
		// span beams
		this.spanBeamsLabel = new LhrcLabel(this.localeManager.getString("mainframe.tabs.patch.panels.visual_effects.labels.span_beams"));		
		this.spanBeamsComboBox = new LhrcComboBox<Item>(55, 20);
		
		// hand height detection
		this.handHeightDetectionLabel = new LhrcLabel(this.localeManager.getString("mainframe.tabs.patch.panels.visual_effects.labels.hand_height_detection"));		
		this.handHeightDetectionComboBox = new LhrcComboBox<Item>(82, 20);
		
		// visual style
		this.vistualStyleLabel = new LhrcLabel(this.localeManager.getString("mainframe.tabs.patch.panels.visual_effects.labels.style"));
		this.visualStyleComboBox = new LhrcComboBox<Item>(65, 20);
		
		// visual triggger
		this.visualTriggerLabel = new LhrcLabel(this.localeManager.getString("mainframe.tabs.patch.panels.visual_effects.labels.trigger"));
		this.visualTriggerComboBox = new LhrcComboBox<Item>(63, 20);
		
		// One horizontal sequence of label, 3 px gap, combo, with 8 px between pairs and 5 px at
		// the left, so the fixed gaps total 5 + 4×3 + 3×8 = 41 px; the vertical parallel group
		// aligns all eight components on their baseline in a single row.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup
        (
            groupLayout.createSequentialGroup()
            .addGap(5)
            .addComponent(this.spanBeamsLabel)
            .addGap(3)
            .addComponent(this.spanBeamsComboBox)
            .addGap(8)
            .addComponent(this.handHeightDetectionLabel)
            .addGap(3)
            .addComponent(this.handHeightDetectionComboBox)
            .addGap(8)
            .addComponent(this.vistualStyleLabel)
            .addGap(3)
            .addComponent(this.visualStyleComboBox)
            .addGap(8)
            .addComponent(this.visualTriggerLabel)
            .addGap(3)
            .addComponent(visualTriggerComboBox)
        );
		
		groupLayout.setVerticalGroup
        (
            groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.spanBeamsLabel)
            .addComponent(this.spanBeamsComboBox)
            .addComponent(this.handHeightDetectionLabel)
            .addComponent(this.handHeightDetectionComboBox)
            .addComponent(this.vistualStyleLabel)
            .addComponent(this.visualStyleComboBox)
            .addComponent(this.visualTriggerLabel)
            .addComponent(this.visualTriggerComboBox)
        );
		
		this.setLayout(groupLayout);
	}
	
	/**
	 * Pre chargement des element de la liste deroulante
	 */
	private void preLoadCombocBoxesItems()
	{
		ComboBoxItems cbxItems = ComboBoxItems.getInstance();
		
		// A DefaultComboBoxModel built from a non-empty array selects its first entry, so each box
		// starts on index 0, the same entry the fade-out reset returns to.
		this.spanBeamsComboBox.setModel(new DefaultComboBoxModel(cbxItems.getSpanBeamsItems()));		
        this.handHeightDetectionComboBox.setModel(new DefaultComboBoxModel(cbxItems.getHandHeightDetectionTypeItems()));
        this.visualStyleComboBox.setModel(new DefaultComboBoxModel(cbxItems.getVisualStyleItems()));
        this.visualTriggerComboBox.setModel(new DefaultComboBoxModel(cbxItems.getVisualTriggerItems()));
	}
	
	/**
	 * Public so callers can mute the panel while changing selections in code; Swing keeps
	 * duplicate registrations, so each call must be paired with releaseEvents, or updateModel
	 * would run twice per event.
	 */
	public void attachEvents()
	{
		this.spanBeamsComboBox.addItemListener(this);
		this.handHeightDetectionComboBox.addItemListener(this);		
		this.visualStyleComboBox.addItemListener(this);
		this.visualTriggerComboBox.addItemListener(this);
	}
	
	public void releaseEvents()
	{
		this.spanBeamsComboBox.removeItemListener(this);
		this.handHeightDetectionComboBox.removeItemListener(this);
		this.visualStyleComboBox.removeItemListener(this);
		this.visualTriggerComboBox.removeItemListener(this);
	}

	/**
	 * @return LhrcLabel
	 */
	public LhrcLabel getSpanBeamsLabel()
	{
		return spanBeamsLabel;
	}

	/**
	 * @return LhrcComboBox
	 */
	public LhrcComboBox<Item> getSpanBeamsComboBox()
	{
		return spanBeamsComboBox;
	}

	/**
	 * @return LhrcLabel
	 */
	public LhrcLabel getHandHeightDetectionLabel()
	{
		return handHeightDetectionLabel;
	}

	/**
	 * @return LhrcComboBox
	 */
	public LhrcComboBox<Item> getHandHeightDetectionComboBox()
	{
		return handHeightDetectionComboBox;
	}

	/**
	 * @return LhrcLabel
	 */
	public LhrcLabel getVistualStyleLabel()
	{
		return vistualStyleLabel;
	}

	/**
	 * @return LhrcComboBox
	 */
	public LhrcComboBox<Item> getVisualStyleComboBox()
	{
		return visualStyleComboBox;
	}

	public LhrcLabel getVisualTriggerLabel()
	{
		return visualTriggerLabel;
	}

	/**
	 * @return LhrcComboBox
	 */
	public LhrcComboBox<Item> getVisualTriggerComboBox()
	{
		return visualTriggerComboBox;
	}
	
	/**
	 * @return VisualEffectsConfigController
	 */
	public VisualEffectsConfigController getControler()
	{
		return this.controler;
	}
	
	/**
	 * Specific implementation of ItemListener
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// fadeOut message info
		if (e.getSource().equals(this.visualStyleComboBox) && ((Item)e.getItem()).getIndex() == Constantes.VISUAL_STYLE_TYPE.FADE_OUT)
		{
			MessageDialog.showInformation
			(
				this.localeManager.getString("dialogs.messages.fade_out_unavailable")
			);
			
			// Listeners are removed around setSelectedIndex(0) so the reset does not re-enter this
			// method; once they are reattached, the updateModel call below runs with the style box
			// on its first entry.
			this.releaseEvents();			
			this.visualStyleComboBox.setSelectedIndex(0);			
			this.attachEvents();
		}		
		this.getControler().updateModel();
	}
}
