package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

/**
 * Wraps b9.l_2 as a DoubleUnaryOperator; the function must return a non-null Number.
 */
public final class Z_2 implements DoubleUnaryOperator {
    public final b9.l_2 a;

    public Z_2(b9.l_2 function) {
        this.a = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        return ((Number)this.a.invoke(((Double)value))).doubleValue();
    }
}
