/*
 * Stores the three providers that PersonFactory draws on, without calling any of them.
 */
package ru.dalvoza.person.domain;

import ru.dalvoza.domain.check.CheckDataSource;
import ru.dalvoza.domain.profile.ProfileRepository2;

public final class PersonProviders {
  public final javax.inject.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> personRepository;
  public final javax.inject.Provider<ProfileRepository2> profile;
  public final javax.inject.Provider<CheckDataSource> check;

  /**
   * personRepository is a dagger.internal.Provider and the other two are javax.inject.Provider.
   * All three are assigned unchanged to the typed fields.
   */
  public PersonProviders(dagger.internal.Provider personRepository, javax.inject.Provider profile,
      javax.inject.Provider check) {
    this.personRepository = personRepository;
    this.profile = profile;
    this.check = check;
  }
}
