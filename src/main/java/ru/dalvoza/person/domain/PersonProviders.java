package ru.dalvoza.person.domain;

import ru.dalvoza.domain.check.CheckDataSource;
import ru.dalvoza.domain.profile.ProfileRepository2;

/**
 * Sources that PersonFactory reads on each create call. None of them is read in this constructor.
 */
public final class PersonProviders {
  public final P8.a_2<a3.f_2> personRepository;
  public final P8.a_2<ProfileRepository2> profile;
  public final P8.a_2<CheckDataSource> check;

  public PersonProviders(u8.g_2 personRepository, yc.a_2.d_2 profile,
      yc.a_2.b_2 check) {
    this.personRepository = personRepository;
    this.profile = profile;
    this.check = check;
  }
}
