/*
 * Reads from a connected Bluetooth socket on its own thread and hands each chunk to a listener.
 * The constructor fetches the socket's streams; run() loops on blocking reads while the volatile
 * flag d is true, passing each byte count and buffer to e.a(int, byte[]). A read error sets the
 * shared status d_2.a to CONNECTED_FAIL, calls e.a() and ends the loop. Clearing d instead makes
 * the thread close the streams and socket through a() and exit.
 */
package com.gardazo.xpos.bluetoothUtil;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class b_2 extends Thread {
    public final a_2 e;
    public BluetoothSocket a;
    public InputStream b;
    public OutputStream c;
    /**
     * Cleared by another thread to stop reading; volatile so run() sees the change.
     */
    public volatile boolean d = true;

    /**
     * If either stream cannot be obtained, the socket is closed and the status is set to
     * CONNECTED_FAIL.
     */
    public b_2(BluetoothSocket bluetoothSocket, a_2 readListener) {
        this.a = bluetoothSocket;
        this.e = readListener;
        try {
            this.c = this.a.getOutputStream();
            this.b = this.a.getInputStream();
        } catch (Exception exception) {
            try {
                this.a.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
            d_2.a = d_2.a_2.CONNECTED_FAIL;
            exception.printStackTrace();
        }

    }

    /**
     * Closes input, output and socket in that order, nulling each so a second call does nothing.
     */
    public final void a() {
        if (b != null) {
            try {
                b.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            b = null;
        }
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            c = null;
        }
        if (a != null) {
            try {
                a.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            a = null;
        }
    }

    @Override
    public final void run() {
        byte[] bytes;
        int read;

        while (true) {
            // A fresh buffer for each read lets the listener keep the array without the next read
            // overwriting it.
            bytes = new byte[1024];
            if (d) {
                try {
                    // The returned count goes to the listener as is, -1 at end of stream, and the
                    // flag is only checked again after this blocking call returns.
                    read = this.b.read(bytes);
                    this.e.a(read, bytes);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    exception.toString();
                    d_2.a = d_2.a_2.CONNECTED_FAIL;
                    this.e.a();
                    break;
                }
            } else {
                a();
                return;
            }
        }
    }

    public interface a_2 {
        void a(int length, byte[] data);

        void a();
    }
}
