/*
 * Groups the views of the courier delivery issuing screen into final fields, with the toolbar
 * block nested as its own LayoutToolbar binding. Only bind is offered, so the caller inflates the
 * layout itself and passes in its root. bind checks the toolbar frame and the toolbar first, then
 * the remaining views in argument order, since Java evaluates arguments left to right. It stops at
 * the first missing one.
 */
package ru.dalvoza.retail.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.dalvoza.retail.R;

/** The views of R.layout.fragment_courier_delivery_issuing (DeliveryIssuingFragment). */
public final class FragmentCourierDeliveryIssuingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built inside bind from two lookups on the screen root rather than bound from its own layout,
   * so its toolbar is the view under the root that findViewById returns for R.id.toolbar.
   */
  @NonNull
  public final LayoutToolbar layoutToolbar;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * srlContent and srlEmpty are separate SwipeRefreshLayout views, and bind requires both to be in
   * the layout.
   */
  @NonNull
  public final SwipeRefreshLayout srlContent;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycleView;

  @NonNull
  public final Button btnReady;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final SwipeRefreshLayout srlEmpty;

  private FragmentCourierDeliveryIssuingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbar layoutToolbar, @NonNull LinearLayout vgContent,
      @NonNull SwipeRefreshLayout srlContent, @NonNull EpoxyRecyclerView epoxyRecycleView,
      @NonNull Button btnReady, @NonNull Button btnClose, @NonNull SwipeRefreshLayout srlEmpty) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.vgContent = vgContent;
    this.srlContent = srlContent;
    this.epoxyRecycleView = epoxyRecycleView;
    this.btnReady = btnReady;
    this.btnClose = btnClose;
    this.srlEmpty = srlEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierDeliveryIssuingBinding bind(@NonNull View rootView) {
    FrameLayout toolbarRoot = require(rootView, R.id.layoutToolbar, "layoutToolbar");
    Toolbar toolbar = require(rootView, R.id.toolbar, "toolbar");
    // The root cast is the first argument and runs after the two toolbar lookups but before the
    // rest. A root that is not a LinearLayout therefore passes those two checks and throws
    // ClassCastException before vgContent is searched.
    return new FragmentCourierDeliveryIssuingBinding((LinearLayout) rootView,
        new LayoutToolbar(toolbarRoot, toolbar),
        require(rootView, R.id.vgContent, "vgContent"),
        require(rootView, R.id.srlContent, "srlContent"),
        require(rootView, R.id.epoxyRecycleView, "epoxyRecycleView"),
        require(rootView, R.id.btnReady, "btnReady"),
        require(rootView, R.id.btnClose, "btnClose"),
        require(rootView, R.id.srlEmpty, "srlEmpty"));
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }

  /** The toolbar block at the top of the screen. */
  public static final class LayoutToolbar implements ViewBinding {
    /**
     * The toolbar block's own frame, found by R.id.layoutToolbar. It is what getRoot of this
     * nested binding returns, not the screen root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Package-private, so only code in this package creates it, as bind does with views it has
     * already checked for null.
     */
    LayoutToolbar(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }
}
