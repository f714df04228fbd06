package com.teltelio.dis.message;

import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.math.TaitBryan;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;

import java.io.PrintStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A utility class with static methods for encoding and decoding messages
 */
public class MessageUtil {

	/**
	 * This is the native order of the running platform. The methods below use whatever order the
	 * given buffer is set to.
	 */
	public static final ByteOrder ORDER = ByteOrder.nativeOrder();

	/**
	 * Copies the remaining data into a new buffer owned by the message.
	 *
	 * @param message
	 *            the message to clone the buffer of
	 */
	public static void cloneBuffer(Message message) {
		ByteBuffer messageBuffer = message.getBuffer();
		// Copies the bytes from position to limit. Afterwards the source sits at its limit and the
		// new buffer's position equals its capacity.
		ByteBuffer newMessageBuffer = ByteBuffer.allocate(messageBuffer.remaining());
		newMessageBuffer.put(messageBuffer);
		message.setBuffer(newMessageBuffer);
	}

	/**
	 * Decode a boolean
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static boolean decodeBool(ByteBuffer message) {
		// Only the byte 1 reads as true. Any other byte, such as 2 or -1, reads as false.
		return message.get() == 1;
	}

	/**
	 * Decode a byte
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static byte decodeByte(ByteBuffer message) {
		return message.get();
	}

	/**
	 * Decode a double
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static double decodeDouble(ByteBuffer message) {
		return message.getDouble();
	}

	/**
	 * Decode a float
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static float decodeFloat(ByteBuffer message) {
		return message.getFloat();
	}

	/**
	 * Decode a int
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static int decodeInt(ByteBuffer message) {
		return message.getInt();
	}

	/**
	 * Decode a string
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static String decodeString(ByteBuffer message) {
		int len = decodeStringLength(message);
		if (len < 0) {
			throw new IllegalArgumentException("Error decoding string size");
		}
		// Checked before allocating, so an oversized length prefix throws instead of allocating an
		// array beyond the available data.
		if (len > message.remaining()) {
			throw new BufferUnderflowException();
		}
		byte[] encoded = new byte[len];
		message.get(encoded, 0, len);
		// Uses the platform default charset, the same one encodeString uses through getBytes.
		return new String(encoded);
	}

	/**
	 * Compressed encoding of string length: 7 bits per byte, high bit set while
	 * more bytes follow, at most 5 bytes
	 */
	public static int decodeStringLength(ByteBuffer buffer) {
		// Example: bytes 0xAC 0x02 give 0x2C | (0x02 << 7) = 44 + 256 = 300. Shifts run 0, 7, 14,
		// 21, 28. If the fifth byte still has its high bit set, the method throws. A buffer that
		// ends inside the prefix throws BufferUnderflowException.
		int num = 0;
		int shift = 0;

		while (shift != 5 * 7) {
			byte b = buffer.get();

			num |= (b & 0x7f) << shift;

			shift += 7;

			if ((b & 0x80) == 0)
				return num;
		}

		throw new IllegalArgumentException("Error decoding string size");
	}

	/**
	 * Decode TaitBryan
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static TaitBryan decodeTaitBryan(ByteBuffer message) {

        // Read in the order psi, theta, phi, matching encodeTaitBryan.
        double psi = message.getDouble();
        double theta = message.getDouble();
        double phi = message.getDouble();

        return new TaitBryan(psi, theta, phi);
    }

	/**
	 * Decode a int16
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static short decodeInt16(ByteBuffer message) {
		return message.getShort();
	}

	/**
	 * Decode a u16int
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static short decodeUInt16(ByteBuffer message) {
		// Returns the raw bits as a signed short, so 0xFFFF reads as -1. Mask with 0xFFFF to get
		// 65535.
		return message.getShort();
	}

	/**
	 * Decode a u32int
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static int decodeUInt32(ByteBuffer message) {
		return message.getInt();
	}

	/**
	 * Decode a u32int into a long
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static long decodeUInt32AsLong(ByteBuffer message) {
		// Masking keeps the unsigned value: 0xFFFFFFFF gives 4294967295 rather than -1.
		return message.getInt() & 0xFFFFFFFFL;
	}

	/**
	 * Decode a u64int
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static long decodeUInt64(ByteBuffer message) {
		return message.getLong();
	}

	/**
	 * Decode a Vector3Double
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static Vector3d decodeVector3d(ByteBuffer message) {
		double x = message.getDouble();
		double y = message.getDouble();
		double z = message.getDouble();

		return new Vector3d(x, y, z);
	}

	/**
	 * Decode a Vector3Float
	 *
	 * @param message
	 *            the message to decode from
	 * @return the decoded value
	 */
	public static Vector3f decodeVector3f(ByteBuffer message) {
		float x = message.getFloat();
		float y = message.getFloat();
		float z = message.getFloat();

		return new Vector3f(x, y, z);
	}

	/**
	 * Dumps the data buffer to the given print stream
	 *
	 * @param message
	 *            the message to dump
	 * @param stream
	 *            the stream to dump to
	 */
	public static void dump(Message message, PrintStream stream) {
		final int BytesPerBlock = 16;
		// Reads from a duplicate so the message buffer's own position is not moved. The bytes
		// written so far are read from the start of the buffer.
		final ByteBuffer dup = message.getBuffer().duplicate();
		final int dataSize = message.getBuffer().position();
		byte[] data = new byte[dataSize];
		dup.get(0, data);

		for (int currByte = 0; currByte < dataSize; currByte += BytesPerBlock) {
			// Each line holds up to 16 bytes. For example, 40 bytes print as lines of 16, 16 and
			// 8.
			int lineEnd = Math.min(currByte + BytesPerBlock, dataSize);
			dumpLine(data, currByte, lineEnd, stream);
		}
	}

	/**
	 * Duplicates the data buffers to allow buffers to be shared.
	 *
	 * @param message
	 *            the message to duplicate
	 */
	public static void duplicateBuffer(Message message) {
		// The duplicate shares content with the original but keeps its own position and limit.
		message.setBuffer(message.getBuffer().duplicate());
	}

	/**
	 * Encode a boolean
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeBool(ByteBuffer message, boolean value) {
		// Writes 1 or 0, which decodeBool reads back as true or false.
		byte vAsByte = value ? (byte) 1 : (byte) 0;
		message.put(vAsByte);
	}

	/**
	 * Encode a byte
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeByte(ByteBuffer message, byte value) {

		message.put(value);
	}

	/**
	 * Encode a double
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeDouble(ByteBuffer message, double value) {

		message.putDouble(value);
	}

	/**
	 * Encode a float
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeFloat(ByteBuffer message, float value) {

		message.putFloat(value);
	}

	/**
	 * Encode a int
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeInt(ByteBuffer message, int value) {
		message.putInt(value);
	}

	/**
	 * Encode a string
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeString(ByteBuffer message, String value) {
		if (value != null) {
			// the length prefix counts encoded bytes, as read back by decodeString
			byte[] encoded = value.getBytes();
			encodeStringLength(message, encoded.length);
			message.put(encoded);
		} else {
			// A null string is written as length 0, so it decodes as an empty string, not null.
			encodeStringLength(message, 0);
		}
	}

	/**
	 * Compressed encoding of string length: 7 bits per byte, high bit set while
	 * more bytes follow
	 */
	public static void encodeStringLength(ByteBuffer buffer, int value) {
		// Lengths below 128 take one byte. Example: 300 is written as 0xAC, then 0x02.
		while (value >= 0x80) {
			buffer.put((byte) (value | 0x80));
			value >>= 7;
		}

		buffer.put((byte) value);
	}

	/**
	 * Encode a TaitBryan
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeTaitBryan(ByteBuffer message, ConstTaitBryan value) {
		message.putDouble(value.getPsi());
		message.putDouble(value.getTheta());
		message.putDouble(value.getPhi());
	}

	/**
	 * Encode a UInt16
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeUInt16(ByteBuffer message, short value) {
		message.putShort(value);
	}

	/**
	 * Encode a UInt32
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeUInt32(ByteBuffer message, int value) {
		message.putInt(value);
	}

	/**
	 * Encode a UInt64
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeUInt64(ByteBuffer message, long value) {
		message.putLong(value);
	}

	/**
	 * Encode a Vector3Double
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeVector3d(ByteBuffer message, ConstVector3d value) {
		// A null vector is written as three zeros, so it decodes as (0, 0, 0), not null.
		if (value != null) {
			message.putDouble(value.getX());
			message.putDouble(value.getY());
			message.putDouble(value.getZ());
		} else {
			message.putDouble(0.0);
			message.putDouble(0.0);
			message.putDouble(0.0);
		}
	}

	/**
	 * Encode a Vector3Float
	 *
	 * @param message
	 *            the message to encode
	 * @param value
	 *            the value to encode
	 */
	public static void encodeVector3f(ByteBuffer message, ConstVector3f value) {
		// A null vector is written as three zeros, so it decodes as (0, 0, 0), not null.
		if (value != null) {
			message.putFloat(value.getX());
			message.putFloat(value.getY());
			message.putFloat(value.getZ());
		} else {
			message.putFloat(0);
			message.putFloat(0);
			message.putFloat(0);
		}
	}

	private static void dumpLine(byte[] data, int start, int end, PrintStream stream) {
		// First print out the bytes in hex
		for (int i = start; i < end; i++) {
			// %2h pads to width 2, so the byte 10 prints as " a".
			stream.format("%2h ", data[i]);
		}

		// Next print out the bytes as characters
		for (int i = start; i < end; i++) {
			char c = (char) data[i];
			if (Character.isUpperCase(c))
				stream.format("%C", c);
			else
				stream.format("%c", c);
		}
		stream.println();
	}
}
