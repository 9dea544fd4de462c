/*
 * Wraps an inflated list-header row so callers reach its one title TextView through a field
 * instead of an id lookup. Both inflate overloads inflate the layout and pass the root to bind,
 * which finds the title and stores it with the root. getRoot hands that root back for the caller
 * to place.
 */
package ru.dalvoza.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/item_delivery_issuing_header.xml: заголовок списка выдаваемых отправлений.
 */
public final class ItemDeliveryIssuingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitleView;

  private ItemDeliveryIssuingHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitleView) {
    this.rootView = rootView;
    this.headerTitleView = headerTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryIssuingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryIssuingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching is done by hand below so that bind still gets the inflated row, not the parent.
    View root = inflater.inflate(R.layout.item_delivery_issuing_header, parent, false);
    // If attachToParent is true but parent is null, the row simply stays detached and no error is
    // raised.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated item_delivery_issuing_header; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static ItemDeliveryIssuingHeaderBinding bind(@NonNull View rootView) {
    TextView headerTitleView = require(rootView, R.id.headerTitleView, "headerTitleView");
    return new ItemDeliveryIssuingHeaderBinding((LinearLayout) rootView, headerTitleView);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
