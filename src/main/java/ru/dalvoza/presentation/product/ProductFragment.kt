package ru.dalvoza.presentation.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.di.ComponentHolder
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.ComposeFragment
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoaderScreen
import ru.pridano.design.compose.QaTopAppBar

/**
 * The product screen. Its "arguments" entry is a [ProductArguments]: a product already at hand
 * is shown as it is, a product named by its article is loaded from the catalog first.
 */
class ProductFragment : ComposeFragment() {

    private sealed interface ScreenState {
        data object Loading : ScreenState
        data class Loaded(val product: Product) : ScreenState
        data class Failed(val error: Throwable) : ScreenState
    }

    @Suppress("DEPRECATION")
    private fun productArguments(): ProductArguments? = arguments?.getParcelable(ARGUMENTS)

    private suspend fun loadProduct(article: String): Product {
        val catalog = checkNotNull(ComponentHolder.instance) { "The app graph is not built" }
            .getCatalogRepository()
        return catalog.fetchProduct(article).await()
    }

    @Composable
    override fun renderContent() {
        var state by remember { mutableStateOf<ScreenState>(ScreenState.Loading) }
        // Each retry bumps the attempt and so restarts the load.
        var attempt by remember { mutableIntStateOf(0) }
        LaunchedEffect(attempt) {
            state = ScreenState.Loading
            state = when (val args = productArguments()) {
                is ProductArguments.FromProduct -> ScreenState.Loaded(args.product)
                is ProductArguments.FromArticle -> runCatching { loadProduct(args.article) }
                    .fold({ ScreenState.Loaded(it) }, { ScreenState.Failed(it) })
                null -> ScreenState.Failed(IllegalStateException("ProductFragment was opened without arguments"))
            }
        }
        Column(modifier = Modifier.fillMaxSize()) {
            QaTopAppBar(
                title = { Text(text = (state as? ScreenState.Loaded)?.product?.name.orEmpty()) },
                navigationIcon = {
                    QaBackButton(onClick = { requireActivity().onBackPressedDispatcher.onBackPressed() })
                },
            )
            when (val current = state) {
                ScreenState.Loading -> QaLoaderScreen()
                is ScreenState.Loaded -> ProductSummary(
                    product = current.product,
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                )
                is ScreenState.Failed -> QaErrorScreenState(
                    throwable = current.error,
                    onRetryClick = { attempt++ },
                )
            }
        }
    }

    companion object {
        /** The arguments key ProductNavigatorImpl puts the [ProductArguments] under. */
        const val ARGUMENTS = "arguments"
    }
}
