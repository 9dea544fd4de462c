package ibox.pro.sdk.external.hardware.reader;

/** Stand-in for the card-reader SDK's reader listener type (the SDK is not served). */
public interface ReaderListener {
    enum TransactionResult { APPROVED, DECLINED, TERMINATED }
}
