/*
 * Holds typed references to the views of the accepted order screen. inflate builds the layout's
 * view tree and hands it to bind. bind looks up each required child by id through require, then
 * passes the children, with the root cast to FrameLayout, to the private constructor. After that,
 * every field is final and non-null. getRoot returns that root for the caller to place on screen.
 * A missing id stops binding with an exception, so a partly filled binding is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/fragment_accept_order.xml, the accepted order screen.
 */
public final class FragmentAcceptOrderBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed FrameLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final FrameLayout vgContent;
  @NonNull
  public final TextView tvOrderTitle;
  @NonNull
  public final TextView tvResult;
  @NonNull
  public final TextView tvOrderStatus;
  @NonNull
  public final TextView tvItemsCount;
  /**
   * Held as a plain View rather than a layout class, so whatever view carries this id is accepted
   * without a narrower type check.
   */
  @NonNull
  public final View gOrderDeliveryDetails;
  @NonNull
  public final LinearLayout gOrderDetails;
  @NonNull
  public final LinearLayout gFullName;
  @NonNull
  public final TextView tvFullName;
  @NonNull
  public final LinearLayout gPhone;
  @NonNull
  public final TextView tvPhone;
  @NonNull
  public final LinearLayout gEmail;
  @NonNull
  public final TextView tvEmailTitle;
  @NonNull
  public final TextView tvEmail;
  @NonNull
  public final TextView tvDeliveryAddressTitle;
  @NonNull
  public final TextView tvDeliveryAddress;
  @NonNull
  public final TextView tvDeliveryTimeTitle;
  @NonNull
  public final TextView tvDeliveryTime;
  @NonNull
  public final LinearLayout gOrderCheckButtons;
  @NonNull
  public final TextView tvCheckPayment;
  @NonNull
  public final TextView tvPayForOrder;
  @NonNull
  public final TextView tvBack;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * the null check in require. The arguments are stored unchanged.
   */
  private FragmentAcceptOrderBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull FrameLayout vgContent,
      @NonNull TextView tvOrderTitle,
      @NonNull TextView tvResult,
      @NonNull TextView tvOrderStatus,
      @NonNull TextView tvItemsCount,
      @NonNull View gOrderDeliveryDetails,
      @NonNull LinearLayout gOrderDetails,
      @NonNull LinearLayout gFullName,
      @NonNull TextView tvFullName,
      @NonNull LinearLayout gPhone,
      @NonNull TextView tvPhone,
      @NonNull LinearLayout gEmail,
      @NonNull TextView tvEmailTitle,
      @NonNull TextView tvEmail,
      @NonNull TextView tvDeliveryAddressTitle,
      @NonNull TextView tvDeliveryAddress,
      @NonNull TextView tvDeliveryTimeTitle,
      @NonNull TextView tvDeliveryTime,
      @NonNull LinearLayout gOrderCheckButtons,
      @NonNull TextView tvCheckPayment,
      @NonNull TextView tvPayForOrder,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vgContent = vgContent;
    this.tvOrderTitle = tvOrderTitle;
    this.tvResult = tvResult;
    this.tvOrderStatus = tvOrderStatus;
    this.tvItemsCount = tvItemsCount;
    this.gOrderDeliveryDetails = gOrderDeliveryDetails;
    this.gOrderDetails = gOrderDetails;
    this.gFullName = gFullName;
    this.tvFullName = tvFullName;
    this.gPhone = gPhone;
    this.tvPhone = tvPhone;
    this.gEmail = gEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmail = tvEmail;
    this.tvDeliveryAddressTitle = tvDeliveryAddressTitle;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryTimeTitle = tvDeliveryTimeTitle;
    this.tvDeliveryTime = tvDeliveryTime;
    this.gOrderCheckButtons = gOrderCheckButtons;
    this.tvCheckPayment = tvCheckPayment;
    this.tvPayForOrder = tvPayForOrder;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being
    // attached. Attaching happens below only when attachToParent is true and parent is non-null.
    // With attachToParent true and a null parent, the root comes back detached and no error is
    // raised.
    View root = inflater.inflate(R.layout.fragment_accept_order, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Binds an inflated fragment_accept_order; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static FragmentAcceptOrderBinding bind(@NonNull View rootView) {
    // The lookups run in field order, and the first failure ends the method. For example, if both
    // tvPhone and tvEmail are absent, the exception names only "tvPhone". A view that has the id
    // but is of another class fails here with ClassCastException instead.
    Toolbar toolbar = require(rootView, R.id.toolbar, "toolbar");
    FrameLayout vgContent = require(rootView, R.id.vgContent, "vgContent");
    TextView tvOrderTitle = require(rootView, R.id.tvOrderTitle, "tvOrderTitle");
    TextView tvResult = require(rootView, R.id.tvResult, "tvResult");
    TextView tvOrderStatus = require(rootView, R.id.tvOrderStatus, "tvOrderStatus");
    TextView tvItemsCount = require(rootView, R.id.tvItemsCount, "tvItemsCount");
    View gOrderDeliveryDetails = require(rootView, R.id.gOrderDeliveryDetails, "gOrderDeliveryDetails");
    LinearLayout gOrderDetails = require(rootView, R.id.gOrderDetails, "gOrderDetails");
    LinearLayout gFullName = require(rootView, R.id.gFullName, "gFullName");
    TextView tvFullName = require(rootView, R.id.tvFullName, "tvFullName");
    LinearLayout gPhone = require(rootView, R.id.gPhone, "gPhone");
    TextView tvPhone = require(rootView, R.id.tvPhone, "tvPhone");
    LinearLayout gEmail = require(rootView, R.id.gEmail, "gEmail");
    TextView tvEmailTitle = require(rootView, R.id.tvEmailTitle, "tvEmailTitle");
    TextView tvEmail = require(rootView, R.id.tvEmail, "tvEmail");
    TextView tvDeliveryAddressTitle = require(rootView, R.id.tvDeliveryAddressTitle, "tvDeliveryAddressTitle");
    TextView tvDeliveryAddress = require(rootView, R.id.tvDeliveryAddress, "tvDeliveryAddress");
    TextView tvDeliveryTimeTitle = require(rootView, R.id.tvDeliveryTimeTitle, "tvDeliveryTimeTitle");
    TextView tvDeliveryTime = require(rootView, R.id.tvDeliveryTime, "tvDeliveryTime");
    LinearLayout gOrderCheckButtons = require(rootView, R.id.gOrderCheckButtons, "gOrderCheckButtons");
    TextView tvCheckPayment = require(rootView, R.id.tvCheckPayment, "tvCheckPayment");
    TextView tvPayForOrder = require(rootView, R.id.tvPayForOrder, "tvPayForOrder");
    TextView tvBack = require(rootView, R.id.tvBack, "tvBack");
    // The cast runs only after all 23 lookups have succeeded. A root that is not a FrameLayout
    // then throws ClassCastException.
    return new FragmentAcceptOrderBinding((FrameLayout) rootView,
        toolbar, vgContent, tvOrderTitle, tvResult, tvOrderStatus, tvItemsCount, gOrderDeliveryDetails, gOrderDetails, gFullName, tvFullName, gPhone, tvPhone, gEmail, tvEmailTitle, tvEmail, tvDeliveryAddressTitle, tvDeliveryAddress, tvDeliveryTimeTitle, tvDeliveryTime, gOrderCheckButtons, tvCheckPayment, tvPayForOrder, tvBack);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // findViewById checks rootView itself and then its descendants, and returns the first match or
    // null. T comes from the caller's target type, so the class check happens at the caller's
    // assignment, not here.
    T view = rootView.findViewById(id);
    // Null is the only case turned into an exception. The message carries the name string given by
    // the caller, not the numeric id.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
