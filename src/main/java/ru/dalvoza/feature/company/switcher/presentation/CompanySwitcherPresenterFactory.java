/*
 * Creates a DefaultCompanySwitcherComponent for a component context, combining it with a store
 * factory and an RxHolder taken from the held dependencies.
 */
package ru.dalvoza.feature.company.switcher.presentation;

public final class CompanySwitcherPresenterFactory implements DefaultCompanySwitcherComponent.DefaultCompanySwitcherComponentFactory {
    public final CompanySwitcherPresentationDependencies dependencies;

    public CompanySwitcherPresenterFactory(CompanySwitcherPresentationDependencies companySwitcherPresentationDependencies) {
        this.dependencies = companySwitcherPresentationDependencies;
    }

    @Override
    public final DefaultCompanySwitcherComponent create(componentcontext.DefaultComponentContext componentContext) {
        CompanySwitcherPresentationDependencies dependencies = this.dependencies;
        // Because interactorProvider can only be a CompanySwitcherProvider, each component
        // receives its own newly built CompanySwitcherStoreFactory.
        return new DefaultCompanySwitcherComponent(dependencies.interactorProvider.get(), dependencies.rxProvider.get(), componentContext);
    }
}
