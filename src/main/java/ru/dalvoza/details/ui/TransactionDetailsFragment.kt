/*
 * Shows a bottom sheet of transaction details, built from a transaction id and an order item read
 * from the fragment's arguments. A lazily built view model supplies screen state, which is
 * rendered, and one-off events, which drive navigation. A Close event exits through the router. A
 * ShowImages event dismisses the sheet and forwards to a full-screen image screen that receives
 * the images plus both arguments.
 */
package ru.dalvoza.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import kotlinx.coroutines.flow.collectLatest
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.route
import ru.dalvoza.FullScreenRouter as ImageRouter
import ru.dalvoza.TransactionResult
import ru.dalvoza.details.di.TransactionDetailsInjector
import ru.dalvoza.details.presentation.TransactionDetailsViewModel
import ru.dalvoza.domain.cart.OrderItem
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.getRouter

internal class TransactionDetailsFragment : ComposeBottomSheetDialogFragment() {

    private class TransactionIdDelegate(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, String> {
        override fun getValue(thisRef: Any?, prop: KProperty<*>): String {
            // Arguments are read again on every access, with nothing cached; a value of the wrong
            // type throws here, while a missing one fails at the cast below instead of yielding a
            // default.
            val value = fragment.arguments?.get("arg_transaction_id")
            if (value != null && value !is String) {
                throw ClassCastException("Property arg_transaction_id has different class type")
            }
            return value as String
        }
    }

    private class OrderItemDelegate(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, OrderItem> {
        override fun getValue(thisRef: Any?, prop: KProperty<*>): OrderItem {
            // Same check as for the transaction id, but against OrderItem under the arg_order key.
            val value = fragment.arguments?.get("arg_order")
            if (value != null && value !is OrderItem) {
                throw ClassCastException("Property arg_order has different class type")
            }
            return value as OrderItem
        }
    }

    private object DependencyResolver : ReadOnlyProperty<Any?, ImageRouter> {
        override fun getValue(thisRef: Any?, prop: KProperty<*>): ImageRouter {
            // Because a property delegate's getValue runs on each access, the router is looked up
            // from the service locator every time imageRouter is read.
            return ServiceLocator.instance.get(ImageRouter::class.java)
        }
    }

    private val transactionId: String by TransactionIdDelegate(this)

    private val orderItem: OrderItem by OrderItemDelegate(this)

    private val imageRouter: ImageRouter by DependencyResolver

    /**
     * Built on first use, which happens inside SheetContent, so the arguments must already be set;
     * the fragment's instance keeper is handed to the factory together with both argument values.
     */
    private val viewModel: TransactionDetailsViewModel by lazy {
        TransactionDetailsInjector.component.value.factory().create(
            instanceKeeper = instanceKeeper(),
            transactionId = transactionId,
            orderItem = orderItem
        )
    }

    @Composable
    override fun SheetContent() {
        val screenState by viewModel.screenStates.subscribeAsState()
        // Keyed on the view model, so collection starts once and restarts only if that instance
        // changes; collectLatest cancels handling of an earlier event when a newer one arrives.
        LaunchedEffect(viewModel) {
            viewModel.labels.collectLatest { event ->
                when (event) {
                    is TransactionDetailsViewModel.Event.Close -> {
                        getRouter().execute(ExitCommand)
                    }
                    is TransactionDetailsViewModel.Event.ShowImages -> {
                        // The sheet is dismissed before the forward command, which carries the
                        // event's images together with the current transaction id and order item.
                        dismiss()
                        getRouter().execute(
                            ForwardCommand2(
                                (
                                    imageRouter.createFullScreenImage(
                                        event.images,
                                        TransactionResult.TransactionDetails(transactionId, orderItem)
                                    )
                                ).route(),
                                false
                            )
                        )
                    }
                }
            }
        }
        // Redrawn whenever the subscribed screen state changes.
        TransactionDetailsScreen(
            state = screenState,
        )
    }

    companion object
}
