package ru.dalvoza.presentation.deliveries.pass;

import U5.t_2;
import U5.v_2;
import U5.w_2;

import android.content.Context;

import androidx.compose.animation.core.K_2;

import com.google.android.play.core.assetpacks.e1_2;
import com.google.android.play.core.assetpacks.g1_2;
import com.google.android.play.core.assetpacks.i1_2;

/**
 * The three fields are typed Object and cast on each zza call, so a wrong type fails only then,
 * not at construction.
 */
public final class PassTaskProvider implements w_2 {
    public final Object contextSource;
    public final Object primaryTask;
    public final Object fallbackTask;

    public PassTaskProvider(Object contextSource, Object primaryTask, Object fallbackTask) {
        this.contextSource = contextSource;
        this.primaryTask = primaryTask;
        this.fallbackTask = fallbackTask;
    }

    @Override
    public final Object zza() {
        Context context = ((g1_2) (w_2) this.contextSource).a();
        // Both providers are wrapped, but zza runs on only one of them, so the other branch's
        // instance is never requested here.
        t_2 primaryTask = v_2.a((w_2) this.primaryTask);
        t_2 fallbackTask = v_2.a((w_2) this.fallbackTask);
        i1_2 selected;
        // The context lookup decides which of the two implementations is used.
        if (e1_2.a(context) == null) {
            selected = (i1_2) primaryTask.zza();
        } else {
            selected = (i1_2) fallbackTask.zza();
        }
        K_2.g(selected);
        return selected;
    }
}
