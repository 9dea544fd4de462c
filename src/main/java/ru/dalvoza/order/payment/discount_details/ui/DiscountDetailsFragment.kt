/*
 * A bottom sheet that shows discount details with Compose. On first access, it builds its view
 * model from the fragment arguments. It renders the mapped screen state and dismisses itself when
 * the store emits Finished. The label subscription lasts only while Render stays in composition.
 */
package ru.dalvoza.order.payment.discount_details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.cart.ShopGroup
import ru.dalvoza.order.payment.discount_details.di.DiscountDetailsInjector
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

class DiscountDetailsFragment : ComposeBottomSheetDialogFragment() {

    private val viewModel by lazy {
        val injector = DiscountDetailsInjector.component
        // A missing list falls back to empty, and a missing total falls back to 0.0.
        val discountDetails =
            requireArguments().getParcelableArrayList<ShopGroup>("discount_details") ?: emptyList()
        val totalDiscountAmount = requireArguments().getDouble("total_discount_amount", 0.0)
        injector.factory.create(
            totalDiscountAmount,
            instanceKeeper(),
            discountDetails,
        )
    }

    @Composable
    override fun Render() {

        val model by viewModel.screenStates.subscribeAsState()

        // Keyed on the lazily created viewModel, so the label subscription is made when Render
        // enters composition and disposed when it leaves.
        DisposableEffect(viewModel) {
            // states already observes on the main scheduler, so dismiss is called there.
            val observer = viewModel.states.subscribe {
                when (it) {
                    DiscountDetailsStore.Label.Finished -> {
                        dismiss()
                    }
                }
            }
            onDispose {
                observer.dispose()
            }
        }

        DiscountDetailsScreen(
            onBackPressed = viewModel::onBackPressed,
            state = model,
            viewFormatter = ViewFormatter(),
        )
    }
}
