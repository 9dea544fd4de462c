package ibox.pro.sdk.external.hardware.reader;

/** Stand-in for the card-reader SDK's reader type (the SDK is not served). */
public interface IReaderHandler {
    enum ChipTransactionType { PAYMENT, REFUND, REVERSAL }
}
