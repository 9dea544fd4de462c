/*
 * Supplies the NameSuggestionsViewModelImpl factory through provideReturns, which casts whatever
 * presenterFactory holds. Three nested classes adapt component getters into dagger Providers, each
 * calling its getter on every get() and throwing NullPointerException on null. presenterFactory is
 * a mutable field that must be set before provideReturns runs, or a NullPointerException follows.
 */
package ru.dalvoza.di;

import android.content.Context;

import dagger.internal.Preconditions;

public final class PresentationComponent implements ReturnsComponent {
    public dagger.internal.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> firstProvider;
    public ProfileProvider profileComponent;
    public dagger.internal.InstanceFactory presenterFactory;

    public static final class ProfileProvider implements dagger.internal.Provider {
        /**
         * Reads getProfileDomain from the domain component rather than a core getter.
         */
        public final app.di2.DomainComponent appComponent;

        public ProfileProvider(app.di2.DomainComponent component) {
            this.appComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.profile.ProfileRepository2 repository = this.appComponent.getProfileDomain();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class ApiProvider implements dagger.internal.Provider {
        public final core.AppComponent coreComponent;

        public ApiProvider(core.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            appinfo.ApplicationInfo applicationInfo = this.coreComponent.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    /**
     * Gives the Android Context held by the core component.
     */
    public static final class ContextProvider implements dagger.internal.Provider {
        public final core.AppComponent coreComponent;

        public ContextProvider(core.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            Context context = this.coreComponent.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    @Override
    public final ru.dalvoza.presentation.NameSuggestionsViewModelImpl.Factory provideReturns() {
        // The cast assumes presenterFactory yields a NameSuggestionsViewModelImpl.Factory; any
        // other value throws ClassCastException.
        return (ru.dalvoza.presentation.NameSuggestionsViewModelImpl.Factory) this.presenterFactory.get();
    }
}
