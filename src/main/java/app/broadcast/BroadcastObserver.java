/*
 * Shares one Android broadcast receiver among a set of listeners. updateRegistration registers the
 * receiver while keepRegistered is set or any listener exists, and unregisters it once neither
 * holds. Incoming intents go to handleIntent, and notifyListeners calls onChanged on every
 * listener.
 */
package app.broadcast;

import U5.e_2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;

public abstract class BroadcastObserver {

    public final HashSet listeners = new HashSet();
    public final e_2 source;
    public final Context context;
    public final IntentFilter filter;
    public ReceiverProxy receiver = null;

    public volatile boolean keepRegistered = false;

    public BroadcastObserver(e_2 source, IntentFilter filter, Context context) {
        this.source = source;
        this.filter = filter;

        // Falls back to the passed context when getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) applicationContext = context;
        this.context = applicationContext;
    }

    public void updateRegistration() {
        // Both checks test the receiver field, so calling this again with nothing changed does
        // nothing.
        if ((keepRegistered || !listeners.isEmpty()) && receiver == null) {
            var receiver = this.receiver = new ReceiverProxy(this);
            context.registerReceiver(receiver, filter);
        }

        if (!keepRegistered && listeners.isEmpty() && (receiver != null)) {
            context.unregisterReceiver(receiver);
            this.receiver = null;
        }
    }

    public synchronized void notifyListeners(Object state) {
        // Iterates a copy, so listeners may add or remove themselves during the loop without a
        // ConcurrentModificationException.
        HashSet<StateListener> listeners = new HashSet<>(this.listeners);
        for (StateListener listener : listeners) listener.onChanged();
    }

    public abstract void handleIntent(Context context, Intent intent);

}
