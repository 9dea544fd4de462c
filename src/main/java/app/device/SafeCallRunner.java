/*
 * Runs a Callable and turns any Exception into a null result; Errors still propagate.
 */
package app.device;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import engine.Engine;

public interface SafeCallRunner {
    @NonNull
    Engine<?> getEngine();
    default <T> T callOrNull(@NonNull Callable<T> method) {
        // Throws NullPointerException first if getEngine returns null.
        this.getEngine().getClass();

        T result;
        try {
            result = method.call();
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

}
