/*
 * Starts the full emission request for a chosen card after bank authentication.
 */
package app.payment2

import app.di10.BankAuthResult
import app.di10.CardSelectionData
import auth.bankid.BankIdResultModel
import kotlinx.coroutines.Dispatchers
import logging.Logger
import spay.sdk.presentation.viewmodel.SdkFlowBottomSheetViewModel

internal suspend fun SdkFlowBottomSheetViewModel.getFullEmission(
        cardSelectionData: CardSelectionData,
        bankAuthResult: BankAuthResult<BankIdResultModel>,
    ) {
        // Only a list of exactly one tool switches to the waiting screen here. With zero tools,
        // several tools or a null list, no progress event is dispatched.
        if (paymentTools.getPaymentToolInfo()?.size == 1) {
            /* Переключаем экран на экран ожидания*/
            reducer.dispatch(AuthResultEvent.Progress(CoroutineStateHolder.Step(0)))
        }

        val params = getFullEmissionRequestParams(cardSelectionData, bankAuthResult)
        if (params != null) {
            emissionUseCase.getFullEmission(params, Dispatchers.IO)
        } else {
            Logger.instance.error("Unpredictable case")
            reducer.dispatch(AuthResultEvent.Unknown)
        }

    }
