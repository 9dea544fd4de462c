/*
 * Gives typed access to the five text views of a delivery-issuing task row: title, shop, amount,
 * delivery and status. An inflate overload inflates the row and calls bind, which looks up each
 * view in a fixed order and then builds the binding. The fields are final and set once, so a
 * binding stays tied to the views found at bind time; a different root needs its own bind call.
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
 * View binding of layout/item_delivery_issuing_task.xml: строка задания на выдачу заказов службы доставки (название, магазин, количество, способ, статус).
 */
public final class ItemDeliveryIssuingTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView shopView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView deliveryView;

  @NonNull
  public final TextView statusView;

  private ItemDeliveryIssuingTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView shopView, @NonNull TextView amountView, @NonNull TextView deliveryView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.shopView = shopView;
    this.amountView = amountView;
    this.deliveryView = deliveryView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryIssuingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryIssuingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: inflate detached, attach manually if asked, then bind
    // the row itself rather than the parent it was added to.
    View root = inflater.inflate(R.layout.item_delivery_issuing_task, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated item_delivery_issuing_task; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static ItemDeliveryIssuingTaskBinding bind(@NonNull View rootView) {
    // Lookups run in this order, so the exception names the earliest absent view. For example, a
    // layout lacking both shopView and statusView reports shopView.
    TextView titleView = require(rootView, R.id.titleView, "titleView");
    TextView shopView = require(rootView, R.id.shopView, "shopView");
    TextView amountView = require(rootView, R.id.amountView, "amountView");
    TextView deliveryView = require(rootView, R.id.deliveryView, "deliveryView");
    TextView statusView = require(rootView, R.id.statusView, "statusView");
    // The root is cast only after all five lookups succeed. A root that is not a LinearLayout
    // fails here with ClassCastException.
    return new ItemDeliveryIssuingTaskBinding((LinearLayout) rootView, titleView, shopView, amountView, deliveryView, statusView);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // findViewById searches the root and its descendants. T is inferred from the caller's
    // variable, so an id pointing at another widget class fails with ClassCastException at the
    // caller's assignment, not inside this method.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
