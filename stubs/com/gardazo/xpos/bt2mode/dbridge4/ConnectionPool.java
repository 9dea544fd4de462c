package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothSocket;

import java.util.ArrayList;

/**
 * Stand-in for the QPOS SDK's pool of bridge connections (the SDK is not served): each accepted
 * socket gets a ConnectedThread that reads it; clear() closes them all.
 */
public final class ConnectionPool {

    public static final class ConnectionList {
        public ArrayList list;
        public Object lock;
    }

    public BridgeLogger.StatusHandler handler;
    public ConnectionList connectionList;
    public final ArrayList<BridgeLogger.DataListener> listeners = new ArrayList<>();

    /** [socket] to [device] is open: its reads go to the listeners. */
    @SuppressWarnings("unchecked")
    public void connected(BluetoothSocket socket, BridgeDevice device) {
        if (device == null) device = DeviceFactory.Cache.getInstance().getDevice(socket.getRemoteDevice());
        device.connected = true;
        ConnectedThread thread = new ConnectedThread(socket, device, handler, listeners);
        synchronized (connectionList.lock) {
            connectionList.list.remove(thread);
            connectionList.list.add(thread);
        }
        thread.start();
    }

    /** Closes every connection. */
    public void clear() {
        synchronized (connectionList.lock) {
            for (Object item : connectionList.list) {
                ConnectedThread thread = (ConnectedThread) item;
                thread.closed = true;
                thread.device.connected = false;
                ConnectedThread.closeSocket(thread.socket);
            }
            connectionList.list.clear();
        }
    }
}
