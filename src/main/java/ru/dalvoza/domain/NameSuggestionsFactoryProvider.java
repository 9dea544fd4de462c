/*
 * Creates a NameSuggestionsStoreFactory for a first and last name, taking its repository and store
 * factory from the two raw providers in ValueProviders.
 */
package ru.dalvoza.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import ru.dalvoza.domain.profile.ProfileRepository2;

public final class NameSuggestionsFactoryProvider implements NameSuggestionsStoreFactory.Factory {
    public final ValueProviders dependencies;

    public NameSuggestionsFactoryProvider(ValueProviders valueProviders) {
        this.dependencies = valueProviders;
    }

    @Override
    public final NameSuggestionsStoreFactory create(String firstName, String lastName) {
        ValueProviders valueProviders = this.dependencies;
        // The providers are untyped, so their values are cast here. A mismatched binding fails
        // with ClassCastException only when create runs.
        return new NameSuggestionsStoreFactory((ProfileRepository2) valueProviders.fullValueRepository.get(), (StoreFactory) valueProviders.levelRepository.get(), firstName, lastName);
    }
}
