/*
 * Builds the main menu bar with five localized menus and routes what the user does in them. The
 * constructor creates three shared listeners. init() then builds every item through helper methods
 * that attach those listeners, and the finished bar is handed to a MainMenuBarController. Clicks
 * on plain items are matched by source against the item fields and sent to controller methods.
 * Selecting a language radio item calls the controller's changeLanguage with that item's action
 * command. Hovering over an item writes a localized hint into the status bar's info label.
 * setStatusBar must be called before the user hovers over or clicks any item, because the action
 * and mouse listeners write to that bar.
 */
package alviRix.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

import alviRix.Constantes;
import alviRix.io.vcp.Transceiver;
import alviRix.ui.components.LhrcCheckBoxMenuItem;
import alviRix.ui.components.LhrcMenu;
import alviRix.ui.components.LhrcMenuBar;
import alviRix.ui.components.LhrcMenuItem;
import alviRix.ui.components.LhrcRadioButtonMenuItem;
import alviRix.ui.components.LhrcStatusBar;
import alviRix.ui.dialog.MessageDialog;

/**
 * Keeps one field per menu and item so that the shared listeners can tell which item fired by
 * comparing the event source with each field.
 */
public class MainMenuBar extends LhrcMenuBar
{
    // Menu *********************************
    // Menu File ********************
    private LhrcMenu                     menuFile;
    /**
     * These fields are compared by reference in both listeners. Their declaration order does not
     * set the order shown in the menu; init() does that through the order of its add calls.
     */
    private LhrcMenuItem                 menuItemNew;
    private LhrcMenuItem                 menuItemImportPatches;
    private LhrcMenuItem                 menuItemOpen;
    private LhrcMenuItem                 menuItemSaveAs;
    private LhrcMenuItem                 menuItemExit;
    // Menu Laser harp box ***********************
    private LhrcMenu                     menuLaserHarpBox;
    /**
     * A nested submenu that holds the automatic and manual port items. It is built directly, not
     * through a helper, so it has no action or mouse listener of its own.
     */
    private LhrcMenu                     menuPortConfiguration;
    private LhrcMenuItem                 menuItemPortConfigurationAuto;
    private LhrcMenuItem                 menuItemPortConfigurationManual;
    private LhrcMenuItem                 menuItemReadLaserHarp;
    private LhrcMenuItem                 menuItemWriteParameters;
    /**
     * Reached from the Laser harp box menu. The item further down, menuItemLhrcFirmwareUpdates, is
     * a separate item in the Options menu that reuses the same icon.
     */
    private LhrcMenuItem                 menuItemfirmwareUpdate;
    // Menu Tools
    private LhrcMenu                     menuTools;
    private LhrcMenuItem                 menuItemRecordNotes;
    private LhrcMenuItem                 menuItemLaserHarpSimulator;
    private LhrcMenuItem                 menuItemMidiSniffer;
    // Menu Options
    private LhrcMenu                     menuOptions;
    private LhrcMenu                     menuStartupOptions;
    /**
     * The two startup check boxes have no action listener. This class never reacts when one is
     * toggled; other code reaches their state through the public getters.
     */
    private LhrcCheckBoxMenuItem         menuStartupOptionsShowStartupWizardCheckBox;
    private LhrcCheckBoxMenuItem         menuStartupOptionsAutoCheckUpdatesCheckBox;
    private LhrcMenuItem                 menuItemMidiDevices;
    private LhrcMenuItem                 menuItemLhrcFirmwareUpdates;
    private LhrcMenu                     menuLanguageOptions;
    /**
     * The language radio items carry the action commands en and fr, which the item listener
     * forwards to changeLanguage.
     */
    private LhrcRadioButtonMenuItem      menuLanguageOptionsEnglishRadioButton;
    private LhrcRadioButtonMenuItem      menuLanguageOptionsFrenchRadioButton;
    /**
     * Links the two language items so that at most one of them is selected at a time.
     */
    private ButtonGroup                  languageRadioButtunGroup;
    // Menu Help **************************
    private LhrcMenu                     menuHelp;
    private LhrcMenuItem                 menuItemCopyright;
    private LhrcMenuItem                 menuItemAbout;

    // MainMenuBarController
    private MainMenuBarController        mainMenuBarController;

    // Listeners
    private MenuItemActionListener menuItemActionListener;
    /**
     * One instance of each listener is shared by all items. Each handler therefore has to identify
     * the item from the event source rather than from the listener it was called on.
     */
    private MenuItemMouseListener  menuItemMouseListener;
    private MenuRadioButtunItemListener menuRadioButtunItemListener;

    // Icones et images
    private ImageIcon                    settingsIcon         = Constantes.ImageRessources.settingsIcon;
    /**
     * Icon fields are initialized after super() returns and before the constructor body runs, so
     * they are already set when init() passes them to the helpers.
     */
    private ImageIcon                    aboutIcon            = Constantes.ImageRessources.aboutIcon;
    private ImageIcon                    saveIcon             = Constantes.ImageRessources.save;
    private ImageIcon                    openFileIcon         = Constantes.ImageRessources.openFileIcon;
    private ImageIcon                    newConfigIcon        = Constantes.ImageRessources.newConfigIcon;
    private ImageIcon                    exitIcon             = Constantes.ImageRessources.exitIcon;
    private ImageIcon                    updateFirmwareIcon   = Constantes.ImageRessources.updateIcon;
    private ImageIcon                    importIcon           = Constantes.ImageRessources.importIcon;
    private ImageIcon                    exportIcon           = Constantes.ImageRessources.exportIcon;
    private ImageIcon                    copyrightIcon        = Constantes.ImageRessources.copyrightIcon;
    private ImageIcon                    midiIcon             = Constantes.ImageRessources.midiIcon;
    private ImageIcon                    mergeIcon            = Constantes.ImageRessources.mergeIcon;
    private ImageIcon                    recordMidiNotesIcon  = Constantes.ImageRessources.recordNotesIcon;
    private ImageIcon                    simuLaserHarpIcon    = Constantes.ImageRessources.simuLaserHarpIcon;
    private ImageIcon                    midiSnifferIcon      = Constantes.ImageRessources.loupeSniffer;

    // StatusBar
    private LhrcStatusBar                statusBar;


    // ******************************************************************************************************//
    // Constructeurs

    public MainMenuBar()
    {
        super();

        // The listeners must exist before init() runs, because the helpers register these fields
        // on each item. Items built while a field was still null would get no listener at all,
        // since Swing ignores a null listener.
        menuItemActionListener = new MenuItemActionListener();
        menuItemMouseListener = new MenuItemMouseListener();
        menuRadioButtunItemListener = new MenuRadioButtunItemListener();

        init();

        // The controller is created last, so it receives a bar whose items and language group are
        // already in place and reachable through the getters.
        mainMenuBarController = new MainMenuBarController(this);
    }

    //**********************************************************************************************//
    // Getters et Setters

    public MainMenuBarController getMainMenuBarController()
    {
        return(mainMenuBarController);
    }

    /**
     * statusBar is null until this is called. Until then, the first hover, release or click on an
     * item makes the listeners throw a NullPointerException, so the owning frame must call this
     * before the bar is used.
     */
    public void setStatusBar(LhrcStatusBar bar)
    {
        statusBar= bar;
    }

    public LhrcCheckBoxMenuItem getMenuStartupOptionsShowStartupWizardCheckBox()
    {
        // Exposes the startup wizard check box so that other code can read or restore its state.
        // This class only sets it to selected when building it.
        return(menuStartupOptionsShowStartupWizardCheckBox);
    }

    public LhrcCheckBoxMenuItem getMenuStartupOptionsAutoCheckUpdatesCheckBox()
    {
        return(menuStartupOptionsAutoCheckUpdatesCheckBox);
    }

    public ButtonGroup getLanguageRadioButtunGroup()
    {
        // Gives callers the group, so they can select a language item through it. Combine with
        // releaseRadioButtonsItemListener to do so without triggering changeLanguage.
        return(languageRadioButtunGroup);
    }

    //**********************************************************************************************//
    // Methodes

    public void attachRadioButtonsItemListener()
    {
        // Adds the shared item listener back to both language items. addLhrcRadioButtonMenuItem
        // already registered it once at build time, and Swing keeps duplicate registrations. Call
        // this only after releaseRadioButtonsItemListener; otherwise one selection would reach
        // changeLanguage twice.
        menuLanguageOptionsFrenchRadioButton.addItemListener(menuRadioButtunItemListener);
        menuLanguageOptionsEnglishRadioButton.addItemListener(menuRadioButtunItemListener);
    }

    public void releaseRadioButtonsItemListener()
    {
        // Removing the listener lets code change the selected language item without the SELECTED
        // event reaching the controller. Each removal takes out one registration.
        menuLanguageOptionsFrenchRadioButton.removeItemListener(menuRadioButtunItemListener);
        menuLanguageOptionsEnglishRadioButton.removeItemListener(menuRadioButtunItemListener);
    }

    //*********************************************************************************************//
    // Methodes prives

    private void init()
    {
        // Menu Fichier ******************************************************************************//
        menuFile = new LhrcMenu(localeManager.getString("mainframe.menubar.file"));

        // Items appear in the order they are added, so the File menu reads New, Open, Save As,
        // Import patches, then a separator and Exit, even though the fields are declared in
        // another order.
        menuItemNew = addLhrcMenuItem(menuFile, localeManager.getString("mainframe.menubar.file.new"),
                newConfigIcon);
        menuItemOpen = addLhrcMenuItem(menuFile, localeManager.getString("mainframe.menubar.file.open_file"),
                openFileIcon);
        menuItemSaveAs = addLhrcMenuItem(menuFile,
                localeManager.getString("mainframe.menubar.file.save_as"), saveIcon);
        menuItemImportPatches = addLhrcMenuItem(menuFile,
                localeManager.getString("mainframe.menubar.file.import_patches"), mergeIcon);

        menuFile.addSeparator();

        menuItemExit = addLhrcMenuItem(menuFile,
                localeManager.getString("mainframe.menubar.file.exit"), exitIcon);

        // Each top-level menu is added only after it is filled. The bar holds File, Laser harp
        // box, Tools, Options and Help in that order.
        add(menuFile);

        // Menu Laser Harp Box ***************************
        menuLaserHarpBox = new LhrcMenu(localeManager.getString("mainframe.menubar.laser_harp_box"));

        // Both port items share settingsIcon but lead to different controller methods:
        // configureAutoSerialPort and configureManualSerialPort.
        menuPortConfiguration = new LhrcMenu(localeManager.getString("mainframe.menubar.laser_harp_box.com_port_selection"));
        menuItemPortConfigurationAuto = addLhrcMenuItem(menuPortConfiguration,
                localeManager.getString("mainframe.menubar.laser_harp_box.com_port_selection.automatic"), settingsIcon);
        menuItemPortConfigurationManual = addLhrcMenuItem(menuPortConfiguration,
                localeManager.getString("mainframe.menubar.laser_harp_box.com_port_selection.manual"), settingsIcon);
        // The port submenu is added before the read, write and firmware items, so it sits first in
        // the Laser harp box menu.
        menuLaserHarpBox.add(menuPortConfiguration);

        // The read and write items use the import and export icons. Their clicks lead to
        // readLaserHarp and writeLaserHarp.
        menuItemReadLaserHarp = addLhrcMenuItem(menuLaserHarpBox,
                localeManager.getString("mainframe.menubar.laser_harp_box.read_lh_box"), importIcon);
        menuItemWriteParameters = addLhrcMenuItem(menuLaserHarpBox,
                localeManager.getString("mainframe.menubar.laser_harp_box.write_lh_box"), exportIcon);
        menuItemfirmwareUpdate = addLhrcMenuItem(menuLaserHarpBox,
                localeManager.getString("mainframe.menubar.laser_harp_box.firmware_update"), updateFirmwareIcon);

        add(menuLaserHarpBox);

        // Menu Tools ********************************************************************************//
        menuTools = new LhrcMenu(localeManager.getString("mainframe.menubar.tools"));

        // Tools holds three items, and each one opens its own controller action: record notes,
        // simulator and MIDI sniffer.
        menuItemRecordNotes = addLhrcMenuItem(menuTools,
                localeManager.getString("mainframe.menubar.tools.record_notes"), recordMidiNotesIcon);
        menuItemLaserHarpSimulator = addLhrcMenuItem(menuTools,
                localeManager.getString("mainframe.menubar.tools.laser_harp_simulator"), simuLaserHarpIcon);
        menuItemMidiSniffer = addLhrcMenuItem(menuTools,
                localeManager.getString("mainframe.menubar.tools.midi_sniffer"), midiSnifferIcon);

        add(menuTools);

        // Menu Options ************************************************************************************//
        menuOptions = new LhrcMenu(localeManager.getString("mainframe.menubar.options"));

        // Startup options
        menuStartupOptions = new LhrcMenu(localeManager.getString("mainframe.menubar.options.startup_options"));
        // The checkbox helper selects every check box it builds, so both startup options start
        // checked until other code changes them through the getters.
        menuStartupOptionsShowStartupWizardCheckBox = addLhrcCheckBoxMenuItem(menuStartupOptions,
                localeManager.getString("mainframe.menubar.options.startup_options.show_startup_wizard"));
        menuStartupOptionsAutoCheckUpdatesCheckBox = addLhrcCheckBoxMenuItem(menuStartupOptions,
                localeManager.getString("mainframe.menubar.options.startup_options.autocheck_updates"));
        menuOptions.add(menuStartupOptions);

        // LHRC Language Parameters
        menuLanguageOptions = new LhrcMenu(localeManager.getString("mainframe.menubar.options.language"));

        // The second argument becomes the item's action command. Picking English therefore calls
        // changeLanguage with en, and picking French calls it with fr.
        menuLanguageOptionsEnglishRadioButton = addLhrcRadioButtonMenuItem(menuLanguageOptions, "en",
                localeManager.getString("mainframe.menubar.options.language.english"));
        menuLanguageOptionsFrenchRadioButton = addLhrcRadioButtonMenuItem(menuLanguageOptions, "fr",
                localeManager.getString("mainframe.menubar.options.language.french"));

        menuOptions.add(menuLanguageOptions);

        // The group is created after both items already carry the item listener. Neither item is
        // selected at build time. Once one is chosen, choosing the other deselects it. For
        // example, moving from English to French fires DESELECTED on English and SELECTED on
        // French, and only the French event reaches the controller.
        languageRadioButtunGroup= new ButtonGroup();
        languageRadioButtunGroup.add(menuLanguageOptionsFrenchRadioButton);
        languageRadioButtunGroup.add(menuLanguageOptionsEnglishRadioButton);

        // MidiDevices Parameters
        menuItemMidiDevices = addLhrcMenuItem(menuOptions,
                localeManager.getString("mainframe.menubar.options.midi_devices"), midiIcon);

        // Sits directly under Options, after the two submenus and the MIDI devices item, and
        // reuses updateFirmwareIcon.
        menuItemLhrcFirmwareUpdates = addLhrcMenuItem(menuOptions,
                localeManager.getString("mainframe.menubar.options.check_updates"), updateFirmwareIcon);

        add(menuOptions);

        // Menu Aide *********************************************************************************//
        menuHelp = new LhrcMenu(localeManager.getString("mainframe.menubar.help"));

        menuItemCopyright = addLhrcMenuItem(menuHelp,
                localeManager.getString("mainframe.menubar.help.copyright"), copyrightIcon);

        menuHelp.addSeparator();

        menuItemAbout = addLhrcMenuItem(menuHelp,
                localeManager.getString("mainframe.menubar.help.about"), aboutIcon);

        add(menuHelp);
    }

    /**
     * Methode d'ajout de menuItem standard
     * @param menu Menu auquel le menuItem est ajoute
     * @param label Le label de l'item
     * @param icon L'icone associee a l'item
     * @return une reference vers l'item ajoute
     */
    private LhrcMenuItem addLhrcMenuItem(LhrcMenu menu, String label, ImageIcon icon)
    {
        // Builds the item with its label and icon, then registers both shared listeners. Clicks
        // reach the action dispatcher and hovering shows the item's hint. The item is appended at
        // the end of the given menu, and the reference is returned so init() can store it in the
        // matching field.
        LhrcMenuItem menuItem = null;

        menuItem = new LhrcMenuItem(label, icon);
        menuItem.addActionListener(menuItemActionListener);
        menuItem.addMouseListener(menuItemMouseListener);
        menu.add(menuItem);

        return (menuItem);
    }

    /**
     * Methode d'ajout de menuItem checkbox
     * @param menu Menu auquel le menuItem est ajoute
     * @param label Le label de l'item
     * @return une reference vers l'item ajoute
     */
    private LhrcCheckBoxMenuItem addLhrcCheckBoxMenuItem(LhrcMenu menu, String label)
    {
        LhrcCheckBoxMenuItem checkBoxMenuItem = null;

        checkBoxMenuItem = new LhrcCheckBoxMenuItem(label);
        // Places the label to the right of the check mark.
        checkBoxMenuItem.setHorizontalTextPosition(SwingConstants.RIGHT);

        // Every check box built here starts selected. Only the hint listener is attached, so a
        // click toggles the state without calling any controller method.
        checkBoxMenuItem.setSelected(true);
        checkBoxMenuItem.addMouseListener(menuItemMouseListener);
        menu.add(checkBoxMenuItem);

        return (checkBoxMenuItem);
    }

    /**
     * Methode d'ajout de menuItem radioButton
     * @param menu Menu auquel le menuItem est ajoute
     * @param actionCommand La commande associee a l'item
     * @param label Le label de l'item
     * @return une reference vers l'item ajoute
     */
    private LhrcRadioButtonMenuItem addLhrcRadioButtonMenuItem(LhrcMenu menu, String actionCommand, String label)
    {
        LhrcRadioButtonMenuItem radioButtonMenuItem = null;

        // Unlike the plain items, radio items get no action listener. Their effect comes only from
        // the item listener attached just below.
        radioButtonMenuItem = new LhrcRadioButtonMenuItem(label);
        radioButtonMenuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
        // Registers the item listener at creation, which is the first of its registrations. This
        // is why attachRadioButtonsItemListener should only follow a release.
        radioButtonMenuItem.addItemListener(menuRadioButtunItemListener);
        radioButtonMenuItem.addMouseListener(menuItemMouseListener);
        radioButtonMenuItem.setActionCommand(actionCommand);
        menu.add(radioButtonMenuItem);

        return (radioButtonMenuItem);
    }



    //**********************************************************************************************//
    // Listener

    class MenuRadioButtunItemListener implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            // The cast holds because this listener is only ever registered on the two language
            // radio items, both here and in attachRadioButtonsItemListener.
            LhrcRadioButtonMenuItem menuItem = (LhrcRadioButtonMenuItem) e.getSource();

            // Ignoring DESELECTED events means each switch of language calls changeLanguage once,
            // with the command of the newly selected item.
            if(e.getStateChange() == ItemEvent.SELECTED)
                mainMenuBarController.changeLanguage(menuItem.getActionCommand());
        }
    }

    class MenuItemActionListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Only items built by addLhrcMenuItem carry this listener, so the source is always one
            // of the plain menu items.
            JMenuItem menuItem = (JMenuItem) e.getSource();

            // On efface le label de statut
            statusBar.getMenuItemInfoLabel().setText("");

            // Menu items do not override equals, so each comparison below tests identity. The
            // chain runs the one branch whose field is the source. A source that matches no field
            // does nothing beyond clearing the status label.
            try
            {
                // Evenements sur le menu Fichier
                if (menuItem.equals(menuItemNew))
                {
                    mainMenuBarController.newConfiguration();
                }
                else if (menuItem.equals(menuItemOpen))
                {
                    mainMenuBarController.openConfiguration();
                }
                else if (menuItem.equals(menuItemImportPatches))
                {
                    mainMenuBarController.importPatches();
                }
                else if (menuItem.equals(menuItemSaveAs))
                {
                    mainMenuBarController.saveConfigurationAs();
                }
                else if (menuItem.equals(menuItemExit))
                {
                    mainMenuBarController.exitApplication();
                }
                // Evenements sur le menu LaserHarp
                else if (menuItem.equals(menuItemPortConfigurationManual))
                {
                    // Both port items lead to serial port set-up in the controller. If either call
                    // throws, the catch below closes the port.
                    mainMenuBarController.configureManualSerialPort();
                }
                else if (menuItem.equals(menuItemPortConfigurationAuto))
                {
                    mainMenuBarController.configureAutoSerialPort();
                }
                else if (menuItem.equals(menuItemReadLaserHarp))
                {
                    // Reading from and writing to the box go through the controller. An exception
                    // from either one shows an error dialog instead of escaping the event thread.
                    mainMenuBarController.readLaserHarp();
                }
                else if (menuItem.equals(menuItemWriteParameters))
                {
                    mainMenuBarController.writeLaserHarp();
                }
                else if (menuItem.equals(menuItemfirmwareUpdate))
                {
                    mainMenuBarController.updateFirmware();
                }
                // Evenements sur le menu Outils
                else if (menuItem.equals(menuItemLaserHarpSimulator))
                {
                    // The tool items only open their controller actions. They share the same
                    // exception handling as the other items.
                    mainMenuBarController.showLaserHarpSimulator();
                }
                else if (menuItem.equals(menuItemRecordNotes))
                {
                    mainMenuBarController.recordNotes();
                }
                else if (menuItem.equals(menuItemMidiSniffer))
                {
                    mainMenuBarController.showMidiSnifferDialog();
                }
                // Evenements sur le menu Options
                else if(menuItem.equals(menuItemMidiDevices))
                {
                    // Plain items in Options are handled here. The startup check boxes and
                    // language items never arrive in this listener, because they have no action
                    // listener.
                    mainMenuBarController.setupMidiSettings();
                }
                else if (menuItem.equals(menuItemLhrcFirmwareUpdates))
                {
                    mainMenuBarController.checkLhrcUpdate();
                }
                // Evenements sur le menu Aide
                else if (menuItem.equals(menuItemCopyright))
                {
                    mainMenuBarController.showCopyrightDialog();
                }
                else if (menuItem.equals(menuItemAbout))
                {
                    mainMenuBarController.showAboutDialog();
                }
            }
            catch (Exception ex)
            {
                // Any exception from a controller call is shown as its toString text. The serial
                // port is then closed through the Transceiver singleton, whichever item failed, so
                // a failed action leaves the port closed.
                MessageDialog.showError(ex.toString());
                Transceiver.instance.closeSerialPort();
            }
        }
    }

    class MenuItemMouseListener implements MouseListener
    {
        @Override
        public void mouseEntered(MouseEvent e)
        {
            // Each branch writes the localized hint for the hovered item. Every item built by the
            // three helpers has a branch here, so hovering over any of them replaces the label
            // text.
            if (e.getSource().equals(menuItemNew))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.starts_a_new_laser_harp_box_configuration"));
            }
            else if (e.getSource().equals(menuItemOpen))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.open_a_laser_harp_box_configuration_file"));
            }
            else if (e.getSource().equals(menuItemImportPatches))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.import_external_patches_into_current_laser_harp_box_configuration"));
            }
            else if (e.getSource().equals(menuItemSaveAs))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.saves_current_laser_harp_box_configuration"));
            }
            else if (e.getSource().equals(menuItemExit))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.exits_laser_harp_remote_controller"));
            }
            else if (e.getSource().equals(menuItemPortConfigurationAuto))
            {
                // The two port items get distinct hints even though they share an icon, so the
                // label is the only way to tell them apart before clicking.
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.auto_detects_com_port"));
            }
            else if (e.getSource().equals(menuItemPortConfigurationManual))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.selects_com_port_manually"));
            }
            else if (e.getSource().equals(menuItemReadLaserHarp))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.reads_laser_harp_box_internal_configuration"));
            }
            else if (e.getSource().equals(menuItemWriteParameters))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.writes_laser_harp_box_internal_configuration"));
            }
            else if (e.getSource().equals(menuItemfirmwareUpdate))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.updates_laser_harp_box_firmware"));
            }
            else if (e.getSource().equals(menuStartupOptionsShowStartupWizardCheckBox))
            {
                // Check boxes and radio items also get hints, because their helpers attach this
                // listener even though they have no action listener.
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.displays_startup_wizard"));
            }
            else if (e.getSource().equals(menuStartupOptionsAutoCheckUpdatesCheckBox))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.auto_checks_for_available_lhrc_and_firmware_updates_on_startup"));
            }
            else if (e.getSource().equals(menuLanguageOptionsFrenchRadioButton))
            {
                // The hint keys for the language items are localized too, so after a language
                // change the next hover shows the text for the new locale.
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.defines_french_language"));
            }
            else if (e.getSource().equals(menuLanguageOptionsEnglishRadioButton))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.defines_english_language"));
            }
            else if (e.getSource().equals(menuItemRecordNotes))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.live_records_played_notes"));
            }
            else if (e.getSource().equals(menuItemLaserHarpSimulator))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.laser_harp_simulator"));
            }
            else if (e.getSource().equals(menuItemMidiSniffer))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.midi_sniffer"));
            }
            else if (e.getSource().equals(menuItemMidiDevices))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.defines_midi_devices_and_general_midi_settings"));
            }
            else if (e.getSource().equals(menuItemLhrcFirmwareUpdates))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.checks_for_available_lhrc_and_firmware_updates"));
            }
            else if (e.getSource().equals(menuItemCopyright))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.shows_laser_harp_box_copyright_and_firmware_version"));
            }
            else if (e.getSource().equals(menuItemAbout))
            {
                statusBar.getMenuItemInfoLabel().setText(localeManager.getString("mainframe.statusbar.menuitems.shows_laser_harp_remote_controller_credits"));
            }
        }

        @Override
        public void mouseExited(MouseEvent e)
        {
            // Clears the hint when the pointer leaves an item, so no old text stays visible while
            // the pointer is outside any item.
            statusBar.getMenuItemInfoLabel().setText("");
        }

        /**
         * MouseListener requires these methods even though clicks and presses need no handling.
         * The action listener covers the click itself.
         */
        @Override
        public void mouseClicked(MouseEvent e)
        {}

        @Override
        public void mousePressed(MouseEvent e)
        {}

        @Override
        public void mouseReleased(MouseEvent e)
        {
            // Clears the hint when an item is released. The action listener also clears the label
            // at its start, so the label ends up empty whichever of the two events is handled
            // first.
            statusBar.getMenuItemInfoLabel().setText("");
        }
    }
}
