/*
 * Creates state holders for composable code: remembered states that are refreshed on each call,
 * passed to a producer or fed from a flow, plus derived states, a flow built from a block, and a
 * pooled ItemVector. The remembering methods share one pattern. They read the slot through
 * GroupStarter.startAndGetValue, and only when it holds the marker g_2.a_2.a do they create a
 * state with f and store it via composer.n, so later calls reuse that same state.
 */
package androidx.compose.runtime;

import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

import collection.ItemVector;
import app.common.UnitValue;
import composition.GroupStarter;

public final class I0_2 {
    @NotNull
    public static final a0_2 a(@NotNull kotlinx.coroutines.flow.d_2 flow, Object initial, kotlin.coroutines.e_2 context, g_2 composer, int flags) {
        composer.s(-606625098);
        // Bit 2 of flags means no context was given, so the caller's value is ignored and
        // EmptyCoroutineContext is used.
        if((flags & 2) != 0) {
            context = EmptyCoroutineContext.a;
        }

        SnapshotStateKt__SnapshotFlowKt$collectAsState$1 collector = new SnapshotStateKt__SnapshotFlowKt$collectAsState$1(context, flow, null);
        Object remembered = GroupStarter.startAndGetValue(composer, -1703169085, -492369756);
        // The comparison is by identity with the marker, and initial is used only when the slot is
        // empty, so later changes to initial do not reset the state.
        if(remembered == g_2.a_2.a) {
            remembered = I0_2.f(initial, R0_2.a);
            composer.n(remembered);
        }

        composer.G();
        a0_2 state = (a0_2)remembered;
        E_2.e(flow, context, new SnapshotStateKt__ProduceStateKt$produceState$3(collector, state, null), composer);
        composer.G();
        composer.G();
        return state;
    }

    @NotNull
    public static final a0_2 b(@NotNull kotlinx.coroutines.flow.E_2 stateFlow, g_2 composer) {
        composer.s(-1439883919);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.a;
        // The flow's current value becomes the initial state, and flags 0 keeps the explicit empty
        // context.
        a0_2 state = I0_2.a(stateFlow, stateFlow.getValue(), emptyContext, composer, 0);
        composer.G();
        return state;
    }

    @NotNull
    public static final ItemVector<z_2> c() {
        K0_2<ItemVector<z_2>> pool = J0_2.b;
        ItemVector<z_2> vector = pool.a();
        // A null from the pool is replaced by a new empty vector, which is also handed to pool.b.
        if(vector == null) {
            vector = new ItemVector<>(new z_2[0]);
            pool.b(vector);
        }

        return vector;
    }

    @NotNull
    public static final DerivedSnapshotState d(@NotNull H0_2 policy, @NotNull kotlin.jvm.functions.Function0 calculation) {
        K0_2<androidx.compose.runtime.internal.b_2> observers = J0_2.a;
        return new DerivedSnapshotState<>(policy, calculation);
    }

    @NotNull
    public static final DerivedSnapshotState e(@NotNull kotlin.jvm.functions.Function0 calculation) {
        K0_2<androidx.compose.runtime.internal.b_2> observers = J0_2.a;
        return new DerivedSnapshotState<>(null, calculation);
    }

    @NotNull
    public static final h0 f(Object value, @NotNull H0_2 policy) {
        int platformValue = ActualAndroid_androidKt.b;
        return new h0<>(value, policy);
    }

    @NotNull
    public static final a0_2 g(Object initialValue, @NotNull kotlin.jvm.functions.Function2 producer, g_2 composer) {
        Object remembered = GroupStarter.startAndGetValue(composer, 10454275, -492369756);
        if(remembered == g_2.a_2.a) {
            remembered = I0_2.f(initialValue, R0_2.a);
            composer.n(remembered);
        }

        composer.G();
        a0_2 state = (a0_2)remembered;
        // The key UnitValue.INSTANCE is a constant, so it is equal on every call.
        E_2.d(UnitValue.INSTANCE, new SnapshotStateKt__ProduceStateKt$produceState$1(producer, state, null), composer);
        composer.G();
        return state;
    }

    @NotNull
    public static final a0_2 h(Object newValue, g_2 composer) {
        Object remembered = GroupStarter.startAndGetValue(composer, -1058319986, -492369756);
        if(remembered == g_2.a_2.a) {
            remembered = I0_2.f(newValue, R0_2.a);
            composer.n(remembered);
        }

        composer.G();
        a0_2 state = (a0_2)remembered;
        // This runs on every call, so the single remembered state always holds the latest
        // newValue.
        state.setValue(newValue);
        composer.G();
        return state;
    }

    @NotNull
    public static final kotlinx.coroutines.flow.w_2 i(@NotNull kotlin.jvm.functions.Function0 block) {
        SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1 flowBlock = new SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1(block, null);
        return new kotlinx.coroutines.flow.w_2<>(flowBlock);
    }
}
