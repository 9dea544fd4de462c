package ru.dalvoza.presentation;

import disposables.DisposableStore;

public final class NameSuggestionsComponentFactory implements NameSuggestionsViewModelImpl.Factory {

    public final NameSuggestionsDependencies dependencies;

    public NameSuggestionsComponentFactory(NameSuggestionsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final NameSuggestionsViewModelImpl create(DisposableStore disposableStore, String s, String s2) {
        return new NameSuggestionsViewModelImpl(
                dependencies.storeFactory.get(),
                dependencies.store.get(),
                disposableStore,
                s,
                s2
        );
    }
}
