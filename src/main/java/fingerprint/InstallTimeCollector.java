package fingerprint;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import app.device.PermissionCheckTask;
import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * For each package that it watches (a name for the report, the package's name), the whole hours since the package was
 * first installed, or -1 when it is not installed.
 */
public final class InstallTimeCollector extends BaseCollector {
    @NonNull
    public final Context context;
    @NonNull
    public final Map<String, String> packages;

    public InstallTimeCollector(@NonNull Context context, @NonNull Map<String, String> packages) {
        super(ParameterType.INSTALL_TIME);
        this.context = context;
        this.packages = packages;
    }

    @NonNull
    @Override
    public Serializable compute() {
        LinkedHashMap<String, Integer> hours = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : packages.entrySet()) {
            hours.put(entry.getKey(), (Integer) new PermissionCheckTask(0, this, entry).call());
        }
        return hours;
    }
}
