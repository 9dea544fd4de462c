package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * Stand-in for the QPOS SDK's Bluetooth bridge device (the SDK is not served): a remote device by
 * its address, with the last bytes read from it. Two are equal when their addresses are.
 */
public class BridgeDevice {

    /** The serial port profile's service id. */
    public static final UUID SERVICE_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public enum Direction { DIRECTION_FORWARD, DIRECTION_BACKWARD }

    public final String address;
    public String name;
    public BluetoothDevice device;
    public Direction direction = Direction.DIRECTION_FORWARD;
    public volatile boolean connected;
    public byte[] buffer;
    public int length;

    public BridgeDevice(BluetoothDevice device) {
        this.device = device;
        this.address = device.getAddress();
        this.name = device.getName();
    }

    /** Whether the link to the device is open. */
    public boolean isOpen() {
        return connected;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BridgeDevice && address.equals(((BridgeDevice) obj).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }
}
