/*
 * Makes the sharing store by passing viewModel.linkSource to storeFactory.create, then calling
 * create on the result.
 */
package ru.dalvoza.presentation.referral

class ReferralSharingStoreCreator(private val viewModel: ReferralSharingViewModel)
    : Function0<ReferralSharingStore> {
    override fun invoke(): ReferralSharingStore {
        return viewModel.storeFactory.create(viewModel.linkSource).create()
    }
}
