/*
 * Manages a Bluetooth link to a card reader and exchanges byte frames over it. i() connects to the
 * stored address, optionally waiting for bonding first. It starts a connect thread and polls the
 * shared connection state until the link is up, fails, is cancelled or times out. It then starts a
 * client thread whose DataListener callback appends incoming bytes to the shared 10240-byte
 * buffer. t() clears that buffer and writes a command; sendData marks a write as pending. s() then
 * polls the buffer through readFrame or readMessage. The listener can also parse complete 'M'
 * messages itself and pass them to QPOSService.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.text.TextUtils;

import androidx.compose.animation.core.K_2;

import com.gardazo.xpos.QPOSService;
import com.gardazo.xpos.bf_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import init.Initializer;
import pos.util.PosCardUtils;

public final class BluetoothPosChannel extends bf_2 {
    public static BluetoothPosChannel instance;
    /**
     * Static, so it is shared by every instance; i() sets it from the outcome of a connect, and
     * m() clears it under lock.
     */
    public static boolean connected;
    /**
     * Holds the BluetoothSocket of the current link so that closeConnection can close it; i()
     * clears the set before each new attempt.
     */
    public final HashSet sockets = new HashSet();
    /**
     * An empty string means no target: i() then returns false and closeConnection does nothing.
     */
    public String address = "";
    /**
     * Becomes true only after sendData completes a write; both readers return an empty array while
     * it is false.
     */
    public boolean sendPending = false;
    public final Object lock = new Object();
    public DataListener listener = null;
    public com.gardazo.xpos.bluetoothUtil.b_2 clientThread;

    /**
     * Receive buffer filled from index bufferLength by DataListener; l() resets it, and a chunk
     * that would pass 10240 bytes is dropped.
     */
    public final byte[] buffer = new byte[10240];
    public int bufferLength = 0;
    /**
     * packet, packetLength and lastLength are used only by DataListener's own message parse.
     */
    public byte[] packet = new byte[0];
    public int packetLength = 0;
    public int lastLength = 0;
    /**
     * Selects the 128-byte chunked write in t(); when false, the whole command goes out in one
     * write.
     */
    public boolean chunked = true;

    public BluetoothPosChannel() {
        Initializer.initialize();
        this.listener = null;
        new ConnectReceiver();
        // This DataListener is the callback that i() hands to every client thread it starts.
        this.listener = new DataListener();
    }

    @Override
    public final boolean f() {
        return com.gardazo.xpos.bluetoothUtil.d_2.a == com.gardazo.xpos.bluetoothUtil.d_2.a_2.CONNECTED;
    }

    @Override
    public final String g() {
        return this.address;
    }

    /**
     * Returns true once a client thread is reading from a connected socket; returns false on a
     * disabled adapter, an empty address, a failed bond or connect, a cancel or a timeout.
     */
    @Override
    public final boolean i() {
        if (BluetoothAdapter.getDefaultAdapter().isEnabled() == false)
            return false;
        if (this.address != null && !"".equals(this.address)) {
            // Clears the cancel flag that m() sets, so that a cancel left over from an earlier
            // attempt does not end this attempt at once.
            b_5 = false;
            // An existing connection is reused, and its sockets and threads are left in place.
            if (com.gardazo.xpos.bluetoothUtil.d_2.a == com.gardazo.xpos.bluetoothUtil.d_2.a_2.CONNECTED) {
                connected = true;
                return connected;
            }
            // Older sockets are forgotten here; only sockets added later in this call get closed
            // by closeConnection.
            this.sockets.clear();
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.address);
            // The bonding step runs only while the inherited f is set; otherwise the code goes
            // straight to connecting.
            if (f) {

                boolean bondSucceeded = true;
                boolean ready;
                // When j > 1 and i != 0, K_2.f is called on an already bonded device, followed by
                // a 2 s pause.
                if (j > 1 && i != 0) {
                    if (device.getBondState() == 12) {
                        K_2.f(device);
                    }

                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }

                try {
                    // These models connect without waiting for a bond
                    if (Build.MODEL.equals("HUAWEI D2-6070") || Build.MODEL.equals("Lenovo A798t")) {
                        // ready = true skips the bond loop below.
                        ready = true;
                    } else {
                        ready = false;
                    }

                    // The same K_2.f call applies to one model and brand pair, without the pause.
                    if (Build.MODEL.equals("BL-915441") && Build.BRAND.equals("BL-915441")) {
                        if (device.getBondState() == 12) {
                            K_2.f(device);
                        }
                    }

                    if (!ready) {
                        boolean bondRequested = false;
                        boolean bonded = false;
                        int attempt = 0;

                        // 12 = bonded, 11 = bonding, 10 = not bonded
                        while (attempt < 120 && !bonded) {
                            if (device.getBondState() == 12) {
                                bonded = true;
                                bondRequested = false;
                            } else if (device.getBondState() == 11) {
                                try {
                                    Thread.sleep(500L);
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }
                            } else if (device.getBondState() == 10) {
                                if (bondRequested) {
                                    break;
                                }

                                try {
                                    K_2.d(device);
                                    bondRequested = true;

                                    try {
                                        Thread.sleep(500L);
                                    } catch (InterruptedException ex) {
                                        ex.printStackTrace();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            ++attempt;
                        }

                        if (!bonded) {
                            bondSucceeded = false;
                        }

                        ready = bondSucceeded;
                    }
                } catch (Exception ex) {
                    ready = true;
                }

                // Both checks return false whenever ready is false, whatever j is.
                if (!ready && j != 1) {
                    return false;
                }

                if (!ready) {
                    return false;
                }
            }

            // Resetting to CONNECTING keeps a CONNECTED_FAIL left from an earlier attempt from
            // ending the wait loop at once.
            com.gardazo.xpos.bluetoothUtil.d_2.a = com.gardazo.xpos.bluetoothUtil.d_2.a_2.CONNECTING;
            com.gardazo.xpos.bluetoothUtil.a_2 connectThread = new com.gardazo.xpos.bluetoothUtil.a_2(device);
            connectThread.start();
            int waited = 0;

            // Polls until CONNECTED, CONNECTED_FAIL, a cancel, or g * 10000 passes of roughly 1 ms
            // sleep each; for example, g = 3 gives 30000 passes, so at least about 30 s.
            for (; ; ++waited) {
                if (com.gardazo.xpos.bluetoothUtil.d_2.a == com.gardazo.xpos.bluetoothUtil.d_2.a_2.CONNECTED) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    // The client thread reads from the socket in a_2.c and reports to listener;
                    // its d is set before start, and closeConnection sets it back to false.
                    clientThread = new com.gardazo.xpos.bluetoothUtil.b_2(com.gardazo.xpos.bluetoothUtil.a_2.c, this.listener);
                    clientThread.d = true;
                    clientThread.start();
                    connected = true;
                    // The socket is recorded so that closeConnection can close it.
                    this.sockets.add(com.gardazo.xpos.bluetoothUtil.a_2.c);
                    break;
                }

                if (com.gardazo.xpos.bluetoothUtil.d_2.a == com.gardazo.xpos.bluetoothUtil.d_2.a_2.CONNECTED_FAIL) {
                    connected = false;
                    break;
                }

                if (b_5) {
                    connected = false;
                    break;
                }

                try {
                    Thread.sleep(1L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }

                if (waited >= g * 10000) {
                    connected = false;
                    break;
                }
            }

            // Failure tears down through closeConnection, which acts only when an address and a
            // client thread are present.
            if (!connected) {
                this.closeConnection();
            }

            return connected;
        } else {
            return false;
        }
    }

    @Override
    public final void l() {
        this.bufferLength = 0;

        for (int i = 0; i < 4; ++i) {
            this.buffer[i] = 0;
        }
    }

    @Override
    public final void m() {
        b_5 = true;
        if (connected) {
            synchronized (this.lock) {
                connected = false;
            }
        }
    }

    @Override
    public final void n() {
        this.m();
        this.closeConnection();
    }

    @Override
    public final void o(String address) {
        if (address != null && !"".equals(address)) {
            this.address = address;
        } else {
            this.m();
            connected = false;
            this.closeConnection();
            this.address = "";
        }

    }

    @Override
    public final byte[] s() {
        try {
            return d ? this.readFrame() : this.readMessage();
        } catch (Exception ex) {
            return new byte[0];
        }
    }

    @Override
    public final void t(byte[] buffer) {
        this.l();
        this.e = false;

        String ret = PosCardUtils.bytesToHex(buffer);
        if (!TextUtils.isEmpty(ret)) {
            PosCardUtils.bytesToHex(buffer);
        }

        if (!this.chunked) {
            this.sendData(PosCardUtils.bytesToHex(buffer));
        } else if (buffer.length != 0 && buffer.length <= 1024) {
            int remaining = buffer.length;
            int chunkSize = 128;
            int chunks = remaining / 128;
            int offset = 0;

            // Send in 128-byte chunks, stopping at the first failed write
            while (chunks != 0) {
                byte[] chunk = new byte[128];
                System.arraycopy(buffer, offset, chunk, 0, chunkSize);
                int rest = remaining - 128;
                // A failed chunk write stops the send; no later chunk or tail is written.
                if (!this.sendData(PosCardUtils.bytesToHex(chunk))) {
                    return;
                }

                offset += 128;

                try {
                    // A 20 ms gap separates chunks.
                    Thread.sleep(20L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }

                --chunks;
                remaining = rest;
            }

            // The remainder is below 128 bytes and goes in one write; for 256 bytes nothing
            // remains.
            if (remaining != 0) {
                byte[] tail = new byte[remaining];
                System.arraycopy(buffer, offset, tail, 0, remaining);
                this.sendData(PosCardUtils.bytesToHex(tail));
            }
        }

    }

    /**
     * Stops the client thread, marks the state DISCONNECTED, closes every recorded socket and
     * blanks address. After this, i() refuses to connect until o() stores a new address. The
     * pauses of 150 ms and 200 ms surround the teardown.
     */
    public final void closeConnection() {
        if (this.address != null && !"".equals(this.address) && this.clientThread != null) {

            try {
                Thread.sleep(150L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            this.clientThread.d = false;
            this.clientThread.a();
            com.gardazo.xpos.bluetoothUtil.d_2.a = com.gardazo.xpos.bluetoothUtil.d_2.a_2.DISCONNECTED;
            this.clientThread = null;
            Iterator iterator = this.sockets.iterator();

            while (iterator.hasNext()) {
                BluetoothSocket socket = (BluetoothSocket) iterator.next();

                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ex) {
                        // A close failure is printed and the loop goes on, so the remaining
                        // sockets are still closed.
                        ex.printStackTrace();
                    }
                }
            }

            this.sockets.clear();
            this.address = "";

            try {
                Thread.sleep(200L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

        }
    }

    // Frames start with 'D' 'P'; bytes 4-5 hold the payload length and byte 11 an XOR checksum
    public final byte[] readFrame() {
        // Spins until a whole frame of len + 12 bytes is buffered; for len = 4 it waits for 16
        // bytes. It returns an empty array on a disconnect, a cancel, a bad magic, a bad checksum
        // or surplus bytes.
        byte[] ret = this.buffer;
        int len = 0;
        byte[] header = new byte[2];
        try {
            // Without a successful write there is no reply to wait for.
            if (!this.sendPending) {
                return new byte[0];
            } else {
                do {
                    if (com.gardazo.xpos.bluetoothUtil.d_2.a != com.gardazo.xpos.bluetoothUtil.d_2.a_2.CONNECTED) {
                        return new byte[0];
                    }

                    if (this.b_5) {
                        return new byte[0];
                    }

                    if (ret[0] != 0) {

                        // r is set true by the listener after every chunk; while r is false, the
                        // loop spins without reading.
                        if (!this.r) {
                            continue;
                        }

                        // Read once, before the header: the listener may add bytes meanwhile.
                        int count = this.bufferLength;
                        // The length is taken only once the 6-byte header prefix is present; until
                        // then len stays 0.
                        if (this.bufferLength >= 6) {
                            if (ret[0] != 68) {
                                return new byte[0];
                            }

                            if (ret[1] != 80) {
                                return new byte[0];
                            }

                            int index = 0;
                            int offset = 4;

                            while (index < 2) {
                                if (this.b_5) {
                                    return new byte[0];
                                }

                                header[index] = ret[offset++];
                                ++index;
                            }

                            len = PosCardUtils.bytesToInt(header);
                        }

                        if ((this.bufferLength >= 13 || len == 0) && this.bufferLength == len + 12) {
                            header = new byte[len + 12];
                            System.arraycopy(ret, 0, header, 0, len + 12);
                            PosCardUtils.bytesToHex(header);
                            byte lrc = 0;

                            // XOR of every frame byte except index 11 must equal byte 11.
                            for (int i = 0; i < len + 12; ++i) {
                                if (i != 11) {
                                    lrc ^= header[i];
                                }
                            }

                            if (lrc != header[11]) {
                                return new byte[0];
                            }

                            return header;
                        }

                        // More bytes than one frame means the data cannot be framed, so nothing is
                        // returned.
                        if (count > len + 12) {
                            return new byte[0];
                        }
                    }
                } while (true);
            }
        } catch (Exception ex) {
            ex.toString();
            header = new byte[0];
            ex.printStackTrace();
            return header;
        }
    }

    // Messages start with 'M'; bytes 1-2 hold the payload length
    public final byte[] readMessage() {
        // Runs when a write is pending or e is set. It loops until a disconnect, a cancel, a wrong
        // first byte, an exact-length message, or an overrun; the last two cases break with result
        // still empty except on an exact match.
        byte[] data = this.buffer;
        byte[] result = new byte[0];

        try {
            if (!this.e && !this.sendPending) {
                return result;
            }

            int previousLength = 0;

            while (true) {
                if (com.gardazo.xpos.bluetoothUtil.d_2.a != com.gardazo.xpos.bluetoothUtil.d_2.a_2.CONNECTED) {
                    return new byte[0];
                }

                int length = this.bufferLength;
                if (length > 0 && length != previousLength) {
                    byte[] copy = new byte[length];
                    System.arraycopy(data, 0, copy, 0, length);
                }

                if (length > 3) {
                    if (data[0] != 77) {
                        break;
                    }

                    // Total = byte1 * 256 + unsigned byte2 + 4. For example, byte1 = 0 and byte2 =
                    // (byte) 0xF0 (-16) give 256 - 16 = 240, plus 4 = 244.
                    int expected = data[1] * 256 + (data[2] < 0 ? 256 + data[2] : data[2]) + 4;
                    if (expected == length) {
                        result = new byte[length];
                        System.arraycopy(data, 0, result, 0, length);
                        break;
                    }

                    // Surplus bytes give up with the empty result.
                    if (expected < length) {
                        break;
                    }
                }

                if (this.b_5) {
                    return new byte[0];
                }

                previousLength = length;
            }
        } catch (Exception ex) {
            result = new byte[0];
            ex.printStackTrace();
        }

        PosCardUtils.bytesToHex(result);
        return result;
    }

    /**
     * sendPending is cleared first, so an empty hex string, a missing client thread or a failed
     * write all return false. It becomes true only after client.c.write returns.
     */
    public final boolean sendData(String hex) {
        this.sendPending = false;
        int length = hex.length();
        if (length > 0) {
            com.gardazo.xpos.bluetoothUtil.b_2 client = this.clientThread;
            if (client != null) {
                byte[] buffer = PosCardUtils.hexToBytes(hex);

                try {
                    client.c.write(buffer);
                } catch (IOException ex) {
                    // a failed write is reported to the caller
                    return false;
                }
                this.sendPending = true;
            }
        }

        return this.sendPending;
    }

    // 数据监听
    public final class DataListener implements com.gardazo.xpos.bluetoothUtil.b_2.a_2 {

        /**
         * Appends each received chunk to buffer. When e is set and buffer holds exactly one
         * complete 'M' message, the message is parsed here and handed to QPOSService.
         */
        @Override
        public final void a(int count, byte[] data) {
            // A chunk that would overflow 10240 bytes is discarded entirely, though r is still set
            // true below.
            if (bufferLength + count <= 10240) {
                System.arraycopy(data, 0, buffer, bufferLength, count);
                if (data[0] != buffer[bufferLength]) {
                    r = false;
                }

                bufferLength += count;
                byte[] received = new byte[count];

                System.arraycopy(data, 0, received, 0, count);
                PosCardUtils.bytesToHex(received);

                // The length test uses the same formula as readMessage, so dispatch fires only on
                // an exact-length message.
                if (e && buffer[0] == 77 && bufferLength == buffer[1] * 256 + (buffer[2] < 0 ? 256 + buffer[2] : buffer[2]) + 4) {

                    byte[] frame;
                    read:
                    {
                        try {
                            if (com.gardazo.xpos.bluetoothUtil.d_2.a
                                    != com.gardazo.xpos.bluetoothUtil.d_2.a_2.CONNECTED) {
                                frame = null;
                                break read;
                            }

                            if (bufferLength > 0 && bufferLength != lastLength) {
                                byte[] copy = new byte[bufferLength];
                                System.arraycopy(buffer, 0, copy, 0, bufferLength);
                            }

                            lastLength = bufferLength;
                            if (bufferLength > 3) {
                                if (buffer[0] != 77) {
                                    frame = packet;
                                    break read;
                                }

                                // Unsigned byte2 plus byte1 * 256 plus 4 gives the expected total
                                // length.
                                packetLength = buffer[2] < 0 ? 256 + buffer[2] : buffer[2];
                                packetLength += buffer[1] * 256 + 4;
                                if (packetLength == bufferLength) {
                                    byte[] complete = new byte[bufferLength];
                                    System.arraycopy(buffer, 0, complete, 0, bufferLength);
                                    packet = complete;
                                } else if (packetLength < bufferLength) {
                                    // A 1-byte packet marks an overrun, and the buffer is reset
                                    // below.
                                    packet = new byte[1];
                                }
                            }

                            if (b_5) {
                                packet = new byte[0];
                            }
                        } catch (Exception ex) {
                            packet = new byte[0];
                            ex.printStackTrace();
                        }

                        frame = packet;
                    }

                    // Null, empty or 1-byte results all just reset the buffer for the next
                    // message.
                    if (frame == null) {
                        l();
                    } else if (frame.length == 0) {
                        l();
                    } else if (frame.length == 1) {
                        l();
                    } else {
                        // e stays false if u yields null or an empty packet; it is set true again
                        // only after a non-empty response is handled.
                        e = false;
                        PosPacket response = bf_2.u(frame);
                        if (response != null && !response.isEmpty()) {
                            byte code = response.getCode();
                            // Layout: byte 2 gives cn, byte 3 a text length n, bytes 4 onward the
                            // n-byte text, and byte n+4 the count of bytes that follow it, which
                            // are hex-encoded. For n = 3 the text is bytes 4 to 6, the count is
                            // byte 7 and the data starts at byte 8.
                            int cn = PosCardUtils.bytesToInt(response.getBytes(2, 1));
                            int length = PosCardUtils.bytesToInt(response.getBytes(3, 1));
                            String packetNhx = new String(response.getBytes(4, length));
                            String auStr = PosCardUtils.bytesToHex(response.getBytes(length + 5, PosCardUtils.bytesToInt(response.getBytes(length + 4, 1))));

                            QPOSService posService = q;
                            if (posService != null) {
                                // Code 51 calls v0, posts a b_2 task to d and clears two flags;
                                // any other code passes cn, the text and the hex string to h0.
                                if (code == 51) {
                                    posService.v0();
                                    posService.d.post(new com.gardazo.xpos.b_2(posService));
                                    q.m = false;
                                    q.q.k = false;
                                } else {
                                    posService.h0(cn, packetNhx, auStr);
                                }
                            }

                            PosCardUtils.bytesToHex(frame);
                            e = true;
                        }
                    }
                }
            }

            // Runs after every callback, including a dropped chunk, which releases readFrame's
            // wait on r.
            r = true;
        }

        @Override
        public final void a() {
            Objects.toString(com.gardazo.xpos.bluetoothUtil.d_2.a_2.CONNECTED_FAIL);
            // Without a QPOSService, nothing is reported.
            QPOSService posService = BluetoothPosChannel.this.q;
            if (posService != null)
                posService.m0();
        }
    }

}
