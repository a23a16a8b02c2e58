package alviRix.ui.dialog.patchesViewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import alviRix.model.Patch;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;

/**
 * Classe PatchThumbnailViewerDialog
 * Vue agrandie d'une vignette : la harpe virtuelle du patch, son actif
 */
public class PatchThumbnailViewerDialog extends LhrcDialog
{
	private LhrcVirtualLaserHarp virtualLaserHarp;
	private LhrcButton closeButton;

	/**
	 * Création de la vue
	 * @param owner La visionneuse des patchs
	 * @param patch Le patch affiché
	 * @param onOffLaserStates Les faisceaux allumés de la vignette
	 */
	public PatchThumbnailViewerDialog(PatchesViewerDialog owner, Patch patch, boolean[] onOffLaserStates)
	{
		super(owner);

		// The title needs the patch. pack() runs once the content exists, and the listener is
		// attached after closeButton is created.
		init(patch);
		buildContentPane(patch, onOffLaserStates);
		pack();
		attachEvents();
	}

	/**
	 * Paramétrage de la vue
	 */
	private void init(Patch patch)
	{
		setTitle(localeManager.getString("dialogs.patch_thumbnail_viewer.title", patch.toString()));
		setResizable(false);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		getContentPane().setLayout(new BorderLayout());
	}

	/**
	 * Construction de la vue : la harpe virtuelle et le bouton de fermeture
	 */
	private void buildContentPane(Patch patch, boolean[] onOffLaserStates)
	{
		JPanel contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		// The enlarged harp is 468 x 460 px.
		virtualLaserHarp = new LhrcVirtualLaserHarp(patch, 468, 460);
		// Shows the same beams on as the thumbnail.
		virtualLaserHarp.getHelper().setOnOffLaserStates(onOffLaserStates);
		// Sound is enabled here, unlike the thumbnail it enlarges.
		virtualLaserHarp.getHelper().setSoundEnable(true);
		contentPanel.add(virtualLaserHarp, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		buttonPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
		buttonPane.setBackground(Color.WHITE);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		closeButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.close"));
		buttonPane.add(closeButton);
	}

	/**
	 * Gestion des évènements utilisateur
	 */
	private void attachEvents()
	{
		// Field initializers run before the constructor body, so this listener is already set
		// although it is declared below.
		closeButton.addActionListener(onClickActionListener);
	}

	/**
	 * Fermeture de la vue
	 */
	private ActionListener onClickActionListener = new ActionListener()
	{
		public void actionPerformed(ActionEvent arg0) {

			// Close hides the dialog, then releases its window resources.
			setVisible(false);
			dispose();
		}
	};

	public LhrcVirtualLaserHarp getVirtualLaserHarp()
	{
		return virtualLaserHarp;
	}
}
