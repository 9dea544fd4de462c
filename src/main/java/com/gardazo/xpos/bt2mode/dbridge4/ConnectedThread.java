/*
 * Runs one thread per connected RFCOMM socket that reads incoming bytes and hands each chunk to
 * the registered data listeners while the device reports open. The constructor resolves the remote
 * device and its name from the BridgeDevice address and keeps the socket's input stream. When a
 * read throws, run() marks the device disconnected and posts message 2 to the status handler. That
 * message carries the device and the exception text, and the socket is then closed unless closed
 * is already set. closeSocket closes the input, the output and then the socket, only printing each
 * failure so the later steps still run.
 */
package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class ConnectedThread extends Thread {
    public final BluetoothSocket socket;
    public final InputStream input;
    public final ArrayList<BridgeLogger.DataListener> listeners;

    public boolean closed = false;

    public final BridgeDevice device;
    public final BridgeLogger.StatusHandler handler;

    /**
     * The constructor writes back into params, filling in its device and name fields from the
     * default adapter.
     */
    public ConnectedThread(BluetoothSocket paramBluetoothSocket, BridgeDevice params, BridgeLogger.StatusHandler handler, ArrayList<BridgeLogger.DataListener> listener) {
        Log.d("IBridgeConnectedThread", "create ConnectedThread: "
                + (params.name = (params.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(params.address)).getName()));
        this.socket = paramBluetoothSocket;
        this.device = params;
        this.handler = handler;
        this.listeners = listener;
        // If getting the streams fails, input stays null and the failure is only logged.
        InputStream input = null;
        try {
            input = this.socket.getInputStream();
            this.socket.getOutputStream();
        } catch (IOException e) {
            Log.e("IBridgeConnectedThread", "temp sockets not created", e);
        }
        this.input = input;
        this.closed = false;
    }

    public static void closeSocket(BluetoothSocket bluetoothSocket) {
        if (bluetoothSocket != null) {
            try {
                InputStream inputStream = bluetoothSocket.getInputStream();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                OutputStream outputStream = bluetoothSocket.getOutputStream();
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two threads are equal when their devices are equal, whatever their sockets.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ConnectedThread)) {
            return false;
        }
        ConnectedThread connectedThread = (ConnectedThread) obj;
        return connectedThread.device.equals(this.device);
    }


    @Override
    public final void run() {
        Log.i("IBridgeConnectedThread", "BEGIN mConnectedThread");
        // The same buffer is reused for every read and stored on the device, so a listener that
        // keeps data past onData must copy it before the next read overwrites it.
        byte[] bArr = new byte[1024];
        try {
            // The loop ends only through an IOException, such as when the socket is closed.
            while (true) {
                int length = this.input.read(bArr);
                this.device.buffer = bArr;
                this.device.length = length;
                if (this.listeners != null) {
                    // Iterating over a shallow copy lets listeners be added or removed during
                    // dispatch without disturbing this pass.
                    ArrayList arrayList = (ArrayList) this.listeners.clone();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        BridgeLogger.DataListener dataListener = (BridgeLogger.DataListener) it.next();
                        // The open check runs per listener, so a device that closes mid-dispatch
                        // skips the remaining listeners while reading goes on.
                        if (this.device.isOpen()) {
                            dataListener.onData(this.device.buffer, this.device.length);
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e("IBridgeConnectedThread", "disconnected", e);
            String message = e.getMessage();
            if (this.device != null) {
                this.device.connected = false;
            }
            Handler handler = this.handler;
            Message obtainMessage = this.handler.obtainMessage(2);
            obtainMessage.obj = this.device;
            Bundle bundle = new Bundle();
            bundle.putString("exception", message);
            obtainMessage.setData(bundle);
            handler.sendMessage(obtainMessage);
            // Skips closing when the owner has already marked this thread closed.
            if (!this.closed) {
                ConnectedThread.closeSocket(this.socket);
            }
        }
    }
}
