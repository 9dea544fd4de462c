package app.qpos.reader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

/**
 * Attaches the first USB device that UsbManager lists: asks for the permission when it is not
 * granted yet and waits up to 30 s for the answer, then holds the device, listens for its
 * detachment and opens the service's link. Without a device or a permission the connection is
 * given up, so that a later connect tries again.
 */
public final class UsbConnectTask implements Runnable {
    private final UsbQposReader.UsbConnection connection;
    private final UsbManager manager;
    private final PendingIntent permissionIntent;
    private final Context context;

    public UsbConnectTask(UsbQposReader.UsbConnection connection, UsbManager manager, PendingIntent permissionIntent, Context context) {
        this.connection = connection;
        this.manager = manager;
        this.permissionIntent = permissionIntent;
        this.context = context;
    }

    @Override
    public void run() {
        UsbDevice device = manager.getDeviceList().isEmpty() ? null : manager.getDeviceList().values().iterator().next();
        if (device != null && !manager.hasPermission(device)) {
            synchronized (connection.lock) {
                manager.requestPermission(device, permissionIntent);
                try {
                    connection.lock.wait(30000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        try {
            context.unregisterReceiver(connection.permissionReceiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
        synchronized (connection) {
            if (device == null || !manager.hasPermission(device)) {
                Log.i("QPOS", "no usb device to attach");
                connection.connected = false;
                return;
            }
            connection.device = device;
            context.registerReceiver(connection.detachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
            connection.service.q.o(device.getDeviceName());
            connection.service.h_4 = connection.service.q.i();
        }
    }
}
