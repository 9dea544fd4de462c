package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

/**
 * Wraps kotlin.jvm.functions.Function1 as a DoubleUnaryOperator; the function must return a non-null Number.
 */
public final class Z_2 implements DoubleUnaryOperator {
    public final kotlin.jvm.functions.Function1 a;

    public Z_2(kotlin.jvm.functions.Function1 function) {
        this.a = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        return ((Number)this.a.invoke(((Double)value))).doubleValue();
    }
}
