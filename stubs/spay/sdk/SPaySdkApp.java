// Stand-in for the SberPay SDK (spay.sdk, not served): only the readiness check and the invoice payment the app calls.
// No SDK is present, so the device is never ready for SberPay.
package spay.sdk;

import android.content.Context;

public final class SPaySdkApp {
    private static final SPaySdkApp INSTANCE = new SPaySdkApp();

    private SPaySdkApp() {
    }

    public static SPaySdkApp getInstance() {
        return INSTANCE;
    }

    /** Always false: without the SDK SberPay cannot be offered. */
    public boolean isReadyForSPaySdk(Context context) {
        return false;
    }

    /**
     * Pays the bank invoice in the SberPay app. Without the SDK there is no SberPay app to hand the
     * invoice to, so the payment ends at once with an error.
     */
    public void payWithBankInvoiceId(Context context, String apiKey, String merchantLogin, String bankInvoiceId,
                                     String paymentId, String appPackage, spay.sdk.api.PaymentResult.Callback callback) {
        callback.onResult(new spay.sdk.api.PaymentResult.Error("The SberPay SDK is not available in this build"));
    }
}
