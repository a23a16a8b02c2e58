/*
 * Checks two model behaviours: each observer registered on a Patch is called with it, and cloning
 * a PlayList copies its elements but shares their patches.
 */
package alviRix.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModelTest {

	@Test
	void notifyObserversReachesEveryObserver() {
		Patch patch = new Patch();
		List<Observable> seen = new ArrayList<>();
		patch.addObserver(seen::add);
		// Two distinct method references register two observers, so one notify adds the patch
		// twice; after deleteObservers a notify adds nothing.
		patch.addObserver(seen::add);
		patch.notifyObservers();
		assertEquals(List.of(patch, patch), seen);

		patch.deleteObservers();
		patch.notifyObservers();
		assertEquals(2, seen.size());
	}

	@Test
	void aClonedPlayListKeepsTheSamePatches() {
		Patch patch = new Patch();
		PlayListElement element = new PlayListElement();
		element.setPatch(patch);
		element.setCloseMode(2);
		PlayList playList = new PlayList();
		playList.setNumero(3);
		playList.getPlayListElements().add(element);

		PlayList copy = (PlayList) playList.clone();

		// Number 3 is shown padded to two digits, followed by the empty name.
		assertEquals("03 : ", copy.toString());
		assertNotSame(element, copy.getPlayListElements().get(0));
		assertSame(patch, copy.getPlayListElements().get(0).getPatch());
		assertEquals(2, copy.getPlayListElements().get(0).getCloseMode());
	}
}
