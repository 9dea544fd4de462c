/*
 * Sends card data to the listener's processOnline on its own thread and reports APPROVED when the
 * returned TLV starts with 8A023030, ignoring case, and DECLINED otherwise, including when
 * processing fails.
 */
package app.qpos.reader;

import ibox.pro.sdk.external.PaymentController;
import ibox.pro.sdk.external.hardware.reader.ReaderListener;

//run on separate thread
public final class ResultTask implements Runnable {

    public final QposReader reader;
    public final String data;

    public ResultTask(QposReader reader, String data) {
        this.reader = reader;
        this.data = data;
    }
    
    @Override
    public void run() {
        // Set once processOnline returns, so an exception thrown by onTransactionResult itself
        // does not lead to a second report.
        boolean reported = false;
        try {
            String tlv = null;
            // With a null listener tlv stays null and the following result call throws
            // NullPointerException, which the catch prints without reporting because reported is
            // already true.
            if (reader.listener != null) tlv = ((PaymentController.ReaderCallback) reader.listener).processOnline (data);
            reported = true;
            
            if (tlv != null && tlv.toUpperCase ().startsWith ("8A023030")) ((PaymentController.ReaderCallback) reader.listener).onTransactionResult (ReaderListener.TransactionResult.APPROVED, data);
            else ((PaymentController.ReaderCallback) reader.listener).onTransactionResult (ReaderListener.TransactionResult.DECLINED, data);
        } catch (Exception e) {
            // Exceptions are printed; if processing failed before a result was reported, DECLINED is reported.
            e.printStackTrace ();
            if (!reported && reader.listener != null) {
                try {
                    ((PaymentController.ReaderCallback) reader.listener).onTransactionResult (ReaderListener.TransactionResult.DECLINED, data);
                } catch (Exception e2) {
                    e2.printStackTrace ();
                }
            }
        }
    }
}
