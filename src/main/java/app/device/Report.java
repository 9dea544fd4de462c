package app.device;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import report.ReportModel;

/** The device fingerprint: each parameter's value (or error) as its group's collectors gave it. */
public final class Report implements ReportModel {
    @NonNull
    public final Map<String, Serializable> values;

    public Report(@NonNull AppEnvironment environment) {
        values = new LinkedHashMap<>(environment.getStore().values);
    }
}
