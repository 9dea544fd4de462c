package app.pelnelin.event;

/**
 * A tap-to-phone reader that the payment controller attaches: attachReader connects it and tells
 * the reader listener. The reader's answer to an operation comes back as a PaymentEventResult.
 */
public interface PaymentEventListener {

    void attachReader();

    /** The outcome of one operation of the tap-to-phone app. */
    final class PaymentEventResult {
        public boolean success;
        public String data;
        public String panHash;
        public String errorMessage;
        public int errorCode;
    }
}
