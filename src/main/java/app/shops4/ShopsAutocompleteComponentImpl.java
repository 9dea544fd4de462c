/*
 * Dagger-style component that serves the shops autocomplete ViewModel from a ScopeRegistry by
 * casting the registry's held instance. Its nested providers turn an AppComponent's
 * ApplicationInfo and a ShopsComponent's ShopsDataSource into javax.inject.Provider values. Each
 * provider re-queries its component on every get and throws if the result is null.
 */
package app.shops4;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import dagger.internal.Preconditions;

import appinfo.ApplicationInfo;

import app.di.AppComponent;

import ru.dalvoza.domain.shop.ShopsDataSource;
import ru.dalvoza.shops.autocomplete.domain.ShopsAutocompleteViewModelImpl;

import shops.ShopsComponent;

import javax.inject.Provider;
import scopes.ScopeRegistry;

public final class ShopsAutocompleteComponentImpl implements ShopsAutocompleteProvider {
    /**
     * Must be set before getViewModel runs, since that method dereferences it without a check.
     */
    public ScopeRegistry factoryHolder;
    public Provider<StoreFactory> storeProvider;

    public static final class RepositoryProvider implements Provider {
        public final AppComponent component;

        public RepositoryProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override // javax.inject.Provider
        public final Object get() {
            ApplicationInfo applicationInfo = this.component.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    public static final class ShopDomainProvider implements Provider {
        public final ShopsComponent component;

        public ShopDomainProvider(ShopsComponent shopsComponent) {
            this.component = shopsComponent;
        }

        @Override // javax.inject.Provider
        public final Object get() {
            ShopsDataSource shopsDataSource = this.component.getShopsDataSource();
            // Throws a NullPointerException if the shops component yields no data source, instead
            // of handing null to consumers.
            Preconditions.checkNotNullFromComponent(shopsDataSource);
            return shopsDataSource;
        }
    }

    @Override // app.shops4.ShopsAutocompleteProvider
    public final ShopsAutocompleteViewModelImpl.ViewModel getViewModel() {
        // The cast fails with a ClassCastException if the registry holds anything other than a
        // ShopsAutocompleteViewModelImpl.ViewModel.
        return (ShopsAutocompleteViewModelImpl.ViewModel) this.factoryHolder.instance;
    }
}
