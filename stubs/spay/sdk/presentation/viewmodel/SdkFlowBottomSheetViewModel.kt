// Stand-in for the bank payment SDK's bottom-sheet view model (spay.sdk is not served): the members
// that its full-emission step (app.payment2.getFullEmission) reads. The SDK's screens are not rebuilt.
package spay.sdk.presentation.viewmodel

import app.di10.BankAuthResult
import app.di10.CardSelectionData
import app.di10.FullEmissionRequestParams
import app.di10.ResultListener
import auth.bankid.BankIdResultModel
import spay.sdk.domain.model.response.PaymentToolInfo
import spay.sdk.domain.useCase.GetFullEmissionUseCase

/** The payer's payment tools as the sheet loaded them. */
fun interface PaymentTools {
    fun getPaymentToolInfo(): List<PaymentToolInfo>?
}

abstract class SdkFlowBottomSheetViewModel : androidx.lifecycle.ViewModel() {
    abstract val paymentTools: PaymentTools
    abstract val reducer: ResultListener
    abstract val emissionUseCase: GetFullEmissionUseCase

    /** The request for the full emission from the chosen card and the bank's sign-in; null when they don't make one. */
    abstract fun getFullEmissionRequestParams(
        cardSelectionData: CardSelectionData,
        bankAuthResult: BankAuthResult<BankIdResultModel>,
    ): FullEmissionRequestParams?
}
