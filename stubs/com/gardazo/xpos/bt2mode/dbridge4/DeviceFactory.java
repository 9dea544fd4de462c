package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the QPOS SDK's bridge device factory (the SDK is not served): one device per address. */
public final class DeviceFactory {

    public static final class Cache {
        private static final Cache instance = new Cache();
        private final Map<String, BridgeDevice> devices = new HashMap<>();

        public static Cache getInstance() {
            return instance;
        }

        /** The bridge device of [device], made on first use; null for no device. */
        public synchronized BridgeDevice getDevice(BluetoothDevice device) {
            if (device == null) return null;
            BridgeDevice known = devices.get(device.getAddress());
            if (known == null) {
                known = new BridgeDevice(device);
                devices.put(device.getAddress(), known);
            }
            return known;
        }
    }
}
