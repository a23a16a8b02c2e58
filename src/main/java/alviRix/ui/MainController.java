package alviRix.ui;

import java.awt.Component;
import alviRix.model.LaserHarpConfiguration;

// SKELETON (issue 6): a placeholder so that the tree compiles; the issue replaces it.
public class MainController extends BaseController {

    public MainController(Component component) { super(component); }
    public LaserHarpConfiguration getLaserHarpConfiguration() { return null; }
    public void setNewLaserHarpConfiguration() { }
    public void setLaserHarpConfiguration(LaserHarpConfiguration laserHarpConfiguration) { }
}
