/*
 * Creates the person screen's ViewModelFactory object from an InstanceKeeper and a PersonType
 * supplied by the caller. It adds the PersonStore.Factory and PersonPresenter held in
 * PersonPresentationProviders.
 */
package ru.dalvoza.person.presentation;

import ru.dalvoza.person.domain.PersonStore;

public final class PersonPresentationFactory implements ViewModelFactory.Factory {
  public final PersonPresentationProviders providers;

  public PersonPresentationFactory(PersonPresentationProviders providers) {
    this.providers = providers;
  }

  @Override
  public final ViewModelFactory create(com.arkivanov.essenty.instancekeeper.InstanceKeeper viewContext, PersonType personType) {
    PersonPresentationProviders current = providers;
    PersonStore.Factory personFactory = current.domainFactory.get();
    PersonPresenter viewModel = current.viewModel.get();
    // The constructor takes the injected values first and then viewContext and personType.
    return new ViewModelFactory(personFactory, viewModel, viewContext, personType);
  }
}
