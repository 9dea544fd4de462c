/*
 * Holds a dependency-injection scope for transaction details and adapts parent components into
 * javax.inject Provider objects. getFactory() returns the instance stored in moduleRef, cast to
 * the view model factory type. Each nested provider keeps a component and, on every get(), asks it
 * for one dependency and passes the result through Preconditions.checkNotNullFromComponent, which
 * rejects null values.
 */
package details;

import android.content.Context;

import dagger.internal.Preconditions;

import appinfo.ApplicationInfo;

import core.AppComponent;

import app.di.employee.EmployeeComponent;

import javax.inject.Provider;
import scopes.ScopeRegistry;

import ru.dalvoza.details.presentation.TransactionDetailsViewModelImpl;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import transactions.TransactionRepository;

public final class TransactionDetailsComponent implements PresenterProvider {

	public Provider<StoreFactory> dataProvider;
	public ScopeRegistry moduleRef;

	@Override
	public final TransactionDetailsViewModelImpl.Factory getFactory() {
		// Throws ClassCastException if the registry holds another type; a null instance passes the
		// cast unchanged.
		return (TransactionDetailsViewModelImpl.Factory)this.moduleRef.instance;
	}

	public static final class ContextProvider implements Provider {

		public final AppComponent delegate;

		public ContextProvider(AppComponent component) {
			this.delegate = component;
		}

		@Override
		public final Object get() {
			Context instance = this.delegate.getContext();
			Preconditions.checkNotNullFromComponent(instance);
			return instance;
		}
	}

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

	public static final class ServiceProvider implements Provider {

		public final EmployeeComponent delegate;

		public ServiceProvider(EmployeeComponent component) {
			this.delegate = component;
		}

		@Override
		public final Object get() {
			// Obtains the transaction repository from the employee component's getSecureStorage
			// method.
			TransactionRepository instance = this.delegate.getSecureStorage();
			Preconditions.checkNotNullFromComponent(instance);
			return instance;
		}
	}
}
