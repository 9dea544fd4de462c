/*
 * Holds the two providers that PhonePresentationFactory reads for each screen.
 */
package ru.dalvoza.phone.presentation;

import ru.dalvoza.phone.domain.PhoneStore;

public final class PhonePresentationProviders {
  public final javax.inject.Provider<PhoneStore.Factory> domainFactory;
  public final javax.inject.Provider<PhoneResourceProvider> viewModel;

  /**
   * domainFactory is a dagger InstanceFactory, so every get returns the same PhoneStore.Factory
   * instance.
   */
  public PhonePresentationProviders(dagger.internal.InstanceFactory domainFactory,
      javax.inject.Provider viewModel) {
    this.domainFactory = domainFactory;
    this.viewModel = viewModel;
  }
}
