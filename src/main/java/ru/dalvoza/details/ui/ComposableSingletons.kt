/*
 * Holds composable lambdas as values inside nested objects, so each lambda is built once for the
 * process and shared by every use. The screen's animated content switches on ViewState, an image
 * slot falls back to a default drawable on load failure, and the row keeps two notebook icons that
 * draw the same resource.
 */
package ru.dalvoza.details.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImageState
import ru.dalvoza.details.R
import ru.dalvoza.details.presentation.ViewState
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoader

object TransactionComposableSingletons {
    internal object TransactionDetailsScreenKt {
        /**
         * The receiver is AnimatedContentScope, so this runs as the content of an AnimatedContent
         * that passes the current state. Error forwards both the throwable and the state's retry
         * callback unchanged to the shared error screen.
         */
        internal val stateContent: @Composable AnimatedContentScope.(ViewState) -> Unit = { state ->
            when (state) {
                is ViewState.Loading -> {
                    // Loading shows a centered loader in a box of fixed 150 dp height and full
                    // width, not a full-screen placeholder.
                    Box(
                        modifier = Modifier
                            .height(150.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                        content = { QaLoader() },
                    )
                }
                is ViewState.Ready -> ReadyState(state = state)
                is ViewState.Error -> QaErrorScreenState(throwable = state.error, onRetryClick = state.onRetryClick)
            }
        }
    }
    internal object TransactionOrderDetailsKt {
        /**
         * Fits an image failure slot: it ignores the failure details and always draws the 100 dp
         * default drawable inside the caller's Box.
         */
        internal val defaultImage: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
            Image(
                modifier = Modifier.size(100.dp),
                painter = painterResource(R.drawable.transactions_default_image),
                contentDescription = null,
            )
        }
    }
    internal object TransactionRowItemKt {
        /**
         * A null content description makes the icon decorative, so accessibility services skip it.
         */
        internal val notebookIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.transactions_notebook_icon),
                contentDescription = null,
            )
        }
        internal val secondNotebookIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.transactions_notebook_icon),
                contentDescription = null,
            )
        }
    }
}
