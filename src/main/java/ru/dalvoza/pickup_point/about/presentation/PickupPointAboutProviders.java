/*
 * Holds four providers for the pickup point about screen. Three of them come in through the
 * constructor, and the AppUtils provider is taken from a shared static factory instance.
 */
package ru.dalvoza.pickup_point.about.presentation;

import android.content.Context;

import app.di5.AppComponentImpl;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.importantdates.ImportantDatesFactory;
import ru.dalvoza.pickup_point.about.domain.PickupPointAboutInteractor;
import ru.dalvoza.util.AppUtils;
import ru.dalvoza.util.AppUtilsFactory;

public final class PickupPointAboutProviders {
  public final javax.inject.Provider<PickupPointAboutInteractor> aboutDomain;
  public final javax.inject.Provider<AppUtils> utility;
  public final javax.inject.Provider<Context> context;
  public final javax.inject.Provider<SchedulerProvider> rxEvents;

  /**
   * aboutDomain is an ImportantDatesFactory, and context and rxEvents are app component providers.
   * All of them can be assigned as javax.inject.Provider.
   */
  public PickupPointAboutProviders(ImportantDatesFactory aboutDomain, AppComponentImpl.ContextProvider context,
      AppComponentImpl.SchedulersProvider rxEvents) {
    AppUtilsFactory utilityFactory;
    // AppUtilsFactory.INSTANCE is a static instance, so every PickupPointAboutProviders shares the
    // same AppUtils provider, and callers cannot supply their own.
    utilityFactory = AppUtilsFactory.INSTANCE;
    this.aboutDomain = aboutDomain;
    this.utility = utilityFactory;
    this.context = context;
    this.rxEvents = rxEvents;
  }
}
