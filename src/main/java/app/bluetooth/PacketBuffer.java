/*
 * Keeps received bytes as Integers in a Vector and pulls reply packets out of it. findPacket finds
 * a complete packet that matches a sequence and command and records its start and length.
 * takePayload then copies that packet, removes it from the buffer and returns its data part.
 * takePayload depends on start and length from the last successful findPacket.
 */
package app.bluetooth;

import java.util.Vector;

public final class PacketBuffer {
    public int start = 0;
    public int length = 0;
    public int sequence;
    public Vector<Integer> bytes;

    public final int[] takePayload() {
        int offset = this.start;
        int count = this.length;
        int[] packet = new int[count];
        for (int index = 0; index < count; index++) {
            packet[index] = this.bytes.elementAt(offset + index).intValue();
        }
        int removeAt = this.start;
        int removeCount = this.length;
        // Removing at the same index each time works because every removal shifts the rest of the
        // elements left by one.
        for (int index = 0; index < removeCount; index++) {
            this.bytes.remove(removeAt);
        }
        // The data length is little-endian in packet bytes 4 and 5, and data starts at byte 8. For
        // a 12-byte packet with length 2, payload holds packet[8] and packet[9].
        int[] payload = new int[(packet[5] << 8) | packet[4]];
        System.arraycopy(packet, 8, payload, 0, payload.length);
        return payload;
    }

    // A frame has 0x68 at offsets 0 and 6 and ends with 0x16
    public final int findPacket(int seq, int cmd) {
        int size = this.bytes.size();
        if (size < 11) {
            return 0;
        }
        for (int i = 0; i <= size - 10; i++) {
            try {
                if (this.bytes.elementAt(i).intValue() == 104 && this.bytes.elementAt(i + 6).intValue() == 104 && this.bytes.elementAt(i + 3).intValue() == seq && this.bytes.elementAt(i + 7).intValue() == cmd) {
                    int low = this.bytes.elementAt(i + 4).intValue();
                    // Total size is the little-endian data length plus 10 framing bytes. Low 2 and
                    // high 0 give 12, so the 0x16 trailer must be at i + 11.
                    int packetLength = (low | (this.bytes.elementAt(i + 5).intValue() << 8)) + 10;
                    // A match whose declared size runs past the buffered bytes is skipped, so a
                    // later call can find it once more bytes arrive.
                    if (i + packetLength > this.bytes.size()) {
                        continue;
                    }
                    try {
                        int head = this.bytes.elementAt(i).intValue();
                        int marker = this.bytes.elementAt(i + 6).intValue();
                        int tail = this.bytes.elementAt((i + packetLength) - 1).intValue();
                        if (104 == head && 104 == marker && 22 == tail) {
                            this.length = packetLength;
                            this.start = i;
                            return 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                return 0;
            }
        }
        return 0;
    }
}
