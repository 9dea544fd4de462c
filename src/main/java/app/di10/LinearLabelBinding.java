/*
 * View binding for a LinearLayoutCompat root with one text label. getRoot returns the layout, and
 * the label is reached through its own field.
 */
package app.di10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class LinearLabelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView labelView;

  public LinearLabelBinding(@NonNull LinearLayoutCompat root, @NonNull
                             AppCompatTextView labelView) {
    this.root = root;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
