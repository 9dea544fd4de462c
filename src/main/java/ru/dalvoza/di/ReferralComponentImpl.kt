package ru.dalvoza.di

import app.di.DelegatingAppComponent
import app.share.GetLastPhoneNumberUseCase
import app.share.ReferralInfoUseCase
import app.share.ShareTextUseCase
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.WebPageSource
import ru.dalvoza.domain.auth.AuthCustomerWithToken
import ru.dalvoza.domain.auth.ConfirmCustomerAuthCode
import ru.dalvoza.domain.auth.RequestAuthCode
import ru.dalvoza.domain.auth.UserDataReducer
import ru.dalvoza.presentation.referral.ReferralSharingResourceManager
import ru.dalvoza.presentation.referral.ReferralSharingStoreFactory
import ru.dalvoza.presentation.referral.ReferralSharingViewModel
import ru.dalvoza.presentation.referral.sms.ReferralSharingSmsStoreFactory
import ru.dalvoza.presentation.referral.sms.ReferralSharingSmsViewModel
import share.GenerateReferralLink
import share.GetShareApps

/**
 * The referral sharing screens' graph over the app graph [app]: the referral repository, the
 * settings (share targets), the customer auth sources (a friend's phone is confirmed the way a
 * customer signs in), the schedulers and the application context.
 */
class ReferralComponentImpl(private val app: DelegatingAppComponent) : ReferralComponent {

    override val referralSharingViewModelFactory: ReferralSharingViewModel.ReferralSharingViewModelFactory =
        object : ReferralSharingViewModel.ReferralSharingViewModelFactory {
            override fun create(instanceKeeper: InstanceKeeper, linkSource: WebPageSource): ReferralSharingViewModel =
                ReferralSharingViewModel(
                    ReferralSharingResourceManager(app.context()),
                    object : ReferralSharingStoreFactory.StoreFactoryProvider {
                        override fun create(source: WebPageSource): ReferralSharingStoreFactory =
                            ReferralSharingStoreFactory(
                                DefaultStoreFactory(),
                                GenerateReferralLink(app.getUploadRepository()),
                                GetShareApps(app.getRemoteConfig()),
                                app.schedulers(),
                                source
                            )
                    },
                    instanceKeeper,
                    linkSource
                )
        }

    override val referralSharingSmsViewModelFactory: ReferralSharingSmsViewModel.Factory =
        object : ReferralSharingSmsViewModel.Factory {
            override fun invoke(instanceKeeper: InstanceKeeper, linkSource: WebPageSource): ReferralSharingSmsViewModel =
                ReferralSharingSmsViewModel(
                    object : ReferralSharingSmsStoreFactory.Factory {
                        override fun create(linkSource: WebPageSource): ReferralSharingSmsStoreFactory =
                            createSmsStoreFactory(linkSource)
                    },
                    instanceKeeper,
                    linkSource
                )
        }

    private fun createSmsStoreFactory(linkSource: WebPageSource): ReferralSharingSmsStoreFactory {
        val referralRepository = app.getUploadRepository()
        val authDataSource = app.getAuthRepository2()
        val authCustomerWithToken = AuthCustomerWithToken(
            app.applicationInfo,
            authDataSource,
            UserDataReducer(app.getCatalogRepository(), app.getCartRepository()),
            app.getProfileRepository(),
            app.getCheckRepository(),
        )
        return ReferralSharingSmsStoreFactory(
            DefaultStoreFactory(),
            app.schedulers(),
            ShareTextUseCase(referralRepository),
            GetLastPhoneNumberUseCase(referralRepository),
            ReferralInfoUseCase(referralRepository),
            RequestAuthCode(authDataSource, app.getEmployeeAuth()),
            ConfirmCustomerAuthCode(
                app.rxHolder,
                authDataSource,
                app.getProfileRepository(),
                authCustomerWithToken,
                app.getCheckRepository(),
                app.getCartRepository(),
                app.getCatalogRepository(),
            ),
            linkSource
        )
    }
}
