/*
 * Holds two raw providers. NameSuggestionsFactoryProvider casts the value of fullValueRepository
 * to ProfileRepository2 and the value of levelRepository to StoreFactory.
 */
package ru.dalvoza.domain;

public final class ValueProviders {
    public final javax.inject.Provider fullValueRepository;
    public final javax.inject.Provider levelRepository;

    public ValueProviders(dagger.internal.Provider fullValueRepository, dagger.internal.Provider levelRepository) {
        this.fullValueRepository = fullValueRepository;
        this.levelRepository = levelRepository;
    }
}
