/*
 * Asks the KeyguardManager system service on each call, so the answer follows the current lock
 * settings. A missing service ends in a CollectionException instead of a null value.
 */
package fingerprint;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

/** Whether the device's lock screen is secured (PIN, pattern or password); a part of CompositeCollector. */
public final class LsCollector extends BaseCollector {
    @NonNull
    public final Context context;

    public LsCollector(@NonNull Context context) {
        super(ParameterType.LS);
        this.context = context;
    }

    @NonNull
    @Override
    public Serializable compute() {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard == null) throw new CollectionException("no keyguard service");
        // KeyguardManager.isDeviceSecure needs API level 23 or later, and the result is boxed as a
        // Boolean.
        return keyguard.isDeviceSecure();
    }
}
