package fingerprint;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

/** Whether the device takes its time zone from the network (the automatic time zone setting); a part of CompositeCollector. */
public final class CtaCollector extends BaseCollector {
    @NonNull
    public final Context context;

    public CtaCollector(@NonNull Context context) {
        super(ParameterType.CTA);
        this.context = context;
    }

    @NonNull
    @Override
    public Serializable compute() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }
}
