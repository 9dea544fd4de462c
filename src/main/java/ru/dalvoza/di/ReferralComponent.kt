package ru.dalvoza.di

import app.di.ComponentHolder
import ru.dalvoza.presentation.referral.ReferralSharingViewModel
import ru.dalvoza.presentation.referral.sms.ReferralSharingSmsViewModel

public interface ReferralComponent {

    /** Builds the view model of the referral sharing sheet (and of its QR variant). */
    val referralSharingViewModelFactory: ReferralSharingViewModel.ReferralSharingViewModelFactory

    /** Builds the view model of the sheet that sends the referral link by SMS. */
    val referralSharingSmsViewModelFactory: ReferralSharingSmsViewModel.Factory

    /** The factories of the component the holder keeps, under the names the screens read. */
    companion object {
        val referralSharingViewModelFactory: ReferralSharingViewModel.ReferralSharingViewModelFactory
            get() = ReferralComponentHolder.getInstance().referralSharingViewModelFactory

        val referralSharingSmsViewModelFactory: ReferralSharingSmsViewModel.Factory
            get() = ReferralComponentHolder.getInstance().referralSharingSmsViewModelFactory
    }

    object ReferralComponentHolder {

        @Volatile
        lateinit var INSTANCE: ReferralComponent

        // Builds the component on first access from the app graph
        @JvmStatic
        fun getInstance(): ReferralComponent {
            // Built on the first call. Later calls return the same stored component.
            if (!::INSTANCE.isInitialized) {
                INSTANCE = ReferralComponentImpl(
                    checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }
                )
            }
            return INSTANCE
        }
    }
}
