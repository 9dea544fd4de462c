/*
 * Holds the six providers that EmployeeScreenFactory reads each time it builds a
 * NavigationGroupStoreFactory. Five come in through the constructor, and the UI placeholder
 * provider is always the DefaultComponentProvider singleton.
 */
package ru.dalvoza.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import ru.dalvoza.presentation.referral.GetWebHost;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;
import ru.dalvoza.ui.DefaultComponentProvider;
import ru.dalvoza.ui.UiPlaceholder;

public final class EmployeeScreenDependencies {
    public final javax.inject.Provider<appinfo.ApplicationInfo> interactorProvider;
    public final javax.inject.Provider<StoreFactory> profileProvider;
    public final javax.inject.Provider<app.profile.ProfileSnapshot> referralPresenterProvider;
    public final javax.inject.Provider<ReferralLinkFactory> referralProvider;
    public final javax.inject.Provider<GetWebHost> suggestionsProvider;
    public final javax.inject.Provider<UiPlaceholder> uiProvider;

    /**
     * Arguments fill fields whose names differ from the parameter names. storesProvider fills
     * suggestionsProvider, suggestionsProvider fills referralProvider and storeCreatorProvider
     * fills referralPresenterProvider, so callers must follow the declared parameter order.
     */
    public EmployeeScreenDependencies(dagger.internal.Provider profileProvider, dagger.internal.Provider storesProvider, dagger.internal.Provider suggestionsProvider, dagger.internal.Provider interactorProvider, app.profile.ProfileSnapshotFactory storeCreatorProvider) {
        DefaultComponentProvider profileProvider2 = DefaultComponentProvider.InstanceHolder.INSTANCE;
        this.profileProvider = profileProvider;
        this.suggestionsProvider = storesProvider;
        this.referralProvider = suggestionsProvider;
        this.interactorProvider = interactorProvider;
        this.referralPresenterProvider = storeCreatorProvider;
        this.uiProvider = profileProvider2;
    }
}
