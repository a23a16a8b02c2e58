package stubs.midi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Transmitter;

/**
 * Stand-in for a MIDI master keyboard (an input device: no receiver). While open, it reads text lines from the file
 * or FIFO named by the system property "lhrc.midi.keyboard" and its transmitters send them, on MIDI channel 1:
 * <pre>
 * on C4 100      note on, velocity 100 (note names as LHRC writes them: C4, C4#, A0 .. C8)
 * off C4 0       note off, release velocity 0
 * bank 0 1 5     bank select MSB 0 (CC 0), LSB 1 (CC 32), then program change 5
 * program 5      program change 5
 * </pre>
 * A FIFO is read as it is written; a regular file is followed from its end at the time the device opens
 * (append lines to it with echo ... &gt;&gt; file). Empty lines and lines starting with # are skipped.
 */
public class KeyboardInputDevice implements MidiDevice {

	public static final KeyboardInputDevice INSTANCE = new KeyboardInputDevice();
	public static final String FILE_PROPERTY = "lhrc.midi.keyboard";

	private static final List<String> NOTE_NAMES = Arrays.asList("C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B");

	private final Info info = new StubMidiDeviceProvider.Info("LHRC stand-in master keyboard", "Sends the MIDI messages written to the file named by -D" + FILE_PROPERTY);
	private final List<Transmitter> transmitters = Collections.synchronizedList(new ArrayList<>());
	// Changes at each open and close: a reading thread stops once it is no longer the current one
	private volatile Object session;

	@Override
	public Info getDeviceInfo() {
		return info;
	}

	@Override
	public synchronized void open() throws MidiUnavailableException {
		if (session != null) {
			return;
		}
		Object current = new Object();
		session = current;
		String path = System.getProperty(FILE_PROPERTY);
		if (path == null) {
			System.err.println("MIDI keyboard stand-in: no -D" + FILE_PROPERTY + "=<file or FIFO>, nothing to play");
			return;
		}
		File file = new File(path);
		FileInputStream in = null;
		try {
			// A regular file is opened here, so that only the lines written after the opening are sent;
			// a FIFO is opened by the thread, since opening it waits for a writer.
			if (file.isFile()) {
				in = new FileInputStream(file);
				in.skip(file.length());
			}
		}
		catch (IOException e) {
			throw new MidiUnavailableException("MIDI keyboard stand-in: cannot read " + path + ": " + e.getMessage());
		}
		FileInputStream opened = in;
		Thread reader = new Thread(() -> readLines(file, opened, current), "MIDI keyboard stand-in");
		reader.setDaemon(true);
		reader.start();
	}

	private void readLines(File file, FileInputStream opened, Object current) {
		try (FileInputStream in = opened != null ? opened : new FileInputStream(file)) {
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			while (session == current) {
				int n = in.read(buffer);
				if (n < 0) {
					// end of what was written so far: wait for more
					Thread.sleep(20);
					continue;
				}
				for (int i = 0; i < n; i++) {
					if (buffer[i] == '\n') {
						play(line.toString("UTF-8").trim());
						line.reset();
					}
					else {
						line.write(buffer[i]);
					}
				}
			}
		}
		catch (IOException | InterruptedException e) {
			System.err.println("MIDI keyboard stand-in: cannot read " + file + ": " + e.getMessage());
		}
	}

	private void play(String line) {
		if (line.isEmpty() || line.startsWith("#")) {
			return;
		}
		String[] words = line.split("\\s+");
		try {
			if (words[0].equals("on") && words.length == 3) {
				// ShortMessage channel 0 is MIDI channel 1. This stub sends on no other channel,
				// while a real keyboard sends on whichever channel it is set to.
				send(new ShortMessage(ShortMessage.NOTE_ON, 0, noteCode(words[1]), Integer.parseInt(words[2])));
			}
			else if (words[0].equals("off") && words.length == 3) {
				send(new ShortMessage(ShortMessage.NOTE_OFF, 0, noteCode(words[1]), Integer.parseInt(words[2])));
			}
			else if (words[0].equals("bank") && words.length == 4) {
				send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 0x00, Integer.parseInt(words[1])));
				send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 0x20, Integer.parseInt(words[2])));
				send(new ShortMessage(ShortMessage.PROGRAM_CHANGE, 0, Integer.parseInt(words[3]), 0));
			}
			else if (words[0].equals("program") && words.length == 2) {
				send(new ShortMessage(ShortMessage.PROGRAM_CHANGE, 0, Integer.parseInt(words[1]), 0));
			}
			else {
				System.err.println("MIDI keyboard stand-in: not understood: " + line);
			}
		}
		catch (InvalidMidiDataException | IllegalArgumentException e) {
			System.err.println("MIDI keyboard stand-in: not understood: " + line + " (" + e.getMessage() + ")");
		}
	}

	// "C4" = 60, "C4#" = 61, "A0" = 21: the sharp after the octave, as LHRC names the notes
	static int noteCode(String name) {
		boolean sharp = name.endsWith("#");
		String letter = name.substring(0, 1) + (sharp ? "#" : "");
		int octave = Integer.parseInt(name.substring(1, sharp ? name.length() - 1 : name.length()));
		int index = NOTE_NAMES.indexOf(letter);
		if (index < 0) {
			throw new IllegalArgumentException("no note " + name);
		}
		return 12 * (octave + 1) + index;
	}

	private void send(ShortMessage message) {
		synchronized (transmitters) {
			for (Transmitter transmitter : transmitters) {
				Receiver receiver = transmitter.getReceiver();
				if (receiver != null) {
					// Timestamp -1 means the message carries no time, whereas a real input device
					// can stamp each message with its time.
					receiver.send(message, -1);
				}
			}
		}
	}

	@Override
	public synchronized void close() {
		session = null;
		transmitters.clear();
	}

	@Override
	public boolean isOpen() {
		return session != null;
	}

	@Override
	public long getMicrosecondPosition() {
		return -1;
	}

	@Override
	public int getMaxReceivers() {
		return 0;
	}

	@Override
	public int getMaxTransmitters() {
		return -1;
	}

	@Override
	public Receiver getReceiver() throws MidiUnavailableException {
		throw new MidiUnavailableException("An input device has no receiver");
	}

	@Override
	public List<Receiver> getReceivers() {
		return new ArrayList<>();
	}

	@Override
	public Transmitter getTransmitter() {
		Transmitter transmitter = new Transmitter() {
			private Receiver receiver;

			@Override
			public void setReceiver(Receiver receiver) {
				this.receiver = receiver;
			}

			@Override
			public Receiver getReceiver() {
				return receiver;
			}

			@Override
			public void close() {
				transmitters.remove(this);
			}
		};
		transmitters.add(transmitter);
		return transmitter;
	}

	@Override
	public List<Transmitter> getTransmitters() {
		return new ArrayList<>(transmitters);
	}
}
