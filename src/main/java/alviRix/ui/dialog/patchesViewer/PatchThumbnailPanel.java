/*
 * Shows one patch as a bordered thumbnail with a type icon, its name, a zoom icon, a sound toggle
 * icon and a small virtual laser harp drawn from the patch. The constructor makes the panel the
 * patch's only observer, builds the layout, then attaches one shared mouse listener to the zoom
 * and sound icons. A click is refused for disabled or playback patches. Otherwise the panel is
 * passed to the controller's enableSound, and a zoom click also opens a larger viewer dialog.
 * Later patch changes arrive through update, which refreshes the icon, name and harp.
 */
package alviRix.ui.dialog.patchesViewer;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.border.LineBorder;

import alviRix.Constantes.ImageRessources;
import alviRix.Constantes.PATCH_TYPE;
import alviRix.model.Observable;
import alviRix.model.Observer;
import alviRix.model.Patch;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;
import alviRix.ui.dialog.MessageDialog;
import alviRix.ui.patch.PatchTypeIconFactory;

/**
 * Classe PatchThumbnailPanel, affiche une vignette présentant le patch associé
 */
public class PatchThumbnailPanel extends LhrcPanel implements Observer 
{
	private LhrcLabel patchNameLabel;
	private LhrcVirtualLaserHarp virtualLaserHarp;
	
	private Patch patch;

	private LhrcLabel iconPatchTypeLabel;
	private LhrcLabel iconLoupeLabel;
	private LhrcLabel soundEnableLabel;
	
	private PatchesViewerController patchesViewerControler;
	
	private boolean soundEnable;

	/**
	 * Création d'une vignette
	 * @param patch Le patch associé
	 */
	public PatchThumbnailPanel(Patch patch) 
	{
		super(300, 313);
		
		this.patch = patch;
		
		// Cette "personne" écoute les changements
		this.patch.deleteObservers();
        this.patch.addObserver(this);

		// init must run before attachEvents, because the listeners are added to labels that init
		// creates.
		init();
		attachEvents();
	}
	
	/**
	 * Construction et dimensionnement de la vignette
	 */
	private void init()
	{
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setBackground(Color.WHITE);
		
		// The leading space pads the name away from the type icon, and update rebuilds the text in
		// the same format.
		patchNameLabel = new LhrcLabel(77, 13, " " + this.patch.toString());
		patchNameLabel.setRequestFocusEnabled(false);
		
		virtualLaserHarp = new LhrcVirtualLaserHarp(this.patch, 117, 115);

		iconLoupeLabel = new LhrcLabel("");
		iconLoupeLabel.setIcon(ImageRessources.loupe);
		iconPatchTypeLabel = new LhrcLabel("");
		iconPatchTypeLabel.setIcon(PatchTypeIconFactory.instance.getIcon(this.patch));
		
		soundEnableLabel = new LhrcLabel("");
		soundEnableLabel.setIcon(ImageRessources.virtualLHOff);
		// Starts off to match the Off icon set just above, and setSoundEnable keeps the flag and
		// icon in step afterwards.
		soundEnable = false;
		
		// Dimmensionnement
		GroupLayout gl_patchDetailedPanel = new GroupLayout(this);
		gl_patchDetailedPanel.setHorizontalGroup(gl_patchDetailedPanel.createParallelGroup(Alignment.LEADING)
			.addGroup(gl_patchDetailedPanel.createSequentialGroup()
				.addGap(1)
				.addGroup(gl_patchDetailedPanel.createParallelGroup(Alignment.LEADING)
					.addGap(1)
					.addGroup(gl_patchDetailedPanel.createSequentialGroup()
						.addComponent(iconPatchTypeLabel)
						.addComponent(patchNameLabel))
					)
				.addComponent(soundEnableLabel)
				.addComponent(iconLoupeLabel))
			.addComponent(virtualLaserHarp));
		gl_patchDetailedPanel.setVerticalGroup(gl_patchDetailedPanel.createSequentialGroup()
			.addGroup(gl_patchDetailedPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(iconLoupeLabel)
				.addComponent(soundEnableLabel)
				.addGroup(gl_patchDetailedPanel.createSequentialGroup()
					.addGap(1)
					.addGroup(gl_patchDetailedPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(patchNameLabel)
						.addComponent(iconPatchTypeLabel))
					)
				.addGap(1))
			.addComponent(virtualLaserHarp));
		setLayout(gl_patchDetailedPanel);
	}
	
	/**
	 * Gestion des événements utilisateur
	 */
	public void attachEvents()
	{
		iconLoupeLabel.addMouseListener(onClickMouseListener);
		soundEnableLabel.addMouseListener(onClickMouseListener);
	}
	
	/**
	 * Résiliation des événements utilisateur
	 */
	public void removeEvents()
	{
		iconLoupeLabel.removeMouseListener(onClickMouseListener);
		soundEnableLabel.removeMouseListener(onClickMouseListener);
	}

	/**
	 * Listener utilisateur sur la vignette
	 */
	private MouseAdapter onClickMouseListener = new MouseAdapter() 
	{
		@Override
		public void mouseClicked(MouseEvent e) 
		{
			// Disabled patches are rejected before the playback check, so a disabled playback
			// patch shows the disabled message.
			if(!patch.isEnabled())
			{
				MessageDialog.showWarning(localeManager.getString("dialogs.messages.patch_is_disabled"));
				return;
			}
			
			if(patch.getType() == PATCH_TYPE.PLAYBACK)
			{
				MessageDialog.showWarning(localeManager.getString("dialogs.messages.cant_maximize_view_or_enable_sound_for_playback_type"));
				return;
			}
			
			// The sound label sits directly in this panel, so its parent is this thumbnail. This
			// line runs for clicks on both icons, so a zoom click also goes through enableSound.
			patchesViewerControler.enableSound((PatchThumbnailPanel)soundEnableLabel.getParent());
			
			if(e.getSource() == iconLoupeLabel)
			{
				PatchesViewerDialog dlg = patchesViewerControler.getPatchesViewerDialog();
				// The current on/off laser states are handed over so the larger view opens with
				// the same lasers as the thumbnail.
				PatchThumbnailViewerDialog dialog = new PatchThumbnailViewerDialog(dlg, patch, virtualLaserHarp.getHelper().getOnOffLaserStates());
				
				dialog.setLocationRelativeTo(dlg);
				dialog.setVisible(true);
			}
		}
	};

	/**
	 * Must be set before any click is handled, since the mouse listener calls the controller
	 * without a null check.
	 */
	public void setPatchesViewerControler(PatchesViewerController patchesViewerControler) 
	{
		this.patchesViewerControler = patchesViewerControler;
	}
	
	/**
	 * Updates only the flag and its icon; the harp helper's own sound setting is set separately by
	 * the caller.
	 */
	public void setSoundEnable(boolean soundEnable) 
	{
		this.soundEnable = soundEnable;
		soundEnableLabel.setIcon(soundEnable ? ImageRessources.virtualLHOn : ImageRessources.virtualLHOff);
	}

	public boolean isSoundEnable() 
	{
		return soundEnable;
	}
	
	public LhrcVirtualLaserHarp getVirtualLaserHarp()
	{
		return virtualLaserHarp;
	}

	/**
	 * Mise à jour de la vignette en provenance de l'observé
	 */
	@Override
	public void update(Observable o) 
	{
		// The observed object is cast to Patch and replaces the stored reference, so later clicks
		// and refreshes use it.
		this.patch = (Patch)o;
		iconPatchTypeLabel.setIcon(PatchTypeIconFactory.instance.getIcon(patch));
		patchNameLabel.setText(" " + patch.toString());
		virtualLaserHarp.update(patch);
	}
}
