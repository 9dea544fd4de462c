/*
 * Sets the shared connection state to CONNECTED when an "ACTION_CONNECT_SUCCESS" broadcast
 * arrives, which the channel's connect wait loop and f() read; any other action changes nothing.
 */
package app.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("ACTION_CONNECT_SUCCESS".equals(action)) {
            com.gardazo.xpos.bluetoothUtil.d_2.a = com.gardazo.xpos.bluetoothUtil.d_2.a_2.CONNECTED;
        } else {
            "ACTION_DATA_TO_GAME".equals(action);
        }

    }
}
