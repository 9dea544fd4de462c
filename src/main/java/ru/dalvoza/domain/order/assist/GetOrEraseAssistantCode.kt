/*
 * Reads the last stored AssistantCode and the current user, returning the code's employeeId or,
 * once its validity window has passed, cancelling it and emitting nothing; an empty getLastOrder
 * completes empty without the user lookup.
 */
package ru.dalvoza.domain.order.assist

import interactor.FlexUtils
import io.reactivex.Maybe
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.order.OrderRepository2

/**
 * Возвращает код ассистента, при его наличии. В том числе проверяет его актуальность. Если код
 * просрочен, то он удаляется
 */
class GetOrEraseAssistantCode(
    private val orderDataSource: OrderRepository2,
    private val authDataSource: AuthDataSource,
):
    FlexUtils() {

    fun execute(): Maybe<String> {
        return orderDataSource
            .getLastOrder()
            .flatMap { assistantCode ->
                authDataSource.getUserSingle()
                    .flatMapMaybe { company ->
                        val lastOrderActualTime =
                            OffsetDateTime.now() >= assistantCode.changeData.plus(
                                Duration.ofSeconds(company.settings.assistant.lastOrderMonthValidSeconds)
                            )

                        if (lastOrderActualTime) {
                            // andThen emits empty only after cancelOrder completes; a cancelOrder
                            // error fails the whole Maybe instead.
                            orderDataSource.cancelOrder(null)
                                .andThen(Maybe.empty())
                        } else {
                            Maybe.just(assistantCode.employeeId)
                        }
                    }
            }
    }
}
