package alviRix;

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Initializes java.awt.event.MouseEvent before the tests show a window: when a test's first MouseEvent and the X
 * toolkit's first crossing event both initialize that class, the event thread and the toolkit thread deadlock.
 * Registered for every test class (src/test/resources/META-INF/services, junit-platform.properties).
 */
public class MouseEventInitializer implements BeforeAllCallback {

	@Override
	public void beforeAll(ExtensionContext context) throws Exception {
		// forName initializes the class, so its static setup runs here on the test thread, before
		// any window can trigger it.
		Class.forName("java.awt.event.MouseEvent");
	}
}
