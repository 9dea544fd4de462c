/*
 * Holds typed references to the views of the registry photo screen: the toolbar, the content area
 * with its photo list and buttons, and a separate success group. inflate builds the layout, and
 * bind looks up all ten views through require before the private constructor stores them. The
 * constructor also wraps the toolbar in an AppBar, so the same Toolbar can be reached two ways.
 * getRoot returns the LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/fragment_take_acquire_registry_photo.xml: the shipping registry photo screen.
 */
public final class FragmentTakeAcquireRegistryPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /** The app bar part of the screen; holds the same toolbar. */
  @NonNull
  public final AppBar appBar;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as EpoxyRecyclerView, so a view under this id that is a plain RecyclerView fails binding
   * with ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView rvPhotos;

  @NonNull
  public final Button btnPrintRegistry;

  @NonNull
  public final Button btnSendRegistryEmail;

  @NonNull
  public final Button btnReady;

  /**
   * Bound together with the content views, so the success group and its button are always present
   * in the binding alongside vgContent.
   */
  @NonNull
  public final LinearLayout vgSuccess;

  @NonNull
  public final Button btnSuccessReady;

  /**
   * appBar is built from the same toolbar argument, so appBar.toolbar and toolbar are one
   * instance, and a change made through either affects the same view.
   */
  private FragmentTakeAcquireRegistryPhotoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout vgContent, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull EpoxyRecyclerView rvPhotos, @NonNull Button btnPrintRegistry, @NonNull Button btnSendRegistryEmail, @NonNull Button btnReady, @NonNull LinearLayout vgSuccess, @NonNull Button btnSuccessReady) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.appBar = new AppBar(toolbar);
    this.vgContent = vgContent;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.rvPhotos = rvPhotos;
    this.btnPrintRegistry = btnPrintRegistry;
    this.btnSendRegistryEmail = btnSendRegistryEmail;
    this.btnReady = btnReady;
    this.vgSuccess = vgSuccess;
    this.btnSuccessReady = btnSuccessReady;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeAcquireRegistryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeAcquireRegistryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the root itself. The manual addView below
    // happens only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.fragment_take_acquire_registry_photo, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_take_acquire_registry_photo; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static FragmentTakeAcquireRegistryPhotoBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom, and the first missing id ends binding with its name in the
    // message. For example, a layout without btnReady fails there even if vgSuccess is also
    // absent.
    Toolbar toolbar = require(rootView, R.id.toolbar, "toolbar");
    LinearLayout vgContent = require(rootView, R.id.vgContent, "vgContent");
    TextView tvTitle = require(rootView, R.id.tvTitle, "tvTitle");
    TextView tvDescription = require(rootView, R.id.tvDescription, "tvDescription");
    EpoxyRecyclerView rvPhotos = require(rootView, R.id.rvPhotos, "rvPhotos");
    Button btnPrintRegistry = require(rootView, R.id.btnPrintRegistry, "btnPrintRegistry");
    Button btnSendRegistryEmail = require(rootView, R.id.btnSendRegistryEmail, "btnSendRegistryEmail");
    Button btnReady = require(rootView, R.id.btnReady, "btnReady");
    LinearLayout vgSuccess = require(rootView, R.id.vgSuccess, "vgSuccess");
    Button btnSuccessReady = require(rootView, R.id.btnSuccessReady, "btnSuccessReady");
    // The root cast runs after the ten lookups. A root of another class throws ClassCastException
    // only once every child has been found.
    return new FragmentTakeAcquireRegistryPhotoBinding((LinearLayout) rootView, toolbar, vgContent, tvTitle, tvDescription, rvPhotos, btnPrintRegistry, btnSendRegistryEmail, btnReady, vgSuccess, btnSuccessReady);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // Searches rootView and its descendants. The cast to T takes effect at the caller's
    // assignment, where a wrong class throws ClassCastException.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }

  /** The app bar's views. */
  public static final class AppBar {
    @NonNull
    public final Toolbar toolbar;

    /**
     * Package-private, so only classes in app.databinding can create an AppBar. The binding's
     * constructor does so once per binding.
     */
    AppBar(@NonNull Toolbar toolbar) {
      this.toolbar = toolbar;
    }
  }
}
