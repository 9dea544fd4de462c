/*
 * Callback that BroadcastObserver.notifyListeners calls, with no arguments, on each notification.
 */
package app.broadcast;

public interface StateListener<StateT> {

    void onChanged();

}
