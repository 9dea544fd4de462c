/*
 * Passes card data to the listener's processOnline on its own thread, stores the returned TLV
 * string in the service's J.c and then sets J.b to SET.
 */
package app.qpos.reader;

import com.gardazo.xpos.r_2;

import ibox.pro.sdk.external.PaymentController;

//run on separate thread
public final class FetchDataTask implements Runnable {

    public final QposReader reader;
    public final String data;

    public FetchDataTask(QposReader reader, String data) {
        this.reader = reader;
        this.data = data;
    }
    
    public void run() {
        String tlv = null;
        try {
            if (reader.listener != null) {
                tlv = ((PaymentController.ReaderCallback) reader.listener).processOnline(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when the listener is null or throws, so J.c becomes null but J.b is still
        // set to SET.
        reader.qposService.J.c = tlv;
        reader.qposService.J.b = r_2.a_2.SET;
    }
}
