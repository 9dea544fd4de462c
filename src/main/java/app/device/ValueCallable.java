/*
 * Runs one of three actions, chosen by kind, on an untyped target. Kind 0 reads the version name
 * of the app that owns the target DeviceAbiCollector's context, and kind 1 calls a() on the
 * target. Any other kind calls uploadPhotos on a TakeRegistryPhotoStore target, passing the target
 * as the argument too.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.Charset;
import java.util.concurrent.Callable;

import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.TakeRegistryPhotoStore;

public final class ValueCallable implements Callable {
    public final int kind;
    public final Object target;

    public ValueCallable(Object param, int kind) {
        this.kind = kind;
        this.target = param;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    // The target must match the kind; a target of another type fails with
                    // ClassCastException.
                    Context context = ((DeviceAbiCollector) target).context;
                    String appVersion = "";
                    try {
                        // Looking up the app's own package with flags 0 asks only for the basic
                        // PackageInfo, which includes versionName.
                        appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // When the package is not found, the empty string set above is returned
                    // instead of an exception.
                    return appVersion;
                }
            case 1:
                {
                    io.sentry.U0_2.a_2 profilingTraceData = (io.sentry.U0_2.a_2) target;
                    Charset charset = io.sentry.U0_2.d;
                    return profilingTraceData.a();
                }
            default:
                return ((TakeRegistryPhotoStore) target).uploadPhotos((TakeRegistryPhotoStore) target);
        }
    }
}
