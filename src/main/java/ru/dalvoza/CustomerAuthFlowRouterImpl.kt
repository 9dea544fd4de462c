package ru.dalvoza

import androidx.fragment.app.Fragment
import app.navigation.RootCommand
import app.navigation.ShowDialogCommand2
import app.navigation.route
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.auth.router.ResultState
import ru.dalvoza.core.fragment.result.FragmentResultWrapper

/**
 * Shows the customer sign-in dialog; its result comes back under the "auth_result" key that
 * AuthScreenFactoryImpl gives the dialog.
 */
class CustomerAuthFlowRouterImpl : CustomerAuthFlowRouter {

    override fun open(router: RootCommand) {
        val dialog = AuthScreenFactoryImpl().createAuthDialog(hideSkipButton = false, customTitle = null, onResult = null)
        router.dispatch(ShowDialogCommand2("customer_auth", dialog.route()))
    }

    override fun observe(fragment: Fragment, listener: (ResultState) -> Unit) {
        FragmentResultWrapper<ResultState>("auth_result").listen(fragment, listener)
    }
}
