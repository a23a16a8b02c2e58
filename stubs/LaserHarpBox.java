// Stand-in for the laser harp box (the laser harp's controller on its USB virtual COM port).
// It speaks the box's side of the serial protocol that the commands of alviRix.io.vcp.command use, on its
// standard input and output, so that socat can put it behind a serial port that the program lists:
//
//   socat PTY,link=/dev/ttyUSB90,raw,echo=0 EXEC:"java stubs/LaserHarpBox.java"             (normal mode)
//   socat PTY,link=/dev/ttyUSB90,raw,echo=0 EXEC:"java stubs/LaserHarpBox.java bootloader"  (bootloader mode)
//
// It keeps in memory what is written (general parameters, 20 patches, 10 playlists, firmware pages) and answers
// reads with it. It writes "ready" on its standard error once it listens, and stops at the end of its input.

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.TreeMap;

public class LaserHarpBox {

	static final int STX = 0x02;
	static final int ETX = 0x03;

	static final int READ_COPYRIGHT = 0x01;
	static final int READ_GENERAL = 0x02;
	static final int WRITE_GENERAL = 0x03;
	static final int WRITE_PATCH = 0x04;
	static final int READ_PATCH = 0x05;
	static final int WRITE_PLAYLIST = 0x06;
	static final int READ_PLAYLIST = 0x07;
	static final int REBOOT = 0x08;
	static final int WRITE_PAGE = 0x09;
	static final int READ_END_OF_UPDATE = 0x0A;

	static final int OK = 0;
	static final int ERROR_CHECKSUM = 1;
	static final int ERROR_UNKNOWN_COMMAND = 2;
	static final int ERROR_LENGTH = 3;
	static final int ERROR_UNKNOWN_MEMORY = 4;
	static final int ERROR_APPLICATION_CHECKSUM = 5;

	static final int GENERAL_SIZE = 14;
	static final int PATCH_SIZE = 577;
	static final int PLAYLIST_SIZE = 140;
	static final int PAGE_SIZE = 256;

	final boolean bootloader;
	final byte[] general = new byte[GENERAL_SIZE];
	final byte[][] patches = new byte[20][PATCH_SIZE];
	final byte[][] playLists = new byte[10][PLAYLIST_SIZE];
	final TreeMap<Integer, byte[]> pages = new TreeMap<>();

	LaserHarpBox(boolean bootloader) {
		this.bootloader = bootloader;
		for (int i = 0; i < patches.length; i++) {
			patches[i][0] = 1;
			patches[i][1] = (byte) i;
		}
		for (int i = 0; i < playLists.length; i++) {
			playLists[i][0] = 1;
			playLists[i][1] = (byte) i;
			Arrays.fill(playLists[i], 3, 19, (byte) ' ');
		}
	}

	public static void main(String[] args) throws IOException {
		LaserHarpBox box = new LaserHarpBox(args.length > 0 && "bootloader".equals(args[0]));
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(FileDescriptor.in)));
		OutputStream out = new BufferedOutputStream(new FileOutputStream(FileDescriptor.out));
		System.err.println("ready");
		try {
			while (true) {
				box.serveFrame(in, out);
			}
		} catch (EOFException e) {
			// end of input: the stand-in stops
		}
	}

	/**
	 * Reads one frame STX | frameNo | cmd | lenHi | lenLo | data | checksum | ETX and answers
	 * STX | frameNo | cmd | lenHi | lenLo | status | data | checksum | ETX
	 */
	void serveFrame(DataInputStream in, OutputStream out) throws IOException {
		while (in.readUnsignedByte() != STX) {
			// bytes between frames are skipped
		}
		int frameNo = in.readUnsignedByte();
		int cmd = in.readUnsignedByte();
		int lenHi = in.readUnsignedByte();
		int lenLo = in.readUnsignedByte();
		byte[] data = new byte[(lenHi << 8) | lenLo];
		in.readFully(data);
		int checksum = in.readUnsignedByte();
		in.readUnsignedByte(); // ETX

		int sum = frameNo + cmd + lenHi + lenLo;
		for (byte b : data) {
			sum += b & 0xFF;
		}

		byte[] answer = new byte[answerSize(cmd)];
		int status;
		if ((sum & 0xFF) != checksum) {
			status = ERROR_CHECKSUM;
		} else if (requestSize(cmd) < 0) {
			status = ERROR_UNKNOWN_COMMAND;
		} else if (data.length != requestSize(cmd)) {
			status = ERROR_LENGTH;
		} else {
			status = execute(cmd, data, answer);
		}
		if (status != OK) {
			Arrays.fill(answer, (byte) 0);
		}

		out.write(frame(frameNo, cmd, status, answer));
		out.flush();
	}

	int execute(int cmd, byte[] data, byte[] answer) {
		switch (cmd) {
		case READ_COPYRIGHT:
			answer[0] = (byte) (bootloader ? 1 : 0);
			if (bootloader) {
				putText(answer, 1, "LH BOOTLOADER");
				putText(answer, 17, "01.02.00");
				putText(answer, 33, "13/09/2020");
			} else {
				putText(answer, 1, "LH-01.17.00");
				putText(answer, 17, "Stand-in box");
				putText(answer, 33, "0000-0000-0000");
			}
			return OK;
		case READ_GENERAL:
			System.arraycopy(general, 0, answer, 0, GENERAL_SIZE);
			return OK;
		case WRITE_GENERAL:
			System.arraycopy(data, 0, general, 0, GENERAL_SIZE);
			return OK;
		case WRITE_PATCH:
			return store(data, patches);
		case READ_PATCH:
			return load(data, patches, answer);
		case WRITE_PLAYLIST:
			return store(data, playLists);
		case READ_PLAYLIST:
			return load(data, playLists, answer);
		case REBOOT:
			return OK;
		case WRITE_PAGE:
			if (!bootloader) {
				return ERROR_UNKNOWN_COMMAND;
			}
			pages.put(((data[0] & 0xFF) << 8) | (data[1] & 0xFF), Arrays.copyOfRange(data, 2, 2 + PAGE_SIZE));
			return OK;
		default: // READ_END_OF_UPDATE
			return pages.isEmpty() ? ERROR_APPLICATION_CHECKSUM : OK;
		}
	}

	/** stores a patch or playlist block under its index data[1] (data[0] must be 1) */
	int store(byte[] data, byte[][] blocks) {
		int index = data[1] & 0xFF;
		if (data[0] != 1 || index >= blocks.length) {
			return ERROR_UNKNOWN_MEMORY;
		}
		blocks[index] = data.clone();
		return OK;
	}

	/** answers the block asked by the request 1 | index */
	int load(byte[] data, byte[][] blocks, byte[] answer) {
		int index = data[1] & 0xFF;
		if (data[0] != 1 || index >= blocks.length) {
			return ERROR_UNKNOWN_MEMORY;
		}
		System.arraycopy(blocks[index], 0, answer, 0, answer.length);
		return OK;
	}

	static void putText(byte[] answer, int from, String text) {
		Arrays.fill(answer, from, from + 16, (byte) ' ');
		byte[] bytes = text.getBytes();
		System.arraycopy(bytes, 0, answer, from, bytes.length);
	}

	/** size of the data the program sends with the command, -1 for an unknown command */
	static int requestSize(int cmd) {
		switch (cmd) {
		case READ_COPYRIGHT:
		case READ_GENERAL:
		case REBOOT:
		case READ_END_OF_UPDATE:
			return 0;
		case WRITE_GENERAL:
			return GENERAL_SIZE;
		case WRITE_PATCH:
			return PATCH_SIZE;
		case READ_PATCH:
		case READ_PLAYLIST:
			return 2;
		case WRITE_PLAYLIST:
			return PLAYLIST_SIZE;
		case WRITE_PAGE:
			return 2 + PAGE_SIZE;
		default:
			return -1;
		}
	}

	/** size of the data the box answers to the command */
	static int answerSize(int cmd) {
		switch (cmd) {
		case READ_COPYRIGHT:
			return 1 + 3 * 16;
		case READ_GENERAL:
			return GENERAL_SIZE;
		case READ_PATCH:
			return PATCH_SIZE;
		case READ_PLAYLIST:
			return PLAYLIST_SIZE;
		default:
			return 0;
		}
	}

	static byte[] frame(int frameNo, int cmd, int status, byte[] data) {
		byte[] frame = new byte[data.length + 8];
		frame[0] = STX;
		frame[1] = (byte) frameNo;
		frame[2] = (byte) cmd;
		frame[3] = (byte) (data.length >> 8);
		frame[4] = (byte) data.length;
		frame[5] = (byte) status;
		System.arraycopy(data, 0, frame, 6, data.length);
		int sum = 0;
		for (int i = 1; i < data.length + 6; i++) {
			sum += frame[i] & 0xFF;
		}
		frame[data.length + 6] = (byte) sum;
		frame[data.length + 7] = ETX;
		return frame;
	}
}
