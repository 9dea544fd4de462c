package fingerprint;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

/** Whether the device takes its time from the network (the automatic time setting); a part of CompositeCollector. */
public final class TaCollector extends BaseCollector {
    @NonNull
    public final Context context;

    public TaCollector(@NonNull Context context) {
        super(ParameterType.TA);
        this.context = context;
    }

    @NonNull
    @Override
    public Serializable compute() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }
}
