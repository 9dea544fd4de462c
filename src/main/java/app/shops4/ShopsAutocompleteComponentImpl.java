package app.shops4;

import store.StoreFactory;

import dagger.internal.Preconditions;

import appinfo.ApplicationInfo2;

import appdi.AppComponent;

import ru.dalvoza.domain.shop.ShopsDataSource;
import ru.dalvoza.shops.autocomplete.domain.ShopsAutocompleteViewModelImpl;

import shopsapi.ShopsComponent;

import di.Provider2;
import di.ScopeRegistry;

public final class ShopsAutocompleteComponentImpl implements ShopsAutocompleteProvider {
    public ScopeRegistry factoryHolder;
    public Provider2<StoreFactory> storeProvider;

    public static final class RepositoryProvider implements Provider2 {
        public final AppComponent component;

        public RepositoryProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override // di.Provider2
        public final Object get() {
            ApplicationInfo2 applicationInfo = this.component.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    public static final class ShopDomainProvider implements Provider2 {
        public final ShopsComponent component;

        public ShopDomainProvider(ShopsComponent shopsComponent) {
            this.component = shopsComponent;
        }

        @Override // di.Provider2
        public final Object get() {
            ShopsDataSource shopsDataSource = this.component.getShopsDataSource();
            Preconditions.checkNotNullFromComponent(shopsDataSource);
            return shopsDataSource;
        }
    }

    @Override // app.shops4.ShopsAutocompleteProvider
    public final ShopsAutocompleteViewModelImpl.ViewModel getViewModel() {
        return (ShopsAutocompleteViewModelImpl.ViewModel) this.factoryHolder.instance;
    }
}
