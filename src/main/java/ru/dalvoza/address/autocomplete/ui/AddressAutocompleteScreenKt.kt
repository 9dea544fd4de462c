/*
 * Shows a full-screen address search. The stateful entry gets a view model through the injector,
 * forwards its one-off events to the caller's callbacks, and hands the observed state to a
 * stateless layout. That layout puts a focused search field and a cancel button in the top bar. It
 * then chooses the body from the view state: loading, a list of suggestions, not-found text, a
 * hint message, or an error with retry. In the IDE preview the view model is skipped and an empty
 * ready list is drawn instead.
 */
package ru.dalvoza.address.autocomplete.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import effects.toDisposableEffectResult as disposableEffectResult
import ru.dalvoza.address.autocomplete.di.AddressAutocompleteInjector
import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteEvent
import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteState
import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteViewModelImpl
import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteViewState
import ru.dalvoza.design.search.QaSearchField
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.presentation.base.rememberComponent
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardContent as BaseCardModel
import ru.pridano.design.compose.designsystem.BaseMessage
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle
import ru.pridano.design.compose.QaTopAppBar as BaseTopAppBar
import ru.dalvoza.retail.R

@Composable
fun AddressAutocompleteScreen(
    visible: Boolean,
    onAddressChosen: (FullAddressInfo) -> Unit,
    onDismissRequest: () -> Unit
) {
    // The real view model is not available in the IDE preview
    if (LocalInspectionMode.current) {
        // Returning here keeps the injector and rememberComponent out of preview composition; when
        // visible is false the preview draws nothing at all.
        PreviewAddressAutocompleteScreen(visible)
        return
    }
    // The factory from the injector's component is given the component context that
    // rememberComponent supplies.
    val viewModel: AddressAutocompleteViewModelImpl = rememberComponent { componentContext ->
        AddressAutocompleteInjector.component.value.viewModelFactory().create(componentContext)
    }
    // rememberUpdatedState lets the long-lived subscription below call the newest callbacks
    // without restarting the effect when the caller passes new lambdas.
    val lastOnAddressChosen by rememberUpdatedState(onAddressChosen)
    val lastOnDismissRequest by rememberUpdatedState(onDismissRequest)
    // Keyed on the view model, so a new subscription is made only when the view model instance
    // changes, not on every recomposition.
    DisposableEffect(viewModel) {
        val subscription = viewModel.events.subscribe { event ->
            when (event) {
                is AddressAutocompleteEvent.AddressChosen -> lastOnAddressChosen(event.address)
                AddressAutocompleteEvent.Dismiss -> lastOnDismissRequest()
            }
        }
        // The result returned here is what DisposableEffect runs when the effect leaves
        // composition or its key changes, ending the subscription.
        disposableEffectResult(subscription)
    }
    // subscribeAsState turns the view model's observable state into Compose state, so every new
    // state recomposes the screen.
    val state by viewModel.state.subscribeAsState()
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The cancel button calls the caller's onDismissRequest directly, while the view model's
        // Dismiss event reaches the same callback through the subscription above.
        AddressAutocompleteScreen(state, onDismissRequest)
    }
}

@Composable
fun AddressAutocompleteScreen(
    state: AddressAutocompleteState,
    onDismissRequest: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.color4, RectangleShape)
    ) {
        // The requester is remembered so the same instance is attached to the search field and
        // used by the effect below.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // Runs once when the layout enters composition: it focuses the search field right away,
        // and hides the keyboard when the layout leaves, for example after the fade-out ends. The
        // controller can be null, hence the safe call.
        DisposableEffect(focusRequester) {
            focusRequester.requestFocus()
            onDispose { keyboardController?.hide() }
        }
        BaseTopAppBar(
            {
                // Arguments are passed by position: the current query, the hint text, the
                // query-change callback from the state, then a no-op lambda.
                QaSearchField(
                    state.query,
                    stringResource(R.string.address_search_hint),
                    state.onQueryChange,
                    {},
                    Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                )
            },
            actions = {
                BaseButton(style = ButtonStyle.Tertiary,
                    text = stringResource(R.string.search_cancel),
                    onClick = onDismissRequest
                )
            }
        )
        // Binding viewState to a local val lets the Ready and Error branches smart-cast it and
        // read its properties.
        when (val viewState = state.viewState) {
            is AddressAutocompleteViewState.Loading -> QaLoadingScreenState()
            is AddressAutocompleteViewState.Ready -> ReadyState(viewState)
            is AddressAutocompleteViewState.NotFound -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 100.dp)
                    .padding(horizontal = 60.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                Text(
                    text = stringResource(R.string.address_autocomplete_not_found),
                    color = LocalQaNewColors.current.color14,
                    textAlign = TextAlign.Center,
                    style = LocalQaNewTypography.current.body1Medium
                )
            }
            is AddressAutocompleteViewState.Hint -> BaseMessage(
                stringResource(R.string.address_autocomplete_hint),
                Modifier.padding(horizontal = 16.dp)
            )
            is AddressAutocompleteViewState.Error -> QaErrorScreenState(
                throwable = viewState.error,
                onRetryClick = viewState.onRetry
            )
        }
    }
}

@Composable
fun PreviewAddressAutocompleteScreen(
    visible: Boolean = true
) {
    if (!visible) return
    // The preview state is an empty Ready list, an empty query and a query callback that does
    // nothing; dismiss is also a no-op.
    AddressAutocompleteScreen(
        AddressAutocompleteState(AddressAutocompleteViewState.Ready(listOf()), "", {}),
        {}
    )
}

@Composable
fun ReadyState(
    state: AddressAutocompleteViewState.Ready
) {
    LazyColumn(Modifier.fillMaxSize()) {
        // Each key joins title and subtitle, so "Main St" with "Springfield" gives "Main
        // StSpringfield"; keys must be unique within the list. Every row's click goes straight to
        // item.onClick, and the other card fields are fixed values.
        items(state.items, key = { it.title + it.subtitle }) { item ->
            BaseCard(
                content = BaseCardModel(
                    item.title,
                    item.subtitle,
                    null,
                    false,
                    null,
                    emptyList(),
                    false,
                    item.onClick
                )
            )
        }
    }
}
