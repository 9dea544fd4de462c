package app.device;

/** A collector that follows the phone's call state while it listens. */
public interface CallStateListener {
    void startListening();

    void stopListening();
}
