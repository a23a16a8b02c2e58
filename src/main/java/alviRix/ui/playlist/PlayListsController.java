package alviRix.ui.playlist;

import java.awt.Component;
import java.util.ArrayList;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;
import alviRix.model.PlayListModel;
import alviRix.ui.BaseController;
import alviRix.ui.dialog.CloneObjectDialog;
import alviRix.ui.dialog.MessageDialog;

/**
 * Controller for the panel that lists the playlists. The detail of the selected playlist is
 * handled by PlayListDetailController.
 */
public class PlayListsController extends BaseController
{
   /*************************************************************
    * Variables globales
   *************************************************************/
   // panneau
   private PlayListsPanel panel;

   /*************************************************************
    * Constructor
   *************************************************************/
   public PlayListsController(Component c)
   {
      super(c);
      // The component given to the constructor must be a PlayListsPanel, otherwise this cast
      // throws.
      panel = (PlayListsPanel)getPanel();
   }

   /*************************************************************
    * Methodes publiques
   *************************************************************/
   /**
    * Copie le playlist selectionne
    */
   public void copyPlayList()
   {
      // recuperation de la playlist selectionnee
      PlayList selectedPlayList = getSelectedPlayList();
      // aucune playlist selectionnee
      if (selectedPlayList == null)
         return;
      
      // si la playlist est désactivé, l'opération n'est pas permise
      if (!selectedPlayList.isEnable())
      {
         MessageDialog.showWarning(localeManager.getString("dialogs.messages.cant_copy_disabled_playlist"));
         return;
      }
      
      // récupère la liste des playlist desactivées
      ArrayList<PlayList> disabledPlayLists = getDisabledPlayLists();
      
      // si il n'y a pas de playlist disponible
      if (disabledPlayLists.size() == 0)
      {
         MessageDialog.showWarning(localeManager.getString("dialogs.messages.cant_copy_playlist_all_playlist_used"));
         return;
      }
      
      // The dialog writes the copy into one of the free slots and then refreshes the playlist list
      // model passed below.
      CloneObjectDialog dlg = new CloneObjectDialog(selectedPlayList);
      // on passe la liste des playlists disponibles
      dlg.getControler().setDisabledObjects(disabledPlayLists);           
      // on passe le modele qui devra être mis a jour apres l'ecriture
      dlg.getControler().setModelToUpdate(panel.getPlayLists().getModel());
      dlg.setVisible(true);
   }

   /**
    * Retourne les playlist disponibles
    * @return Retourne les playlist disponibles
    */
   private ArrayList<PlayList> getDisabledPlayLists()
   {
      ArrayList<PlayList> disabledPlayLists = new ArrayList<PlayList>();
      PlayListModel model = (PlayListModel)panel.getPlayLists().getModel();
      // This walks a fixed MAX_NUMBER_OF_PLAYLIST slots rather than the model size, so the model
      // must hold at least that many entries.
      for (int i = 0; i < Constantes.MAX_NUMBER_OF_PLAYLIST; i++)
      {
         PlayList playList = (PlayList)model.getElementAt(i);
         if (!playList.isEnable())
            disabledPlayLists.add(playList);
      }
      return disabledPlayLists;
   }
   
   /**
    * Efface la playlist
    */
   public void erasePlayList()
   {
      // recuperation de la playlist selectionnee
      PlayList oldPlayList = getSelectedPlayList();
      // aucune playlist selectionnee
      if (oldPlayList == null)
         return;
      
      // si la playlist est désactivé, l'opération n'est pas permise
      if (!oldPlayList.isEnable())
      {
         MessageDialog.showWarning(localeManager.getString("dialogs.messages.cant_erase_disabled_playlist"));
         return;
      }
      
      int dialogResult = MessageDialog.showYesNoQuestion(localeManager.getString("dialogs.messages.erase_selected_playlist"));
      // si la reponse n'est pas oui, la fonction s'arrête.
      if (dialogResult != MessageDialog.YES)
         return;
      
      // creation d'une nouvelle playlist
      PlayList playlist = new PlayList();
      // recuperation du numero
      playlist.setNumero(oldPlayList.getNumero());       
      // reference au model
      PlayListModel model = (PlayListModel)panel.getPlayLists().getModel();
      // on supprime les ecouteurs
      panel.releaseEvents();
      // remplacemant de l'element
      model.setElementAt(playlist.getNumero() - 1, playlist);
      // re-ajout des ecouteurs
      panel.attachEvents();
      // mise-à-jour de la liste
      panel.getPlayLists().updateUI();
      // mise a jour du panel detail
      updateView();
   }
   
   /**
    * Set le modele de la liste des playlists.
    * Les ecouteurs sont desactives pendant le changement de modele.
    * @param model le modele des playlists
    */
   public void setPlayListModel(PlayListModel model)
   {
      // desactive les ecouteurs
      panel.releaseEvents();
      // The model is swapped while listeners are detached, so no selection handler runs against a
      // half-changed list.
      panel.getPlayLists().setModel(model);
      // re-active les ecouteurs
      panel.attachEvents();
      // On declenche un evenement pour selectionner le premier playlist
      // Cela active egalement les autres composants graphiques en dessous
      panel.getPlayLists().setSelectedIndex(0);
   }

   /**
    * Mise a jour du model à partir des donnees du formulaire
    */
   public void updateModel()
   {
   }
   
   /**
    * Mise a jour des données à partir du model
    */
   public void updateView()
   {
      // aucune playlist selectionnee : le detail reste
      if (getSelectedPlayList() == null)
         return;
      // appel du controleur de la partie droite 
      panel.getPlayListDetailPanel().getControler().updateView();
   }
   
   /**
    * Retourne la playlist sélectionnée
    * @return la playlist sélectionnée
    */
   public PlayList getSelectedPlayList()
   {
      return panel.getPlayLists().getSelectedValue();
   }


   /**
    * Ecriture du model à partir du controleur
    * @param playListArray les playlists a ecrire dans le model
    */
   public void updatePlayListModel(PlayList[] playListArray)
   {
      // recuperation du model patchlist contenant la liste des patchs
      PatchListModel patchListModel = (PatchListModel)panel.getPlayListDetailPanel().getPatchList().getModel();
      // recuperation du model playlist
      PlayListModel playListModel = (PlayListModel)panel.getPlayLists().getModel();
      
      // parcours de toutes les playlists
      for (int i = 0; i < Constantes.MAX_NUMBER_OF_PLAYLIST; i++)
      {
         // recuperation de la playlist 
         PlayList playList = playListArray[i];
         // liste des PlayListElement d'origine
         ArrayList<PlayListElement> laserHarpPlayListElements = playList.getPlayListElements();
         // liste des playlistelements cloned
         ArrayList<PlayListElement> playListElements = new ArrayList<PlayListElement>();
         
         // parcours de tous les PlayListElements de la playlist
         for (PlayListElement lhElement : laserHarpPlayListElements)
         {
            // creation d'un nouveau PlayListElement
            PlayListElement element = new PlayListElement();
            // ajout des parametres
            element.setCloseMode(lhElement.getCloseMode());
            element.setOpenMode(lhElement.getOpenMode());
            // le numero du patch dans la playlist
            int patchNumber = lhElement.getPatch().getNumero();
            // on recupere le patch original qui correspond au numero
            Patch patch = (Patch)patchListModel.getElementAt(patchNumber - 1);
            // ajout au playlistelement
            element.setPatch(patch);
            // liste de patchs du playList
            playListElements.add(element);
         }
         // The incoming PlayList objects are changed in place and then stored in the model at
         // their array index.
         playList.setPlayListElements(playListElements);
         playListModel.setElementAt(i, playList);        
      }
      // on met -a jour la partie droite de l'affichage
      updateView();
   }

   /**
    * Retourne le message avant suppression du patch de la playlist
    * @return le message, ou une chaine vide si le patch n'est dans aucune playlist
    */
   public String getErasePatchFromPlayListsMessage(Patch patch)
   {
      String message = "";
      
      // model de la selection des playlists
      PlayListModel playListModel = (PlayListModel)panel.getPlayLists().getModel();
      // recuperation du nombre de playlist
      int nbPLaylist = playListModel.getSize();
      
      // parcours de toutes les playlists
      for (int i = 0; i < nbPLaylist; i++)
      {
         // recuperation de la playlist
         PlayList playList = (PlayList)playListModel.getElementAt(i);
         // elements de la playlist
         ArrayList<PlayListElement> playListElements = playList.getPlayListElements();
         boolean isInPLayList = false;
         
         for (PlayListElement plElement : playListElements)
         {
            // Patches are matched by number, not by identity. The break ensures each playlist is
            // listed at most once.
            if (plElement.getPatch().getNumero() == patch.getNumero())
            {
               isInPLayList = true;
               break;
            }
         }
         
         // si le patch est dansla playlist
         if (isInPLayList)
         {
            if (message.length() > 0)
               message += "<br>";
            // Lines are joined with <br> for an HTML message. A patch found in playlists A and C
            // gives "- [A]<br>- [C]", using each playlist's toString().
            message += "- [" + playList + "]";
         }
         
      }
      
      // An empty result means the patch appears in no playlist, and no localized message is built.
      if (message.length() > 0)
         return localeManager.getString("dialogs.messages.before_remove_patch_from_playlist", patch, message);
      else
         return "";
   }
}
