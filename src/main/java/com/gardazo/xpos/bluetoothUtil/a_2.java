/*
 * Connects to a Bluetooth device on a background thread and reports the outcome through the shared
 * status field d_2.a. run() cancels discovery, opens an RFCOMM socket to the device with the
 * standard serial port UUID, secure or insecure depending on device model and configuration, then
 * blocks in connect(). On success the socket stays in the static field c for other code; on any
 * failure it is closed, c and the device reference are cleared and the status becomes
 * CONNECTED_FAIL.
 */
package com.gardazo.xpos.bluetoothUtil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.util.Log;

import bluetoothconfig.BluetoothConfig;

import java.io.IOException;
import java.util.UUID;

public final class a_2 extends Thread {
    /**
     * Serial Port Profile UUID used to look up the RFCOMM service.
     */
    public static final UUID d = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so each attempt's socket replaces any earlier one for all instances.
     */
    public static BluetoothSocket c;
    /**
     * Read once per instance at construction, so a configuration change affects only threads
     * created afterwards.
     */
    public final boolean b = BluetoothConfig.isSecureConnection();
    public BluetoothDevice a;

    public a_2(BluetoothDevice bluetoothDevice) {
        this.a = bluetoothDevice;
    }

    @Override
    public final void run() {
        if (BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
        try {
            // The listed devices always get a secure socket; others follow the configuration.
            if ((Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.equals("2013022") && Build.VERSION.RELEASE.equals("4.2.1")) || Build.MODEL.equals("Lenovo A820")) {
                c = this.a.createRfcommSocketToServiceRecord(d);
            } else if (this.b) {
                c = this.a.createRfcommSocketToServiceRecord(d);
            } else {
                c = this.a.createInsecureRfcommSocketToServiceRecord(d);
            }
            // Checked again just before connect() because discovery may have started after the
            // first check.
            if (BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            }
            c.connect();
            d_2.a = d_2.a_2.CONNECTED;
        } catch (Exception e) {
            Log.w("POS_SDK", e.toString());
            try {
                if (c != null) {
                    c.close();
                }
            } catch (IOException closeException) {
                Log.w("POS_SDK", closeException.toString());
                closeException.printStackTrace();
            }
            c = null;
            this.a = null;
            d_2.a = d_2.a_2.CONNECTED_FAIL;
        }
    }
}
