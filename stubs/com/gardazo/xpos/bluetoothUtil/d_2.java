package com.gardazo.xpos.bluetoothUtil;

/**
 * Stand-in for the QPOS reader SDK's Bluetooth link state (the SDK is not served): the state of the
 * one Bluetooth link, which the SDK's connect and read threads and the app's Bluetooth classes set
 * and read.
 */
public final class d_2 {

    public enum a_2 { NOCONNECT, CONNECTING, CONNECTED, CONNECTED_FAIL, DISCONNECTED }

    /** The link's state; no link at first. */
    public static volatile a_2 a = a_2.NOCONNECT;

    private d_2() {}
}
