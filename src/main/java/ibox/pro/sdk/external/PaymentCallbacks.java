package ibox.pro.sdk.external;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Payment flow feedback interface.
 */
public interface PaymentCallbacks
{
    void onTransactionItems(ArrayList items);

    void onPaymentCompleted(PaymentResultContext context);

    void onError(PaymentController.PaymentError error, String details);

    void onFailure(PaymentController.PaymentError error, String details);

    void onCancelled();

    void onReset();

    void onStatus(String statusMessage);

    void onDisplayMessage(String message);

    /**
     * Called to let the user select a card application.
     * @param applications list of application names
     */
    void onApplicationSelection(List applications);

    void onPrompt(String prompt);

    void onPromptText(String text);

    void onCardData(Hashtable<String, String> data);

    void onReaderEvent(PaymentController.ReaderEvent event);

    void onResponseData(Hashtable<String, String> data);

    void onReceiptData(Hashtable<String, String> data);

    /** The reader's configuration text. */
    default void onConfig(String config) {}

    /** A command the reader exchanged with the card. */
    default void onApdu(String apdu) {}
}
