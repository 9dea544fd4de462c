/*
 * Shows the company switcher as a Compose bottom sheet: models from a lazily built component
 * render CompanySwitcherScreen, while its outputs are collected and Exit becomes a router exit
 * command.
 */
package ru.dalvoza.feature.company.switcher.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import componentcontext.FragmentComponentContexts
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import app.navigation.ExitCommand
import ru.dalvoza.feature.company.switcher.di.CompanySwitcherInjector
import ru.dalvoza.feature.company.switcher.presentation.CompanySwitcherComponent
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.getRouter

class CompanySwitcherFragment : ComposeBottomSheetDialogFragment() {

    /**
     * Lazy because the component context is built from this fragment, so the component is created
     * on first use.
     */
    private val component by lazy {
        CompanySwitcherInjector.featureComponent
            .companySwitcherComponent()
            .create(FragmentComponentContexts.create(this))
    }

    @Composable
    override fun SheetContent() {
        val models = component.models.subscribeAsState()

        // Keyed on component, so collection survives recomposition and stops when the content
        // leaves composition.
        LaunchedEffect(component) {
            component
                .outputs
                .collectLatest { output ->
                    runCatching {
                        when (output) {
                            CompanySwitcherComponent.Output.Exit -> getRouter().dispatch(ExitCommand)
                        }
                    }
                        .onFailure(Logger::e)
                }
        }

        CompanySwitcherScreen(state = models.value)
    }
}
