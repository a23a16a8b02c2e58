package alviRix.model;

import java.util.Vector;

/**
 * A model object that tells its observers when it changes.
 * The observer list is transient: it is not saved into configuration files.
 */
public class Observable {

	private transient Vector<Observer> observers;

	public void addObserver(Observer o) {
		if (!getObservers().contains(o)) {
			getObservers().add(o);
		}
	}

	public void deleteObservers() {
		getObservers().clear();
	}

	public void notifyObservers() {
		for (Observer o : new Vector<Observer>(getObservers())) {
			o.update(this);
		}
	}

	public Vector<Observer> getObservers() {
		if (observers == null) {
			observers = new Vector<Observer>();
		}
		return observers;
	}

	public void setObservers(Vector<Observer> observers) {
		this.observers = observers;
	}
}
