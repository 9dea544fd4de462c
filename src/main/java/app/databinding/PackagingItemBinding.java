/*
 * Holds one packaging task row's views: a ConstraintLayout root, a Group and four text fields.
 * There is no inflate or bind, so the constructor is the only entry point, and it stores the given
 * views without any checks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one row of the packaging task list (R.layout.packaging_item); PackagingAdapter
 * looks the views up and builds this binding itself.
 */
public final class PackagingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references, so one
   * call shows or hides that whole set.
   */
  @NonNull
  public final Group gToCollect;

  @NonNull
  public final TextView tvDeliveryCompany;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvShopCode;

  /**
   * Performs no null or id check. The caller must pass views taken from the same row, or the
   * binding mixes rows.
   */
  public PackagingItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group gToCollect,
      @NonNull TextView tvDeliveryCompany, @NonNull TextView tvDeadline,
      @NonNull TextView tvNumber, @NonNull TextView tvShopCode) {
    this.rootView = rootView;
    this.gToCollect = gToCollect;
    this.tvDeliveryCompany = tvDeliveryCompany;
    this.tvDeadline = tvDeadline;
    this.tvNumber = tvNumber;
    this.tvShopCode = tvShopCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
