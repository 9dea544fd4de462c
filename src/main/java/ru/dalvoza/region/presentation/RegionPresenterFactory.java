package ru.dalvoza.region.presentation;

public final class RegionPresenterFactory implements RegionSelectorViewModel.Factory {

    public final RegionPresentationModule dependencies;

    public RegionPresenterFactory(RegionPresentationModule dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final RegionSelectorViewModel create(componentcontext.ComponentContext componentContext, String str) {
        RegionPresentationModule module = this.dependencies;
        // The provider is read on every call, and the caller's context and string are passed
        // through unchecked.
        return new RegionSelectorComponentFactory(module.domainFactoryProvider.get(), componentContext, str);
    }
}
