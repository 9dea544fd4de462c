/*
 * Builds an outgoing Frame. Each constructor calls build, which sets the type at byte 3 and three
 * header values, writes the data and puts an XOR checksum in the last byte, leaving the result in
 * the public frame field.
 */
package app.bluetooth;

public final class FrameBuilder {
    public Frame frame = null;

    public final void build(int type, int first, int second, int third, byte[] data) {
        this.frame = new Frame(data.length);
        this.frame.bytes[3] = (byte) type;
        this.frame.setByte((byte) first, 0);
        this.frame.setByte((byte) second, 1);
        this.frame.setByte((byte) third, 2);
        this.frame.writeData(data);
        Frame frame = this.frame;
        // The last byte is the XOR of all preceding bytes
        byte b = frame.bytes[0];
        // For bytes {0x01, 0x02, 0x03, x} the loop gives 0x01 ^ 0x02 ^ 0x03 = 0x00, which is
        // written into x.
        for (int index = 1; index < frame.bytes.length - 1; index++) {
            b = (byte) (frame.bytes[index] ^ b);
        }
        frame.bytes[frame.bytes.length - 1] = b;
    }

    public FrameBuilder(int first, int second, int third) {
        build(33, first, second, third, new byte[0]);
    }

    public FrameBuilder(int first, byte[] data, int second, int third) {
        build(33, first, second, third, data);
    }

    /**
     * The first two header values are 0, and the caller's type replaces 33.
     */
    public FrameBuilder(int type, int third) {
        build(type, 0, 0, third, new byte[0]);
    }
}
