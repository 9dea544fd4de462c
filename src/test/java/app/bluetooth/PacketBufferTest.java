package app.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class PacketBufferTest {
    private static PacketBuffer buffer(int... values) {
        PacketBuffer buffer = new PacketBuffer();
        buffer.bytes = new Vector<>();
        for (int value : values) {
            buffer.bytes.add(value);
        }
        return buffer;
    }

    @Test
    public void findsAFrameAfterNoiseAndTakesItsPayloadOut() {
        // noise, then 0x68 seq len=3 0x68 cmd, data 1 2 3, checksum, 0x16, then a byte of the next frame
        PacketBuffer buffer = buffer(0x00, 0x68, 0, 0, 7, 3, 0, 0x68, 0x52, 1, 2, 3, 0x99, 0x16, 0x68);
        assertEquals(1, buffer.findPacket(7, 0x52));
        assertEquals(1, buffer.start);
        assertEquals(13, buffer.length);
        assertArrayEquals(new int[]{1, 2, 3}, buffer.takePayload());
        assertEquals(Arrays.asList(0x00, 0x68), buffer.bytes);
    }

    @Test
    public void skipsOtherSequencesCommandsAndFramesNotFullyReceived() {
        int[] frame = {0x68, 0, 0, 7, 3, 0, 0x68, 0x52, 1, 2, 3, 0x99, 0x16};
        assertEquals(0, buffer(frame).findPacket(8, 0x52));
        assertEquals(0, buffer(frame).findPacket(7, 0x53));
        assertEquals(0, buffer(Arrays.copyOf(frame, 12)).findPacket(7, 0x52));
        int[] badTail = frame.clone();
        badTail[12] = 0x17;
        assertEquals(0, buffer(badTail).findPacket(7, 0x52));
    }
}
