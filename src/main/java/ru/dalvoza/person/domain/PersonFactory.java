/*
 * Builds a PersonStore for a given PersonType. On each create call it reads a StoreFactory, a
 * ProfileRepository2 and a CheckDataSource from PersonProviders.
 */
package ru.dalvoza.person.domain;

import ru.dalvoza.domain.check.CheckDataSource;
import ru.dalvoza.domain.profile.ProfileRepository2;
import ru.dalvoza.person.presentation.PersonType;

public final class PersonFactory implements PersonStore.Factory {
  public final PersonProviders providers;

  public PersonFactory(PersonProviders providers) {
    this.providers = providers;
  }

  @Override
  public final PersonStore create(PersonType personType) {
    PersonProviders current = providers;
    // The personRepository provider yields the StoreFactory, which PersonStore takes as its first
    // argument.
    com.arkivanov.mvikotlin.core.store.StoreFactory factory = current.personRepository.get();
    ProfileRepository2 profileRepository2 = current.profile.get();
    CheckDataSource checkDataSource = current.check.get();
    return new PersonStore(factory, profileRepository2, checkDataSource, personType);
  }
}
