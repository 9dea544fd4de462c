package ru.dalvoza.retail.presentation.check

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import option.None
import option.Option
import ru.dalvoza.domain.profile.User

/**
 * The two-argument constructor lets XML layouts inflate this view; defStyleAttr is fixed at 0.
 */
class CheckTopAppBarView(
    context: Context,
    attributes: AttributeSet?
) : AbstractComposeView(context, attributes, 0) {

    /**
     * Backed by Compose state so that assigning from View code recomposes Content(); a plain field
     * would leave the bar stale. Starts as None until a user is set.
     */
    private val userState = mutableStateOf<Option<User>>(None.NONE)
    var user
        get() = userState.value
        set(value) { userState.value = value }

    /**
     * Handlers are held in state too, so replacing one after attach reaches the composable. The
     * empty default makes taps before assignment do nothing.
     */
    private val editCustomerProfileClickState = mutableStateOf<() -> Unit>({})
    var onEditCustomerProfileClick
        get() = editCustomerProfileClickState.value
        set(value) { editCustomerProfileClickState.value = value }

    private val loginClickState = mutableStateOf<() -> Unit>({})
    var onLoginClick
        get() = loginClickState.value
        set(value) { loginClickState.value = value }

    private val logoutCustomerClickState = mutableStateOf<() -> Unit>({})
    var onLogoutCustomerClick
        get() = logoutCustomerClickState.value
        set(value) { logoutCustomerClickState.value = value }

    private val chooseInCatalogClickState = mutableStateOf<() -> Unit>({})
    var onChooseInCatalogClick
        get() = chooseInCatalogClickState.value
        set(value) { chooseInCatalogClickState.value = value }

    private val scannerClickState = mutableStateOf<() -> Unit>({})
    var onScannerClick
        get() = scannerClickState.value
        set(value) { scannerClickState.value = value }

    @Composable
    override fun Content() {
        CheckTopAppBarContent(
            user = user,
            onEditCustomerProfileClick = onEditCustomerProfileClick,
            onLoginClick = onLoginClick,
            onLogoutCustomerClick = onLogoutCustomerClick,
            onChooseInCatalogClick = onChooseInCatalogClick,
            onScannerClick = onScannerClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
