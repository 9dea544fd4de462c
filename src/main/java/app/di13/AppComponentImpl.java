package app.di13;

import store.StoreFactory;

import android.content.Context;

import dagger.internal.Preconditions;

import appinfo.ApplicationInfo2;

import appdi.AppComponent;

import ru.dalvoza.phone.presentation.EditPhoneComponentFactory;

import di.Provider2;
import di.ScopeRegistry;

public final class AppComponentImpl implements PhoneScreenProvider {
    public ScopeRegistry factoryHolder;
    public Provider2<StoreFactory> storeProvider;

    public static final class ContextProvider implements Provider2 {
        public final AppComponent component;

        public ContextProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override // di.Provider2
        public final Object get() {
            Context context = this.component.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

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

    @Override // app.di13.PhoneScreenProvider
    public final EditPhoneComponentFactory.PhoneScreenModel getScreen() {
        return (EditPhoneComponentFactory.PhoneScreenModel) this.factoryHolder.instance;
    }
}
