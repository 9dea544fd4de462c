/*
 * Subclasses implement doExecute with an explicit Continuation, and runSuspend is the wrapper
 * callers use; it discards doExecute's actual result.
 */
package app.di10;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

public abstract class SuspendingTask<P, R> {
    public abstract Object doExecute(P obj, @NotNull kotlinx.coroutines.CoroutineScope coroutineScope, @NotNull Continuation continuation);

    // Passes the suspension marker through, otherwise reports completion with the unit value.
    public final Object runSuspend(P arg, @NotNull kotlinx.coroutines.CoroutineScope scope, @NotNull Continuation continuation) {
        Object doExecute = doExecute(arg, scope, continuation);
        // If doExecute returns a computed value such as 42, runSuspend still returns
        // UnitValue.INSTANCE; the marker is compared by identity.
        return doExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? doExecute : app.common.UnitValue.INSTANCE;
    }
}
