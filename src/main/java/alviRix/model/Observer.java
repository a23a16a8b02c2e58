package alviRix.model;

/**
 * An object that is told when an {@link Observable} it watches changes.
 */
public interface Observer {

	void update(Observable o);
}
