/*
 * Holds sample composable content for a payment method selection screen: one private lambda
 * renders the whole screen from a hand-built Ready state, and two ComposableLambdaImpl fields
 * render a string resource as text and a drawable resource as an icon. Each lambda takes a
 * Composer and a changed bitmask. It emits its content unless the masked bits equal 2 and
 * composer.h() returns true; in that case it calls composer.A() instead. The fields keep no
 * mutable state, and each lambda is built once, when the object is initialized.
 */
package ru.dalvoza.order.payment.new_screen.ui

import Bb.CartItems
import Vd.EmailSubjects
import Z.PainterResources
import Z.StringResources
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.collections.immutable.persistentListOf
import ru.dalvoza.cart.bonus.spendBonusesState
import ru.dalvoza.cart.promocodes.PromoCodeSection
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodItem
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodState
import ru.dalvoza.order.payment.new_screen.presentation.SubtotalViewModel
import ru.pridano.design.compose.designsystem.cart.CartItemPreviews
import ru.pridano.design.compose.designsystem.cart.CartItemState
import ru.pridano.design.compose.designsystem.summary.OrderSummaryDefaults
import app.delivery.target.DeliveryBlock
import app.delivery.target.DeliveryMethod
import app.delivery.target.DeliveryOption

/**
 * The lambdas are stored in Kotlin objects, so each one is created once on first access and the
 * same instance is reused afterwards.
 */
object ComposableSingletons {

    /**
     * Groups the three lambdas tied to the payment method selection screen.
     */
    object SelectPaymentMethodScreenKt {

        /**
         * The mask is tested with changed and 11. With changed = 2, the result is 2, so the screen
         * is built only when composer.h() is false. With changed = 3, the result is 3, so the
         * screen is always built.
         */
        private val lambda3: (Composer, Int) -> Unit = { composer, changed ->
            if ((changed and 11) != 2 || !composer.h()) {
                // Sample payment methods; the preview state itself gets an empty list.
                val contactlessPayment = PaymentMethodItem(CartItems.empty, true, "", "Бесконтактная оплата в\u00a0приложении", EmailSubjects.plainText("скидка 5%"), "Банковской картой с Visa payWave, Mastercard PayPass и пр. До 15\u00a0000 руб.", "Ошибка!", "ic_contactless_payment", true)
                val cashPayment = PaymentMethodItem(CartItems.empty, true, "", "Оплата на кассе", null, "Наличными, банковской картой.", null, "ic_contactless_payment", false)
                val qrPayment = PaymentMethodItem(CartItems.empty, true, "", "Показать QR-код для оплаты", null, "Через Юkassa", "Ошибка!", "ic_contactless_payment", false)
                EmailSubjects.plainText("скидка 5%")
                // Every callback in the Ready state is an empty lambda, so interactions here
                // change nothing. The subtotal and payment method lists are empty, while the cart
                // list holds a single item from CartItemPreviews.cartItemPreview.
                SelectPaymentMethodScreen(
                    { },
                    SelectPaymentMethodState.Ready(
                        "",
                        listOf<SubtotalViewModel>(),
                        listOf<PaymentMethodItem>(),
                        PromoCodeSection(
                            emptyList(),
                            EmailSubjects.plainText(""),
                            false,
                            { },
                            { },
                        ),
                        RecipientState(
                            null,
                            null,
                            true,
                            true,
                            ViewFormatter(),
                            { },
                            { },
                            { },
                            { },
                            EmailSubjects.plainText("заполнить данные покупателя"),
                            true,
                        ),
                        true,
                        { },
                        { },
                        { },
                        { },
                        false,
                        persistentListOf<CartItemState>(CartItemPreviews.cartItemPreview(composer)),
                        EmailSubjects.plainText(""),
                        { },
                        { },
                        { },
                        { },
                        DeliveryMethod.Default,
                        DeliveryMethod.Default,
                        DeliveryBlock(
                            EmailSubjects.plainText("Выберите магазин"),
                            DeliveryOption.DeliveryTypeOption(true, null)
                        ),
                        OrderSummaryDefaults.state,
                        { },
                        true,
                        { },
                        "Ivanov",
                        true,
                        spendBonusesState(),
                    ),
                    composer,
                    70
                )
            } else {
                // This branch is reached only when the masked bits equal 2 and composer.h()
                // returned true, and it emits no screen content.
                composer.A()
            }
        }

        /**
         * The same mask test as lambda3 is written here in inverted form, with the composer.A()
         * branch first. The trailing false is passed to ComposableLambdaImpl alongside the block.
         */
        @JvmField
        val textLambda = ComposableLambdaImpl(1153743033, { composer: Composer, changed: Int ->
            if ((changed and 11) == 2 && composer.h()) {
                composer.A()
            } else {
                // The string is read through StringResources with the current composer each time
                // this branch runs, and is passed as the first argument to TextKt.b.
                TextKt.b(StringResources.stringResource(2131953193, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }, false)

        /**
         * The structure mirrors textLambda, but it draws a painter instead of text, and the branch
         * order matches lambda3.
         */
        @JvmField
        val iconLambda = ComposableLambdaImpl(-1038447515, { composer: Composer, changed: Int ->
            if ((changed and 11) != 2 || !composer.h()) {
                // The painter is resolved from a drawable resource each time this branch runs,
                // using the same composer that the icon is emitted into.
                val painter: Painter = PainterResources.painterResource(
                    2131231351,
                    composer
                )
                IconKt.a(painter, "", null, 0L, composer, 8, 12)
            } else {
                // This call is reached under the same condition as in lambda3, and the icon is
                // skipped.
                composer.A()
            }
        }, false)
    }
}
