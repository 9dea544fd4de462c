/*
 * Wires the two referral sharing view model factories from the app graph. Each dependency is
 * passed as a lambda, so the factories build or fetch an object when they call it rather than
 * getting one made here. The share screen gets a resource manager over the app context and a store
 * factory provider. That provider is fed by link generation over the upload repository, share-app
 * lookup from remote config, and the schedulers. The SMS screen's provider draws its sources from
 * smsDependencies.
 */
package ru.dalvoza.di

import app.di.DelegatingAppComponent
import app.share.GetLastPhoneNumberUseCase
import app.share.ReferralInfoUseCase
import app.share.ShareTextUseCase
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.domain.auth.AuthCustomerWithToken
import ru.dalvoza.domain.auth.ConfirmCustomerAuthCode
import ru.dalvoza.domain.auth.RequestAuthCode
import ru.dalvoza.domain.auth.UserDataReducer
import ru.dalvoza.presentation.referral.ReferralSharingDependencies
import ru.dalvoza.presentation.referral.ReferralSharingDependencies2
import ru.dalvoza.presentation.referral.ReferralSharingPresenterFactory
import ru.dalvoza.presentation.referral.ReferralSharingResourceManager
import ru.dalvoza.presentation.referral.ReferralSharingStoreFactoryProvider
import ru.dalvoza.presentation.referral.ReferralSharingViewModel
import ru.dalvoza.presentation.referral.sms.ReferralSharingSmsViewModel
import ru.dalvoza.presentation.referral.sms.ReferralSmsDependencies
import ru.dalvoza.presentation.referral.sms.ReferralSmsPresenterFactory
import ru.dalvoza.presentation.referral.sms.ReferralSmsStoreFactoryHolder
import ru.dalvoza.presentation.referral.sms.ReferralSmsStoreFactoryProvider
import share.GenerateReferralLink
import share.GetShareApps

/**
 * The referral sharing screens' graph over the app graph [app]: the referral repository, the
 * settings (share targets), the customer auth sources (a friend's phone is confirmed the way a
 * customer signs in), the schedulers and the application context.
 */
class ReferralComponentImpl(private val app: DelegatingAppComponent) : ReferralComponent {

    /**
     * This factory is built once, together with the component. The lambdas inside construct a new
     * object each time they run, for example a fresh DefaultStoreFactory.
     */
    override val referralSharingViewModelFactory: ReferralSharingViewModel.ReferralSharingViewModelFactory =
        ReferralSharingPresenterFactory(
            ReferralSharingDependencies2(
                { ReferralSharingResourceManager(app.context()) },
                {
                    // The whole ReferralSharingDependencies block runs only when the presenter
                    // factory calls this lambda. Its own four lambdas run later still, whenever
                    // the store factory provider asks for them.
                    ReferralSharingStoreFactoryProvider(
                        ReferralSharingDependencies(
                            { DefaultStoreFactory() },
                            { GenerateReferralLink(app.getUploadRepository()) },
                            { GetShareApps(app.getRemoteConfig()) },
                            { app.schedulers() },
                        )
                    )
                },
            )
        )

    /**
     * smsDependencies is called inside the holder's lambda. Its repositories and
     * AuthCustomerWithToken are therefore fetched and built each time that lambda runs, not when
     * the component is created.
     */
    override val referralSharingSmsViewModelFactory: ReferralSharingSmsViewModel.Factory =
        ReferralSmsPresenterFactory(ReferralSmsStoreFactoryHolder { ReferralSmsStoreFactoryProvider(smsDependencies()) })

    /** The SMS store's sources, in the order ReferralSmsStoreFactoryProvider passes them to the store factory. */
    private fun smsDependencies(): ReferralSmsDependencies {
        // A single repository fetch per call serves the three referral use cases below.
        val referralRepository = app.getUploadRepository()
        val authDataSource = app.getAuthRepository2()
        // AuthCustomerWithToken is built at once within this call and shared by every
        // ConfirmCustomerAuthCode the lambda below creates. Through UserDataReducer it also
        // depends on the catalog and cart repositories.
        val authCustomerWithToken = AuthCustomerWithToken(
            app.applicationInfo,
            authDataSource,
            UserDataReducer(app.getCatalogRepository(), app.getCartRepository()),
            app.getProfileRepository(),
            app.getCheckRepository(),
        )
        // The store factory and use case lambdas create new objects on every call. The schedulers
        // lambda asks the app graph each time.
        return ReferralSmsDependencies(
            { DefaultStoreFactory() },
            { app.schedulers() },
            { ShareTextUseCase(referralRepository) },
            { GetLastPhoneNumberUseCase(referralRepository) },
            { ReferralInfoUseCase(referralRepository) },
            { RequestAuthCode(authDataSource, app.getEmployeeAuth()) },
            {
                // Confirming the code reuses this call's auth source and auth-with-token helper.
                // The profile, check, cart and catalog repositories are fetched from the graph
                // again on each call.
                ConfirmCustomerAuthCode(
                    app.rxHolder,
                    authDataSource,
                    app.getProfileRepository(),
                    authCustomerWithToken,
                    app.getCheckRepository(),
                    app.getCartRepository(),
                    app.getCatalogRepository(),
                )
            },
        )
    }
}
