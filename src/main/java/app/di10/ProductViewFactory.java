/*
 * Returns a new SizedDialogProductView on each get(); the stored host is used only for a null
 * check.
 */
package app.di10;

import androidx.compose.animation.core.i_2;

public final class ProductViewFactory implements injection.Factory {
    public final i_2 animationHost;

    public ProductViewFactory(i_2 animationHost) {
        this.animationHost = animationHost;
    }

    @Override
    public final Object get() {
        // Dereferences the host, so a null host makes get() throw NullPointerException here.
        this.animationHost.getClass();
        return new SizedDialogProductView();
    }
}
