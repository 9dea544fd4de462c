package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothManager;

import java.util.ArrayList;

/** Stand-in for the QPOS SDK's bridge session list (the SDK is not served): close() forgets the sessions. */
public final class SessionManager {

    public static final class SessionList {
        public ArrayList list;
        public Object lock;
    }

    public BridgeLogger.StatusHandler handler;
    public SessionList sessionList;
    public BluetoothManager bluetoothManager;

    public void close() {
        synchronized (sessionList.lock) {
            sessionList.list.clear();
        }
    }
}
