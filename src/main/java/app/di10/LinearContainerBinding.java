/*
 * View binding with a single plain LinearLayout root and no child references; getRoot returns it.
 */
package app.di10;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout root;

  public LinearContainerBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
