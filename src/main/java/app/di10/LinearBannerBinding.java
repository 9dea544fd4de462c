/*
 * View binding with a single LinearLayoutCompat root and no child references; getRoot returns that
 * root.
 */
package app.di10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class LinearBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  public LinearBannerBinding(@NonNull LinearLayoutCompat root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
