package alviRix.ui.patch.pattern;

import alviRix.ui.components.LhrcPanel;

// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public class GrooveboxPanel extends LhrcPanel {

    public GrooveboxPanel() { super(575, 215); }
    public GrooveboxController getControler() { return null; }
}
