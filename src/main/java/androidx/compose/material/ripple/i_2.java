/*
 * Runnable whose constructor mode picks the job: 0 passes the target to j_2.a, and any other value
 * applies a RippleTargetState's minimalMode to its views. That path updates the minimal controls,
 * then the time bar's margin and drawing fields, then each control view, reading the state when
 * run() executes.
 */
package androidx.compose.material.ripple;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.b_2;

import app.ui.click.RippleTargetState;

public final class i_2 implements Runnable {
    public final int a;
    public final Object b;

    public i_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        Object target = this.b;
        switch(this.a) {
            case 0: {
                j_2.a(((j_2)target));
                return;
            }
            default: {
                RippleTargetState targetState = (RippleTargetState)target;
                View coverView = targetState.minimalControls;
                if(coverView != null) {
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE, so minimal mode shows these
                    // controls and normal mode hides them while keeping their layout space.
                    coverView.setVisibility((targetState.minimalMode ? 0 : 4));
                }

                View view = targetState.timeBar;
                if(view != null) {
                    // The margin is a pixel dimension resource used only outside minimal mode, and
                    // null layout params leave the margin as it was.
                    int bottomMargin = targetState.owner.getResources().getDimensionPixelSize(0x7F0700C8);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                    if(marginLayoutParams != null) {
                        marginLayoutParams.bottomMargin = (targetState.minimalMode ? 0 : bottomMargin);
                        view.setLayoutParams(marginLayoutParams);
                    }

                    if(view instanceof b_2) {
                        boolean z = targetState.minimalMode;
                        ValueAnimator valueAnimator = ((b_2)view).E;
                        Rect rect = ((b_2)view).a;
                        // Each branch that changes G and F first cancels a started animator, then
                        // redraws only rect. Minimal mode sets G true and F to 0. Otherwise
                        // uxState 1 sets F to 0, uxState 3 leaves the bar untouched, and any other
                        // value sets F to 1.
                        if(z) {
                            if(valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }

                            ((b_2)view).G = true;
                            ((b_2)view).F = 0.0f;
                            ((b_2)view).invalidate(rect);
                        }
                        else {
                            switch(targetState.uxState) {
                                case 1: {
                                    if(valueAnimator.isStarted()) {
                                        valueAnimator.cancel();
                                    }

                                    ((b_2)view).G = false;
                                    ((b_2)view).F = 0.0f;
                                    ((b_2)view).invalidate(rect);
                                    break;
                                }
                                case 3: {
                                    break;
                                }
                                default: {
                                    if(valueAnimator.isStarted()) {
                                        valueAnimator.cancel();
                                    }

                                    ((b_2)view).G = false;
                                    ((b_2)view).F = 1.0f;
                                    ((b_2)view).invalidate(rect);
                                }
                            }
                        }
                    }
                }

                for(Object object: targetState.controlViews) {
                    View controlView = (View)object;
                    // A control is hidden only when minimal mode is on and isHiddenInMinimalMode
                    // accepts it, and every other case makes it visible, so leaving minimal mode
                    // restores all of them.
                    controlView.setVisibility((targetState.minimalMode && RippleTargetState.isHiddenInMinimalMode(controlView) ? 4 : 0));
                }

                return;
            }
        }
    }
}
