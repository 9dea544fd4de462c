/*
 * Wraps the customer session layout's root frame, its content frame and the logout button. The
 * inflate overloads inflate the layout and hand the root to bind. bind checks vgContent before
 * actionLogout and throws at the first one missing, so a binding always holds both.
 */
package ru.dalvoza.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dalvoza.retail.R;

/**
 * View binding of layout/fragment_customer_session.xml (CustomerSessionFragment).
 */
public final class FragmentCustomerSessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final Button actionLogout;

  private FragmentCustomerSessionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vgContent, @NonNull Button actionLogout) {
    this.rootView = rootView;
    this.vgContent = vgContent;
    this.actionLogout = actionLogout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding to it is left to the check below, which
    // skips the add when parent is null even if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_session, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_customer_session; throws NullPointerException naming the first
   * missing view.
   */
  @NonNull
  public static FragmentCustomerSessionBinding bind(@NonNull View rootView) {
    FrameLayout vgContent = rootView.findViewById(R.id.vgContent);
    if (vgContent == null) {
      throw new NullPointerException("Missing required view with ID: vgContent");
    }
    // The message here names the resource id rather than the field, so a missing logout button is
    // reported as action_logout, not actionLogout.
    Button actionLogout = rootView.findViewById(R.id.action_logout);
    if (actionLogout == null) {
      throw new NullPointerException("Missing required view with ID: action_logout");
    }
    // The cast comes last, so a root that is not a FrameLayout is reported only after both child
    // views are found.
    return new FragmentCustomerSessionBinding((FrameLayout) rootView, vgContent, actionLogout);
  }
}
