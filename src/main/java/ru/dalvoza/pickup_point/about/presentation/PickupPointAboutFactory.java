/*
 * Creates an AboutPickupPointComponent for one pickup point. It combines the interactor from
 * PickupPointAboutProviders with the point, a GeoPoint, a flag, a list and an InstanceKeeper
 * passed in by the caller. Each create call reads the providers again.
 */
package ru.dalvoza.pickup_point.about.presentation;

import android.content.Context;

import java.util.List;

import app.geo.GeoPoint;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.pickup_point.ShortPickupPoint;
import ru.dalvoza.pickup_point.about.domain.PickupPointAboutInteractor;
import ru.dalvoza.util.AppUtils;

public final class PickupPointAboutFactory implements AboutPickupPointComponent.Factory {
  public final PickupPointAboutProviders providers;

  public PickupPointAboutFactory(PickupPointAboutProviders providers) {
    this.providers = providers;
  }

  @Override
  public final AboutPickupPointComponent create(ShortPickupPoint pickupPoint, GeoPoint ageGroup, boolean isParcelable, List times, com.arkivanov.essenty.instancekeeper.InstanceKeeper viewContext) {
    PickupPointAboutProviders current = providers;
    PickupPointAboutInteractor aboutDomain = current.aboutDomain.get();
    AppUtils utility = current.utility.get();
    Context context = current.context.get();
    SchedulerProvider rxEvents = current.rxEvents.get();
    // The interactor goes first, followed by the caller's five arguments in the same order that
    // create declares them, ending with viewContext.
    return new AboutPickupPointComponent(aboutDomain, pickupPoint, ageGroup, isParcelable, times, viewContext);
  }
}
