/*
 * A Compose content lambda that draws a secondary-style button whose click runs the caller's
 * onAddReviewClick callback. The label text comes from Z.d_2.a, called with a resource id and the
 * current composer.
 */
package ru.dalvoza.cart

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle
import ru.pridano.design.compose.designsystem.ButtonType

internal class AddReviewButtonContent(
    private val onAddReviewClick: () -> Unit
) : Function2<Composer, Int, Unit> {
    
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits masked with 0x0b equal 0x02 and composer.h() returns true, it
        // calls composer.A() and returns without drawing the button.
        if (((changed and 0x0b) == 0x02) && composer.h()) {
            composer.A()
            return
        }
        
        BaseButton(
            ButtonType.Secondary,
            ButtonStyle.Secondary,
            onAddReviewClick,
            null,
            false,
            Z.d_2.a(2131952613, composer),
            null,
            null,
            null,
            composer,
            0,
            472
        )
    }
}
