package bluetoothconfig;

/**
 * Stand-in for the QPOS reader SDK's Bluetooth settings (the SDK is not served): whether the link
 * uses a secure (bonded, encrypted) RFCOMM socket. Nothing in the app changes it, so the platform's
 * default, a secure socket, is used.
 */
public final class BluetoothConfig {

    private static boolean secureConnection = true;

    private BluetoothConfig() {}

    public static boolean isSecureConnection() {
        return secureConnection;
    }
}
