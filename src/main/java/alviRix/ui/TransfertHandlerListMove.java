package alviRix.ui;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Deplace un element d'une liste par glisser-deposer dans la meme liste
 */
public abstract class TransfertHandlerListMove extends TransferHandler {

	// Index de l'element deplace, -1 hors deplacement
	private int indexFrom = -1;

	@Override
	public int getSourceActions(JComponent c) {
		return MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		indexFrom = ((JList<?>) c).getSelectedIndex();
		return new StringSelection(Integer.toString(indexFrom));
	}

	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		indexFrom = -1;
	}

	@Override
	public boolean canImport(TransferSupport support) {
		// Seulement un deplacement parti de cette liste
		return support.isDrop() && indexFrom != -1;
	}

	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support))
			return false;

		JList<?> list = (JList<?>) support.getComponent();
		int indexTo = ((JList.DropLocation) support.getDropLocation()).getIndex();

		// Vers le bas, l'element deplace libere sa place
		if (indexTo > indexFrom)
			indexTo--;
		if (indexTo == indexFrom)
			return false;

		move(list, indexFrom, indexTo);
		return true;
	}

	/**
	 * Deplace l'element de la liste, le selectionne a sa nouvelle place et met a jour l'affichage
	 */
	protected abstract void move(JList<?> list, int indexFrom, int indexTo);
}
