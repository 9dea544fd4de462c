/*
 * Reports the APK's path and its size in bytes, joined by one space. The lookup runs as an
 * ApkPathTask through callOrNull, a SafeCallRunner method, for which this collector supplies
 * getEngine.
 */
package fingerprint;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;

import app.device.ApkPathTask;
import app.device.AppEnvironment;
import app.device.SafeCallRunner;
import engine.Engine;
import zone.bi.mobile.fingerprint.api.ParameterType;

/** The path and size of this app's own APK file. */
public final class ApkFileCollector extends BaseCollector implements SafeCallRunner {
    @NonNull
    public final AppEnvironment environment;
    @NonNull
    private final Engine<?> engine;

    public ApkFileCollector(@NonNull AppEnvironment environment, @NonNull Engine<?> engine) {
        super(ParameterType.APK_FILE);
        this.environment = environment;
        this.engine = engine;
    }

    @NonNull
    @Override
    public Engine<?> getEngine() {
        return engine;
    }

    @NonNull
    @Override
    public Serializable compute() {
        File file = (File) callOrNull(new ApkPathTask(this, 0));
        // A null result from callOrNull becomes a CollectionException, and callers of getValue get
        // that exception.
        if (file == null) throw new CollectionException("own package not found");
        // For example, a path a.apk of 2048 bytes gives "a.apk 2048". File.length() gives 0 for a
        // file that has gone.
        return file.getPath() + " " + file.length();
    }
}
