package com.gardazo.xpos.bt2mode.dbridge4;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for the QPOS SDK's bridge log and callbacks (the SDK is not served). */
public final class BridgeLogger {

    public static void log(String message) {
        Log.d("IBridge", message);
    }

    /** Takes the bridge's status messages (2: a device disconnected, the device as obj). */
    public static class StatusHandler extends Handler {
        public StatusHandler(Looper looper) {
            super(looper);
        }
    }

    /** Takes the bytes read from a device. */
    public interface DataListener {
        void onData(byte[] data, int length);
    }
}
