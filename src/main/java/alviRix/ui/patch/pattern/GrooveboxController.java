package alviRix.ui.patch.pattern;

import java.awt.Component;
import alviRix.model.instruments.GrooveBox;
import alviRix.ui.BaseController;

// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public class GrooveboxController extends BaseController {

    public GrooveboxController(Component component) { super(component); }
    public void setPatternTypeControler(PatternTypeController controler) { }
    public void updateView() { }
    public GrooveBox getGrooveBox() { return null; }
}
