/*
 * Creates SupportCaseViewModelImpl instances from per-call arguments plus two values pulled fresh
 * from the shared SupportCaseDependencies.
 */
package ru.dalvoza.design.supportcase.presentation;

public final class SupportCaseFactory implements SupportCaseViewModelImpl.Factory {

    public final SupportCaseDependencies dependencies;

    public SupportCaseFactory(SupportCaseDependencies dependencies) {
        super();
        this.dependencies = dependencies;
    }

    @Override
    public final SupportCaseViewModelImpl create2(com.arkivanov.essenty.instancekeeper.InstanceKeeper disposables, Throwable configuration) {
        SupportCaseDependencies dependencies = this.dependencies;
        // The casts fix the provider types, so a provider yielding anything else throws
        // ClassCastException here; configuration passes through unchanged as the last argument.
        return new SupportCaseViewModelImpl(((ru.dalvoza.design.supportcase.domain.SupportCaseStoreFactory) dependencies.domainProvider.get()), (ru.dalvoza.core.rx.SchedulerProvider) dependencies.rxProvider.get(), disposables, configuration);
    }
}
