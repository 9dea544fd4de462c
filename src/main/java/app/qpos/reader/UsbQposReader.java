/*
 * Adapts the reader to a USB OTG serial link or to Bluetooth, chosen once by usbMode. In USB mode
 * connect registers a permission receiver and starts UsbConnectTask, guarded by
 * UsbConnection.connected, and isConnected also checks that the stored device is still in the USB
 * manager's list. In Bluetooth mode connect runs one DelayedConnectTask at a time and disconnect
 * calls p with a null address. UsbConnection keeps the device, a lock the permission receiver
 * notifies, and a detach receiver that disconnects the reader when that device is unplugged.
 */
package app.qpos.reader;

import app.bluetooth.AudioLink;
import app.bluetooth.VolumeHelper;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.gardazo.xpos.QPOSService;
import com.gardazo.xpos.bf_2;

import ibox.pro.sdk.external.PaymentController;

import java.util.HashMap;

public final class UsbQposReader extends QposReader {

    /**
     * The same string builds the PendingIntent and the receiver's filter, so a permission answer
     * reaches permissionReceiver only while they match.
     */
    private static final String ACTION_USB_PERMISSION = "com.devreactor.ibox.pro.USB_PERMISSION";

    public final UsbConnection usbConnection;
    public final boolean usbMode;

    public UsbQposReader(Context context, String address, PaymentController.ReaderCallback listener, boolean usbMode) {
        this.usbMode = usbMode;
        QPOSService s = QPOSService.a0 (usbMode ? QPOSService.CommunicationMode.USB_OTG_CDC_ACM : QPOSService.CommunicationMode.BLUETOOTH);
        usbConnection = new UsbConnection (s);
        qposService = QPOSService.a0 (usbMode ? QPOSService.CommunicationMode.USB_OTG_CDC_ACM : QPOSService.CommunicationMode.BLUETOOTH);
        VolumeHelper.context = context;
        // Rebinds only when the service has a link and holds no context or a different one; an
        // AudioLink bound to another context calls v0 first.
        if (context != null) {
            // rebind the service to the new context
            if ((qposService.b == null || !qposService.b.equals (context)) && qposService.q != null) {
                if (qposService.b != null && !qposService.b.equals (context) && qposService.q instanceof AudioLink) {
                    qposService.v0 ();
                }
                qposService.b = context;
                qposService.q.k (context);
            }
        }
        this.address = address;
        this.context = context;

        // Handler on a dedicated thread; startDetection passes it to the service as d.
        HandlerThread thread = new HandlerThread("ServiceStartArguments");
        thread.start();
        handler = new Handler(thread.getLooper());

        this.listener = listener;
    }

    @Override
    public void connect() {
        if (usbMode) {
            UsbConnection connection = usbConnection;
            Context context = this.context;
            // Synchronizing on the connection and testing connected lets only the first caller
            // register the receiver and start UsbConnectTask.
            synchronized (connection) {
                if (!connection.connected) {
                    connection.connected = true;

                    UsbManager manager = (UsbManager) context.getSystemService (Context.USB_SERVICE);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);

                    IntentFilter filter = new IntentFilter (ACTION_USB_PERMISSION);
                    context.registerReceiver (connection.permissionReceiver, filter);
                    new Thread (new UsbConnectTask(connection, manager, pendingIntent, context), "QposUsbConnectThread").start();
                }
            }
            return;        
        }
        // Synchronizing on the reader with the connecting flag keeps Bluetooth mode to one pending
        // DelayedConnectTask.
        synchronized (this) {
            if (connecting) return;
            Log.d ("QPOS", "Connect");
            connecting = true;
            new Thread (new DelayedConnectTask (this)).start ();
        }
    }

    @Override
    public void disconnect() {
        // Clearing h_4 makes isConnected false outside a reset; the detach receiver is
        // unregistered only while a device is stored, and device is then nulled, so a second call
        // skips it.
        if (usbMode) {
            bf_2 link = qposService.q;
            if (link != null) {
                link.m();
            }
            qposService.h_4 = false;
            qposService.m0();
            UsbConnection connection = usbConnection;
            synchronized (connection) {
                if (connection.device != null) {
                    connection.owner ().context.unregisterReceiver (connection.detachReceiver);
                    connection.device = null;
                }
            }
            return;        
        }
        // After the Bluetooth teardown WaitTask holds the reader lock for two seconds, so a
        // following DelayedConnectTask waits for it before its own two-second sleep.
        qposService.g0 = false;
        if (QPOSService.i0 != null) {
            if (qposService.r) {
                qposService.v0 ();
                qposService.r = false;
            }
            qposService.c0 = false;
            qposService.q.j = 1;
            qposService.q.i = 0;
            
            qposService.p(null, 30);
            qposService.h_4 = false;
        }
        new Thread (new WaitTask(this)).start();
    }

    @Override
    public boolean isConnected() {
        // USB mode needs a stored device that the manager still lists; both modes then need h_4 on
        // the service, except that a running reset always counts as connected.
        if (usbMode) {
            UsbDevice device = usbConnection.device;
            if (device == null) return false;
            HashMap<String, UsbDevice> deviceList = ((UsbManager) usbConnection.owner ().context.getSystemService (Context.USB_SERVICE)).getDeviceList ();
            if (deviceList == null || !deviceList.containsKey (device.getDeviceName ()) || !resetting && !qposService.h_4) return false;
        } else if (!resetting && !qposService.h_4) {
            return false;
        }
        return true;
    }
    
    /**
     * State for one USB link, guarded by synchronizing on the instance itself; lock is notified on
     * each permission answer.
     */
    public final class UsbConnection {

        public final Object lock = new Object ();
        public volatile boolean connected;

        public UsbDevice device;
        public final QPOSService service;

        public UsbConnection(QPOSService service) {
            this.service = service;
        }

        /**
         * Gives the receivers the enclosing reader, for its context and disconnect.
         */
        final UsbQposReader owner () {
            return UsbQposReader.this;
        }

        public final BroadcastReceiver permissionReceiver = new BroadcastReceiver () {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction ();
                if (!ACTION_USB_PERMISSION.equals (action)) return;

                UsbDevice usbDevice = intent.getParcelableExtra (UsbManager.EXTRA_DEVICE);
                // A grant with no device extra notifies nothing, while a denial always notifies.
                if (intent.getBooleanExtra (UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (usbDevice != null) {
                        Log.i ("QPOS", "usbpermission granted for device " + usbDevice);
                        synchronized (lock) { lock.notifyAll(); }
                    }
                } else {
                    Log.i ("QPOS", "usbpermission denied for device " + usbDevice);
                    synchronized (lock) { lock.notifyAll(); }
                }
            }
        };

        public final BroadcastReceiver detachReceiver = new BroadcastReceiver () {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores broadcasts while no device is stored and reacts only to the same device
                // name, so unplugging another USB device leaves this link alone.
                if (device == null) return;

                String action = intent.getAction ();
                if (!android.hardware.usb.UsbManager.ACTION_USB_DEVICE_DETACHED.equals (action)) return;

                UsbDevice usbDevice = intent.getParcelableExtra (UsbManager.EXTRA_DEVICE);
                if (usbDevice == null || !usbDevice.getDeviceName ().equals (device.getDeviceName ())) {
                    return;
                }

                Log.i ("QPOS", "usb unplugged " + intent);
                owner ().disconnect();
            }
        };
    }
}
