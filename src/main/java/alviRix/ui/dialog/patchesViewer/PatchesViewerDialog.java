package alviRix.ui.dialog.patchesViewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;

/**
 * Classe PatchesViewerDialog
 * Vue de la modale affichée également noté vue 
 */
public class PatchesViewerDialog extends LhrcDialog 
{	
	private JPanel contentPanel;
	private LhrcButton closeButton;
	
	private PatchesViewerController controler;
	private PatchThumbnailPanel patchThumbnailPanels[];
	
	/**
	 * Création de la vue
	 * @param patchListModel Le modèle associé à la vue
	 */
	public PatchesViewerDialog(PatchListModel patchListModel) 
	{
		super(MainFrame.instance);
		// The controller is created first because buildContentPane passes it to every thumbnail.
		controler = new PatchesViewerController(this);
		
		init();
		buildContentPane(patchListModel);
		// pack() sizes the dialog to the content just built. attachEvents() needs the close button
		// created there.
		pack();
		attachEvents();
	}
	
	/**
	 * Paramétrage de la vue
	 */
	private void init()
	{
		setTitle(localeManager.getString("dialogs.patches_viewer.title"));
		setResizable(false);
		setLhrcDimension(635, 610);
		setLocationRelativeTo(null);
		getContentPane().setLayout(new BorderLayout());
		
		// The array is allocated once, so each rebuild can read the sound flags of the previous
		// thumbnails.
		patchThumbnailPanels = new PatchThumbnailPanel[Constantes.MAX_NUMBER_OF_PATCH];
	}
	
	/**
	 * Construction et remplissage de la vue (patch) par rapport au modèle
	 * @param patchListModel Le modèle associé à la vue
	 */
	private void buildContentPane(PatchListModel patchListModel)
	{
		// Rebuilding replaces the whole content, both the grid and the buttons.
		getContentPane().removeAll();
		
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		// 4 rows of 5 give 20 cells. With a fixed row count, GridLayout adds columns if there are
		// more panels.
		GridLayout gridLayout = new GridLayout(4, 5);
		gridLayout.setHgap(5);
		gridLayout.setVgap(5);
		contentPanel.setLayout(gridLayout);
		
		for(int i = 0 ; i < Constantes.MAX_NUMBER_OF_PATCH ; i++)
		{
			// The model must hold at least MAX_NUMBER_OF_PATCH elements.
			Patch patch = (Patch)patchListModel.getElementAt(i);
			
			//On conserve le paramètre du son des vignettes à travers les mises à jour
			boolean enable = false;
			
			// The old flag is read before the slot is overwritten below.
			if(patchThumbnailPanels[i] != null)
			{
				enable = patchThumbnailPanels[i].isSoundEnable();
			}

			PatchThumbnailPanel panel = new PatchThumbnailPanel(patch);
			panel.setPatchesViewerControler(controler);
			panel.setSoundEnable(enable);
			// The harp helper gets the same flag as the thumbnail, so the icon and the sound
			// agree.
			panel.getVirtualLaserHarp().getHelper().setSoundEnable(enable);
			
			patchThumbnailPanels[i] = null;
			patchThumbnailPanels[i] = panel;
			
			contentPanel.add(panel);
		}
		
		JPanel buttonPane = new JPanel();
		buttonPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
		buttonPane.setBackground(Color.WHITE);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		// A new button is created on every rebuild, so listeners must be attached again after each
		// one.
		closeButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.close"));
		buttonPane.add(closeButton);
	}
	
	/**
	 * Gestion des évènements utilisateur
	 */
	private void attachEvents()
	{
		closeButton.addActionListener(onClickActionListener);
	}

	/**
	 * Action associée à la vue
	 */
	private ActionListener onClickActionListener = new ActionListener() 
	{
		public void actionPerformed(ActionEvent arg0) {
			
			setVisible(false);
			dispose();

		}
	};
	
	public PatchesViewerController getControler()
	{
		return controler;
	}
	
	public PatchThumbnailPanel[] getPatchThumbnailPanels()
	{
		return patchThumbnailPanels;
	}
	
	/**
	 * Mise à jour de la vue
	 * @param patchListModel Le modèle associé à la vue
	 */
	public void update(PatchListModel patchListModel)
	{
		// Components are replaced while the dialog is shown, so the layout is revalidated and
		// repainted.
		buildContentPane(patchListModel);
		attachEvents();
		revalidate();
		repaint();
	}
}
