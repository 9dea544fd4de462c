/*
 * Holds a two-argument block and, when a() runs, drops it from the shared list SnapshotKt.h.
 */
package androidx.compose.runtime.snapshots;

import app.common.UnitValue;

public final class e_2 implements c_2 {
    public final kotlin.jvm.functions.Function2 a;

    public e_2(kotlin.jvm.functions.Function2 block) {
        this.a = block;
    }

    @Override
    public final void a() {
        kotlin.jvm.functions.Function2 block = this.a;
        Object lock = SnapshotKt.c;
        synchronized(lock) {
            // minus returns a new list that lacks the first match, and holding SnapshotKt.c makes
            // the read and the reassignment one step.
            SnapshotKt.h = kotlin.collections.CollectionsKt.minus((Iterable) SnapshotKt.h, block);
            UnitValue unit = UnitValue.INSTANCE;
        }
    }
}
