/*
 * Drives a USB serial adapter chosen by vendor:product keys. A broadcast receiver opens the device
 * when permission is granted and disconnects when a listed device is unplugged. connectDevice
 * claims a vendor-specific interface, picks its 32-byte bulk endpoints and starts a ReadThread.
 * That thread keeps twenty 32-byte requests queued and copies each completed packet into a shared
 * ring buffer under a semaphore. write splits outgoing data into packet-sized bulk transfers under
 * writeLock, and vendorWrite sends vendor control requests with no data. The read thread checks
 * the running flag and the connection field to know when to stop.
 */
package usb.ch34x;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public final class CH34xDriver {
    public UsbDevice device;
    public UsbDeviceConnection connection;
    public UsbInterface iface;
    public UsbEndpoint readEndpoint;
    public UsbEndpoint writeEndpoint;
    /**
     * Byte count of the last completed read request, set by the read thread; negative values are
     * logged as read errors.
     */
    public int bytesRead;
    public final Object readLock = new Object();
    public final Object writeLock = new Object();

    /**
     * Set by connectDevice and disconnect and checked by the read thread on each loop pass;
     * volatile makes a cleared flag visible to that thread.
     */
    public volatile boolean running = false;
    public final ArrayList<String> supportedDevices = new ArrayList<>();
    /**
     * Kept equal to the list size after each add; the unplug handler scans only this many entries.
     */
    public int supportedCount;
    /**
     * Whenever set, this is 32, since only 32-byte endpoints match; it caps each chunk in write.
     */
    public int maxPacketSize;
    public UsbManager usbManager;

    public final Context context;
    public final int bulkTimeout;
    /**
     * Timeouts are in milliseconds: 500 for control transfers, and bulkTimeout (10000, set in the
     * constructor) for writes.
     */
    public final int controlTimeout = 500;
    public final String permissionAction;
    public final BroadcastReceiver usbReceiver;

    /**
     * Slots are paired by index, one request and one 32-byte buffer each; ReadThread fills both
     * arrays.
     */
    public final UsbRequest[] requests = new UsbRequest[20];
    public final ByteBuffer[] buffers = new ByteBuffer[20];

    // Ring buffer filled by the read thread
    public final byte[] ringBuffer = new byte[655360];
    public byte[] lastReadBuffer = new byte[8092];
    /**
     * Holds a single permit, so it acts as a mutex around the read thread's ring updates.
     */
    public final Semaphore ringLock = new Semaphore(1);
    /**
     * writeIndex is where the next received byte goes, readIndex is where reading starts, and
     * bufferedCount is the distance between them modulo the ring size.
     */
    public int writeIndex = 0;
    public int readIndex = 0;
    public int bufferedCount = 0;

    public CH34xDriver(UsbManager usbManager, Context context, String permissionAction) {
        this.usbReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    Log.e("CH34xAndroidDriver", "Step1!\n");
                } else if (CH34xDriver.this.permissionAction.equals(action)) {
                    Log.e("CH34xAndroidDriver", "Step2!\n");
                    // Locks on the class object, so permission handling is serialized across all
                    // instances of this driver.
                    synchronized (CH34xDriver.class) {
                        UsbDevice device = intent.getParcelableExtra("device");
                        if (intent.getBooleanExtra("permission", false)) {
                            connectDevice(device);
                        } else {
                            Toast.makeText(CH34xDriver.this.context, "Deny USB Permission", Toast.LENGTH_SHORT).show();
                            Log.d("CH34xAndroidDriver", "permission denied");
                        }
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    Log.e("CH34xAndroidDriver", "Step3!\n");
                    UsbDevice device = intent.getParcelableExtra("device");
                    Log.e("CH34xAndroidDriver", device.getDeviceName());
                    // Builds the key in the list's form, lowercase four-digit hex: vendor 0x1A86
                    // and product 0x7523 give "1a86:7523".
                    String vid = String.format("%04x", device.getVendorId());
                    String pid = String.format("%04x", device.getProductId());
                    String deviceKey = vid + ":" + pid;

                    // The list entries are distinct, so a listed device is disconnected once and
                    // any other device is ignored.
                    for (int i = 0; i < CH34xDriver.this.supportedCount; i++) {
                        if (deviceKey.equals(CH34xDriver.this.supportedDevices.get(i))) {
                            Toast.makeText(CH34xDriver.this.context, "Device disconnected", Toast.LENGTH_SHORT).show();
                            CH34xDriver.this.disconnect();
                        }
                    }
                } else {
                    Log.e("CH34xAndroidDriver", "......");
                }

            }
        };

        this.usbManager = usbManager;
        this.context = context;
        this.permissionAction = permissionAction;
        this.bulkTimeout = 10000;

        this.supportedDevices.add("1a86:7523");
        this.supportedCount = this.supportedDevices.size();
        this.supportedDevices.add("1a86:5523");
        this.supportedCount = this.supportedDevices.size();
        this.supportedDevices.add("1a86:5512");
        this.supportedCount = this.supportedDevices.size();
        this.supportedDevices.add("1a86:e010");
        this.supportedCount = this.supportedDevices.size();

        // Permission replies and unplugs reach the receiver from here on.
        IntentFilter filter = new IntentFilter(permissionAction);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // The filter covers the permission action and detach; the receiver is registered as
        // exported.
        ContextCompat.registerReceiver(context, this.usbReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public final void connectDevice(UsbDevice connectDevice) {
        int i;
        UsbInterface intf = null;
        UsbDeviceConnection connection;

        if (connectDevice == null) {
            return;
        }
        // Tears down any current connection first. Clearing running ends the old read thread,
        // whose loop also exits once the connection field changes.
        if (this.connection != null) {
            if (iface != null) {
                this.connection.releaseInterface(iface);
                iface = null;
            }
            this.connection.close();
            this.running = false;
            this.device = null;
            this.iface = null;
        }
        // Look for the vendor-specific serial interface
        for (i = 0; i < connectDevice.getInterfaceCount(); i++) {
            intf = connectDevice.getInterface(i);
            if (intf.getInterfaceClass() == 255 && intf.getInterfaceSubclass() == 1 && intf.getInterfaceProtocol() == 2) {
                break;
            }
            // Resetting on each miss means intf is non-null after the loop only when an interface
            // with class 255, subclass 1 and protocol 2 was found, and the first such interface is
            // used.
            intf = null;
        }
        if (intf != null) {
            if (this.usbManager == null) {
                this.usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
            }
            connection = this.usbManager.openDevice(connectDevice);
            // Claiming with force set to true lets Android detach a kernel driver bound to the
            // interface; if the claim fails, the just-opened connection is closed.
            if (connection != null && connection.claimInterface(intf, true)) {
                this.device = connectDevice;
                this.connection = connection;
                this.iface = intf;
                for (i = 0; i < intf.getEndpointCount(); i++) {
                    UsbEndpoint endpoint = intf.getEndpoint(i);
                    // Only bulk endpoints with a 32-byte max packet size are kept; an IN endpoint
                    // becomes the read endpoint and any other direction the write endpoint.
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getMaxPacketSize() == 32) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            this.readEndpoint = endpoint;
                        } else {
                            this.writeEndpoint = endpoint;
                        }
                        this.maxPacketSize = endpoint.getMaxPacketSize();
                    } else {
                        endpoint.getType();
                    }
                }
                // The running flag keeps this to one read thread. A reconnect clears the flag
                // first, so the old thread stops and a new one starts.
                if (!this.running) {
                    this.running = true;
                    new ReadThread(this.readEndpoint, this.connection).start();
                }
            } else if (connection != null) {
                connection.close();
            }
        }
    }

    /**
     * The request type holds only the vendor bits, so this is a host-to-device request with no
     * data stage. It needs an open connection and returns controlTransfer's result, which is
     * negative on failure.
     */
    public final int vendorWrite(int request, int value, int index) {
        return this.connection.controlTransfer(UsbConstants.USB_TYPE_VENDOR, request, value, index, null, 0, this.controlTimeout);
    }

    public final void disconnect() {
        if (this.running) {
            this.running = false;
        }
        if (this.connection != null) {
            UsbInterface usbInterface = this.iface;
            if (usbInterface != null) {
                this.connection.releaseInterface(usbInterface);
                this.iface = null;
            }
            this.connection.close();
        }
        if (this.device != null) {
            this.device = null;
        }
        // connectDevice fetches the manager from the context again when this field is null.
        if (this.usbManager != null) {
            this.usbManager = null;
        }
    }

    /**
     * Returns -1 when there is no write endpoint, -2 when a transfer fails, and otherwise the
     * bytes sent. Each chunk is at most maxPacketSize and the offset advances by what each
     * transfer reports: length 70 sends 32, 32, then 6 and returns 70.
     */
    public final int write(int length, byte[] buf) {
        byte[] tmp;
        synchronized (this.writeLock) {
            if (this.writeEndpoint == null) {
                return -1;
            }
            int offset = 0;
            int l = length;
            while (offset < length) {
                int bufferLength = Math.min(l, this.maxPacketSize);
                tmp = new byte[bufferLength];
                if (offset == 0) {
                    System.arraycopy(buf, 0, tmp, 0, bufferLength);
                } else {
                    System.arraycopy(buf, offset, tmp, 0, bufferLength);
                }
                int r = this.connection.bulkTransfer(this.writeEndpoint, tmp, tmp.length, this.bulkTimeout);
                if (r < 0) {
                    return -2;
                }
                offset += r;
                l -= r;
            }
            return offset;
        }
    }

    /**
     * Its constructor replaces the shared requests and buffers with twenty fresh requests bound to
     * the given connection and endpoint; run keeps them queued while copying their results into
     * the ring.
     */
    public final class ReadThread extends Thread {
        public final UsbEndpoint endpoint;
        public final UsbDeviceConnection connection;

        public ReadThread(UsbEndpoint endpoint, UsbDeviceConnection usbConnection) {
            this.endpoint = endpoint;
            this.connection = usbConnection;

            for (int i = 0; i < 20; i++) {
                CH34xDriver.this.requests[i] = new UsbRequest();
                CH34xDriver.this.requests[i].initialize(usbConnection, endpoint);
                ByteBuffer buf = ByteBuffer.allocate(32);
                CH34xDriver.this.buffers[i] = buf;
            }

            setPriority(Thread.MAX_PRIORITY);
        }

        @Override
        public final void run() {
            int i;
            for (i = 0; i < 20; i++) {
                CH34xDriver.this.requests[i].queue(CH34xDriver.this.buffers[i], 32);
            }
            // Ends when running is cleared or connectDevice has stored a different connection, so
            // a thread from an older connection exits after its current pass.
            while (CH34xDriver.this.running && this.connection == CH34xDriver.this.connection) {
                // Wait while the ring buffer is nearly full
                while (CH34xDriver.this.bufferedCount > 655105) {
                    try {
                        Thread.sleep(5L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (this.endpoint != null) {
                    for (i = 0; i < 20; i++) {
                        // requestWait blocks until a queued request completes. The result is
                        // handled only if it is the request at the current index i, so completions
                        // are expected in queue order.
                        UsbRequest request = this.connection.requestWait();
                        if (request == CH34xDriver.this.requests[i]) {
                            CH34xDriver.this.lastReadBuffer = CH34xDriver.this.buffers[i].array();
                            // The buffer's position after completion is taken as the number of
                            // bytes received.
                            bytesRead = CH34xDriver.this.buffers[i].position();

                            if (bytesRead > 0) {
                                try {
                                    CH34xDriver.this.ringLock.acquire();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                CH34xDriver.this.bufferedCount += bytesRead;
                                int j;
                                for (j = 0; j < bytesRead; j++) {
                                    CH34xDriver.this.ringBuffer[CH34xDriver.this.writeIndex] = CH34xDriver.this.lastReadBuffer[j];
                                    CH34xDriver.this.writeIndex++;
                                    // Wraps at the ring size, so index 655359 plus one becomes 0.
                                    CH34xDriver.this.writeIndex %= 655360;
                                }
                                // The count is recomputed from the indices. With readIndex 655000
                                // and writeIndex wrapped to 10, it gives (655360 - 655000) + 10 =
                                // 370; equal indices give 0.
                                if (CH34xDriver.this.writeIndex >= CH34xDriver.this.readIndex) {
                                    CH34xDriver.this.bufferedCount = CH34xDriver.this.writeIndex - CH34xDriver.this.readIndex;
                                } else {
                                    CH34xDriver.this.bufferedCount = (655360 - CH34xDriver.this.readIndex) + CH34xDriver.this.writeIndex;
                                }

                                CH34xDriver.this.ringLock.release();
                            } else if (CH34xDriver.this.bytesRead < 0) {
                                Log.e("CH34xAndroidDriver", "read error " + CH34xDriver.this.bytesRead);
                            }
                            // Requeues the same buffer so all twenty requests stay outstanding.
                            CH34xDriver.this.requests[i].queue(CH34xDriver.this.buffers[i], 32);
                        }
                    }
                }
            }
        }
    }
}
