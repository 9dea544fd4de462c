/*
 * Keeps the two providers that PersonPresentationFactory reads for each screen instance.
 */
package ru.dalvoza.person.presentation;

import ru.dalvoza.person.domain.PersonStore;

public final class PersonPresentationProviders {
  public final javax.inject.Provider<PersonStore.Factory> domainFactory;
  public final javax.inject.Provider<PersonPresenter> viewModel;

  /**
   * domainFactory is a dagger InstanceFactory, whose get returns the one instance it wraps. Every
   * screen therefore receives the same PersonStore.Factory.
   */
  public PersonPresentationProviders(dagger.internal.InstanceFactory domainFactory,
      javax.inject.Provider viewModel) {
    this.domainFactory = domainFactory;
    this.viewModel = viewModel;
  }
}
