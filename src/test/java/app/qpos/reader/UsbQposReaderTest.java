/*
 * Each fake device is told apart only by the name set by reflection. One device is registered with
 * permission already granted, and the test waits for the reader's background connect. Detach
 * broadcasts are then sent, and the main looper is drained after each one so a registered receiver
 * has run before the next check.
 */
package app.qpos.reader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** The QPOS reader in USB mode over Robolectric's USB manager: it holds the plugged reader until that one is unplugged. */
@RunWith(RobolectricTestRunner.class)
public class UsbQposReaderTest {

    /**
     * Robolectric builds the UsbDevice without a real constructor. The test tells devices apart
     * only by this name, for example .../002 against .../003.
     */
    private static UsbDevice device(String name) {
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", name);
        return device;
    }

    private static void unplug(Context context, UsbDevice device) {
        // Broadcasts are delivered on the main looper. Idling it runs any registered receiver
        // before the caller asserts.
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReaderHoldsThePluggedDeviceUntilItIsUnplugged() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        UsbDevice plugged = device("/dev/bus/usb/001/002");
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(plugged, true);
        UsbQposReader reader = new UsbQposReader(context, null, null, true);
        reader.connect();
        // connect() finishes in the background. The loop polls every 100 ms for up to 50 tries,
        // about five seconds, before the assertion judges the result.
        for (int i = 0; i < 50 && !reader.isConnected(); i++) Thread.sleep(100);
        assertTrue(reader.isConnected());

        // Another device unplugged: the reader keeps its own.
        unplug(context, device("/dev/bus/usb/001/003"));
        assertTrue(reader.isConnected());

        unplug(context, plugged);
        assertFalse(reader.isConnected());
    }
}
