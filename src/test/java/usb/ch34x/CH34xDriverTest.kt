/*
 * Checks that a detach broadcast for the adapter makes the driver show a disconnect toast and drop
 * its UsbManager. The test runs under a plain Application and builds the UsbDevice by hand. Only
 * the driver's constructor is called, so any receiver must be registered there.
 */
package usb.ch34x

import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The CH34x serial adapter's driver follows the system's USB broadcasts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CH34xDriverTest {

    @Test
    fun unpluggingTheAdapterDisconnectsTheDriver() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val driver = CH34xDriver(context.getSystemService(Context.USB_SERVICE) as UsbManager, context, "app.USB_PERMISSION")
        val adapter = Shadow.newInstanceOf(UsbDevice::class.java)
        // UsbDevice has no public setters, so its name and ids are written straight into its
        // fields.
        ReflectionHelpers.setField(adapter, "mName", "/dev/bus/usb/001/002")
        ReflectionHelpers.setField(adapter, "mVendorId", 0x1a86)
        ReflectionHelpers.setField(adapter, "mProductId", 0x7523)

        context.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, adapter))
        // Robolectric delivers the broadcast on the main looper; idling it runs the receiver
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Device disconnected", ShadowToast.getTextOfLatestToast())
        assertNull(driver.usbManager)
    }
}
