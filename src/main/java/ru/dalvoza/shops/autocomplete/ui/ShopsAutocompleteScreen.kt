/*
 * Shows a full-screen shop search with autocomplete, built with Compose. The stateful overload
 * creates the component, sends its output labels (a chosen suggestion or an exit) to the caller's
 * callbacks, and subscribes to its state. The stateless overload draws a search bar and one of
 * five content branches chosen from that state. Typing updates a local text value and also reports
 * the query through the state's handler. Ready results are listed with an icon for each suggestion
 * type, and the not-found branch offers a clickable region-change link.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package ru.dalvoza.shops.autocomplete.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import kotlinx.coroutines.launch
import ru.dalvoza.design.search.QaSearchField
import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.domain.shop.ShopSuggestionType
import ru.dalvoza.presentation.base.rememberComponent
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.shops.autocomplete.R
import ru.dalvoza.shops.autocomplete.di.ShopsAutocompleteInjector
import ru.dalvoza.shops.autocomplete.domain.ShopsAutocompleteViewModelImpl
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteState
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStore
import ru.dalvoza.shops.autocomplete.presentation.ShopsAutocompleteState
import ru.dalvoza.ui.strings.localizedAnnotatedStringResource
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.HorizontalSpacer
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseIconButton
import ru.pridano.design.compose.QaTopAppBar as BaseTopAppBar
import ru.pridano.design.compose.util.HideKeyboardOnExit
import ru.pridano.design.compose.util.autofocus

@Composable
fun ShopsAutocompleteScreen(
    visible: Boolean,
    onShopSuggestionAccepted: (ShopSearchResult) -> Unit,
    onDismissRequest: () -> Unit,
    initialQuery: String?,
    changeRegion: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The factory gets the component context from rememberComponent and passes initialQuery into
    // creation, so the query only seeds the component when it is built.
    val component: ShopsAutocompleteViewModelImpl = rememberComponent(factory = { componentContext ->
        ShopsAutocompleteInjector
            .component
            .viewModel.create(
                context = componentContext,
                initialQuery = initialQuery,
            )
    })

    // rememberUpdatedState lets the long-running collector below always call the caller's latest
    // lambda without restarting the effect when a new lambda is passed.
    val currentOnShopSuggestionAccepted by rememberUpdatedState(onShopSuggestionAccepted)

    val currentOnDismissRequest by rememberUpdatedState(onDismissRequest)

    // The effect is keyed on the component, so collection restarts only if the component instance
    // changes, and it is cancelled when this composable leaves composition.
    LaunchedEffect(component) {
        launch {
            // Each label maps to exactly one callback: a chosen suggestion goes to the accept
            // callback with its suggestion, and an exit label goes to the dismiss callback.
            component.output.collect { output ->
                when (output) {
                    is AutocompleteStore.AutocompleteLabel.SuggestionChosenLabel ->
                        currentOnShopSuggestionAccepted(output.suggestion)
                    AutocompleteStore.AutocompleteLabel.ExitLabel -> currentOnDismissRequest()
                }
            }
        }
    }

    // subscribeAsState turns the component's observable state into Compose state, so each new
    // state value recomposes the content below.
    val state by component.state.subscribeAsState()
    // Only the drawing sits inside AnimatedVisibility. The component, its label collection and its
    // state subscription live outside it, so they stay active while the screen is hidden or
    // fading.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ShopsAutocompleteScreen(
            state = state,
            changeRegion = changeRegion,
            modifier = modifier,
        )
    }
}

/**
 * Renders purely from the given state. User actions go back through the state's callbacks, except
 * the region change, which is passed in separately.
 */
@Composable
fun ShopsAutocompleteScreen(
    state: ShopsAutocompleteState,
    changeRegion: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.color10State.value),
    ) {
        // It is remembered without keys, so it is built from state.query once, on first
        // composition, with the cursor at the end (query "ab" puts the cursor at offset 2). Later
        // changes to state.query do not reset what the field shows.
        var textFieldValue by remember {
            mutableStateOf(TextFieldValue(state.query, TextRange(state.query.length)))
        }
        HideKeyboardOnExit()
        // The field's onValueChange first stores the new text locally, so the field shows it at
        // once, and then reports it to the state. Only the text is passed to the field. The search
        // action is empty, so results come only from query changes.
        BaseTopAppBar(
            title = {
                QaSearchField(
                    value = textFieldValue.text,
                    placeholderText = stringResource(R.string.shops_search_title),
                    onValueChange = {
                        textFieldValue = textFieldValue.copy(text = it)
                        state.onQueryChanged(it)
                    },
                    onSearchAction = {},
                    modifier = Modifier.fillMaxWidth().autofocus(),
                )
            },
            navigationIcon = {
                BaseIconButton(
                    contentDescription = stringResource(R.string.generic_back_button_content_description),
                    onClick = state.onBackClick,
                )
            },
        )
        // Exactly one content branch is shown below the bar, chosen by the inner autocomplete
        // state.
        when (state.state) {
            AutocompleteState.LoadingState -> LoadingScreen()
            AutocompleteState.EmptyState -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 100.dp)
                    .padding(horizontal = 60.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                Text(
                    text = stringResource(R.string.shops_search_empty),
                    textAlign = TextAlign.Center,
                    color = LocalQaNewColors.current.color14,
                    style = LocalQaNewTypography.current.body1,
                )
            }
            // Only this branch receives changeRegion. It uses the callback for the clickable link
            // inside the not-found text.
            AutocompleteState.NotFoundState -> NotFoundState(
                changeRegion = changeRegion,
            )
            is AutocompleteState.ErrorState -> {
                // The error branch reads the throwable and the retry handler from the matched
                // error state and hands both to the shared error screen.
                val errorState = state.state
                ErrorScreen(
                    throwable = errorState.error,
                    onRetryClick = errorState.onRetryClick,
                )
            }
            is AutocompleteState.ReadyState -> ReadyState(
                state = state.state,
            )
        }
    }
}

@Composable
private fun ReadyState(
    state: AutocompleteState.ReadyState,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon is picked from the suggestion type. Each of the three types maps to its own
        // drawable.
        items(items = state.suggestions) { shopSuggestion ->
            val shopIcon = when (shopSuggestion.type) {
                ShopSuggestionType.SHOP -> painterResource(R.drawable.ic_shop)
                ShopSuggestionType.NET_SHOP -> painterResource(R.drawable.ic_network_shop)
                ShopSuggestionType.BRAND -> painterResource(R.drawable.ic_brand)
            }
            // Tapping a row passes the whole suggestion to the state's handler. The row background
            // uses the same colour as the screen.
            Surface(
                onClick = { state.onSuggestionClicked(shopSuggestion) },
                modifier = Modifier.fillMaxWidth(),
                color = LocalQaNewColors.current.color10State.value,
            ) {
                Row(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has an empty content description and is tinted with one colour
                    // whatever its type.
                    Image(
                        painter = shopIcon,
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(LocalQaNewColors.current.color20),
                    )
                    HorizontalSpacer(12)
                    // weight(1f) gives the text column all the width left after the 24dp icon and
                    // the 12dp spacer.
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(
                            text = shopSuggestion.name,
                            color = LocalQaNewColors.current.color13,
                            style = LocalQaNewTypography.current.body1Medium,
                        )
                        VerticalSpacer(2)
                        // A null address becomes an empty string, so this Text is still laid out
                        // rather than left out.
                        Text(
                            text = shopSuggestion.address ?: "",
                            color = LocalQaNewColors.current.color14,
                            style = LocalQaNewTypography.current.body2,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun NotFoundState(
    changeRegion: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The "change region" part of the text is highlighted and clickable
        val description = localizedAnnotatedStringResource(R.string.shops_not_found_title) {
            // The region-change string is inserted as an argument of the title string. Only that
            // span gets color1 and the changeRegion click handler.
            argument(stringResource(R.string.region_change_region)) {
                style(SpanStyle(color = LocalQaNewColors.current.color1))
                onClick(changeRegion)
            }
        }
        // A fixed 118dp gap pushes the not-found message down from the search bar.
        VerticalSpacer(118)
        Text(
            text = stringResource(R.string.shops_not_found_description),
            textAlign = TextAlign.Center,
            color = LocalQaNewColors.current.color14,
            style = LocalQaNewTypography.current.body1SemiBold,
        )
        VerticalSpacer(8)
        // ClickableText reports the tapped character offset, which goes to description's
        // onIndexClicked. That ties taps to the click handler registered for the argument span
        // above.
        ClickableText(
            text = description.text,
            style = LocalQaNewTypography.current.body2.copy(
                color = LocalQaNewColors.current.color14,
                textAlign = TextAlign.Center,
            ),
            onClick = description::onIndexClicked,
        )
    }
}
