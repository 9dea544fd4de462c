package ru.dalvoza.person.presentation;

import ru.dalvoza.person.domain.PersonStore;

/**
 * Sources that PersonPresentationFactory reads on each create call.
 */
public final class PersonPresentationProviders {
  public final P8.a_2<PersonStore.Factory> domainFactory;
  public final P8.a_2<PersonPresenter> viewModel;

  public PersonPresentationProviders(u8.d_2 domainFactory,
      Sa.m_2 viewModel) {
    this.domainFactory = domainFactory;
    this.viewModel = viewModel;
  }
}
