package setup;

/**
 * Stand-in for the QPOS reader SDK's Bluetooth link set-up (the SDK is not served), which the
 * link calls once when it is made. The stand-in's link needs nothing set up beforehand.
 */
public final class LinkSetup {

    private LinkSetup() {}

    public static void init() {}
}
