/*
 * Wraps the title layout's single TextView so callers reach it through getRoot; both inflate and
 * bind end in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dalvoza.retail.R;

/**
 * View binding of layout/title.xml: the whole layout is one TextView.
 */
public final class TitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public TitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the view gets the parent's layout params without being
   * added, then adds it only when asked and a parent exists.
   */
  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.title, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    // A root of any other class, null included, fails here with a NullPointerException naming
    // rootView.
    if (!(rootView instanceof TextView)) {
      throw new NullPointerException("rootView");
    }
    return new TitleBinding((TextView) rootView);
  }
}
