package ibox.pro.sdk.external;

import android.content.Context;

import ibox.pro.sdk.external.entities.APIPaymentActionResult;
import ibox.pro.sdk.external.hardware.reader.IReaderHandler;
import ibox.pro.sdk.external.hardware.reader.ReaderInfo;

import java.io.Serializable;

/**
 * Stand-in for the card-reader SDK's base of a server operation (the SDK is not served): the
 * session it runs in, the card input and reader it was taken with, and the calls the SDK's
 * operations (PaymentRequest, PendingPaymentRequest, CreateSellerOrder) answer.
 */
public abstract class PaymentOperation {

    public final SessionData sessionData;
    public PaymentController.PaymentInputType inputType;
    public String readerData;
    public ReaderInfo readerInfo;
    /** Whether a swipe may stand in for a chip. */
    public boolean flagged;

    protected PaymentOperation(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public abstract String getTitle();

    public abstract double getAmountValue();

    public abstract PaymentController.Currency getCurrency();

    public abstract String getTransactionId();

    public abstract int getPaymentMethodCode();

    public abstract Serializable getPayload();

    /** Runs the operation on the server. */
    public abstract APIPaymentActionResult processAction(Context context);

    public boolean canProceed() { return true; }

    public boolean canRetry() { return false; }

    public boolean isAvailable() { return true; }

    public IReaderHandler.ChipTransactionType getChipTransactionType() {
        return IReaderHandler.ChipTransactionType.PAYMENT;
    }

    public String getPhoneNumber() { return null; }

    public String getCardHash() { return null; }

    public String getSignatureData() { return null; }

    public String getAuxData() { return null; }

    public boolean isFiscalized() { return false; }

    public boolean isNfcEnabled() { return false; }

    public void onPinEntered(String data) {}

    public void onError(String details) {}

    public void setInputType(PaymentController.PaymentInputType inputType) {
        this.inputType = inputType;
    }

    public void setReader(PaymentController.ReaderType readerType, ReaderInfo readerInfo, String readerData) {
        this.readerInfo = readerInfo;
        this.readerData = readerData;
    }

    /** The reader the controller works with. */
    public PaymentController.ReaderType getReaderType() {
        return PaymentController.getInstance().h();
    }

    /** The name the server knows the reader by; null without a reader. */
    public String getReaderTypeName() {
        PaymentController.ReaderType type = getReaderType();
        return type == null ? null : type.name();
    }
}
