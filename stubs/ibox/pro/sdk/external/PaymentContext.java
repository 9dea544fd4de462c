package ibox.pro.sdk.external;

/**
 * Stand-in for the card-reader SDK's payment context (the SDK is not served): the amount, the
 * payment's ids and currency that the app sets, under the SDK's short setter names.
 */
public class PaymentContext {
    public PaymentController.PaymentMethod method;
    private double amount;
    private String extId;
    private String transactionId;
    private PaymentController.Currency currency;

    /** Starts a card payment context. */
    public void I() { method = PaymentController.PaymentMethod.CARD; }

    public void C(double amount) { this.amount = amount; }

    public void F(String extId) { this.extId = extId; }

    public void G(String transactionId) { this.transactionId = transactionId; }

    public void D(PaymentController.Currency currency) { this.currency = currency; }

    /** The context is complete: it becomes the controller's payment in progress. */
    public void K() {
        if (amount <= 0) throw new IllegalArgumentException("amount must be positive");
        PaymentController.getInstance().start(this);
    }

    public double getAmount() { return amount; }

    public String getExtId() { return extId; }

    public String getTransactionID() { return transactionId; }

    public PaymentController.Currency getCurrency() { return currency; }
}
