package alviRix.file;

import java.io.File;
import alviRix.model.LaserHarpConfiguration;

// SKELETON (issue 7): a placeholder so that the tree compiles; the issue replaces it.
public class FileConfigurationVersionConverter {

    public static FileConfigurationVersionConverter getInstance() { return new FileConfigurationVersionConverter(); }
    public LaserHarpConfiguration convert(File file) { throw new UnsupportedOperationException(); }
}
