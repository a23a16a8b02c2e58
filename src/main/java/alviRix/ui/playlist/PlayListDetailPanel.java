/*
 * Builds the detail view of one playlist and forwards user actions to a PlayListDetailController.
 * The constructor runs init() to create the components, the table and the GroupLayout, then
 * creates the controller with this panel, then registers the listeners. Key releases in the name
 * field call updatePlayList. Clicks on the six buttons call the matching add, remove or move
 * method. PatchTableModel keeps each row as a four-item list (padded number, open mode, Patch,
 * close mode) and calls controller.updateModel() after a mode cell is edited. The controller
 * reaches the fields, list, table and count through the public getters.
 */
package alviRix.ui.playlist;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.UiConfiguration;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcScrollPane;
import alviRix.ui.components.LhrcTextField;
import alviRix.ui.components.LhrcTitleBorder;
import alviRix.ui.components.renderer.OpenCloseComboBoxRenderer;
import alviRix.ui.components.renderer.PatchListCellRenderer;

/**
 * Panel : detail d'un PlayList
 * 
 */
public class PlayListDetailPanel extends LhrcPanel
{

   /*************************************************************
    * Constantes
   *************************************************************/
   // indice de la colonne PATCHLIST_COLUMN_PATCH_NUMBER
   private final int PATCHLIST_COLUMN_PATCH_NUMBER = 0;
   // indice de la colonne PATCHLIST_COLUMN_OPEN_MODE
   private final int PATCHLIST_COLUMN_OPEN_MODE = 1;
   // indice de la colonne PATCHLIST_COLUMN_PATCH_NAME
   private final int PATCHLIST_COLUMN_PATCH_NAME = 2;
   // indice de la colonne PATCHLIST_COLUMN_CLOSE_MODE
   private final int PATCHLIST_COLUMN_CLOSE_MODE = 3;
   
   /*************************************************************
    * Variables globales
   *************************************************************/
   // text Nom PlayList
   private LhrcTextField playListNameTextField;
   // label Nom PlayList
   private LhrcLabel playListNameLabel;
   // nombre de patchs dans la playlist
   private LhrcTextField numberOfPatchTextField;
   // label Patch
   private LhrcLabel patchNameLabel;
   // scroll pane
   private LhrcScrollPane patchScrollPane;
   //controller
   private PlayListDetailController controler;
   // liste des patch
   private JList<Patch> patchList;
   // table de la liste des patchs
   private JTable patchTable;
   // scroll pane : patchDescription
   private JScrollPane patchTableScrollPane;
   // bouton deplacer tout en haut
   private LhrcButton btnTop;
   // bouton deplacer vers le haut
   private LhrcButton btnUp;
   // bouton deplacer vers le bas
   private LhrcButton btnDown;
   // bouton deplacer tout en bas
   private LhrcButton btnBottom;
   // bouton ajouter un patch
   private LhrcButton addPatchButton;
   // bouton supprimer un patch
   private LhrcButton removePatchButton;
   // medtod listener du textField
   private KeyAdapter textFieldKeyAdapter = new KeyAdapter()
   {
      // Runs on every key release, including keys that do not change the text such as arrows or
      // Shift, so the controller must cope with repeated calls that change nothing.
      @Override
      public void keyReleased(KeyEvent e)
      {
         getControler().updatePlayList();
      }
   };
   // medtod listener du bouton
   private MouseAdapter mouseAdapter = new MouseAdapter()
   {
      // A single adapter serves all six buttons and picks the controller method by comparing the
      // event source by identity, so any new button must be registered in attachEvents and given a
      // branch here.
      @Override
      public void mouseClicked(MouseEvent e)
      {
         if (e.getSource() == addPatchButton)
            controler.addPatch();
         else if (e.getSource() == removePatchButton)
            controler.removePatch();
         else if (e.getSource() == btnTop)
            controler.moveTop();
         else if (e.getSource() == btnUp)
            controler.moveUp();
         else if (e.getSource() == btnDown)
            controler.moveDown();
         else if (e.getSource() == btnBottom)
            controler.moveBottom();
      }
   };
   
   
   
   /*************************************************************
    * Constructor
   *************************************************************/
   public PlayListDetailPanel()
   {
      // Passes the panel's fixed dimensions to the LhrcPanel base constructor.
      super(585, 529);
      // init() must run first, because the controller is given this panel and attachEvents
      // dereferences the components that init() creates.
      init();
      // On enregistre le controleur après l'initialisation
      controler = new PlayListDetailController(this);
      // The listeners are added only after the controller field is assigned, since both adapters
      // call the controller and would throw NullPointerException if an event arrived earlier.
      attachEvents();
   }
   
   /*************************************************************
    * Methodes privees
   *************************************************************/
   /**
    * Initialisation des composants graphiques
    */
   private void init()
   {
      //==================================================
      // border
      //==================================================
      setBorder(new LhrcTitleBorder(localeManager.getString("mainframe.tabs.playlist.panels.playlist_description.name")));
      
      //==================================================
      // Nom Playlist
      //==================================================
      playListNameLabel = new LhrcLabel(40, 20, localeManager.getString("mainframe.tabs.playlist.panels.playlist_description.labels.playlist_name"));
      
      playListNameTextField = new LhrcTextField(120, 20);
      playListNameTextField.setColumns(10);

      //==================================================
      // Playlist
      //==================================================
      // nombre de patchs
      numberOfPatchTextField = new LhrcTextField(52, 22);
      numberOfPatchTextField.setColumns(10);
      // The count is only displayed; whoever owns the data fills it through
      // getNumberOfPatchTextField().
      numberOfPatchTextField.setEditable(false);
      numberOfPatchTextField.setHorizontalAlignment(JTextField.CENTER);

      patchNameLabel = new LhrcLabel(40, 20, localeManager.getString("mainframe.tabs.playlist.panels.playlist_description.labels.patch"));
      
      // liste des patchs
      patchList = new JList<Patch>();
      patchList.setFont(Constantes.FontRessources.FONT);
      // On spécifie le renderer
      patchList.setCellRenderer(new PatchListCellRenderer());
      // Lets the user select several, possibly non-contiguous, patches in the source list at once;
      // the controller decides how addPatch uses that selection.
      patchList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      
      Dimension patchListSize =  UiConfiguration.getPatchListSize();
      patchScrollPane = new LhrcScrollPane(patchListSize);
      patchScrollPane.setViewportView(patchList);
      
      // Table des patchs
      patchTable = new JTable(new PatchTableModel());
      // The table viewport has a fixed size of 312 by 469, which the four preferred column widths
      // set in setupPatchTable (40 + 75 + 103 + 75 = 293) fit inside next to the scrollbar.
      patchTableScrollPane = new LhrcScrollPane(312, 469);
      patchTableScrollPane.setViewportView(patchTable);
      // Keeping the vertical scrollbar always shown means the width left for the columns does not
      // change when the row count grows past the visible area.
      patchTableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS); 
      // Must be called after the table is created with its PatchTableModel, because
      // setupPatchTable casts the table's model to that class and configures its columns.
      setupPatchTable();
      
      //==================================================
      // Boutons de deplacement
      //==================================================
      // Bouton tout en haut
      btnTop = new LhrcButton(60, 23, null);
      // Move buttons are built with null text and show only an icon.
      btnTop.setIcon(Constantes.ImageRessources.arrowTop);
      
      // Bouton vers le haut
      btnUp = new LhrcButton(60, 23, null);
      btnUp.setIcon(Constantes.ImageRessources.arrowUp);
      
      // Bouton vers le bas
      btnDown = new LhrcButton(60, 23, null);
      btnDown.setIcon(Constantes.ImageRessources.arrowDown);
      
      // Bouton tout en bas
      btnBottom = new LhrcButton(60, 23, null);
      btnBottom.setIcon(Constantes.ImageRessources.arrowBottom);
      
      //==================================================
      // Bouton ajouter/supprimer les patchs
      //==================================================
      addPatchButton = new LhrcButton(35, 23, null);
      addPatchButton.setIcon(Constantes.ImageRessources.arrowAdd);

      removePatchButton = new LhrcButton(35, 23, null);
      removePatchButton.setIcon(Constantes.ImageRessources.removePatchIcon);
      
      //==================================================
      // Layout
      //==================================================
      GroupLayout groupLayout = new GroupLayout(this);
      // From left to right there are four columns: the labels, the name field above the patch
      // list, the add and remove buttons, and the patch table with the row of move buttons and the
      // count field beneath it.
      groupLayout.setHorizontalGroup(
         groupLayout.createSequentialGroup()
         .addGap(8)
         .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
              .addComponent(playListNameLabel)
              .addComponent(patchNameLabel)
         )
         .addGap(5)
         .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(playListNameTextField)
            .addComponent(patchScrollPane)
         )
         .addGap(23)
         .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(addPatchButton)
            .addComponent(removePatchButton)
         )
         .addGap(23)
         .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(patchTableScrollPane)
            .addGroup(groupLayout.createSequentialGroup()
               .addComponent(btnTop)
               .addGap(5)
               .addComponent(btnUp)
               .addGap(5)
               .addComponent(btnDown)
               .addGap(5)
               .addComponent(btnBottom)
               .addGap(5)
               .addComponent(numberOfPatchTextField)
            )
         )
      );
      
      // All four column stacks start together at the top inside one parallel group. The move
      // buttons and the count field sit in a parallel group, which places them on a single row
      // under the table, and the add and remove buttons begin 28 pixels lower.
      groupLayout.setVerticalGroup(
         groupLayout.createSequentialGroup()
         .addGap(5)
         .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(groupLayout.createSequentialGroup()
               .addComponent(patchTableScrollPane)
               .addGap(8)
               .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                  .addComponent(btnTop)
                  .addGap(8)
                  .addComponent(btnUp)
                  .addGap(8)
                  .addComponent(btnDown)
                  .addGap(8)
                  .addComponent(btnBottom)
                  .addGap(8)
                  .addComponent(numberOfPatchTextField)
               )
            )
            .addGap(8)
            .addGroup(groupLayout.createSequentialGroup()
               .addGap(28)
               .addComponent(addPatchButton)
               .addGap(8)
               .addComponent(removePatchButton)
            )
            .addGap(8)
            .addGroup(groupLayout.createSequentialGroup()
               .addComponent(playListNameTextField)
               .addGap(8)
               .addComponent(patchScrollPane)
            )
            .addGap(8)
            .addGroup(groupLayout.createSequentialGroup()
               .addComponent(playListNameLabel)
               .addGap(5)
               .addGap(5)
               .addComponent(patchNameLabel)
            )
         )
      );
      
      // The layout is installed only after both axes are fully defined.
      setLayout(groupLayout);
   }
   
   /**
    * Initialisation de la table des patchs
    */
   private void setupPatchTable()
   {
      // police
      patchTable.setFont(Constantes.FontRessources.FONT);
      // L'header contenant le titre des colonnes ne changera pas de place
      patchTable.getTableHeader().setReorderingAllowed(false);

      // One combo box instance serves as the editor for both mode columns; JTable edits one cell
      // at a time, so the two DefaultCellEditor wrappers never use it at the same moment.
      JComboBox<ComboBoxItems.Item> comboBox = new JComboBox<ComboBoxItems.Item>();
      comboBox.setModel(new DefaultComboBoxModel<ComboBoxItems.Item>(ComboBoxItems.getInstance().getOpenCloseModeTypeItems()));
      comboBox.setFont(Constantes.FontRessources.FONT);
      comboBox.setRenderer(new OpenCloseComboBoxRenderer());

      // TableModel
      PatchTableModel tableModel = (PatchTableModel)patchTable.getModel();
      // Recuperation du modele
      TableColumnModel columnModel = patchTable.getColumnModel();
      // nombre de colonnes
      int nbColumn = tableModel.getColumnCount();

      // mode ouvrir : combo
      TableColumn column = columnModel.getColumn(PATCHLIST_COLUMN_OPEN_MODE);
      // Together with isCellEditable, this makes the open-mode cells editable through the combo
      // box; the chosen Item is written back through setValueAt.
      column.setCellEditor(new DefaultCellEditor(comboBox));
      // mode fermer : combo
      column = columnModel.getColumn(PATCHLIST_COLUMN_CLOSE_MODE);
      column.setCellEditor(new DefaultCellEditor(comboBox));

      // pour toutes les colonnes
      for (int c = 0; c < nbColumn; c++)
      {
         // Reads the same column model as columnModel above.
         column = patchTable.getColumnModel().getColumn(c);
         // Nouveau renderer
         column.setHeaderRenderer(new RowHeaderRenderer());

         // Definition de la largeur des colonnes
         if (c == PATCHLIST_COLUMN_PATCH_NUMBER)
            column.setPreferredWidth(40);
         else if (c == PATCHLIST_COLUMN_PATCH_NAME)
            column.setPreferredWidth(103);
         else
            column.setPreferredWidth(75);
         // Because columns can be neither resized nor reordered, view column indices always equal
         // the model indices that the PATCHLIST_COLUMN constants name.
         column.setResizable(false);

         // On cree un Renderer pour le titre et le nom du patch
         if ((c == PATCHLIST_COLUMN_PATCH_NUMBER) || (c == PATCHLIST_COLUMN_PATCH_NAME))
         {
            // Number and name columns are drawn as plain centred text.
            DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
            cellRenderer.setFont(Constantes.FontRessources.FONT);
            cellRenderer.setHorizontalAlignment(JLabel.CENTER);
            column.setCellRenderer(cellRenderer);
         }

         if ((c == PATCHLIST_COLUMN_OPEN_MODE) || (c == PATCHLIST_COLUMN_CLOSE_MODE))
         {
            // Mode cells are drawn with a combo-box stamp built from the same open/close item
            // vector as the editor, so edited and non-edited cells look alike.
            ComboBoxCellRenderer cellRenderer = new ComboBoxCellRenderer(ComboBoxItems.getInstance().getOpenCloseModeTypeItems());
            cellRenderer.setFont(Constantes.FontRessources.FONT);
            // Removing the combo border keeps the stamp flush with the table grid.
            cellRenderer.setBorder(null);
            column.setCellRenderer(cellRenderer);
         }
      }
   }

   /**
    * Ajoute les écouteurs
    */
   public void attachEvents()
   {
      // Each call adds the same adapter instances again, so calls must alternate with
      // releaseEvents(); a second call without a release would fire every controller action twice.
      // The constructor already makes the first call.
      playListNameTextField.addKeyListener(textFieldKeyAdapter);
      addPatchButton.addMouseListener(mouseAdapter);
      removePatchButton.addMouseListener(mouseAdapter);
      btnTop.addMouseListener(mouseAdapter);
      btnUp.addMouseListener(mouseAdapter);
      btnDown.addMouseListener(mouseAdapter);
      btnBottom.addMouseListener(mouseAdapter);
   }

   /**
    * Supprime les écouteurs
    */
   public void releaseEvents()
   {
      // Removal works because the adapters are kept in fields, so these are the exact instances
      // that attachEvents registered.
      playListNameTextField.removeKeyListener(textFieldKeyAdapter);
      addPatchButton.removeMouseListener(mouseAdapter);
      removePatchButton.removeMouseListener(mouseAdapter);
      btnTop.removeMouseListener(mouseAdapter);
      btnUp.removeMouseListener(mouseAdapter);
      btnDown.removeMouseListener(mouseAdapter);
      btnBottom.removeMouseListener(mouseAdapter);
   }

   /*************************************************************
    * Methodes publiques
   *************************************************************/
   // controller
   public PlayListDetailController getControler()
   {
      return controler;
   }

   // champ nom du playlist
   public LhrcTextField getPlayListNameTextField()
   {
      return playListNameTextField;
   }

   // table des patch
   public JTable getPatchTable()
   {
      return patchTable;
   }

   // liste des patch
   public JList<Patch> getPatchList()
   {
      return patchList;
   }

   // nombre de patch dans la patchlist
   public LhrcTextField getNumberOfPatchTextField()
   {
      return numberOfPatchTextField;
   }

   /*************************************************************
    * TableCellRenderer
   *************************************************************/
   private class ComboBoxCellRenderer extends JComboBox implements TableCellRenderer
   {
      private ImageIcon[] images;

      /**
       * The combo is filled from the item vector only at construction; after that,
       * getTableCellRendererComponent replaces its contents with each cell's value.
       */
      public ComboBoxCellRenderer(Vector<ComboBoxItems.Item> items)
      {
         // Construction de la combobox
         super(items);
         // Opaque
         setOpaque(false);
         // Les icones
         images = new ImageIcon[3];
         images[0] = Constantes.ImageRessources.openCloseSlow;
         images[1] = Constantes.ImageRessources.openCloseFast;
         images[2] = Constantes.ImageRessources.openCloseFan;
      }

      /**
       * Left empty because this component is only a rubber stamp painted into table cells, so each
       * render skips the layout pass that revalidation would request.
       */
      public void revalidate()
      {
      }

      /* 
       * reimplementee car on utilise un renderer specifique
       * @see javax.swing.JComboBox#updateUI()
       */
      public void updateUI()
      {
         // super.updateUI() reinstalls the look-and-feel's default list renderer, so the custom
         // renderer is set again afterwards. This also runs from the JComboBox constructor, before
         // the subclass constructor body.
         super.updateUI();
         setRenderer(new OpenCloseComboBoxRenderer());
      }

      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
         // The combo is emptied and holds only the cell's value, which becomes its selected item,
         // so that value is what gets painted; a null value leaves the previous item showing.
         if (value != null)
         {
            removeAllItems();
            addItem(value);
         }

         // Background follows the table's selection colours so a selected row is highlighted
         // across the mode columns too.
         if (isSelected)
         {
            setBackground(table.getSelectionBackground());
         }
         else
         {
            setBackground(table.getBackground());
         }

         return this;
      }
   }

   /*************************************************************
   * MODEL
  *************************************************************/
   // model
   class PatchTableModel extends AbstractTableModel
   {
      // noms des colonnes
      private List<String> columnNames = new ArrayList<String>();
      // donnees
      private List<List> data = new ArrayList<List>();

      /**
       * Names are added in the same order as the column index constants: number, open mode, patch
       * name, close mode.
       */
      public PatchTableModel()
      {
         super();
         // Ajout des noms
         columnNames.add(localeManager.getString("mainframe.tabs.playlist.panels.playlist_description.col_headers.no"));
         columnNames.add(localeManager.getString("mainframe.tabs.playlist.panels.playlist_description.col_headers.open_mode"));
         columnNames.add(localeManager.getString("mainframe.tabs.playlist.panels.playlist_description.col_headers.patch_name"));
         columnNames.add(localeManager.getString("mainframe.tabs.playlist.panels.playlist_description.col_headers.close_mode"));
      }

      // efface les rows
      public void clear()
      {
         // The deletion event is fired only when rows existed; with zero rows the range would be 0
         // to -1.
         int r = getRowCount();
         if (r > 0)
         {
            data.clear();
            // Notification
            fireTableRowsDeleted(0, r - 1);
         }
      }

      // retourne les données du modele
      public List<List> getData()
      {
         // Returns the live backing list, so changes made through it bypass the table events and
         // the view is not told about them.
         return data;
      }

      // ajoute une row
      public void addRow(ComboBoxItems.Item openModeItem, Patch patch, ComboBoxItems.Item closeModeItem)
      {
         // Numbers below 10 are zero-padded: 7 becomes "07" and 12 stays "12". The string is
         // stored in the row, so it follows the row when it moves and shows the patch number, not
         // the position.
         String numero = Integer.toString(patch.getNumero());
         // Arrays.asList gives a fixed-size list, so set() in setValueAt works but adding or
         // removing cells in a row would throw. The Patch object itself, not its name, is kept at
         // index 2.
         List rowData = Arrays.asList(
               new Object[] { (patch.getNumero() < 10) ? "0" + numero : numero,
               openModeItem, patch, closeModeItem });
         data.add(rowData);
         // After the append the new row is the last one, at index size - 1.
         fireTableRowsInserted(data.size() - 1, data.size() - 1);
      }
      
      // supprime une row
      public void removeRow(int rowIndex) 
      {
        // An index outside 0 to size - 1 makes ArrayList.remove throw before any event is fired.
        data.remove(rowIndex);
        fireTableRowsDeleted(rowIndex, rowIndex);
      }
      
      // deplace une row
      public void moveRowToTop(int rowIndex) 
      {
         // copie de la ligne à déplacer
         List row = data.get(rowIndex);
         // suppression
         removeRow(rowIndex);
         // insertion en haut de la liste
         data.add(0, row);
         // Notification
         fireTableRowsInserted(0, 0);
      }
      
      /**
       * removeRow has already shrunk the list, so adding at data.size() appends. With rows A,B,C,
       * moving index 0 gives B,C then B,C,A, with one delete and one insert event.
       */
      public void moveRowToBottom(int rowIndex) 
      {
         // copie de la ligne à déplacer
         List row = data.get(rowIndex);
         // suppression
         removeRow(rowIndex);
         // insertion en bas de la liste
         data.add(data.size(), row);
         // Notification
         fireTableRowsInserted(data.size() - 1, data.size() - 1);
      }
      
      // deplace une row
      public void moveUpRow(int rowIndex) 
      {
         // copie de la ligne à déplacer
         List row = data.get(rowIndex);
         // suppression
         removeRow(rowIndex);
         // insertion une position plus haut
         data.add(rowIndex - 1, row);
         // Notification
         fireTableRowsInserted(rowIndex - 1, rowIndex - 1);
      }
      
      /**
       * Removal shifts later rows down, so inserting at rowIndex + 1 places the row one step
       * lower: with A,B,C and index 0, A is removed, then the list becomes B,A,C. The row must not
       * be the last one, because for index 2 the list has size 2 after removal and add(3) throws.
       * moveUpRow likewise needs rowIndex above 0.
       */
      public void moveDownRow(int rowIndex) 
      {
         // copie de la ligne à déplacer
         List row = data.get(rowIndex);
         // suppression
         removeRow(rowIndex);
         // insertion une position plus bas
         data.add(rowIndex + 1, row);
         // Notification
         fireTableRowsInserted(rowIndex + 1, rowIndex + 1);
      }
      
      // Surcharge les methodes AbstractTableModel
      // =========================================

      // nombre de colonnes
      public int getColumnCount()
      {
         // The column count comes from the names list, so it is fixed at four.
         return columnNames.size();
      }

      // nombre de lignes
      public int getRowCount()
      {
         // Row count is the size of the backing list.
         return data.size();
      }

      // nom de la colonne
      public String getColumnName(int col)
      {
         // Header text is the localised name added in the constructor.
         return columnNames.get(col);
      }

      // valeur de la cellule
      public Object getValueAt(int row, int col)
      {
         // Si c'est la colonne du patch, on affiche le nom du patch
         if ((col == PATCHLIST_COLUMN_PATCH_NAME))
         {
            // The table shows only the patch name, while the row keeps the Patch object, which
            // getData() callers can still reach.
            Patch p = (Patch)data.get(row).get(col);
            return p.getName();
         }
         return data.get(row).get(col);
      }

      // type des cellules
      public Class getColumnClass(int c)
      {
         // The class is taken from row 0, so a result exists only when at least one row is
         // present. For the name column it is String, because getValueAt substitutes the name.
         return getValueAt(0, c).getClass();
      }

      // Si la cellule est editable
      public boolean isCellEditable(int row, int col)
      {
         // mode ouvrir/fermer  : cellule editable
         if ((col == PATCHLIST_COLUMN_OPEN_MODE) || (col == PATCHLIST_COLUMN_CLOSE_MODE))
            return true;
         else
            return false; // Cellules en lecture seule
      }

      // mise a jour de la valeur de la cellule
      public void setValueAt(Object value, int row, int col)
      {
         // The row is changed before the event and before the controller call, so updateModel()
         // already sees the new Item.
         List tableRows = data.get(row);
         tableRows.set(col, value);
         // The event makes the table repaint the cell; it fires before the controller is notified.
         fireTableCellUpdated(row, col);
         // mise a jour du playlist
         controler.updateModel();
      }
   }

   /*************************************************************
    * Titre Renderer
   *************************************************************/
   class RowHeaderRenderer extends DefaultTableCellRenderer implements ListCellRenderer
   {
      /**
       * Neither border field has an initializer, so the values assigned by updateUI() during the
       * superclass constructor are kept rather than reset to null.
       */
      protected Border noFocusBorder;
      protected Border focusBorder;

      public RowHeaderRenderer()
      {
         setOpaque(true);
         // noFocusBorder is already set here, because the JLabel constructor calls updateUI()
         // before this body runs.
         setBorder(noFocusBorder);
         setHorizontalAlignment(JLabel.CENTER);
      }

      public void updateUI()
      {
         super.updateUI();

         // Both borders come from the current look-and-feel and are rebuilt on every UI change.
         Border cell = UIManager.getBorder("TableHeader.cellBorder");
         Border focus = UIManager.getBorder("Table.focusCellHighlightBorder");

         focusBorder = new BorderUIResource.CompoundBorderUIResource(cell, focus);

         // The unfocused border pads the header cell border with empty space equal to the focus
         // border's insets, so text stays in place whether or not the cell has focus.
         Insets i = focus.getBorderInsets(this);

         noFocusBorder = new BorderUIResource.CompoundBorderUIResource(cell,
               BorderFactory.createEmptyBorder(i.top, i.left, i.bottom, i.right));
      }

      /**
       * With a list, colours and enabled state follow the list and its selection; without one, the
       * header colours from UIManager are used and the cell is always enabled.
       */
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused)
      {
         if (list != null)
         {
            if (selected)
            {
               setBackground(list.getSelectionBackground());
               setForeground(list.getSelectionForeground());
            }
            else
            {
               setBackground(list.getBackground());
               setForeground(list.getForeground());
            }
            UIManager.getFont(Constantes.FontRessources.FONT);
            setEnabled(list.isEnabled());
         }
         else
         {
            setBackground(UIManager.getColor("TableHeader.background"));
            setForeground(UIManager.getColor("TableHeader.foreground"));
            UIManager.getFont(Constantes.FontRessources.FONT);
            setEnabled(true);
         }

         // The border switches between the two compound borders built in updateUI().
         if (focused)
         {
            setBorder(focusBorder);
         }
         else
         {
            setBorder(noFocusBorder);
         }

         // setValue puts the value's text on the label, which is then returned as the painted
         // stamp.
         setValue(value);
         return this;
      }

      /**
       * With a table, only the font and enabled state are set from it, and the colours keep their
       * current values; without a table, the header colours are applied.
       */
      public Component getTableCellRendererComponent(JTable table, Object value,
            boolean selected, boolean focused, int row, int column)
      {
         if (table != null)
         {
            setFont(Constantes.FontRessources.FONT);
            setEnabled(table.isEnabled());
         }
         else
         {
            setBackground(UIManager.getColor("TableHeader.background"));
            setForeground(UIManager.getColor("TableHeader.foreground"));
            setFont(Constantes.FontRessources.FONT);
            setEnabled(true);
         }

         // As in the list variant, focus picks the highlight border and its padded twin keeps the
         // size the same.
         if (focused)
         {
            setBorder(focusBorder);
         }
         else
         {
            setBorder(noFocusBorder);
         }

         // The header value becomes the label text and the same component is returned for every
         // header cell of this column.
         setValue(value);
         return this;
      }
   }
}
