/*
 * Groups seller-scope dependency factories with provider adapters over two application components.
 * Each nested provider stores its component and calls one getter on it every time get() runs,
 * without caching the result. ApplicationInfoProvider and RxProvider read from core.AppComponent,
 * the other four from app.di.AppComponent. All providers except DirectProvider check the value
 * with Preconditions.checkNotNullFromComponent before returning it.
 */
package seller;

import dagger.internal.Preconditions;

import appinfo.ApplicationInfo;

import core.AppComponent;


import javax.inject.Provider;
import scopes.ScopeRegistry;

import ru.dalvoza.core.rx.SchedulerProvider;

import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.AuthUseCaseFactory;
import ru.dalvoza.domain.auth.employee.seller.EmployeeProfileFactory;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class SellerComponent {

	public AuthUseCaseFactory authFactory;
	public EmployeeProfileFactory sellerFactory;
	/**
	 * Typed as the nested provider class rather than as a generic Provider, so only that adapter
	 * fits here.
	 */
	public ApplicationInfoProvider repositoryFactory;
	/**
	 * Likewise fixed to the nested scheduler adapter type.
	 */
	public RxProvider rxFactory;
	public Provider<StoreFactory> sessionProvider;
	public ScopeRegistry componentProvider;

	public static final class ApplicationInfoProvider implements Provider {

		public final AppComponent delegate;

		public ApplicationInfoProvider(AppComponent component) {
			this.delegate = component;
		}

		@Override
		public final Object get() {
			ApplicationInfo instance = this.delegate.getApplicationInfo();
			Preconditions.checkNotNullFromComponent(instance);
			return instance;
		}
	}

	/**
	 * Supplies the authentication data source from the app.di component, rejecting null.
	 */
	public static final class AuthProvider implements Provider {

		public final app.di.AppComponent delegate;

		public AuthProvider(app.di.AppComponent component) {
			this.delegate = component;
		}

		@Override
		public final Object get() {
			AuthDataSource instance = this.delegate.getAuthDomain();
			Preconditions.checkNotNullFromComponent(instance);
			return instance;
		}
	}

	/**
	 * Supplies the catalog data source from the app.di component, rejecting null.
	 */
	public static final class CatalogProvider implements Provider {

		public final app.di.AppComponent delegate;

		public CatalogProvider(app.di.AppComponent component) {
			this.delegate = component;
		}

		@Override
		public final Object get() {
			CatalogDataSource instance = this.delegate.getCatalogRepository();
			Preconditions.checkNotNullFromComponent(instance);
			return instance;
		}
	}

	public static final class DirectProvider implements Provider {

		public final app.di.AppComponent delegate;

		public DirectProvider(app.di.AppComponent component) {
			this.delegate = component;
		}

		/**
		 * Unlike its sibling providers, returns the repository without a null check, so a null
		 * from the component reaches the caller.
		 */
		@Override
		public final Object get() {
			return this.delegate.getAuthRepository();
		}
	}

	public static final class ProfileProvider implements Provider {

		public final app.di.AppComponent delegate;

		public ProfileProvider(app.di.AppComponent component) {
			this.delegate = component;
		}

		/**
		 * Supplies the employee profile data source, rejecting null.
		 */
		@Override
		public final Object get() {
			ProfileDataSource instance = this.delegate.getEmployeeProfile();
			Preconditions.checkNotNullFromComponent(instance);
			return instance;
		}
	}

	public static final class RxProvider implements Provider {

		public final AppComponent delegate;

		public RxProvider(AppComponent component) {
			this.delegate = component;
		}

		/**
		 * Supplies the scheduler provider from the core component, rejecting null.
		 */
		@Override
		public final Object get() {
			SchedulerProvider instance = this.delegate.getSchedulerProvider();
			Preconditions.checkNotNullFromComponent(instance);
			return instance;
		}
	}
}
