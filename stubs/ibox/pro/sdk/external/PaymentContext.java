package ibox.pro.sdk.external;

import ibox.pro.sdk.external.hardware.reader.ReaderInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the card-reader SDK's payment context (the SDK is not served): the amount, the
 * payment's ids and currency that the app sets, under the SDK's short setter names, and what the
 * SDK's server operations read of a payment (left at the SDK's defaults where the app sets nothing).
 */
public class PaymentContext implements Serializable {
    public PaymentController.PaymentMethod method;
    private double amount;
    private String extId;
    private String transactionId;
    private PaymentController.Currency currency;
    private PaymentController.PaymentInputType inputType;
    private PaymentController.ReaderType readerType;
    private String readerData;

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

    public double getAmountValue() { return amount; }

    public BigDecimal getAmount() { return BigDecimal.valueOf(amount); }

    /** The cash the customer handed over: the amount itself. */
    public BigDecimal getAmountCashGot() { return getAmount(); }

    public String getExtId() { return extId; }

    public String getExtID() { return extId; }

    public String getTransactionID() { return transactionId; }

    public void setTransactionID(String transactionId) { this.transactionId = transactionId; }

    /** The payment's description: its id. */
    public String getDescription() { return transactionId; }

    public PaymentController.Currency getCurrency() { return currency; }

    public void setInputType(PaymentController.PaymentInputType inputType) { this.inputType = inputType; }

    public void setReader(PaymentController.ReaderType readerType, ReaderInfo readerInfo, String readerData) {
        this.readerType = readerType;
        this.readerData = readerData;
    }

    /** Whether only a contactless card may pay. */
    public boolean isNfcOnly() { return false; }

    public boolean isDeferred() { return false; }

    public boolean isSkipFiscalization() { return false; }

    public boolean isSuppressSignatureWaiting() { return false; }

    public String getAcquirerCode() { return null; }

    public int getErn() { return 0; }

    public String getExtTranData() { return null; }

    public String getFiscalRouteProfile() { return null; }

    public String getImageFilePath() { return null; }

    public Integer getLinkedCardId() { return null; }

    public String getReceiptEmail() { return null; }

    public String getReceiptPhone() { return null; }

    public JSONObject getAuxJson() { return null; }

    public String getPaymentProductCode() { return null; }

    public Map<String, String> getPaymentProductTextData() { return null; }

    public Map<String, String> getPaymentProductImageData() { return null; }
}
