package ru.dalvoza.region.presentation;

public final class RegionPresenterFactory implements RegionSelectorComponentFactory.Factory {

    public final RegionPresentationModule dependencies;

    public RegionPresenterFactory(RegionPresentationModule dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final RegionSelectorComponentFactory create(com.arkivanov.decompose.DefaultComponentContext componentContext, String str) {
        RegionPresentationModule module = this.dependencies;
        // Both providers are read on every call, and the caller's context and string are passed
        // through unchecked.
        return new RegionSelectorComponentFactory(module.domainFactoryProvider.get(), module.rxProvider.get(), componentContext, str);
    }
}
