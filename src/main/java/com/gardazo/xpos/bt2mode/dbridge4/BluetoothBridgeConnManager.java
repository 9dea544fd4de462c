/*
 * Sets up and tears down the Bluetooth server side of the bridge. The constructor builds a
 * ConnectionPool and a SessionManager that share the caller's status handler; each gets an empty
 * list guarded by its own lock object, and the sessions also get the system BluetoothManager.
 * start() creates a secure RfcommListener on first use, pointed back at this manager, closes any
 * earlier accept thread's server socket, then launches a new accept thread whose accepted sockets
 * go to the connections pool. stop() closes the listening socket, drops the listener, clears the
 * pool, and closes and discards the session manager.
 */
package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implementing AcceptCallback lets the accept thread cast its bridge back to this manager and
 * reach the connections pool.
 */
public final class BluetoothBridgeConnManager implements RfcommListener.AcceptCallback {

    /**
     * Null until the first start() and again after stop(), which makes the next start() build a
     * new listener.
     */
    public RfcommListener listener;

    public final ConnectionPool connections;

    public final Context context;

    /**
     * Set to null by stop(); start() does not create a new one.
     */
    public SessionManager sessions;

    public BluetoothBridgeConnManager(Context context, BridgeLogger.StatusHandler statusHandler) {
        this.context = context;
        BluetoothAdapter.getDefaultAdapter();
        ConnectionPool pool = new ConnectionPool();
        pool.handler = statusHandler;
        ConnectionPool.ConnectionList connectionList = new ConnectionPool.ConnectionList();
        ArrayList list = connectionList.list = new ArrayList<>();
        // A zero-length array serves only as a monitor object for synchronized access to the list.
        byte[] lock = new byte[0];
        connectionList.lock = lock;
        pool.connectionList = connectionList;
        synchronized (lock) {
            list.clear();
        }
        this.connections = pool;
        SessionManager sessionManager = new SessionManager();
        sessionManager.handler = statusHandler;
        SessionManager.SessionList sessionList = new SessionManager.SessionList();
        ArrayList sessionItems = sessionList.list = new ArrayList<>();
        byte[] sessionLock = new byte[0];
        sessionList.lock = sessionLock;
        sessionManager.sessionList = sessionList;
        synchronized (sessionLock) {
            sessionItems.clear();
        }
        // The system lookup runs only while the field is null; if it also returns null, the
        // failure is logged and construction continues with no manager.
        if (sessionManager.bluetoothManager == null
                && (sessionManager.bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth")) == null) {
            BridgeLogger.log("Unable to initialize BluetoothManager");
        }
        this.sessions = sessionManager;
    }

    /**
     * Synchronized with stop() so the listener and its accept thread are never replaced and closed
     * at the same time.
     */
    public final synchronized void start() {
        Log.d("BluetoothIBridgeConnManager", "start");
        if (this.listener == null) {
            RfcommListener rfcommListener = new RfcommListener();
            rfcommListener.adapter = BluetoothAdapter.getDefaultAdapter();
            rfcommListener.bridge = this;
            rfcommListener.secure = true;
            this.listener = rfcommListener;
        }
        RfcommListener current = this.listener;
        // Close the server socket of a previous accept thread before starting a new one
        RfcommListener.AcceptThread thread = current.acceptThread;
        // Closing the previous server socket makes that thread's blocked accept() throw, so its
        // loop breaks instead of competing with the new thread.
        if (thread != null) {
            try {
                BluetoothServerSocket serverSocket = thread.serverSocket;
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (IOException e) {
                Log.e("ConnectionListener", "close() of server failed", e);
            }
        }
        (current.acceptThread = current.new AcceptThread()).start();
    }

    /**
     * Stop all threads
     */
    public final synchronized void stop() {
        Log.d("BluetoothIBridgeConnManager", "stop");
        if (this.listener != null) {
            RfcommListener.AcceptThread thread = this.listener.acceptThread;
            if (thread != null) {
                try {
                    BluetoothServerSocket serverSocket = thread.serverSocket;
                    if (serverSocket != null) {
                        serverSocket.close();
                    }
                } catch (IOException e) {
                    Log.e("ConnectionListener", "close() of server failed", e);
                }
            }
            this.listener = null;
        }

        if (this.connections != null) {
            this.connections.clear();
        }
        if (this.sessions != null) {
            this.sessions.close();
            this.sessions = null;
        }
    }

}
