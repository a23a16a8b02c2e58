package alviRix.ui;

import alviRix.model.LaserHarpConfiguration;

/**
 * A controller that takes a configuration read from a file.
 */
public interface ILaserHarpConfigLoader {

	void loadLaserHarpConfiguration(LaserHarpConfiguration laserHarpConfiguration);
}
