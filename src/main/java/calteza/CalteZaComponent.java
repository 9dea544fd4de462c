/*
 * Supplies injected objects: each of the two Provider classes reads one object from the
 * AppComponent it was built with and returns it, and getItem casts whatever the public
 * ScopeRegistry field holds. A provider must be constructed with its component before get is
 * called, and component must be set before getItem.
 */
package calteza;

import dagger.internal.Preconditions;

import appinfo.ApplicationInfo;

import app.di.AppComponent;

import javax.inject.Provider;
import scopes.ScopeRegistry;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.shops.dialogs.filters.presentation.CalteZaViewModelImpl;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class CalteZaComponent implements CalteZaComponentApi {

    public final static class CalteZaRepositoryProvider implements Provider<ApplicationInfo> {

        public final AppComponent component;

        public CalteZaRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ApplicationInfo get() {
            ApplicationInfo topUpRepo = component.getApplicationInfo();
            // Dagger's check throws NullPointerException when the component yields null, so get
            // never returns null.
            Preconditions.checkNotNullFromComponent(topUpRepo);

            return topUpRepo;
        }
    }

    public final static class RxDependencyProvider implements Provider<RxHolder> {
        public final AppComponent component;

        public RxDependencyProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RxHolder get() {
            RxHolder rxHolder = component.getRxHolder();
            Preconditions.checkNotNullFromComponent(rxHolder);

            return rxHolder;
        }
    }

    /**
     * Source of the item returned by getItem; it is set from outside and not checked for null
     * here.
     */
    public ScopeRegistry component;
    public Provider<StoreFactory> calteZaProvider;

    @Override
    public CalteZaViewModelImpl.CalteZaViewModelItem getItem() {
        // Throws ClassCastException if the registry holds anything other than a
        // CalteZaViewModelItem.
        return (CalteZaViewModelImpl.CalteZaViewModelItem) component.instance;
    }

}
