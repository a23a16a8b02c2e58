package alviRix.ui.components.simulator;

import javax.swing.JComponent;

// SKELETON (issue 11): a placeholder so that the tree compiles; the issue replaces it.
public class LhrcSimuTextAreaScreen extends JComponent {

    public void clearScreen() { }
    public void addLine(String line) { }
    public void setCommandLineSimuMenuItem(LhrcSimuMenuItem item) { }
    public void setStringAt(String s, int x, int y) { }
    public void setCharAt(char c, int x, int y) { }
    public void setScrollPosition(int position) { }
    public void setShowArrowMenuItem(boolean show) { }
    public void setArrowPosition(int position) { }
}
