/*
 * Builds a DordaNoBarcodePresenter for a list of strings by pulling three collaborators out of a
 * PassTaskProvider whose untyped fields hold javax.inject.Provider instances.
 */
package ru.dalvoza.presentation.deliveries.pass;

import app.scanner.config.GetScannerConfigs;

import java.util.List;

import ru.dalvoza.core.rx.SchedulerProvider;

public final class BarcodePresenterFactory implements DordaNoBarcodePresenter.DordaNoBarcodePresenterFactory {
    public final PassTaskProvider dependencies;

    public BarcodePresenterFactory(PassTaskProvider passTaskProvider) {
        this.dependencies = passTaskProvider;
    }

    @Override
    public final DordaNoBarcodePresenter create(List<String> items) {
        // Each field is cast to Provider, and its get result is cast to the expected type, only
        // when create runs. A field holding something else throws ClassCastException here, and get
        // is called anew on every create.
        GetScannerConfigs deliveryConfigProvider = (GetScannerConfigs) ((javax.inject.Provider) this.dependencies.contextSource).get();
        SchedulerProvider schedulerProvider = (SchedulerProvider) ((javax.inject.Provider) this.dependencies.primaryTask).get();
        DordaNoLayout dordaNoLayout = (DordaNoLayout) ((javax.inject.Provider) this.dependencies.fallbackTask).get();
        return new DordaNoBarcodePresenter(deliveryConfigProvider, schedulerProvider, dordaNoLayout, items);
    }
}
