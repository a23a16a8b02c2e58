package alviRix.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcComboBox;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcTextField;

/**
 * Classe CloneObjectDialog. C'est la boite de dialogue qui permet de spécifier l'objet où il faut cloner
 */
public class CloneObjectDialog extends LhrcDialog
{
	private JPanel contentPanel; // Content panel
	private LhrcLabel copyLabel; // Label copy
	private LhrcComboBox disabledObjectComboBox; // Liste déroulante des objets désactivés
	private LhrcTextField textField; // Zone de saisie ou le nom de l'objet clone est affiché
	private LhrcButton okButton; // Bouton ok
	private LhrcButton cancelButton; // Bouton annuler
	
	private CloneObjectController controler; // Contrôleur
	private LhrcLabel toLabel; // Label to	
	
	// Listener des actions sur les boutons
	// Permet de mettre en commun les boutons ok et cancel dans une même méthode
	private ActionListener onClickActionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == okButton)
				controler.cloneObject();
			else if (e.getSource() == cancelButton)
				controler.disposeDialog();
		}
	};
		
	/**
	 * The order matters. The controller must exist and hold the object before init(), which reads
	 * the title and the object name from it. Events are attached last because the buttons are only
	 * created in init().
	 */
	public CloneObjectDialog(Object objectToClone) {
		super(MainFrame.instance);
		
		// 1 - On instancie le contrôleur
		controler = new CloneObjectController(this);
		
		// 2 - On y ajoute l'objet à cloner
		controler.setObjectToClone(objectToClone);
		
		// 3 - On initialise les composants graphiques
		init();
		
		// 4 - On attache les événements aux méthodes associées
		attachEvents(); 
	}
	
	/**
	 * Attache les événements aux composants graphiques
	 */
	private void attachEvents() {
		okButton.addActionListener(onClickActionListener);
		cancelButton.addActionListener(onClickActionListener);
	}
	
	/**
	 * Crée les composants graphiques
	 */
	private void init() {
		// The title comes from the controller, so it depends on the object set in the constructor.
		this.setTitle(controler.getTitleDialog()); 
		this.setLhrcDimension(246, 141);
		this.setResizable(false);		
		this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				
		// Creating content panel
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().setLayout(new BorderLayout());
		// Added at NORTH rather than CENTER, so the panel keeps its preferred height and the
		// centre region stays empty.
		getContentPane().add(contentPanel, BorderLayout.NORTH);		
		
		// On centre la fenêtre
		setLocationRelativeTo(null);		
		
		// Copy label
		copyLabel = new LhrcLabel(localeManager.getString("dialogs.copy.labels.copy"));
		
		// Disabled objects list
		disabledObjectComboBox = new LhrcComboBox(70, 22);
		
		// Text field
		textField = new LhrcTextField(181, 22);	
		// Shows the name of the object being cloned, as given by the controller. The field is
		// read-only, so the source object cannot be changed here.
		textField.setText(controler.getObjectName());
		textField.setEditable(false);
		textField.setColumns(10);
		
		// To label
		toLabel = new LhrcLabel(localeManager.getString("dialogs.copy.labels.to"));
		toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// Creating layout
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createSequentialGroup()
				.addGap(5)
				.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(copyLabel)
					.addComponent(toLabel))
				.addGap(5)
				.addGroup(gl_contentPanel.createParallelGroup()
					.addComponent(disabledObjectComboBox)
					.addComponent(textField))
		);
		// Baseline groups keep each label's text level with its field: the copy label beside the
		// source name, and the to label beside the target list.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGap(5)
					.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(copyLabel)
						.addComponent(textField))
					.addGap(15)
					.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(toLabel)
						.addComponent(disabledObjectComboBox)
				))		
		);
		contentPanel.setLayout(gl_contentPanel);
		
		// Creating buttons panel
		JPanel buttonPane = new JPanel();
		buttonPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
		buttonPane.setBackground(Color.WHITE);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		// OK button
		okButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.ok"));		
		buttonPane.add(okButton);
		
		// Cancel button
		cancelButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.cancel"));
		buttonPane.add(cancelButton);
		
		pack();
	}

	/**
	 * Retourne l'instance du contrôleur
	 * @return Contrôleur de la boite de dialogue 
	 */
	public CloneObjectController getControler() {
		return controler;
	}

	/**
	 * Retourne la liste déroulante des objets désactivés
	 * @return Liste déroulante
	 */
	public LhrcComboBox getDisabledObjectComboBox() {
		return disabledObjectComboBox;
	}
}
