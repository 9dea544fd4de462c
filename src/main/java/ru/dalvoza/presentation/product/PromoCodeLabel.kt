/*
 * Android view that hosts Compose content and draws the promo code text only while that text is
 * non-empty.
 */
package ru.dalvoza.presentation.product

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

class PromoCodeLabel(
    context: Context, attributeSet: AttributeSet?
): AbstractComposeView(context, attributeSet, 0) {

    /**
     * Assigning a new value makes Content recompose; the empty default keeps the label hidden.
     */
    val text: MutableState<String> = mutableStateOf("")

    @Composable
    override fun Content() {
        if (text.value.isNotEmpty()) {
            PromoCodeText(text.value)
        }
    }
}
