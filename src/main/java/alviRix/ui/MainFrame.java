package alviRix.ui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

import alviRix.Constantes;

public class MainFrame extends JFrame implements WindowFocusListener {

	private MainPanel mainPanel;
	private MainMenuBar menuBar;

	private MainFrameController mainFrameControler;

	public static MainFrame instance;

	/*************************************************************************/
	/* Constructeurs */
	/*************************************************************************/
	public MainFrame() {

		super();

		// Initialiser la fenetre
		this.init();

		// Attacher la reference de la fenetre aux elements l'utilisant
		this.menuBar.getMainMenuBarController().setMainFrame(this);

		// Attacher les evenements a la fenetre
		this.attachEvents();

		instance = this;

	}

	/*************************************************************************/
	/* Methodes privees */
	/*************************************************************************/
	private void init() {

		// Creer la barre d'outil de la fenetre
		this.menuBar = new MainMenuBar();
		this.setJMenuBar(this.menuBar);

		// Creer le panneau de la fenetre
		this.mainPanel = new MainPanel(this);
		this.mainPanel.setOpaque(true);
		this.setContentPane(this.mainPanel);

		// Attacher le status bar
		this.menuBar.setStatusBar(this.mainPanel.getStatusBar());

		// Dimensionner la fenetre
		Dimension size = UiConfiguration.getFrameContentPaneSize();
		this.getContentPane().setSize(size);
		this.getContentPane().setMinimumSize(size);
		this.getContentPane().setPreferredSize(size);
		this.getContentPane().setMaximumSize(size);

		// Attacher l'icone de la fenetre
		this.setIconImages(Constantes.ImageRessources.iconImageList);

		// Interdire le redimensionnement de la fenetre
		this.setResizable(false);

		this.setTitle("Laser Harp Remote Controller");

		// Terminer le processus java quand la fenetre est fermee
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Position
		centerFrame();

		// Redimensionner la fenetre pour s'adapter aux tailles de ses composants
		this.pack();

	}

	private void attachEvents() {

		// Ecouter les evenements de la fenetre principale
		this.addWindowListener(new WindowAdapter() {

			// Methode executee lorsque la fenetre est ouverte
			@Override
			public void windowOpened(WindowEvent e) {
				mainFrameControler.initApplication();
			}

			// Methode executee lorsque la fenetre est fermee
			@Override
			public void windowClosing(WindowEvent e) {
				mainFrameControler.exitApplication();
			}

		});

		// Ecouter les changement de focus de la fenetre principale
		this.addWindowFocusListener(this);

	}

	// Envoyer un changement de banque midi quand la fenetre recoit le focus
	@Override
	public void windowGainedFocus(WindowEvent e) {
		this.mainPanel.getPatchesPanel().getControler().changeBank();
	}

	// Methode non implementee
	@Override
	public void windowLostFocus(WindowEvent e) {
	}

	private void centerFrame() {
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		int x = (int) ((dimension.getWidth() - this.getPreferredSize().width) / 2);
		int y = (int) ((dimension.getHeight() - this.getPreferredSize().height) / 2);
		this.setLocation(x, y);
	}

	/*************************************************************************/
	/* Methodes publiques */
	/*************************************************************************/
	public MainPanel getMainPanel() {
		return this.mainPanel;
	}

	public MainMenuBar getMainMenuBar() {
		return this.menuBar;
	}

	public void setControler(MainFrameController controler) {
		this.mainFrameControler = controler;
	}

	public MainFrameController getController() {
		return this.mainFrameControler;
	}

}
