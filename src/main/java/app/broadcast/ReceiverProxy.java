/*
 * BroadcastReceiver that forwards every received intent, with its context, to handleIntent on the
 * BroadcastObserver it was built with.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReceiverProxy extends BroadcastReceiver {

    public final BroadcastObserver observer;

    public ReceiverProxy(BroadcastObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        observer.handleIntent(context, intent);
    }

}
