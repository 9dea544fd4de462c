/*
 * Reacts to broadcasts by action string: ACTION_CONNECT_SUCCESS sets the shared d_2.a to
 * CONNECTED, which ends the wait in BluetoothPosLink.i(); other actions change nothing.
 */
package app.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardazo.xpos.bluetoothUtil.d_2;

public final class ConnectReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(!"ACTION_CONNECT_SUCCESS".equals(action)) {
            if("ACTION_DATA_TO_GAME".equals(action)) {

            }
        }
        else {
            d_2.a = d_2.a_2.CONNECTED;
        }
    }
}
