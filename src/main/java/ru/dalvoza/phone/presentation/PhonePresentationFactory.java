/*
 * Builds an EditPhoneComponentFactory for a phone string and an InstanceKeeper. Each time create
 * runs, it pulls the PhoneStore.Factory and PhoneResourceProvider from PhonePresentationProviders.
 */
package ru.dalvoza.phone.presentation;

import ru.dalvoza.phone.domain.PhoneStore;

public final class PhonePresentationFactory implements EditPhoneComponentFactory.PhoneScreenModel {
  public final PhonePresentationProviders providers;

  public PhonePresentationFactory(PhonePresentationProviders providers) {
    this.providers = providers;
  }

  @Override
  public final EditPhoneComponentFactory create(com.arkivanov.essenty.instancekeeper.InstanceKeeper viewContext, String phone) {
    PhonePresentationProviders current = providers;
    PhoneStore.Factory domainPhone = current.domainFactory.get();
    PhoneResourceProvider screenModel = current.viewModel.get();
    // The constructor takes phone before viewContext, which is the reverse of create's parameter
    // order.
    return new EditPhoneComponentFactory(domainPhone, screenModel, phone, viewContext);
  }
}
