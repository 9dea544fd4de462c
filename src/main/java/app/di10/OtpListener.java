/*
 * Handles callbacks from the OtpReceiver. When handed a non-null intent, it starts that intent
 * from the activity with request code 200; the no-argument callback does nothing.
 */
package app.di10;

import android.content.Intent;

import payment.OtpActivity;

import spay.sdk.utils.receiver.OtpReceiver;

public final class OtpListener implements OtpReceiver.a_2 {
    public final OtpActivity activity;

    public OtpListener(OtpActivity activity) {
        this.activity = activity;
    }

    @Override // spay.sdk.utils.receiver.OtpReceiver.a_2
    public final void a() {
    }

    @Override // spay.sdk.utils.receiver.OtpReceiver.a_2
    public final void a(Intent intent) {
        if (intent != null) {
            this.activity.startActivityForResult(intent, 200);
        }
    }
}
