package ru.dalvoza.domain;

import a3.f_2;
import ru.dalvoza.presentation.referral.GetWebHost;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;
import ru.dalvoza.ui.DefaultComponentProvider;
import ru.dalvoza.ui.UiPlaceholder;

public final class EmployeeScreenDependencies {
    public final P8.a_2<oa.a_2> interactorProvider;
    public final P8.a_2<f_2> profileProvider;
    public final P8.a_2<Db.a_2> referralPresenterProvider;
    public final P8.a_2<ReferralLinkFactory> referralProvider;
    public final P8.a_2<GetWebHost> suggestionsProvider;
    public final P8.a_2<UiPlaceholder> uiProvider;

    /**
     * Parameters are stored crosswise: storesProvider fills suggestionsProvider and
     * suggestionsProvider fills referralProvider, and EmployeeScreenFactory relies on that
     * mapping.
     */
    public EmployeeScreenDependencies(u8.g_2 profileProvider, u8.g_2 storesProvider, u8.g_2 suggestionsProvider, u8.g_2 interactorProvider, Db.b_2 storeCreatorProvider) {
        // The UI provider is always the shared DefaultComponentProvider instance and does not come
        // from a parameter.
        DefaultComponentProvider profileProvider2 = DefaultComponentProvider.InstanceHolder.INSTANCE;
        this.profileProvider = profileProvider;
        this.suggestionsProvider = storesProvider;
        this.referralProvider = suggestionsProvider;
        this.interactorProvider = interactorProvider;
        this.referralPresenterProvider = storeCreatorProvider;
        this.uiProvider = profileProvider2;
    }
}
