package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

/**
 * Adapts kotlin.jvm.functions.Function1 to DoubleUnaryOperator; the input is boxed, and the result must be a non-null
 * Number.
 */
public final class Y_2 implements DoubleUnaryOperator {
    public final kotlin.jvm.functions.Function1 a;

    public Y_2(kotlin.jvm.functions.Function1 function) {
        this.a = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        return ((Number)this.a.invoke(((Double)value))).doubleValue();
    }
}
