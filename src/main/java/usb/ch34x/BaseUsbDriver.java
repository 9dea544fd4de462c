/*
 * Holds what USB drivers share: the device, a port number fixed at 0, separate 16384-byte read and
 * write buffers, a connection that starts as null, and separate read and write locks, plus a
 * log-friendly description of them.
 */
package usb.ch34x;

import android.annotation.SuppressLint;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

@SuppressLint("NewApi")
public abstract class BaseUsbDriver implements UsbDriver {
    public final UsbDevice device;
    public final int portNumber;
    public final byte[] readBuffer;
    public final byte[] writeBuffer;
    public UsbDeviceConnection connection = null;
    public final Object readLock = new Object();
    public final Object writeLock = new Object();

    public BaseUsbDriver(UsbDevice device) {
        this.device = device;
        this.portNumber = 0;
        this.readBuffer = new byte[16384];
        this.writeBuffer = new byte[16384];
    }

    @Override
    public final String toString() {
        String tag = getClass().getSimpleName();
        String dev_name = this.device.getDeviceName();
        int dev_id = this.device.getDeviceId();
        // The port number is set only in the constructor, so the string always ends with
        // port_number=0>.
        return "<" + tag + " device_name=" + dev_name + " device_id=" + dev_id + " port_number=" + this.portNumber + ">";
    }
}
