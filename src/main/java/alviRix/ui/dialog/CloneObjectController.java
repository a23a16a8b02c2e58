package alviRix.ui.dialog;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ListModel;

import alviRix.model.PatchListModel;
import alviRix.ui.BaseController;
import alviRix.ui.patch.PatchesController;

/**
 * Classe CloneObjectController - gère le clonage d'un objet vers un objet désactivé d'une liste
 */
public class CloneObjectController extends BaseController 
{
	private Object objectToClone;		// Objet à cloner
	private ListModel<?> modelToUpdate;	// Permet de spécifier la liste des éléments où cloner
	
	private CloneObjectDialog dialog = (CloneObjectDialog)getDialog(); // Boite de dialogue de clonage	
	private PatchesController patchesControler;	// Contrôleur de la partie patch de la fenêtre principale
	
	public CloneObjectController(Component c) {
		super(c);
	}
	
	/**
	 * Spécifie l'objet à cloner
	 * @param objectToClone Objet à cloner
	 */
	public void setObjectToClone(Object objectToClone) {
		this.objectToClone = objectToClone;
	}
	
	/**
	 * Retourne le nom de l'objet à cloner
	 * @return Nom de l'objet à cloner
	 */
	public String getObjectName() {
		return (String)invokeGetMethodOnObject(objectToClone, "toString");
	}
	
	/**
	 * Retourne le numéro de l'objet sélectionné
	 * @param selectedObject L'objet sélectionné
	 * @return Numéro de l'objet sélectionné
	 */
	private int getObjectNumero(Object selectedObject) {
		return (int)invokeGetMethodOnObject(selectedObject, "getNumero");
	}
	
	/**
	 * Invoque par réflexion une méthode sans paramètre d'un objet quelconque
	 * @param objInstance Objet sur lequel exercer une réflexion
	 * @param methodName Nom de la méthode à invoquer
	 * @return Objet contenant le retour de la méthode appelée (null = la méthode n'a rien retourné)
	 */
	private Object invokeGetMethodOnObject(Object objInstance, String methodName) {
		Object retour = null;
		try {
			Method method = objInstance.getClass().getMethod(methodName);
			retour = method.invoke(objInstance);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return retour;
	}
	
	/**
	 * Invoque une méthode par réflexion (cette surcharge permet de passer un type primitif)
	 * @param objInstance Objet sur lequel invoquer la méthode
	 * @param methodName Nom de la méthode à invoquer
	 * @param parameter Paramètre de la méthode
	 */
	private void invokeSetMethodOnObject(Object objInstance, String methodName, Object parameter) {
		try {
			Class cls = null;
			// Gestion des valeurs primitives && gestion de l'autoboxing
			if (parameter.getClass() == Class.forName("java.lang.Integer")) cls = Integer.TYPE; 	
			
			Method method = objInstance.getClass().getMethod(methodName, cls);
			method.invoke(objInstance, parameter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Invoque une méthode par réflexion
	 * @param objInstance Objet sur lequel invoquer la méthode
	 * @param methodName Nom de la méthode à invoquer
	 * @param param1 Premier paramètre de la méthode
	 * @param param2 Second paramètre de la méthode
	 */
	private void invokeSetMethodOnObject(Object objInstance, String methodName, Object param1, Object param2) {
		try {
			Class cls = null;
			// Gestion des valeurs primitives && gestion de l'autoboxing
			if (param1.getClass() == Class.forName("java.lang.Integer")) cls = Integer.TYPE;			
			
			Method method = objInstance.getClass().getMethod(methodName, cls, param2.getClass());
			method.invoke(objInstance, param1, param2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Retourne le titre de la boite de dialogue de clonage en fonction de l'objet à cloner
	 * @return Titre de la boite de dialogue de clonage
	 */
	public String getTitleDialog() {
		return localeManager.getString("dialogs.copy.title", objectToClone.getClass().getSimpleName().toLowerCase());
	}
	
	/**
	 * Spécifie la liste des objects désactivés
	 * @param disabledObjects Liste des objets désactivés
	 */
	public void setDisabledObjects(ArrayList disabledObjects){
    	dialog.getDisabledObjectComboBox().setModel(new DefaultComboBoxModel<>(disabledObjects.toArray()));
	}
	
	/**
	 * Clone l'objet objectToClone dans l'objet sélectionné
	 */
	public void cloneObject() {
		// 1 - On clone l'objet à cloner
		Object clonedObject = invokeGetMethodOnObject(this.objectToClone, "clone");
		
		// 2 - On récupère l'objet sélectionné dans la liste des objets désactivés
		int numero = this.getObjectNumero(dialog.getDisabledObjectComboBox().getSelectedItem());
		
		// 3 - On set le numéro de l'objet = à celui sélectionné (permet d'écraser l'objet sélectionné)
		invokeSetMethodOnObject(clonedObject, "setNumero", numero);

		// 4 - On insère l'objet cloné dans la liste
		invokeSetMethodOnObject(this.modelToUpdate, "setElementAt", numero - 1, clonedObject);
		
		// 5 - On signale le changement du modèle et on met à jour l'affichage des patchs
		if (this.modelToUpdate instanceof PatchListModel) {
			PatchListModel model = (PatchListModel)this.modelToUpdate;
			model.setChanged();
			patchesControler.updatePatchesViewer();
		}
		
		// 6 - On ferme la fenêtre de clonage
		this.disposeDialog();
	}

	/**
	 * Détruit la boite de dialogue
	 */
	public void disposeDialog() {
		dialog.setVisible(false);
		dialog.dispose();
	}
	
	/**
	 * Permet de spécifier la liste des éléments où cloner
	 * @param model Model de la liste des éléments
	 */
	public void setModelToUpdate(ListModel<?> model) {
		this.modelToUpdate = model;
	}

	/**
	 * Contrôleur de la partie patch
	 * @param controler PatchesController
	 */
	public void setPatchesControler(PatchesController controler) {
		patchesControler = controler;
	}
}
