package ibox.pro.sdk.external;

/** Stand-in for the card-reader SDK's controller error (the SDK is not served). */
public class PaymentControllerException extends Exception {
    public PaymentControllerException(String message) {
        super(message);
    }
}
