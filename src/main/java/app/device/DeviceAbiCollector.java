/*
 * Builds one space-separated string for ParameterType.y0: the value held in packageName, the app's
 * version name and the primary CPU ABI. The first two parts come from tasks run through
 * callOrNull. They are cached in volatile fields, so later computes reuse them.
 */
package app.device;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.Serializable;

import engine.Engine;
import fingerprint.BaseCollector;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class DeviceAbiCollector extends BaseCollector
        implements SafeCallRunner {
    @NonNull
    public final Context context;
    @NonNull
    public final Engine<?> dataSource;
    public volatile String packageName;
    public volatile String appVersion;

    public DeviceAbiCollector(@NonNull Context context, @NonNull Engine<?> dataSource) {
        super(ParameterType.y0);
        this.context = context;
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    public final Engine<?> getEngine() {
        return dataSource;
    }

    @NonNull
    @Override
    public final Serializable compute() {
        final StringBuilder appInfoBuilder = new StringBuilder();

        // A null result is not cached, so a failed lookup is tried again on the next compute.
        // Until then, StringBuilder appends the text null in its place.
        if (packageName == null)
            packageName = (String) callOrNull(new AppLabelTask(this, 0));

        appInfoBuilder.append(packageName).append(" ");

        if (appVersion == null) {
            // ValueCallable kind 0 reads versionName from PackageManager for this app's own
            // package.
            appVersion = (String) callOrNull(new ValueCallable(this, 0));
        }

        appInfoBuilder.append(appVersion).append(" ");

        // Example result: "name 1.2 arm64-v8a".
        appInfoBuilder.append(Build.CPU_ABI);

        return appInfoBuilder.toString();
    }
}
