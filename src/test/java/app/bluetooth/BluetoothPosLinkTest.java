package app.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import com.gardazo.xpos.bluetoothUtil.a_2;
import java.io.InputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

/** The QPOS reader's Bluetooth link over Robolectric's socket: a request goes out, a checked "DP" answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPosLinkTest {

    /** A "DP" answer with [payload]: its length at bytes 4-5, the XOR of every other byte at byte 11. */
    private static byte[] answer(byte... payload) {
        byte[] frame = new byte[12 + payload.length];
        frame[0] = 'D';
        frame[1] = 'P';
        frame[5] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 12, payload.length);
        int xor = 0;
        for (int i = 0; i < frame.length; i++) if (i != 11) xor ^= frame[i];
        frame[11] = (byte) xor;
        return frame;
    }

    @Test
    public void aRequestGoesOutAndOnlyACheckedAnswerComesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothPosLink link = BluetoothPosLink.getInstance();
        link.d = true;
        link.o("00:11:22:33:44:55");
        assertTrue(link.i());
        ShadowBluetoothSocket socket = shadowOf(a_2.c);
        InputStream sent = socket.getOutputStreamSink();
        OutputStream device = socket.getInputStreamFeeder();

        link.t(new byte[]{0x4D, 0x00, 0x01, 0x31});
        byte[] request = new byte[4];
        assertEquals(4, sent.read(request));
        assertArrayEquals(new byte[]{0x4D, 0x00, 0x01, 0x31}, request);
        byte[] good = answer((byte) 0x12, (byte) 0x34);
        device.write(good);
        device.flush();
        assertArrayEquals(good, link.s());

        // An answer whose checksum does not match is dropped.
        link.t(new byte[]{0x4D, 0x00, 0x01, 0x32});
        byte[] bad = answer((byte) 0x56);
        bad[11] ^= 1;
        device.write(bad);
        device.flush();
        assertArrayEquals(new byte[0], link.s());
    }
}
