package ru.dalvoza.phone.presentation;

import ru.dalvoza.phone.domain.PhoneStore;

/**
 * Sources that PhonePresentationFactory reads on each create call.
 */
public final class PhonePresentationProviders {
  public final P8.a_2<PhoneStore.Factory> domainFactory;
  public final P8.a_2<PhonePresenter> viewModel;

  public PhonePresentationProviders(u8.d_2 domainFactory,
      app.di10.L_2 viewModel) {
    this.domainFactory = domainFactory;
    this.viewModel = viewModel;
  }
}
