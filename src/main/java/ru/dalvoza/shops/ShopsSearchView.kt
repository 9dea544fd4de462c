/*
 * Hosts the shop search field and a no-shops notice as a Compose view inside a classic View
 * layout. Callers set noShopsNoticeVisible, noticeShouldBeHidden and onQueryChanged. Because these
 * are Compose state, each write recomposes Content. Typed text is kept in a remembered local state
 * and also forwarded to onQueryChanged, so the field shows the input without the caller having to
 * echo it back. ShopsSearch draws the field and animates the notice in and out.
 */
package ru.dalvoza.shops

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import ru.dalvoza.design.search.QaSearchField

/**
 * View для отображения поиска магазинов.
 *
 * Передаёт изменения поискового запроса в [onQueryChanged].
 */
class ShopsSearchView(context: Context, attrs: AttributeSet?) :
    AbstractComposeView(context, attrs, 0) {

    /**
     * Видим ли виджет пустого индикатора.
     */
    var noShopsNoticeVisible by mutableStateOf(false)

    /**
     * Overrides noShopsNoticeVisible: while this is true, the notice stays hidden whatever that
     * flag says.
     */
    var noticeShouldBeHidden by mutableStateOf(false)

    /**
     * Слушатель изменения поискового запроса.
     */
    var onQueryChanged: (String) -> Unit by mutableStateOf<(String) -> Unit>({})

    init {
        // Keeps the composition alive until the view tree's lifecycle owner is destroyed, rather
        // than disposing it when the view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    @Composable
    override fun Content() {
        // The query exists only inside this composition: nothing outside sets it, and it starts
        // empty again whenever the composition is recreated.
        val query = remember { mutableStateOf("") }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            ShopsSearch(
                query = query.value,
                noShopsNoticeVisible = noShopsNoticeVisible && !noticeShouldBeHidden,
                onQueryChanged = { newQuery ->
                    query.value = newQuery
                    onQueryChanged(newQuery)
                }
            )
        }
    }

}

/**
 * Composable for the Shops search view.
 */
@Composable
fun ShopsSearch(
    modifier: Modifier = Modifier,
    query: String,
    noShopsNoticeVisible: Boolean,
    onQueryChanged: (String) -> Unit
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        QaSearchField(
            value = query,
            placeholderText = stringResource(R.string.shops_search_hint),
            onValueChange = onQueryChanged,
            onSearchAction = {},
            modifier = Modifier.fillMaxWidth(),
        )

        // Animates the notice in and out instead of switching it instantly whenever the combined
        // visibility flag changes.
        AnimatedVisibility(
            visible = noShopsNoticeVisible,
            content = {
                BasicText(text = stringResource(R.string.shops_no_shops_notice))
            }
        )
    }
}
