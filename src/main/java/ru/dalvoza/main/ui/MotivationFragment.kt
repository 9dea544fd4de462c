/*
 * Hosts the transactions screen in a fragment. It renders MotivationScreen from the component's
 * state and turns the component's one-off outputs into navigation: exit, switching to the tasks
 * tab, or opening transaction details. A full-screen result carrying transaction details is handed
 * back to the component. The component is created lazily from the injector with an instance keeper
 * tied to this fragment. Screen arguments are read from the bundle on each access.
 */
package ru.dalvoza.main.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import componentcontext.FragmentComponentContexts
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.collectLatest
import locator.ServiceLocator
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.route
import app.tabs.TabRouterHolder
import ru.dalvoza.details.ui.TransactionDetailsFragment
import ru.dalvoza.main.di.MotivationInjector
import ru.dalvoza.main.presentation.TransactionsComponent
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.FullScreenRouter as ImageRouter
import ru.dalvoza.TransactionResult

class MotivationFragment : ComposeFragment() {
    companion object

    @Composable
    override fun renderContent() {
        val state = viewModel.state.subscribeAsState()
        // Keyed on the component, so collection survives recomposition and restarts only if the
        // instance changes; collectLatest cancels handling of a previous output when a new one
        // arrives.
        LaunchedEffect(viewModel) {
            viewModel.effects.collectLatest { effect ->
                when (effect) {
                    is TransactionsComponent.Output.Back ->
                        getRouter().dispatch(ExitCommand)

                    is TransactionsComponent.Output.ShowTasks -> TabRouterHolder.router.selectTab("TASKS")

                    is TransactionsComponent.Output.GoToTransactionDetails ->
                        getRouter().dispatch(
                            ForwardCommand2(
                            TransactionDetailsFragment()
                                .apply {
                                    // Reuses any existing bundle rather than replacing it, then
                                    // adds the transaction id and order item to it.
                                    arguments = (arguments ?: Bundle()).also { args ->
                                        args.putString("arg_transaction_id", effect.transactionId)
                                        args.putParcelable("arg_order", effect.orderItem)
                                    }
                                }
                                .route(),
                            false
                        ))
                }
            }
        }
        // The close callback is passed only when the arguments request a back button; otherwise
        // null is passed.
        MotivationScreen(
            state = state.value,
            onCloseClick = if (args.shouldShowBackButton) {
                viewModel::dismiss
            } else {
                null
            }
        )
    }

    // Screen arguments stored in the fragment bundle under "ARG_ARGUMENTS"
    private val args: MotivationArgs by ReadOnlyProperty<Any?, MotivationArgs> { _, _ ->
        val value = arguments?.get("ARG_ARGUMENTS")
        // A value of another type fails here with a descriptive ClassCastException; a missing
        // value reaches the cast below, which throws because the type is non-null.
        if (value != null && value !is MotivationArgs) {
            throw ClassCastException("Property ARG_ARGUMENTS has different class type")
        }
        value as MotivationArgs
    }
    private val imageRouter: ImageRouter by ReadOnlyProperty<Any?, ImageRouter> { _, _ ->
        ServiceLocator.instance.get(ImageRouter::class.java)
    }
    /**
     * Built on first use and then reused; its instance keeper comes from a component context
     * created for this fragment.
     */
    private val viewModel: TransactionsComponent by lazy {
        MotivationInjector.component.value.transactionsFactory().create(FragmentComponentContexts.create(this).instanceKeeper)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as owner; only a transaction-details result is
        // forwarded to the component, and other result types are ignored.
        imageRouter.observeFullScreenResult(this) { result ->
            when (result) {
                is TransactionResult.TransactionDetails -> {
                    this@MotivationFragment.viewModel.goToTransactionDetails(
                        result.transactionId,
                        result.orderItem
                    )
                }

                else -> Unit
            }

        }
    }
}
