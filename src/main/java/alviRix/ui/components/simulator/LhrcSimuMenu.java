package alviRix.ui.components.simulator;

import java.util.ArrayList;

// SKELETON (issue 11): a placeholder so that the tree compiles; the issue replaces it.
public class LhrcSimuMenu extends LhrcSimuMenuItem {

    public int getSelectedSimuMenuItemIndex() { return 0; }
    public ArrayList<LhrcSimuMenuItem> getSimuMenuItems() { return new ArrayList<LhrcSimuMenuItem>(); }
}
