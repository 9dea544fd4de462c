/*
 * Reports the installed package count as an Integer. The count comes from a RegistrationIdTask run
 * through callOrNull, a SafeCallRunner method, for which this collector supplies getEngine.
 */
package fingerprint;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.device.AppEnvironment;
import app.device.RegistrationIdTask;
import app.device.SafeCallRunner;
import engine.Engine;
import zone.bi.mobile.fingerprint.api.ParameterType;

/** How many packages are installed on the device. */
public final class PackageCountCollector extends BaseCollector implements SafeCallRunner {
    @NonNull
    public final AppEnvironment environment;
    @NonNull
    private final Engine<?> engine;

    public PackageCountCollector(@NonNull AppEnvironment environment, @NonNull Engine<?> engine) {
        super(ParameterType.PACKAGE_COUNT);
        this.environment = environment;
        this.engine = engine;
    }

    @NonNull
    @Override
    public Engine<?> getEngine() {
        // Hands SafeCallRunner the engine that was given at construction.
        return engine;
    }

    @NonNull
    @Override
    public Serializable compute() {
        Integer count = (Integer) callOrNull(new RegistrationIdTask(this, 0));
        // Only null is refused here: a count of 0 is still reported as 0. A result that is not an
        // Integer fails at the cast above.
        if (count == null) throw new CollectionException("installed packages not readable");
        return count;
    }
}
