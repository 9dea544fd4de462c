/*
 * Sends byte requests to a remote Bluetooth device and collects the reply in a fixed 10240-byte
 * buffer. The call order is o() to set the target address, k() to create the bridge object, then
 * i() to look up the device, register this instance with the bridge's receiver list, start a
 * connect, optionally wait for bonding, and poll about 30 seconds for the connected status. t()
 * empties the buffer and writes a request to the connection thread's output stream, a() appends
 * incoming bytes, and s() spins until the buffer holds one complete frame in either of two
 * layouts. m() stops the waiting loops, releaseConnection() drops the device handle and n() tears
 * down the bridge.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gardazo.xpos.bf_2;

import device.BluetoothManager;
import pos.util.PosCardUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The instance is added to the bridge core's receiver list in i() and handed to the bridge's b
 * method when the link is given up; it holds one target address at a time.
 */
public final class BluetoothTransport extends bf_2 implements com.gardazo.xpos.bt2mode.dbridge.a_2.b_2 {

    /**
     * Remote address string passed to BluetoothAdapter.getRemoteDevice; when it is empty, i()
     * fails at once.
     */
    public String deviceAddress;

    /**
     * Result of the last i() attempt; t() sends nothing while it is false, and m() and o() clear
     * it.
     */
    public boolean connected;

    /**
     * t() clears this first and sets it only after its connection checks pass; s() waits for a
     * reply only while it is true.
     */
    public boolean writeDone = false;

    /**
     * Device handle from BluetoothManager, cached between calls; releaseConnection() and o() clear
     * it so the next i() looks the device up again.
     */
    public com.gardazo.xpos.bt2mode.dbridge.c_2 connection = null;

    public com.gardazo.xpos.bt2mode.dbridge.a_2 bridge = null;

    public boolean connecting;

    public final Object lock;

    /**
     * Timeout for the first connect start in i(); i() then sets it to 30 before polling, so a
     * value from e() only affects that first start.
     */
    public int timeoutSeconds;

    public boolean bonded;

    /**
     * Receive buffer filled from offset 0 by a(); holds at most 10240 bytes of one reply.
     */
    public final byte[] buffer;

    /**
     * Count of valid bytes in buffer; volatile so the polling loops in s() see growth made by a()
     * from another thread.
     */
    public volatile int bufferLength;

    public BluetoothTransport() {
        deviceAddress = "";
        connected = false;
        connecting = false;
        lock = new Object();
        timeoutSeconds = 20;
        bonded = false;
        buffer = new byte[10240];
        bufferLength = 0;
    }

    /**
     * A chunk that would push the total past 10240 is dropped whole rather than cut, so
     * bufferLength never exceeds the array; with 10000 bytes held, a 300-byte chunk is discarded.
     */
    public final void a(byte[] buffer, int length) {
        if ((this.bufferLength + length) <= 10240) {
            System.arraycopy(buffer, 0, this.buffer, this.bufferLength, length);
            this.bufferLength += length;
        }
    }

    public final void e(int timeoutsecond) {
        this.timeoutSeconds = timeoutsecond;
    }

    /**
     * True only when a handle exists, its f field equals STATUS_CONNECTED and its d flag is set;
     * i() uses the same pair of tests.
     */
    public final boolean f() {
        return this.connection != null
                && this.connection.f == com.gardazo.xpos.bt2mode.dbridge.c_2.b_2.STATUS_CONNECTED
                && this.connection.d;
    }

    public final String g() {
        return this.deviceAddress;
    }

    /**
     * Needs o() and k() first: with no address or no bridge it returns false without trying.
     */
    public final boolean i() {
        // Cleared so a stop requested by m() before this call does not cut the new bond wait or
        // polling loop short.
        b_5 = false;
        if (deviceAddress == null || "".equals(deviceAddress)) {
            return false;
        }
        if (bridge == null) {
            return false;
        }
        if (connection == null) {
            BluetoothManager manager = BluetoothManager.getInstance();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            connection = adapter != null ? manager.getDevice(adapter.getRemoteDevice(deviceAddress)) : null;
        }
        boolean bol = connected;
        boolean bol1 = connection.d;
        if (!bol) {
            // register this transport as a receiver of incoming data
            com.gardazo.xpos.bt2mode.dbridge.b_2 bridgeCore = bridge.d;
            if (bridgeCore != null) {
                com.gardazo.xpos.bt2mode.dbridge.f_2 connections = bridgeCore.e;
                if (connections.b == null) {
                    connections.b = new ArrayList<>();
                }
                // The contains check keeps repeated calls from registering this instance twice.
                if (!connections.b.contains(this)) {
                    connections.b.add(this);
                }
            }
        }
        // An already established link is reused without a new connect.
        if (connection.f == com.gardazo.xpos.bt2mode.dbridge.c_2.b_2.STATUS_CONNECTED && connection.d) {
            connected = true;
        } else {
            // connecting is raised before the start attempt and lowered again when no start was
            // made, so the bond wait and polling below run only after a real connect start.
            synchronized (lock) {
                connected = false;
                connecting = true;
            }
            boolean started = false;
            if (bridge.c()) {
                com.gardazo.xpos.bt2mode.dbridge.b_2 bridgeCore = bridge.d;
                if (bridgeCore != null) {
                    // The inherited f flag is copied into the bridge core and also decides below
                    // whether to wait for bonding.
                    bridgeCore.f = f;
                }
                if (bridge.c() && connection != null) {
                    if (connection.a()) {
                        bridge.d.a(connection, timeoutSeconds);
                        started = true;
                    } else {
                        Log.v("BluetoothDBridgeAdapter", (new StringBuilder("+++++++++++++++[")).append(Thread.currentThread().getName()).append("] Unknown device!!!").toString());
                    }
                }
            }
            if (!started) {
                synchronized (lock) {
                    connecting = false;
                }
            }
            if (connecting) {
                bonded = false;
                if (f) {
                    // Busy-waits without sleeping while the state is STATE_BONDING or any state
                    // not tested here; STATE_BONDED ends the wait with bonded set, and the failed,
                    // overtime and none states end it without. A set b_5 also ends it.
                    do {
                        com.gardazo.xpos.bt2mode.dbridge.c_2.a_2 state = connection.g;
                        if (state == com.gardazo.xpos.bt2mode.dbridge.c_2.a_2.STATE_BONDING) {
                            continue;
                        }
                        if (state == com.gardazo.xpos.bt2mode.dbridge.c_2.a_2.STATE_BONDED) {
                            bonded = true;
                            break;
                        }
                        if (state == com.gardazo.xpos.bt2mode.dbridge.c_2.a_2.STATE_BONDFAILED)
                            break;
                        if (state == com.gardazo.xpos.bt2mode.dbridge.c_2.a_2.STATE_BOND_OVERTIME)
                            break;
                        if (state == com.gardazo.xpos.bt2mode.dbridge.c_2.a_2.STATE_BONDNONE)
                            break;
                    } while (!b_5);
                    com.gardazo.xpos.bt2mode.dbridge.b_2 bridgeCore = bridge.d;
                    if (bridgeCore != null) {
                        // After the wait, whatever its outcome, the pending entry's e flag is set
                        // under the core's monitor.
                        synchronized (bridgeCore) {
                            com.gardazo.xpos.bt2mode.dbridge.b_2.a_2 pending = bridgeCore.c;
                            if (pending != null) {
                                pending.e = true;
                            }
                        }
                    }
                    Objects.toString(connection.g);
                    // Any outcome other than STATE_BONDED unregisters this instance, releases the
                    // handle and fails the call.
                    if (connection.g != com.gardazo.xpos.bt2mode.dbridge.c_2.a_2.STATE_BONDED) {
                        connected = false;
                        bridge.b(this);
                        releaseConnection();
                        return false;
                    }
                } else {
                    bonded = true;
                }
                long starttime = System.currentTimeMillis();
                Objects.toString(connection.f);
                b_5 = false;
                // The loop sleeps 10 ms per round and gives up after timeoutSeconds times 100
                // rounds, so 30 gives about 3000 rounds, roughly 30 seconds plus overhead.
                timeoutSeconds = 30;
                int retries = 0;
                int ticks = 0;
                while (true) {
                    if (b_5) {
                        connected = false;
                        break;
                    }
                    // The first STATUS_CONNECTFAILED waits 1.5 seconds, restarts the connect with
                    // a 20-second timeout, counts one retry and resets the round count; a second
                    // failure ends the loop with connected false.
                    if (connection.f == com.gardazo.xpos.bt2mode.dbridge.c_2.b_2.STATUS_CONNECTFAILED) {
                        Objects.toString(connection.f);
                        if (retries == 1) {
                            connected = false;
                            break;
                        }
                        try {
                            Thread.sleep(1500L);
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }
                        if (bridge.c() && connection != null) {
                            if (!connection.a()) {
                                Log.v("BluetoothDBridgeAdapter", (new StringBuilder("+++++++++++++++[")).append(Thread.currentThread().getName()).append("] Unknown device!!!").toString());
                            } else {
                                bridge.d.a(connection, 20);
                            }
                        }
                        retries++;
                        ticks = 0;
                    }
                    // Success needs both the status and the d flag; a further 200 ms pause comes
                    // before i() returns true.
                    if (connection.f == com.gardazo.xpos.bt2mode.dbridge.c_2.b_2.STATUS_CONNECTED && connection.d) {
                        long endtime = System.currentTimeMillis();
                        connected = true;
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException localInterruptedException1) {
                            localInterruptedException1.printStackTrace();
                        }
                        break;
                    }
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException localInterruptedException2) {
                        localInterruptedException2.printStackTrace();
                    }
                    // ticks is compared before it is incremented, so the break comes on the round
                    // where ticks already equals the limit.
                    if (ticks++ >= timeoutSeconds * 100) {
                        connected = false;
                        break;
                    }
                }
                Objects.toString(connection.f);
            }
            // A failed attempt unregisters this instance and releases the handle before returning
            // false.
            if (bridge != null && !connected) {
                bridge.b(this);
                releaseConnection();
            }
        }
        return connected;
    }

    /**
     * Creates the bridge once; returns false only when construction throws, and true when a bridge
     * already exists.
     */
    public final boolean k(Context context) {
        if (bridge == null) {
            try {
                bridge = new com.gardazo.xpos.bt2mode.dbridge.a_2(context);
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Only the first four bytes are zeroed; later bytes keep old data but lie past bufferLength.
     */
    public final void l() {
        bufferLength = 0;
        int i = 0;
        while (i < 4) {
            buffer[i] = 0;
            i++;
        }
    }

    /**
     * Sets b_5 so the bond wait in i() and the reply loops in s() return, unregisters from the
     * bridge if connected and clears connected. The handle is kept; releaseConnection() or o()
     * drops it.
     */
    public final void m() {
        boolean bol = connected;
        b_5 = true;
        if (bridge != null && bol) {
            bridge.b(this);
            synchronized (lock) {
                connected = false;
            }
        }
        synchronized (lock) {
            connected = false;
        }
    }

    /**
     * Closes the bridge core, unregisters its broadcast receiver from the Context and clears the
     * static reference. Exceptions here are ignored and bridge is nulled anyway, so k() must run
     * again before i() can succeed.
     */
    public final void n() {
        if (bridge != null) {
            // shut down the bridge and stop listening for broadcasts
            try {
                bridge.d.c();
                bridge.d = null;
                bridge.b.unregisterReceiver(bridge.e);
                bridge.b = null;
                com.gardazo.xpos.bt2mode.dbridge.a_2.f = null;
            } catch (Exception e) {
            }
        }
        bridge = null;
        try {
            Thread.sleep(500L);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }

    /**
     * A null or empty address disconnects and clears the target; a new address releases the old
     * connection before it is stored.
     */
    public final void o(String address) {
        if (address == null || "".equals(address)) {
            deviceAddress = "";
            try {
                if (bridge != null) {
                    if (connected) {
                        bridge.b(this);
                    }
                    connected = false;
                    releaseConnection();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            connected = false;
            releaseConnection();
            deviceAddress = address;
        }
        // Also cleared here because releaseConnection() leaves connection as it is when bridge is
        // null.
        connection = null;
    }

    /**
     * Returns one reply frame, or an empty array on a bad header, bad checksum, excess bytes, a
     * stop from m(), a lost link or when writeDone is false. The inherited d flag chooses the
     * frame layout.
     */
    public final byte[] s() {
        if (d) {
            byte[] data = new byte[0];
            try {
                if (writeDone) {
                    byte[] dipLen = new byte[2];
                    int dipDataLen = 0;
                    // Spins without sleeping while the status is STATUS_CONNECTED or the d flag
                    // holds; once both fail, whatever data holds is returned, empty if no frame
                    // was found.
                    while (bridge != null && (connection != null && (connection.f == com.gardazo.xpos.bt2mode.dbridge.c_2.b_2.STATUS_CONNECTED || connection.d))) {
                        if (b_5) {
                            return new byte[0];
                        }
                        // Read once, before the header: the receiver may add bytes meanwhile.
                        int count = bufferLength;
                        // Byte 0 must be 68 and byte 1 must be 80; bytes 4 and 5 give the payload
                        // length, and the whole frame is that length plus 12, so a length of 3
                        // expects exactly 15 bytes.
                        if (bufferLength >= 6) {
                            int j = 4;
                            if (buffer[0] == 68) {
                                if (buffer[1] != 80) {
                                    return new byte[0];
                                }
                                for (int i = 0; i < 2; i++) {
                                    if (b_5) {
                                        return new byte[0];
                                    }
                                    dipLen[i] = buffer[j++];
                                }

                                dipDataLen = PosCardUtils.bytesToInt(dipLen);
                            } else {
                                return new byte[0];
                            }

                        }

                        // Keeps waiting while fewer than 13 bytes are held and a length is already
                        // known.
                        if (bufferLength < 13 && dipDataLen != 0) {
                            continue;
                        }
                        if (bufferLength == (dipDataLen + 12)) {
                            byte[] tmp = new byte[dipDataLen + 12];
                            System.arraycopy(buffer, 0, tmp, 0, dipDataLen + 12);
                            PosCardUtils.logBytes(tmp);

                            // Byte 11 is the checksum: the XOR of every other frame byte must
                            // equal it.
                            byte crc = 0;
                            for (int i = 0; i < tmp.length; i++) {
                                if (i != 11) {
                                    crc ^= tmp[i];
                                }
                            }
                            if (crc != tmp[11]) {
                                return new byte[0];
                            }
                            data = tmp;
                            break;
                        }
                        // More bytes than the header announces can never match, so give up.
                        if (count > dipDataLen + 12) {
                            return new byte[0];
                        }
                    }
                }
            } catch (Exception e) {
                e.toString();
                data = new byte[0];
                e.printStackTrace();
            }
            return data;
        }
        // Second layout: byte 0 must be 77, and length tracks the count seen in the previous
        // round.
        int length = 0;
        byte[] data = new byte[0];
        try {
            if (writeDone) {
                while (bridge != null && (connection != null && (connection.f == com.gardazo.xpos.bt2mode.dbridge.c_2.b_2.STATUS_CONNECTED || connection.d))) {
                    int count = bufferLength;
                    if (count > 0 && length != count) {
                        byte[] tmp = new byte[count];
                        System.arraycopy(buffer, 0, tmp, 0, count);
                    }

                    if (count > 3) {
                        if (buffer[0] != 77) {
                            return new byte[0];
                        }
                        int i = buffer[2];
                        if (i < 0) {
                            i += 256;
                        }
                        // Byte 2 is read unsigned, so byte 1 = 0 and byte 2 = -56 (200) give 0*256
                        // + 200 + 4 = 204; exactly 204 bytes returns the frame, more rejects it,
                        // fewer keeps waiting.
                        int totalLen = buffer[1] * 256 + i + 4;
                        if (totalLen == count) {
                            byte[] tmp = new byte[count];
                            System.arraycopy(buffer, 0, tmp, 0, count);
                            data = tmp;
                            break;
                        } else if (totalLen < count) {
                            return new byte[0];
                        }
                    }

                    if (b_5) {
                        return new byte[0];
                    }
                    length = count;
                }
            }
        } catch (Exception e) {
            data = new byte[0];
            e.printStackTrace();
        }
        return data;
    }

    public final void t(byte[] data) {
        boolean bol = connection != null && connection.d;
        writeDone = false;
        if (!connected) {
            return;
        }
        // The buffer is emptied before writing so the reply starts at offset 0, where s() reads
        // its header.
        l();
        if (connection != null && bridge != null && connection.f == com.gardazo.xpos.bt2mode.dbridge.c_2.b_2.STATUS_CONNECTED) {
            int len = data.length;
            if (bridge.c()) {
                com.gardazo.xpos.bt2mode.dbridge.a_2.d((new StringBuilder("send data:")).append(len).toString());
                if (connection != null && bridge.d != null && connection.a()) {
                    com.gardazo.xpos.bt2mode.dbridge.f_2.a_2 connections = bridge.d.e.c;
                    com.gardazo.xpos.bt2mode.dbridge.a_2.d((new StringBuilder("write data in Connections:")).append(len).toString());
                    if (len > 0) {
                        // With no connection thread found for this device nothing is written, yet
                        // writeDone is still set below.
                        com.gardazo.xpos.bt2mode.dbridge.e_2 connectionThread = connections.a(connection);
                        if (connectionThread != null) {
                            OutputStream out = connectionThread.d;
                            byte[] writeBuffer = connectionThread.g;
                            try {
                                // At most 1024 bytes go into the thread's g array, while the whole
                                // request is written to its output stream.
                                System.arraycopy(data, 0, writeBuffer, 0, Math.min(len, 1024));
                                com.gardazo.xpos.bt2mode.dbridge.a_2.d((new StringBuilder("write data in Connections's ConnectionThread:")).append(len).toString());
                                out.write(data, 0, len);
                                out.flush();
                            } catch (IOException e) {
                                // report the write failure to the connection's handler
                                Handler handler = connectionThread.e;
                                // The failure is posted to the thread's handler as message 32,
                                // with the thread's b field as obj and the exception text under
                                // the key exception; t() itself returns normally.
                                Message message = handler.obtainMessage(32);
                                message.obj = connectionThread.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("exception", e.getMessage());
                                message.setData(bundle);
                                handler.sendMessage(message);
                                com.gardazo.xpos.bt2mode.dbridge.a_2.d("Exception during write");
                                Log.e("DBridgeConnectedThread", "Exception during write", e);
                            }
                        }
                    }
                }
            }
            writeDone = true;
            PosCardUtils.logBytes(data);
        }
    }

    /**
     * Removes the handle from the bridge core's list under the core's monitor and clears it,
     * pausing 100 ms before and 300 ms after. With bridge null it does nothing and connection
     * stays set.
     */
    public final void releaseConnection() {
        if (bridge == null)
            return;
        if (connection != null) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
            if (bridge.c() && connection != null) {
                com.gardazo.xpos.bt2mode.dbridge.b_2 bridgeCore = bridge.d;
                synchronized (bridgeCore) {
                    bridgeCore.e.b(connection);
                }
            }
            connection = null;
            try {
                Thread.sleep(300L);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
    }

}
