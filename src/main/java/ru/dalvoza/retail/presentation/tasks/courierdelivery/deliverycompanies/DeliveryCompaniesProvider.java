/*
 * Creates a new DeliveryIssuingResourceManager on every get, using the Context read from the
 * context module at that moment. No instance is cached here.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies;

import android.content.Context;

import app.factory.AppComponent;

public final class DeliveryCompaniesProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public DeliveryCompaniesProvider(AppComponent.ContextModule contextModule) {
        this.contextProvider = contextModule;
    }

    @Override
    public final Object get() {
        return new DeliveryIssuingResourceManager(this.contextProvider.get());
    }
}
