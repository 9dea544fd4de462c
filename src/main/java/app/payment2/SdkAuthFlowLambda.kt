/*
 * Emits SDK auth data into a flow collector from exactly one of two request bodies. If both bodies
 * or neither are set, it emits null and returns. Otherwise the one present body goes to
 * getSdkAuthData in its own position, with the other argument null, together with the
 * authorization.
 */
package app.payment2

import app.di10.FullEmissionRequestParams
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import spay.sdk.domain.useCase.GetFullEmissionUseCase

internal suspend fun FlowCollector<IncomeEvent?>.sdkAuth(
        authParams: FullEmissionRequestParams, sdkAuthRepository: GetFullEmissionUseCase
    ) {
        // Having both bodies set is ambiguous, so it is logged and signalled with null.
        if (authParams.authWithPurchaseRequestBody != null && authParams.authWithOrderIdRequestBody != null) {
            Logger.instance.error("Passed both purchase and orderId")
            emit(null)
            return
        }
        // Having neither body set emits null without logging.
        if (authParams.authWithPurchaseRequestBody == null && authParams.authWithOrderIdRequestBody == null) {
            emit(null)
            return
        }
        authParams.authorization.let { authorization ->
            authParams.authWithOrderIdRequestBody?.let { orderIdBody ->
                emit(sdkAuthRepository.sdkAuthDataService.getSdkAuthData(null,
                    orderIdBody, authorization))
            }
            // After the two checks only one of these blocks runs, so exactly one value is emitted.
            authParams.authWithPurchaseRequestBody?.let { purchaseBody ->
                emit(sdkAuthRepository.sdkAuthDataService.getSdkAuthData(purchaseBody,
                    null, authorization))
            }
        }
    }
