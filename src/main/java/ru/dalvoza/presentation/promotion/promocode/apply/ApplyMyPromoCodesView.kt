/*
 * Bridges the promo-code entry screen into a classic Android view hierarchy. The view keeps the
 * code, the error text and the auth flag in one Compose state object, plus two click callbacks,
 * and Content hands them all to MainScreen. Host code changes them through the setters, and each
 * assignment makes the composed UI redraw. Typed text is reformatted before it is stored.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import promo.formatPromoCode
import ru.pridano.design.compose.designsystem.TextFieldState as DeliveryAddressRef

class ApplyMyPromoCodesView : AbstractComposeView {
    /**
     * Every update below assigns a new copy, so the state delegate sees the change and recomposes.
     */
    var applyPromoCodeState by mutableStateOf(ApplyPromoCodeState())
    /**
     * Both callbacks start as no-ops, so taps do nothing until the host sets them.
     */
    var goToAuth by mutableStateOf({})
    var applyClick by mutableStateOf({})

    @Composable
    @Suppress("FunctionNaming")
    override fun Content() {
        MainScreen(
            applyClick = applyClick,
            goToAuth = goToAuth,
            isAuth = applyPromoCodeState.isAuthorized,
            errorText = applyPromoCodeState.errorText,
            textFieldState = DeliveryAddressRef(
                text = formatPromoCode(applyPromoCodeState.code),
                onTextChanged = {
                    // Editing the code clears the previous error
                    applyPromoCodeState = applyPromoCodeState.copy(errorText = null, code = formatPromoCode(it))
                }
            )
        )
    }

    fun setAuthState(
        isAuth: Boolean
    ) {
        applyPromoCodeState = applyPromoCodeState.copy(
            isAuthorized = isAuth
        )
    }

    fun setCodeError(error: String?) {
        applyPromoCodeState = applyPromoCodeState.copy(
            errorText = error
        )
    }

    /** Sets what the apply button does. */
    @JvmName("updateApplyClick")
    fun setApplyClick(click: () -> Unit) {
        // On the JVM this is updateApplyClick, because the property setter already has the name
        // setApplyClick.
        applyClick = click
    }

    /** Sets what the sign-in button (shown to signed-out users) does. */
    @JvmName("updateGoToAuth")
    fun setGoToAuth(click: () -> Unit) {
        goToAuth = click
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0)
}
