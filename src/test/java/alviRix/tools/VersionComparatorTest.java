package alviRix.tools;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import alviRix.model.Copyright;

class VersionComparatorTest {

	private static Copyright box(String version) {
		Copyright copyright = new Copyright();
		copyright.setVersion(version);
		return copyright;
	}

	@Test
	void aBoxFirmwareFromTheMinimumVersionOnIsCompatible() {
		// 01.05.05 is the lowest version accepted: one patch level below it is refused, and later
		// minor versions pass.
		assertFalse(VersionComparator.isCompatibleFirmwareVersion(box("LH-01.05.04")));
		assertFalse(VersionComparator.isCompatibleFirmwareVersion(box("LH-00.09.99")));
		assertTrue(VersionComparator.isCompatibleFirmwareVersion(box("LH-01.05.05")));
		assertTrue(VersionComparator.isCompatibleFirmwareVersion(box("LH-01.17.00")));
	}

	@Test
	void aBoxFirmwareOlderThanTheOfferedOneIsNotTheLast() {
		// A box counts as up to date when its version equals or exceeds the offered one.
		assertFalse(VersionComparator.isLastFirmwareVersion(box("LH-01.05.05"), "01.06.00"));
		assertTrue(VersionComparator.isLastFirmwareVersion(box("LH-01.06.00"), "01.06.00"));
		assertTrue(VersionComparator.isLastFirmwareVersion(box("LH-01.07.00"), "01.06.00"));
	}
}
