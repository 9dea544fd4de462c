/*
 * Ties a detail screen's view tree to typed fields: bind looks up each required child of a
 * CoordinatorLayout root by resource id and either builds the binding or throws, naming the first
 * id it could not find. The constructor only stores references, so a caller building one directly
 * must supply views that already belong to that tree. Lookups run in a fixed order, and that order
 * decides which id is reported when several are absent. getRoot returns the root the binding was
 * built with.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final View divider;

  /**
   * Parameters run in a different order from the fields, and many share a type, so two TextViews
   * or two Views swapped in a call still compile but land in the wrong fields; bind passes the
   * root, cast to CoordinatorLayout, as both rootView and coordinator.
   */
  public DetailScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Group group,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull RecyclerView thirdList, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView priceView, @NonNull TextView dateView,
      @NonNull TextView statusView, @NonNull View divider, @NonNull View overlay,
      @NonNull FrameLayout container, @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.container = container;
    this.group = group;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.overlay = overlay;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout that contains every listed id with the
   * matching view class; a found view of another class fails its cast with ClassCastException
   * rather than the missing-id message.
   */
  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // Each break leaves this block with id still set to the lookup that returned null, which is
    // how the code after the block knows what to report; reaching the return skips that code.
    missingId: {
      id = R.id.detail_group;
      Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.detail_first_list;
      RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.detail_second_list;
      RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.detail_third_list;
      RecyclerView thirdList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.detail_subtitle;
      TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detail_price;
      TextView priceView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.detail_date;
      TextView dateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.detail_status;
      TextView statusView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.detail_definition;
      TextView definitionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (definitionView == null) {
        break missingId;
      }

      id = R.id.detail_divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.detail_divider_title;
      View dividerTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.detail_guide_line;
      Space guideLine = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.detail_overlay;
      View overlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.sheet_container;
      FrameLayout sheet = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      // The root itself is cast, not searched; after fifteen successful lookups, a root that is
      // not a CoordinatorLayout throws ClassCastException here, and a missing status container is
      // reported only once this cast has passed.
      CoordinatorLayout sheetCoordinator = (CoordinatorLayout) rootView;

      id = R.id.detail_status_container;
      ConstraintLayout statusContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order: sheet lands in container, and
      // sheetCoordinator fills both rootView and coordinator.
      return new DetailScreenBinding(sheetCoordinator, group, firstList, secondList, thirdList,
          titleView, subtitleView, priceView, dateView, statusView, divider, overlay, sheet,
          sheetCoordinator);
    }
    // getResourceName turns the int id into its full resource name for the message; for example, a
    // missing subtitle stops at the sixth lookup and reports R.id.detail_subtitle even if later
    // ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
