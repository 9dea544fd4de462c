package androidx.compose.runtime.snapshots;

import app.common.UnitValue;

public final class e_2 implements c_2 {
    public final b9.p_2 a;

    public e_2(b9.p_2 block) {
        this.a = block;
    }

    @Override
    public final void a() {
        b9.p_2 block = this.a;
        Object lock = SnapshotKt.c;
        // SnapshotKt.h is read and reassigned under SnapshotKt.c, so concurrent callers can't drop
        // each other's update.
        synchronized(lock) {
            SnapshotKt.h = kotlin.collections.A_2.P((Iterable) SnapshotKt.h, block);
            UnitValue unit = UnitValue.INSTANCE;
        }
    }
}
