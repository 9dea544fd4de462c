/*
 * Insets listener for a bottom sheet view that turns incoming window insets into padding, margins
 * and BottomSheetBehavior fields. On each pass it reads the system-bar and gesture insets and
 * records systemBars.b in behavior.w. It then recomputes the left, right and bottom padding
 * according to the behavior's flags, and updates margins only where they differ. Finally it calls
 * behavior.R when the bottom-padding or gesture flag is set. The insets are returned as received.
 */
package ui.insets;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.o0_2;
import androidx.core.view.y_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import insets.EdgeInsets;

import sheet.SheetHolder;

public final class BottomSheetInsetsListener implements y_2 {
    public final SheetPadding.InsetsCallback holder;
    public final SheetPadding.PaddingConfig config;

    /**
     * holder is stored from a SheetHolder, which is why the cast back to SheetHolder in the
     * callback succeeds.
     */
    public BottomSheetInsetsListener(SheetHolder sheetHolder, SheetPadding.PaddingConfig paddingConfig) {
        this.holder = sheetHolder;
        this.config = paddingConfig;
    }

    @Override // androidx.core.view.y_2
    public final o0_2 a(View view, o0_2 insets) {
        SheetPadding.PaddingConfig padding = this.config;
        int offset = padding.offset;
        SheetHolder sheetHolder = (SheetHolder) this.holder;
        o0_2.k_2 insetsImpl = insets.a;
        // 7: system bar insets, 32: mandatory system gesture insets
        EdgeInsets systemBars = insetsImpl.f(7);
        EdgeInsets gestureInsets = insetsImpl.f(32);
        BottomSheetBehavior behavior = sheetHolder.sheet;
        behavior.w = systemBars.b;
        boolean isRtl = SheetPadding.isLayoutRtl(view);
        int viewPaddingBottom = view.getPaddingBottom();
        int viewPaddingLeft = view.getPaddingLeft();
        int viewPaddingRight = view.getPaddingRight();
        boolean bottomPaddingInsets = behavior.o;
        if (bottomPaddingInsets) {
            // When behavior.o is set, the bottom padding becomes insets.a() plus contentDelta, and
            // insets.a() is also stored in behavior.v. For example, 48 plus 8 gives a bottom
            // padding of 56.
            viewPaddingBottom = (behavior.v = insets.a()) + padding.contentDelta;
        }
        int appEndOffset = padding.appEndOffset;
        if (behavior.p) {
            // Left and right padding swap their base offsets in RTL. With offset 16, appEndOffset
            // 8 and systemBars.a 24, the left padding is 40 in LTR and 32 in RTL, and the right
            // side mirrors this using systemBars.c.
            viewPaddingLeft = (isRtl ? appEndOffset : offset) + systemBars.a;
        }
        if (behavior.q) {
            viewPaddingRight = (isRtl ? offset : appEndOffset) + systemBars.c;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        if (behavior.s && marginLayoutParams.leftMargin != systemBars.a) {
            marginLayoutParams.leftMargin = systemBars.a;
            marginsChanged = true;
        }
        if (behavior.t && marginLayoutParams.rightMargin != systemBars.c) {
            marginLayoutParams.rightMargin = systemBars.c;
            marginsChanged = true;
        }
        if (behavior.u && marginLayoutParams.topMargin != systemBars.b) {
            marginLayoutParams.topMargin = systemBars.b;
            marginsChanged = true;
        }
        // setLayoutParams is called only when a margin actually changed, which avoids a new layout
        // request on every insets pass that brings the same values.
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // The top padding is kept from the view itself. Sides whose flag is off keep the padding
        // read before any change.
        view.setPadding(viewPaddingLeft, view.getPaddingTop(), viewPaddingRight, viewPaddingBottom);
        boolean gestureInsetsEnabled = sheetHolder.gestureInsetsEnabled;
        if (gestureInsetsEnabled) {
            behavior.m = gestureInsets.d;
        }
        // The behavior is refreshed only when one of the fields fed from the insets above may have
        // changed.
        if (bottomPaddingInsets || gestureInsetsEnabled) {
            behavior.R();
        }
        return insets;
    }
}
