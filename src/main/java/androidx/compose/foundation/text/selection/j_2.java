/*
 * Serves three callbacks: a cursor mapper, a builder of i_2 from the layout's e field, and a
 * sign-preserving piecewise curve on doubles.
 */
package androidx.compose.foundation.text.selection;

import android.database.Cursor;

import events.Encoding;

import persistence.CursorStore;

public final class j_2 implements k_2, androidx.compose.ui.graphics.colorspace.h_2, CursorStore.CursorMapper {
    @Override
    public final Object apply(Object value) {
        Cursor cursor = (Cursor)value;
        Encoding encoding = CursorStore.encoding;
        // Any row makes the result true, and an empty cursor gives false.
        return cursor.getCount() > 0;
    }

    @Override
    public final i_2 b(t_2 layout) {
        h_2 handles = layout.e;
        return new i_2(handles.a(handles.c), handles.a(handles.d), handles.b() == CrossStatus.CROSSED);

    }

    @Override
    public final double h(double d) {
        float[] values = androidx.compose.ui.graphics.colorspace.e_2.a;
        double magnitude = d < 0.0d ? -d : d;
        double divisor;
        // Magnitudes below the threshold are divided linearly, and larger ones take the power
        // branch. For example, d = -0.5 gives (0.5^0.41667 − 0.05213) / 0.94787 ≈ 0.7354, and
        // copySign makes it −0.7354.
        if(magnitude >= 0.0031308049535603718d) {
            magnitude = Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d;
            divisor = 0.9478672985781991d;
        }
        else {
            divisor = 0.07739938080495357d;
        }

        return Math.copySign(magnitude / divisor, d);
    }
}
