/*
 * Starts the order screen's data pipeline and stores each result in the session. It picks a BNPL
 * payment-plan flow, combines it with the incoming screen event flow and writes every combined
 * state into the session store, collecting in the given scope. When both sides are loaded, the
 * order data is saved through the data contract, with the plan kept only if BNPL is enabled, and
 * the state becomes a successful OrderScreenData event. A retry intent from either side becomes
 * one retry of the whole order screen; other outcomes pass the screen event through. invoke
 * returns the input params as soon as collection is launched.
 */
package app.payment2

import logging.Logger2
import app.di10.OrderScreenInteractorParams
import app.di10.GetPaymentPlanBnplUseCaseRequestParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import spay.sdk.domain.model.response.OrderScreenDataResponse

class ZipAndSubscribeWithBnplLambda(
    private val orderInput: OrderScreenInteractorParams,
    private val inputFlow: Flow<IncomeEvent>,
    private val interactorRef: OrderScreenInteractor,
    private val dispatcherRef: CoroutineDispatcher
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ): OrderScreenInteractorParams {
        // paymentList is the optional plan request body.
        val paymentList = orderInput.paymentPlanBnplRequestBody
        // Without a plan request, or when the use case yields no flow, the empty BNPL flow is used
        val paymentBnplFlow = if (paymentList == null) {
            interactorRef.emptyBnplFlow()
        } else {

            val paymentUseCase = interactorRef.getPaymentPlanBnplUseCase
            // The plan request reuses the order's authorization with the plan body.
            val requestUseCaseParams = GetPaymentPlanBnplUseCaseRequestParams(
                authorization = orderInput.authorization,
                paymentPlanBnplRequestBody = paymentList
            )
            paymentUseCase(requestUseCaseParams) ?: interactorRef.emptyBnplFlow()
        }

        // combine emits only after both flows have emitted once, then on every later emission of
        // either. Lambda parameters bind in argument order: screenOutcome takes values from
        // inputFlow, bnplOutcome from paymentBnplFlow.
        combine(
            inputFlow,
            paymentBnplFlow
        ) { screenOutcome, bnplOutcome ->
            val dataManager = interactorRef.dataContract
            // Each emission reads the current session and replaces only its state field.
            val stateHolder = interactorRef.storage
            when {
                // Both sides loaded: order data is always stored, and the plan is kept only when
                // isBnplEnabled is true; either way the state is a successful OrderScreenData.
                screenOutcome is IncomeEvent.ScreenLoaded &&
                        bnplOutcome is IncomeEvent.BnplLoaded -> {
                    if (bnplOutcome.bnplPlanData.isBnplEnabled) {
                        OrderScreenDataResponse(
                            orderScreenData = screenOutcome.orderScreenData,
                            bnplPlanData = bnplOutcome.bnplPlanData
                        ).let { data -> dataManager.setOrderScreenData(data) }
                        IncomeEvent.OrderScreenData(
                            NavigationTarget.Success,
                            null
                        )
                    } else {
                        Logger2.log(message = "BNPL disabled for user")
                        OrderScreenDataResponse(
                            orderScreenData = screenOutcome.orderScreenData,
                            bnplPlanData = null
                        ).let { data -> dataManager.setOrderScreenData(data) }
                        IncomeEvent.OrderScreenData(
                            NavigationTarget.Success,
                            null
                        )
                    }
                }

                // Reached when not both are loaded; if either side is still Loading, the outer
                // else passes the screen event through unchanged.
                bnplOutcome !is IncomeEvent.Loading && screenOutcome !is IncomeEvent.Loading -> {
                    when {
                        // A retry on either side wins over the other side's result and is answered
                        // with a fresh intent built by retryOrderScreen from the original params
                        // and dispatcher.
                        screenOutcome is IncomeEvent.Intent || bnplOutcome is IncomeEvent.Intent -> {
                            IncomeEvent.Intent(
                                retryOrderScreen(
                                    orderScreenInteractor = interactorRef,
                                    interactorParams = orderInput,
                                    dispatcher = dispatcherRef
                                )
                            )
                        }

                        // The screen loaded but BNPL ended otherwise, for example with an error
                        // event: order data is stored without a plan and the screen still
                        // succeeds.
                        screenOutcome is IncomeEvent.ScreenLoaded -> {
                            Logger2.log(message = "Something wrong with BNPL response: " + " $bnplOutcome")
                            OrderScreenDataResponse(
                                orderScreenData = screenOutcome.orderScreenData,
                                bnplPlanData = null
                            ).let { data -> dataManager.setOrderScreenData(data) }
                            IncomeEvent.OrderScreenData(
                                NavigationTarget.Success,
                                null
                            )
                        }

                        else -> {
                            // The screen side did not load, so its event, such as an error,
                            // becomes the new state.
                            screenOutcome
                        }
                    }
                }

                else -> {
                    screenOutcome
                }
            }.let { newState ->
                stateHolder.getSession().copy(state = newState)
            }
        }.flowOn(dispatcherRef).onEach { outcome ->
            interactorRef.storage.setSession(outcome)
        }.launchIn(scope)
        // launchIn does not wait, so the params come back before any state is stored; collection
        // runs until scope is cancelled.
        return orderInput
    }
}
