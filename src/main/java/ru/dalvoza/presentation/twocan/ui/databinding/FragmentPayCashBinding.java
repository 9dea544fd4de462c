/*
 * Binds the cash payment layout's views to typed fields. inflate creates the layout and hands it
 * to bind. bind looks up the toolbar, content group, amount and action views by id, then builds
 * the binding through the private constructor.
 */
package ru.dalvoza.presentation.twocan.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.presentation.twocan.ui.R;

/**
 * View binding of layout/fragment_pay_cash.xml: the cash payment screen (amount and pay button).
 */
public final class FragmentPayCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final LinearLayout vgContent;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvAction;

  private FragmentPayCashBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout vgContent, @NonNull TextView tvAmount, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vgContent = vgContent;
    this.tvAmount = tvAmount;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params. The view is
    // then added by hand, so bind gets the same root either way.
    View root = inflater.inflate(R.layout.fragment_pay_cash, parent, false);
    // A null parent with attachToParent true skips attaching instead of failing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_pay_cash; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static FragmentPayCashBinding bind(@NonNull View rootView) {
    Toolbar toolbar = require(rootView, R.id.toolbar, "toolbar");
    LinearLayout vgContent = require(rootView, R.id.vgContent, "vgContent");
    TextView tvAmount = require(rootView, R.id.tvAmount, "tvAmount");
    TextView tvAction = require(rootView, R.id.tvAction, "tvAction");
    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new FragmentPayCashBinding((LinearLayout) rootView, toolbar, vgContent, tvAmount, tvAction);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // findViewById searches the root and all its descendants. Because the return type is generic,
    // a view of the wrong type fails with ClassCastException where the caller assigns it.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
