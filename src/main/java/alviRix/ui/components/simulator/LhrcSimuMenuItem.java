package alviRix.ui.components.simulator;


// SKELETON (issue 11): a placeholder so that the tree compiles; the issue replaces it.
public class LhrcSimuMenuItem {
}
