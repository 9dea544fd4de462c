/*
 * Thin static calls into platform APIs: one sets a RenderNode's X scale, one sets stable insets on
 * a WindowInsets builder, and one binds a service.
 */
package androidx.compose.ui.graphics;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

public final class a_2
{
    public static void c(RenderNode node, float f)
    {
        node.setScaleX(f);
    }

    public static void e(WindowInsets.Builder builder, Insets insets)
    {
        builder.setStableInsets(insets);
    }

    public static boolean f(Context context, Intent intent, ServiceConnection connection, int flags, Executor executor)
    {
        // The platform overload takes flags and executor before the connection, and its result is
        // returned unchanged.
        return context.bindService(intent, flags, executor, connection);
    }
}
