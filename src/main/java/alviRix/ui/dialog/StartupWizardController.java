package alviRix.ui.dialog;

import java.awt.Component;
import alviRix.ui.BaseController;

// SKELETON (issue 6): a placeholder so that the tree compiles; the issue replaces it.
public class StartupWizardController extends BaseController {

    public StartupWizardController(Component component) { super(component); }
    public void closeDialog() { }
    public void loadConfigFromHarpBox() { }
    public void loadConfigFromFile() { }
}
