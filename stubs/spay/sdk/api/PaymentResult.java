// Stand-in for the SberPay SDK's payment result (spay.sdk.api, not served): how a payment by a
// bank invoice ended. With no SDK present only Error is ever given.
package spay.sdk.api;

public abstract class PaymentResult {

    private PaymentResult() {
    }

    public static final class Success extends PaymentResult {
    }

    public static final class Error extends PaymentResult {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /** Receives the result of a payment. */
    public interface Callback {
        void onResult(PaymentResult result);
    }
}
