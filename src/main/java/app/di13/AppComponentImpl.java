/*
 * Dagger-style component that serves the edit-phone screen model from a ScopeRegistry. getScreen
 * returns whatever instance factoryHolder holds, cast to PhoneScreenModel. The nested providers
 * adapt AppComponent accessors for the Context and the ApplicationInfo to javax.inject.Provider.
 * Each provider fails fast when the component returns null.
 */
package app.di13;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import android.content.Context;

import dagger.internal.Preconditions;

import appinfo.ApplicationInfo;

import app.di.AppComponent;

import ru.dalvoza.phone.presentation.EditPhoneComponentFactory;

import javax.inject.Provider;
import scopes.ScopeRegistry;

public final class AppComponentImpl implements PhoneScreenProvider {
    /**
     * Must be assigned before getScreen is called, because getScreen reads its instance field
     * without a null check.
     */
    public ScopeRegistry factoryHolder;
    public Provider<StoreFactory> storeProvider;

    public static final class ContextProvider implements Provider {
        public final AppComponent component;

        public ContextProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override // javax.inject.Provider
        public final Object get() {
            Context context = this.component.context();
            // Throws a NullPointerException with a component-related message if the parent
            // component returned null, so a missing binding surfaces at this point rather than
            // later.
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    public static final class RepositoryProvider implements Provider {
        public final AppComponent component;

        public RepositoryProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override // javax.inject.Provider
        public final Object get() {
            ApplicationInfo applicationInfo = this.component.getApplicationInfo();
            // Same null guard as the context provider: the ApplicationInfo is re-read from the
            // component on every get, and a null result throws.
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    @Override // app.di13.PhoneScreenProvider
    public final EditPhoneComponentFactory.PhoneScreenModel getScreen() {
        // A ClassCastException follows if the registry holds an instance of another type.
        return (EditPhoneComponentFactory.PhoneScreenModel) this.factoryHolder.instance;
    }
}
