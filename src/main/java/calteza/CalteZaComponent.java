package calteza;

import dagger.internal.Preconditions;

import appinfo.ApplicationInfo2;

import di.AppComponent;

import inject.Provider2;
import inject.ScopeRegistry;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.shops.dialogs.filters.presentation.CalteZaViewModelImpl;

import store.StoreFactory;

public final class CalteZaComponent implements CalteZaComponentApi {

    /**
     * Supplies the application info taken from the shared app component each time get() is called.
     */
    public final static class CalteZaRepositoryProvider implements Provider2<ApplicationInfo2> {

        public final AppComponent component;

        public CalteZaRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ApplicationInfo2 get() {
            ApplicationInfo2 topUpRepo = component.applicationInfo();
            Preconditions.checkNotNullFromComponent(topUpRepo);

            return topUpRepo;
        }
    }

    /**
     * Supplies the Rx holder taken from the shared app component each time get() is called.
     */
    public final static class RxDependencyProvider implements Provider2<RxHolder> {
        public final AppComponent component;

        public RxDependencyProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RxHolder get() {
            RxHolder rxHolder = component.rxHolder();
            Preconditions.checkNotNullFromComponent(rxHolder);

            return rxHolder;
        }
    }

    public ScopeRegistry component;
    public Provider2<StoreFactory> calteZaProvider;

    @Override
    public CalteZaViewModelImpl.CalteZaViewModelItem getItem() {
        // Throws ClassCastException if myProp holds anything other than a
        // CalteZaViewModelItem.
        return (CalteZaViewModelImpl.CalteZaViewModelItem) component.myProp;
    }

}
