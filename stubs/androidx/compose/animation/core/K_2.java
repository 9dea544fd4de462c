package androidx.compose.animation.core;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in, under the renamed name that the QPOS SDK's Bluetooth link calls (the SDK is not served):
 * its pairing helper, which asks the platform to bond with the reader.
 */
public final class K_2 {

    private K_2() {}

    /** Starts bonding with [device]; false when the platform refuses. */
    public static boolean d(BluetoothDevice device) {
        return device.createBond();
    }
}
