package ibox.pro.sdk.external;

/** Stand-in for the card-reader SDK's payment error (the SDK is not served). */
public class PaymentException extends Exception {
    public PaymentException(String message) {
        super(message);
    }
}
