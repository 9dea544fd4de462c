/*
 * Keeps one shared Bluetooth link to a remote device. getInstance builds the singleton and its
 * DataReceiver, o() stores the remote address, and i() pairs, connects and starts a reading
 * thread. t() writes request bytes and s() waits for the reply. Incoming chunks arrive on the
 * reading thread through DataReceiver.a, which appends them to a 10240-byte buffer; readStream and
 * readPacket poll that buffer on the caller's thread, and the inherited flags r and e pass state
 * between the two sides. Connection progress is read from the static d_2.a, which other threads
 * and ConnectReceiver set. Callers must set an address with o() before i().
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import androidx.compose.animation.core.K_2;

import com.gardazo.xpos.bf_2;
import com.gardazo.xpos.bluetoothUtil.a_2;
import com.gardazo.xpos.bluetoothUtil.b_2;
import com.gardazo.xpos.bluetoothUtil.d_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import pos.util.PosCardUtils;
import setup.LinkSetup;

public final class BluetoothPosLink extends bf_2 {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    public static BluetoothPosLink instance;
    /**
     * Set true only when i() finds or reaches a connection; m(), o() with an empty address and
     * every failed i() set it false.
     */
    public static boolean connected = false;
    public b_2 connection;
    /**
     * Holds the sockets opened by i() so that disconnect() can close each one and then empty the
     * set.
     */
    public HashSet m_socketList;
    public String address;
    public boolean dataSent = false;
    public Object lock;
    public DataReceiver receiver = null;
    /**
     * Fixed at 10240 bytes; DataReceiver.a drops any chunk that would push bufferLength past that
     * size instead of growing the array.
     */
    public byte[] buffer;
    public int bufferLength;
    /**
     * Last complete 'M' frame assembled by DataReceiver; it is kept until a newer frame, a stop or
     * an exception replaces it.
     */
    public byte[] frameBytes;
    public int lastLength;
    /**
     * Announced 'M' frame length plus the 4 header bytes, as computed by DataReceiver.a.
     */
    public int packetLength;
    /**
     * True by default, so t() splits payloads into 128-byte writes unless this is turned off.
     */
    public boolean chunkedMode;

    public static BluetoothPosLink getInstance() {
        if(BluetoothPosLink.instance == null) {
            BluetoothPosLink.instance = new BluetoothPosLink();
            BluetoothPosLink.instance.m_socketList = new HashSet();
            BluetoothPosLink.instance.address = "";
            BluetoothPosLink.instance.dataSent = false;
            BluetoothPosLink.instance.lock = new Object();
            LinkSetup.init();
            BluetoothPosLink.instance.receiver = null;
            BluetoothPosLink.instance.buffer = new byte[10240];
            BluetoothPosLink.instance.bufferLength = 0;
            BluetoothPosLink.instance.packetLength = 0;
            BluetoothPosLink.instance.lastLength = 0;
            BluetoothPosLink.instance.frameBytes = new byte[0];
            BluetoothPosLink.instance.chunkedMode = true;

            new ConnectReceiver();

            // DataReceiver is an inner class, so it can only be built once the instance exists; it
            // writes into this instance's buffer.
            BluetoothPosLink.instance.receiver = BluetoothPosLink.instance.new DataReceiver();
        }
        return BluetoothPosLink.instance;
    }

    @Override
    public final boolean f() {
        // Connection is judged by the shared state d_2.a alone, not by the static connected flag.
        return d_2.a == d_2.a_2.CONNECTED;
    }

    @Override
    public final String g() {
        return this.address;
    }

    @Override
    public final boolean i() {
        if(!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return false;
        }
        if((this.address == null) || ("".equals(this.address))) {
            return false;
        }
        // b_5 is reset here so the wait loop below does not end at once, and so a link that m()
        // stopped while connected reads again once it is opened again.
        this.b_5 = false;
        // An existing connection is reported as success without opening a second socket.
        if(d_2.a == d_2.a_2.CONNECTED) {
            BluetoothPosLink.connected = true;
            return true;
        }
        m_socketList.clear();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.address);
        // Pairing runs only when the inherited field f is true, and it is skipped for the two
        // device models listed below.
        if(f) {
            // Pairing is best effort; failures here do not stop the connection attempt.
            try {
                if((!Build.MODEL.equals("HUAWEI D2-6070")) && (!Build.MODEL.equals("Lenovo A798t"))) {
                    boolean boo = false;
                    boolean bondRequested = false;
                    // At most 120 passes; each pass that sees BOND_BONDING sleeps 500 ms, so
                    // waiting for a bond can take about a minute.
                    int max_0 = 120;
                    for(int i = 0; (i < max_0) && (!boo); i++) {
                        if(device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            bondRequested = false;
                            boo = true;
                        }
                        else if(device.getBondState() == BluetoothDevice.BOND_BONDING) {
                            try {
                                Thread.sleep(500L);
                            }
                            catch(InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        else if(device.getBondState() == BluetoothDevice.BOND_NONE) {
                            // A second BOND_NONE after a bond was requested means the request did
                            // not lead to a bond, so the loop stops trying.
                            if(bondRequested) {
                                break;
                            }

                            try {
                                // After K_2.d is called on the device, the loop waits 500 ms and
                                // marks the request so that a later BOND_NONE ends the loop.
                                K_2.d(device);
                                try {
                                    Thread.sleep(500L);
                                }
                                catch(InterruptedException e) {
                                    e.printStackTrace();
                                }
                                bondRequested = true;
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            catch(Exception e) {
            }
        }
        // CONNECTING is set before the a_2 thread starts, so the loop below cannot read a
        // CONNECTED_FAIL left over from an earlier attempt.
        d_2.a = d_2.a_2.CONNECTING;
        (new a_2(device)).start();
        int i_1 = 0;
        // Polls until the state turns CONNECTED or CONNECTED_FAIL or m() sets b_5. Each pass
        // sleeps at least 1 ms and the counter allows 20001 passes, so the wait times out after
        // roughly 20 seconds or more.
        while(true) {
            if(d_2.a != d_2.a_2.NOCONNECT) {
                if(d_2.a == d_2.a_2.CONNECTED) {
                    try {
                        Thread.sleep(100L);
                    }
                    catch(InterruptedException ie) {
                        ie.printStackTrace();
                    }

                    // The socket that a_2 left in a_2.c is wrapped in a b_2 reader that feeds
                    // this.receiver, so incoming data lands in buffer. The socket is also recorded
                    // in m_socketList so that disconnect() can close it.
                    this.connection = new b_2(a_2.c, this.receiver);
                    this.connection.d = true;
                    this.connection.start();
                    BluetoothPosLink.connected = true;
                    this.m_socketList.add(a_2.c);
                    break;
                }
                if(d_2.a == d_2.a_2.CONNECTED_FAIL) {
                    BluetoothPosLink.connected = false;
                    break;
                }
            }
            if(this.b_5) {
                BluetoothPosLink.connected = false;
                break;
            }
            try {
                Thread.sleep(1L);
            }
            catch(InterruptedException ie) {
                ie.printStackTrace();
            }

            int i_3 = i_1 + 1;
            if(i_1 < 20000) {
                i_1 = i_3;
                continue;
            }
            BluetoothPosLink.connected = false;
            break;
        }

        if(!BluetoothPosLink.connected) {
            // Any failed path tears the link down; because disconnect() clears the address when it
            // acts, a later i() returns false until o() supplies an address again.
            this.disconnect();
        }

        return BluetoothPosLink.connected;
    }

    @Override
    public final void o(String address) {
        // Order matters: m() and disconnect() must run before the address is cleared, because
        // disconnect() only acts while the address is non-empty.
        if((address == null) || ("".equals(address))) {
            this.m();
            BluetoothPosLink.connected = false;
            this.disconnect();
            this.address = "";
        }
        else {
            this.address = address;
        }
    }

    @Override
    public final void l() {
        // Only bufferLength and the first 4 bytes are cleared. Byte 0 becomes zero, so readPacket
        // waits for fresh data, and new chunks are written again from index 0.
        this.bufferLength = 0;
        int i = 0;

        while(true) {
            int max = 4;
            if(i >= max) {
                break;
            }

            this.buffer[i] = 0;
            ++i;
        }
    }

    @Override
    public final void m() {
        // Setting b_5 makes the wait loops in i(), readStream, readPacket and DataReceiver return
        // empty or stop on their next pass.
        this.b_5 = true;
        if(BluetoothPosLink.connected) {
            synchronized(this.lock) {
                BluetoothPosLink.connected = false;
            }
        }
    }

    @Override
    public final void n() {
        this.m();
        this.disconnect();
    }

    public final void disconnect() {
        // Does nothing unless an address is set and a reader exists, so calling it twice is
        // harmless.
        if((this.address != null) && (!"".equals(this.address)) && (this.connection != null)) {
            try {
                // Pauses 150 ms before stopping the reader and 200 ms after closing the sockets.
                Thread.sleep(150L);
            }
            catch(InterruptedException e_2) {
                e_2.printStackTrace();
            }

            // The reader is stopped and the state is set to DISCONNECTED before its sockets are
            // closed.
            this.connection.d = false;
            this.connection.a();
            d_2.a = d_2.a_2.DISCONNECTED;
            this.connection = null;
            for(Object obj = this.m_socketList.iterator(); ((Iterator)obj).hasNext(); ) {
                BluetoothSocket socket = (BluetoothSocket)((Iterator)obj).next();
                if(socket != null) {
                    try {
                        socket.close();
                    }
                    catch(IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            this.m_socketList.clear();
            // The address is cleared, so reconnecting requires a new o() call.
            this.address = "";

            try {
                Thread.sleep(200L);
            }
            catch(InterruptedException e_2) {
                e_2.printStackTrace();
            }
        }
    }

    @Override
    public final byte[] s() {
        try {
            // The inherited flag d chooses the "DP" packet format; otherwise the 'M' stream format
            // is read. Any exception yields an empty array.
            if(this.d) {
                return this.readPacket();
            }

            return this.readStream();
        }
        catch(Exception exception) {
            return new byte[0];
        }
    }

    @Override
    public final void t(byte[] data) {
        // The buffer is cleared first so the reply starts at index 0, and e is cleared so
        // DataReceiver does not parse the reply itself.
        this.l();
        this.e = false;
        PosCardUtils.bytesToHex(data);
        if(!this.chunkedMode) {
            this.sendData(PosCardUtils.bytesToHex(data));
            return;
        }

        // Payloads of up to 1024 bytes are sent in 128-byte chunks.
        int len = data.length;
        // An empty payload or one longer than 1024 bytes sends nothing in this mode. For example,
        // 300 bytes give 300 / 128 = 2 full chunks (256 bytes, 20 ms apart) and then a 44-byte
        // remainder; a failed chunk ends the send.
        if((len != 0) && (len <= 1024)) {
            int i = len / 128;
            int index = 0;
            while(i != 0) {
                byte[] bs = new byte[128];
                System.arraycopy(data, index, bs, 0, 128);
                if(!this.sendData(PosCardUtils.bytesToHex(bs))) {
                    return;
                }

                len -= 128;
                index += 128;

                try {
                    Thread.sleep(20L);
                }
                catch(InterruptedException e) {
                    e.printStackTrace();
                }

                --i;
            }

            if(len != 0) {
                byte[] bs_1 = new byte[len];
                System.arraycopy(data, index, bs_1, 0, len);
                this.sendData(PosCardUtils.bytesToHex(bs_1));
            }
        }
    }

    public final boolean sendData(String data) {
        this.dataSent = false;
        // Returns false for an empty string, when no reader exists, or when the write throws. The
        // dataSent result also decides whether readStream and readPacket wait at all.
        if(data.length() > 0) {
            if(this.connection != null) {
                byte[] bytes = PosCardUtils.hexToBytes(data);
                try {
                    this.connection.c.write(bytes);
                    this.dataSent = true;
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return this.dataSent;
    }

    // Waits for an 'M' frame whose length (bytes 1-2) plus 4 matches the buffered byte count.
    public final byte[] readStream() {
        int count = 0;
        byte[] bs = new byte[0];
        try {
            // Nothing is waited for unless e is set or the last sendData succeeded.
            if(!this.e && !this.dataSent) {
                return bs;
            }

            while(true) {
                // Leaving CONNECTED ends the wait with an empty result.
                if(d_2.a != d_2.a_2.CONNECTED) {
                    return new byte[0];
                }

                int num = this.bufferLength;
                byte[] bs_2 = this.buffer;
                if((num > 0) && (num != count)) {
                    byte[] bs_4 = new byte[num];
                    System.arraycopy(bs_2, 0, bs_4, 0, num);
                }

                if(num > 3) {
                    // A first byte other than 'M' (77) ends the loop and returns the empty array.
                    if(bs_2[0] != 77) {
                        break;
                    }

                    int msbValue = bs_2[1];
                    int lsbValue = bs_2[2];
                    if(lsbValue < 0) {
                        lsbValue = lsbValue + 256;
                    }

                    // Byte 2 is made unsigned and byte 1 is the high byte. For example, bytes 0x00
                    // and 0xC8 give 0 * 256 + 200 + 4 = 204 expected bytes.
                    int lenValue = lsbValue + ((msbValue * 256)) + 4;
                    if(lenValue == num) {
                        bs = new byte[num];
                        System.arraycopy(bs_2, 0, bs, 0, num);
                        break;
                    }

                    // Holding more bytes than the frame announces can never match, so an empty
                    // result is returned.
                    if(lenValue < num) {
                        break;
                    }
                }

                if(this.b_5) {
                    return new byte[0];
                }
                count = num;
            }
        }
        catch(Exception exception) {
            bs = new byte[0];
            exception.printStackTrace();
        }
        PosCardUtils.bytesToHex(bs);
        return bs;
    }

    // Waits for a "DP" frame: payload length at bytes 4-5, 12 bytes overhead, XOR checksum at byte 11.
    public final byte[] readPacket() {
        byte[] result = new byte[0];
        try {
            // With no successful send, no reply is awaited.
            if(!this.dataSent) {
                return result;
            }

            int readBufCount = 0;
            byte[] bArr_1 = new byte[2];
            while(d_2.a == d_2.a_2.CONNECTED) {
                if(this.b_5) {
                    return new byte[0];
                }

                byte[] bArr_2 = this.buffer;
                // Waits until byte 0 is non-zero and r is true. DataReceiver sets r true after
                // each chunk it handles, and l() zeroes byte 0.
                if((((int)bArr_2[0]) != 0) && (this.r)) {
                    // Read once, before the header: the receiver thread may add bytes meanwhile.
                    int readBufCount_1 = this.bufferLength;
                    if(this.bufferLength >= 6) {
                        // The frame must start with 'D' (68) and 'P' (80).
                        if(bArr_2[0] != 68) {
                            return new byte[0];
                        }

                        if(bArr_2[1] != 80) {
                            return new byte[0];
                        }

                        int readLenCount = 4;
                        for(int i = 0; ; ++i) {
                            int length = 2;
                            if(i < length) {
                                if(this.b_5) {
                                    return new byte[0];
                                }

                                // Bytes 4 and 5 are copied into bArr_1 and converted with
                                // PosCardUtils.bytesToInt to give the payload length.
                                bArr_1[i] = bArr_2[readLenCount];
                                readLenCount = readLenCount + 1;
                                continue;
                            }

                            readBufCount = PosCardUtils.bytesToInt(bArr_1);
                            break;
                        }
                    }

                    if((readBufCount_1 >= 13) || (readBufCount == 0)) {
                        // Adds 12 bytes of overhead to the payload length; for example, a payload
                        // length of 20 needs exactly 32 buffered bytes.
                        int readBufLength = readBufCount + 12;
                        if(readBufCount_1 == readBufLength) {

                            byte[] readBuf = new byte[readBufLength];
                            System.arraycopy(bArr_2, 0, readBuf, 0, readBufLength);
                            PosCardUtils.bytesToHex(readBuf);
                            int xorRet = 0;
                            // XORs every byte except index 11; the low 8 bits must equal byte 11,
                            // or the frame is rejected as empty.
                            for(int i = 0; i < readBuf.length; ++i) {
                                if(i != 11) {
                                    xorRet = xorRet ^ (readBuf[i]);
                                }
                            }

                            if(((byte)xorRet) != readBuf[11]) {
                                return new byte[0];
                            }

                            return readBuf;
                        }
                        // More bytes than the header announces can never match, so give up.
                        if(readBufCount_1 > readBufLength) {
                            return new byte[0];
                        }
                    }

                    continue;
                }
            }

            return new byte[0];
        }
        catch(Exception exception) {
            exception.toString();
            result = new byte[0];
            exception.printStackTrace();
        }

        return result;
    }


    public final class DataReceiver implements b_2.a_2 {
        @Override
        public final void a(int length, byte[] buffer) {

            // A chunk that would overflow the 10240-byte buffer is dropped, but r is still set
            // true at the end.
            if((BluetoothPosLink.this.bufferLength + length) <= 10240) {
                System.arraycopy(buffer, 0, BluetoothPosLink.this.buffer, BluetoothPosLink.this.bufferLength, length);
                if((buffer[0]) != BluetoothPosLink.this.buffer[BluetoothPosLink.this.bufferLength]) {
                    BluetoothPosLink.this.r = false;
                }

                BluetoothPosLink.this.bufferLength += length;
                byte[] bytes = new byte[length];
                System.arraycopy(buffer, 0, bytes, 0, length);
                PosCardUtils.bytesToHex(bytes);
                // While e is set, the 'M' frame is parsed here on the reading thread rather than
                // by readStream.
                if(BluetoothPosLink.this.e) {
                    byte[] result = null;
                    label130:
                    {
                        if(d_2.a != d_2.a_2.CONNECTED) {
                            break label130;
                        }

                        try {
                            int lenCount = BluetoothPosLink.this.bufferLength;
                            byte[] buffer2 = BluetoothPosLink.this.buffer;
                            if((lenCount > 0) && (lenCount != BluetoothPosLink.this.lastLength)) {
                                byte[] temp = new byte[lenCount];
                                System.arraycopy(buffer2, 0, temp, 0, lenCount);
                            }

                            BluetoothPosLink.this.lastLength = lenCount;
                            if(lenCount > 3) {
                                // A first byte other than 'M' returns the previously stored
                                // frameBytes.
                                if (buffer2[0] != 77) {
                                    result = BluetoothPosLink.this.frameBytes;

                                    break label130;
                                }

                                byte lsb = buffer2[2];
                                BluetoothPosLink.this.packetLength = lsb;
                                if ((((int) lsb)) < 0) {
                                    BluetoothPosLink.this.packetLength = (((int) lsb)) + 256;
                                }
                                // Uses the same length rule as readStream: unsigned byte 2, plus
                                // byte 1 times 256, plus 4.
                                BluetoothPosLink.this.packetLength = (BluetoothPosLink.this.packetLength) + ((buffer2[1] * 256) + 4);

                                if (BluetoothPosLink.this.packetLength == lenCount) {
                                    BluetoothPosLink.this.frameBytes = new byte[lenCount];
                                    System.arraycopy(buffer2, 0, BluetoothPosLink.this.frameBytes, 0, lenCount);
                                } else if (BluetoothPosLink.this.packetLength < lenCount) {
                                    // A one-byte marker stands for a frame longer than announced;
                                    // it leads below to clearing the buffer.
                                    result = new byte[]{1};

                                    break label130;
                                }
                            }
                            // A frame still shorter than its announced length waits for the next
                            // chunk.
                            if (((lenCount <= 3) || (BluetoothPosLink.this.packetLength > lenCount)) && !BluetoothPosLink.this.b_5) {
                                BluetoothPosLink.this.r = (true);
                                return;
                            }
                            if (BluetoothPosLink.this.b_5) {
                                BluetoothPosLink.this.frameBytes = new byte[0];
                            }
                        }
                        catch(Exception exception) {
                            BluetoothPosLink.this.frameBytes = new byte[0];
                            exception.printStackTrace();
                        }

                        result = BluetoothPosLink.this.frameBytes;
                    }

                    // A null, empty or one-byte result clears the buffer so the next frame starts
                    // at index 0.
                    if(result == null) {
                        BluetoothPosLink.this.l();
                    }
                    else {
                        if(result.length == 0) {
                            BluetoothPosLink.this.l();
                        }
                        else if(result.length == 1) {
                            BluetoothPosLink.this.l();
                        } else {

                            // While a complete frame is handled, e is cleared and the length
                            // counters are reset. e is set again only when the parsed frame is not
                            // ok, so later chunks are still parsed here.
                            BluetoothPosLink.this.e = false;
                            BluetoothPosLink.this.packetLength = 0;
                            BluetoothPosLink.this.lastLength = 0;

                            FrameView v_2 = bf_2.u(result);
                            if ((v_2 != null) && !(v_2.isOk())) {
                                int cmdValue = PosCardUtils.bytesToInt(v_2.readBytes(2, 1));
                                int dataLen = PosCardUtils.bytesToInt(v_2.readBytes(3, 1));
                                // The command is read at offset 2 and the data length at offset 3;
                                // the data starts at offset 4. For example, a data length of 5
                                // puts the extra length byte at offset 9 and the extra bytes from
                                // offset 10.
                                int extraOffset = 3 + 1 + dataLen;
                                if((dataLen >= 0) && (extraOffset < result.length)) {
                                    String dataStr = new String(v_2.readBytes(3 + 1, dataLen));
                                    int extraLen = PosCardUtils.bytesToInt(v_2.readBytes(extraOffset, 1));
                                    // q.h0 is called only when the extra bytes fit inside the
                                    // frame.
                                    if((extraLen >= 0) && ((extraOffset + 1 + extraLen) <= result.length)) {
                                        String lenStr = PosCardUtils.bytesToHex(v_2.readBytes((extraOffset + 1), extraLen));
                                        if(BluetoothPosLink.this.q != null) {
                                            BluetoothPosLink.this.q.h0(cmdValue, dataStr, lenStr);
                                        }
                                    }
                                }

                                PosCardUtils.bytesToHex(result);
                                BluetoothPosLink.this.e = true;
                            }
                        }
                    }
                }
            }

            // Marks the buffer as ready for readPacket after each chunk that was not held back as
            // incomplete.
            BluetoothPosLink.this.r = (true);
            return ;
        }

        @Override
        public final void a() {

            if(BluetoothPosLink.this.q != null) {
                BluetoothPosLink.this.q.m0();
            }

        }
    }

}
