/*
 * Builds the patch management view: a single-selection, drag-reorderable list of Patch objects in
 * a scroll pane, with view, copy and erase buttons beneath it and a PatchDetailPanel to the right.
 * The constructor builds the widgets, creates a PatchesController for this panel, hands that
 * controller to the detail panel's own controller and then registers listeners. A finished list
 * selection asks the controller to update the view, and a mouse click on a button calls the
 * matching controller action.
 */
package alviRix.ui.patch;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.ui.TransfertHandlerPatchMove;
import alviRix.ui.UiConfiguration;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcScrollPane;
import alviRix.ui.components.renderer.PatchListCellRenderer;

/**
 * Representation de l'interface utilisateur pour gere l'ensemble des patchs<br>
 * liste des patchs, Patch detail panel<br>
 *
 */
public class PatchesPanel extends LhrcPanel implements ListSelectionListener {

    /* panel */
    private LhrcScrollPane patchScrollPane;
    
    private LhrcButton copyPatchButton;
    private LhrcButton erasePatchButton;
    private LhrcButton viewPatchesButton;

    private PatchDetailPanel patchDetailPanel;

    /**
     * Set to single selection in init, so at most one Patch is selected at a time.
     */
    private JList<Patch> patchList;

    private PatchesController controler;
    
    /**
     * Constructeur par defaut
     */
    public PatchesPanel() {
        init();

        // Initialisation du controleur
        controler = new PatchesController(this);
        // The detail panel already has its own controller, built in its constructor during init;
        // this links it to the list's controller, which is why init must run before this line.
        patchDetailPanel.getControler().setPatchesControler(controler);

        // Active les evenements
        attachEvents();
    }

    /**
     * initialise tous les elements de l'interface
     */
    private void init() {
        // Liste des patchs
        patchList = new JList<Patch>();
        patchList.setFont(Constantes.FontRessources.FONT);
        patchList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // Permet de deplacer les items au sein de celle-ci
        patchList.setTransferHandler(new TransfertHandlerPatchMove());
        patchList.setDragEnabled(true);
        // INSERT drop mode makes the drop location a gap between items rather than an existing
        // item, which fits moving a patch to a new position.
        patchList.setDropMode(DropMode.INSERT);

        // Un renderer
        patchList.setCellRenderer(new PatchListCellRenderer());

        // ScrollPane
        Dimension patchListSize = UiConfiguration.getPatchListSize();
        // The scroll pane size comes from UiConfiguration, and the list is shown inside it as the
        // viewport view.
        patchScrollPane = new LhrcScrollPane(patchListSize);
        patchScrollPane.setViewportView(patchList);

        // Buttons
        Dimension patchButtonSize = UiConfiguration.getPatchButtonSize();
        copyPatchButton = new LhrcButton(patchButtonSize, localeManager.getString("mainframe.tabs.patch.buttons.copy_patch"));
        erasePatchButton = new LhrcButton(patchButtonSize, localeManager.getString("mainframe.tabs.patch.buttons.erase_patch"));
        viewPatchesButton = new LhrcButton(patchButtonSize, localeManager.getString("mainframe.tabs.patch.buttons.view_patches"));

        // Panel detail
        patchDetailPanel = new PatchDetailPanel();

        GroupLayout gl_patchesPanel = new GroupLayout(this);
        // Horizontally, the buttons and scroll pane share a left column 5 pixels from the edge,
        // and the detail panel sits 5 pixels to its right.
        gl_patchesPanel.setHorizontalGroup(gl_patchesPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_patchesPanel.createSequentialGroup().addGap(5).addGroup(gl_patchesPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(viewPatchesButton).addComponent(erasePatchButton).addComponent(copyPatchButton).addComponent(patchScrollPane)).addGap(5).addComponent(patchDetailPanel)));
        // Vertically, the detail panel runs alongside a column of the scroll pane followed by the
        // view, copy and erase buttons with the platform's related spacing between them, with a
        // 5-pixel gap above and below.
        gl_patchesPanel.setVerticalGroup(gl_patchesPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_patchesPanel.createSequentialGroup().addGap(5).addGroup(gl_patchesPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(patchDetailPanel).addGroup(gl_patchesPanel.createSequentialGroup().addComponent(patchScrollPane).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(viewPatchesButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(copyPatchButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(erasePatchButton)))
        		        .addGap(5)));
        setLayout(gl_patchesPanel);

    }
    
    /**
     * @return le controler
     */
    public PatchesController getControler() {
        return controler;
    }
    
    /**
     * Listener sur la liste des patchs
     */
	@Override
	public void valueChanged(ListSelectionEvent e) {
        // Only the final event of a selection change triggers updateView, so a drag across several
        // rows refreshes the view once rather than for each row passed.
        if (!e.getValueIsAdjusting()) { // correspond au relachement du bouton de la souris
            if (e.getSource() == patchList) {
                getControler().updateView();
            }
        }
	}

    /**
     * Attache les evenements pour l'ensemble des composants
     */
    public void attachEvents() {
        // Calls should alternate with releaseEvents: each call adds another copy of each listener,
        // which would make each click or selection reach the controller more than once.
        patchList.addListSelectionListener(this);
        copyPatchButton.addMouseListener(mouseAdapter);
        erasePatchButton.addMouseListener(mouseAdapter);
        viewPatchesButton.addMouseListener(mouseAdapter);
    }

    public void releaseEvents() {
        patchList.removeListSelectionListener(this);
        copyPatchButton.removeMouseListener(mouseAdapter);
        erasePatchButton.removeMouseListener(mouseAdapter);
        viewPatchesButton.removeMouseListener(mouseAdapter);
    }
    
    /**
     * @return patchScrollPane
     */
    public LhrcScrollPane getPatchScrollPane() {
        return patchScrollPane;
    }

    /**
     * @return patchDetailPanel
     */
    public PatchDetailPanel getPatchDetailPanel() {
        return patchDetailPanel;
    }

    /**
     * @return patchList
     */
    public JList<Patch> getPatchList() {
        return patchList;
    }

    
    /**
     * One adapter serves all three buttons and picks the action by event source; it is a field so
     * releaseEvents can remove the same instance, and it is already set when the constructor calls
     * attachEvents because field initializers run first.
     */
    private MouseAdapter mouseAdapter = new MouseAdapter() {

        public void mouseClicked(MouseEvent e) {
            // mouseClicked fires only when press and release happen at the same spot, and keyboard
            // activation of a button sends no mouse event, so neither case reaches these
            // controller calls.
            if (e.getSource() == copyPatchButton)
            	controler.copyPatch();
            else if (e.getSource() == erasePatchButton)
            	controler.erasePatch();
            else if (e.getSource() == viewPatchesButton)
            	controler.viewPatches();
        }
    };
}
