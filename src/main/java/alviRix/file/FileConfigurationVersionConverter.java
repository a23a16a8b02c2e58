package alviRix.file;

import java.io.File;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import alviRix.Constantes;
import alviRix.model.GrooveBoxConfiguration;
import alviRix.model.LaserHarpConfiguration;
import alviRix.model.Patch;
import alviRix.model.v01_04_66.PatchV01_04_66;

/**
 * Ouvre un fichier de configuration ecrit par la version 01.04.66,
 * dont les patchs sont des PatchV01_04_66 (un seul canal MIDI, pas de style ni de declencheur visuel)
 */
public class FileConfigurationVersionConverter {

	/**
	 * The single instance builds its XStream and registers the converter once, then reuses them
	 * for every file.
	 */
	private static final FileConfigurationVersionConverter instance = new FileConfigurationVersionConverter();

	private XStream xStream;

	private FileConfigurationVersionConverter() {
		// Starts from the same XStream setup as the current file format, so only the patch
		// conversion differs.
		xStream = FileConfigurationManager.newXStream();

		// Chaque <patch> est lu en PatchV01_04_66 puis converti : les references des playlists menent au patch converti
		xStream.registerConverter(new PatchV01_04_66Converter());
	}

	public static FileConfigurationVersionConverter getInstance() {
		return instance;
	}

	/**
	 * @return la configuration du fichier, au format courant
	 */
	public LaserHarpConfiguration convert(File file) {
		// Reads the whole file. The cast fails with a ClassCastException if the root object is not
		// a LaserHarpConfiguration.
		LaserHarpConfiguration laserHarpConfiguration = (LaserHarpConfiguration) xStream.fromXML(file);

		// A file with another number of patches or playlists is rejected, with only the file name
		// as the message.
		if (laserHarpConfiguration.getPatches().length != Constantes.MAX_NUMBER_OF_PATCH || laserHarpConfiguration.getPlayLists().length != Constantes.MAX_NUMBER_OF_PLAYLIST)
			throw new IllegalArgumentException(file.getName());

		return laserHarpConfiguration;
	}

	private static class PatchV01_04_66Converter implements Converter {

		@Override
		public boolean canConvert(Class type) {
			// Only the exact Patch class matches. The convertAnother call on PatchV01_04_66.class
			// is therefore never sent back to this converter.
			return type == Patch.class;
		}

		@Override
		public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
			// Les fichiers sont toujours ecrits au format courant
			throw new UnsupportedOperationException();
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			// Reads the content of the current element as an old patch. The null parent means no
			// existing object is filled in.
			PatchV01_04_66 oldPatch = (PatchV01_04_66) context.convertAnother(null, PatchV01_04_66.class);

			Patch patch = new Patch();
			patch.setEnabled(oldPatch.isEnabled());
			patch.setNumero(oldPatch.getNumero());
			patch.setName(oldPatch.getName());
			patch.setBank(oldPatch.getBank());
			patch.setLaserBeams(oldPatch.getLaserBeams());
			patch.setType(oldPatch.getType());
			patch.setOpenMode(oldPatch.getOpenMode());
			patch.setCloseMode(oldPatch.getCloseMode());
			patch.setHandHeightDetection(oldPatch.getHandHeightDetection());
			// Un seul canal autrefois : entree et sortie
			patch.setMidiInputChannel(oldPatch.getMidiChannel());
			patch.setMidiOutputChannel(oldPatch.getMidiChannel());
			patch.setVelocityScalingOn(oldPatch.getVelocityScalingOn());
			patch.setVelocityScalingOff(oldPatch.getVelocityScalingOff());
			patch.setSpanBeams(oldPatch.getSpanBeams());

			GrooveBoxConfiguration oldGrooveBox = oldPatch.getGrooveBoxConfiguration();
			// A groove box is only added when the old patch had one. Otherwise the new patch keeps
			// what a new Patch has.
			if (oldGrooveBox != null) {
				patch.addGrooveBoxConfiguration();
				// Parts are numbered from 1 up to MAX_NUMBER_OF_GROOVEBOX_PART inclusive.
				for (int i = 1; i <= Constantes.MAX_NUMBER_OF_GROOVEBOX_PART; i++) {
					try {
						patch.getGrooveBoxConfiguration().setPartState(i, oldGrooveBox.getPartState(i));
					} catch (Exception e) {
						// A failure on any part aborts the whole file load, wrapped as an
						// unchecked exception.
						throw new IllegalStateException(e);
					}
				}
			}
			return patch;
		}
	}
}
