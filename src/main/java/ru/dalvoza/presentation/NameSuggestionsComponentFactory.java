/*
 * Creates a NameSuggestionsViewModelImpl from the providers in NameSuggestionsDependencies plus
 * the per-call InstanceKeeper, person name and type.
 */
package ru.dalvoza.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class NameSuggestionsComponentFactory implements NameSuggestionsViewModelImpl.Factory {

    public final NameSuggestionsDependencies dependencies;

    public NameSuggestionsComponentFactory(NameSuggestionsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final NameSuggestionsViewModelImpl create(InstanceKeeper disposableStore, String personName, String type) {
        // Both providers are queried on each call, while personName and type are handed through
        // unchanged.
        return new NameSuggestionsViewModelImpl(
                dependencies.storeFactory.get(),
                dependencies.store.get(),
                disposableStore,
                personName,
                type
        );
    }
}
