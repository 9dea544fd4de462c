/*
 * Binds one row of the delivery issuing list: its root LinearLayout, two texts and an action
 * image. inflate creates the row from item_delivery_issuing and passes the root to bind. bind
 * requires titleView, subtitleView and ivAction in that order, then casts the root and builds the
 * binding through the private constructor.
 */
package ru.dalvoza.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/item_delivery_issuing.xml: строка выдаваемого отправления: номер накладной, номер упаковки и кнопка действия.
 */
public final class ItemDeliveryIssuingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * ivAction must be an ImageView. A different class under R.id.ivAction makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ivAction;

  private ItemDeliveryIssuingBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView ivAction) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.ivAction = ivAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryIssuingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryIssuingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets the parent's layout params but is not
    // added, leaving that to the caller.
    View root = inflater.inflate(R.layout.item_delivery_issuing, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated item_delivery_issuing; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static ItemDeliveryIssuingBinding bind(@NonNull View rootView) {
    TextView titleView = require(rootView, R.id.titleView, "titleView");
    TextView subtitleView = require(rootView, R.id.subtitleView, "subtitleView");
    ImageView ivAction = require(rootView, R.id.ivAction, "ivAction");
    // The cast to LinearLayout comes after the three lookups, so a wrong root with all children
    // present throws ClassCastException here.
    return new ItemDeliveryIssuingBinding((LinearLayout) rootView, titleView, subtitleView, ivAction);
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
