package app.bluetooth;

/**
 * One frame of the POS terminal protocol: a 9-byte header (start byte, data length, frame type,
 * three command bytes, two code bytes), the data, and a last byte that is the XOR of all the
 * others. result is 0 for a frame whose last byte matches.
 */
public final class Frame {
    public static final int HEADER = 9;

    public final byte[] bytes;
    public int result;

    /** A frame to send with [dataLength] data bytes. */
    public Frame(int dataLength) {
        bytes = new byte[HEADER + dataLength + 1];
        bytes[0] = 0x4D;
        bytes[1] = (byte) (dataLength >> 8);
        bytes[2] = (byte) dataLength;
    }

    /** A received frame. */
    public Frame(byte[] raw) {
        bytes = raw.length < HEADER + 1 ? new byte[HEADER + 1] : raw;
        byte sum = bytes[0];
        for (int i = 1; i < bytes.length - 1; i++) sum ^= bytes[i];
        result = raw.length >= HEADER + 1 && sum == bytes[bytes.length - 1] ? 0 : 1;
    }

    /** Sets the header byte [index] after the frame type (0 to 2 the command, 3 and 4 the code). */
    public void setByte(byte value, int index) {
        bytes[4 + index] = value;
    }

    public byte byteAt(int index) {
        return bytes[4 + index];
    }

    public void writeData(byte[] data) {
        System.arraycopy(data, 0, bytes, HEADER, data.length);
    }
}
