/*
 * Creates a PhoneStore from a name, taking a StoreFactory from the held provider on every call.
 */
package ru.dalvoza.phone.domain;

public final class PhoneFactory implements PhoneStore.Factory {
  public final javax.inject.Provider provider;

  public PhoneFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  @Override
  public final PhoneStore create(String name) {
    // The provider is untyped, so its result is cast. Any other object here fails with
    // ClassCastException at create time.
    return new PhoneStore((com.arkivanov.mvikotlin.core.store.StoreFactory) ((javax.inject.Provider) provider).get(), name);
  }
}
