package alviRix.ui.patch.common;

import java.awt.Component;
import alviRix.ui.BaseController;

// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public class MidiConfigController extends BaseController {

    public MidiConfigController(Component component) { super(component); }
    public void setBaseTypeControler(BaseTypeController controler) { }
    public void prepareComponents() { }
    public void updateView() { }
    public void updateModel() { }
    public void setGeneralMidiWarningVisible(boolean visible) { }
}
