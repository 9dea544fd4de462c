/*
 * Keeps the transaction id, the item and the reader's name; every other getter returns a fixed
 * null or false.
 */
package ibox.pro.sdk.external;

import ibox.pro.sdk.external.entities.LinkedCard;
import ibox.pro.sdk.external.entities.TransactionItem;

import java.util.Hashtable;

/** Stand-in for the card-reader SDK's result of a completed payment (the SDK is not served). */
public class PaymentResultContext {
    private final String tranId;
    private final TransactionItem transactionItem;
    private final String terminalName;

    public PaymentResultContext(String tranId, TransactionItem transactionItem, PaymentController.ReaderType reader) {
        this.tranId = tranId;
        this.transactionItem = transactionItem;
        this.terminalName = reader == null ? null : reader.name();
    }

    public String getTranId() { return tranId; }

    public String getCardHash() { return null; }

    public String getDeferredData() { return null; }

    public Hashtable<String, String> getEmvData() { return null; }

    public String getTerminalName() { return terminalName; }

    public boolean isRequiresSignature() { return false; }

    public LinkedCard getAttachedCard() { return null; }

    public TransactionItem getTransactionItem() { return transactionItem; }
}
