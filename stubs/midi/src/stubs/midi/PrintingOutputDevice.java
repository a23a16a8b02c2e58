package stubs.midi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;

/**
 * Stand-in for a MIDI synthesizer (an output device: no transmitter): prints each message it receives to stdout,
 * as hexadecimal bytes after "MIDI out:", and keeps them for the tests.
 */
public class PrintingOutputDevice implements MidiDevice {

	public static final PrintingOutputDevice INSTANCE = new PrintingOutputDevice();

	private final Info info = new StubMidiDeviceProvider.Info("LHRC stand-in synthesizer", "Prints the MIDI messages it receives");
	private final List<MidiMessage> receivedMessages = Collections.synchronizedList(new ArrayList<>());
	private final List<Receiver> receivers = Collections.synchronizedList(new ArrayList<>());
	private boolean open;

	/**
	 * @return the messages received so far, oldest first (the list may be cleared)
	 */
	public List<MidiMessage> getReceivedMessages() {
		return receivedMessages;
	}

	public static String toHex(MidiMessage message) {
		StringBuilder text = new StringBuilder();
		byte[] bytes = message.getMessage();
		for (int i = 0; i < message.getLength(); i++) {
			text.append(i == 0 ? "" : " ").append(String.format("%02X", bytes[i] & 0xFF));
		}
		return text.toString();
	}

	@Override
	public Info getDeviceInfo() {
		return info;
	}

	@Override
	public synchronized void open() {
		open = true;
	}

	@Override
	public synchronized void close() {
		open = false;
		receivers.clear();
	}

	@Override
	public synchronized boolean isOpen() {
		return open;
	}

	@Override
	public long getMicrosecondPosition() {
		return -1;
	}

	@Override
	public int getMaxReceivers() {
		return -1;
	}

	@Override
	public int getMaxTransmitters() {
		return 0;
	}

	@Override
	public Receiver getReceiver() {
		Receiver receiver = new Receiver() {
			@Override
			public void send(MidiMessage message, long timeStamp) {
				if (!receivers.contains(this)) {
					throw new IllegalStateException("Receiver closed");
				}
				System.out.println("MIDI out: " + toHex(message));
				// a copy: senders may reuse the message object for the next message
				receivedMessages.add((MidiMessage) message.clone());
			}

			@Override
			public void close() {
				receivers.remove(this);
			}
		};
		receivers.add(receiver);
		return receiver;
	}

	@Override
	public List<Receiver> getReceivers() {
		return new ArrayList<>(receivers);
	}

	@Override
	public Transmitter getTransmitter() throws MidiUnavailableException {
		throw new MidiUnavailableException("An output device has no transmitter");
	}

	@Override
	public List<Transmitter> getTransmitters() {
		return new ArrayList<>();
	}
}
