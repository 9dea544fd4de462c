// Stand-in for the SberPay SDK's SMS code receiver (spay.sdk is not served): only the listener that
// the SDK's OTP screen hands it (app.di10.OtpListener): a() on a time-out, a(Intent) with the consent intent.
package spay.sdk.utils.receiver;

import android.content.Intent;

public final class OtpReceiver {
    public interface a_2 {
        void a();

        void a(Intent intent);
    }
}
