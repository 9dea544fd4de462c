// Stand-in for the SberPay SDK (spay.sdk, not served): only the readiness check the app calls.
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
}
