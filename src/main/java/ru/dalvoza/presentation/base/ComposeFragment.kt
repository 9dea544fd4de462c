/*
 * Hosts Compose UI in a fragment: onCreateView returns a ComposeView whose content is wrapped in
 * QaTheme, given this fragment's component context through LocalComponentContext, and drawn by
 * renderContent, which defaults to Render. The context is a Decompose DefaultComponentContext
 * built from a lifecycle tracker, the fragment's saved-state registry and its view-model store.
 * Hiding and showing the fragment moves the tracker between CREATED and RESUMED.
 */
package ru.dalvoza.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.essenty.statekeeper.StateKeeper
import ru.dalvoza.presentation.ui.QaTheme

/**
 * Base fragment that can be used for creating Compose-UI components
 */
abstract class ComposeFragment : Fragment() {
    val lifecycleRegistry =
        LifecycleStateTracker(this)

    /**
     * Created on first read, which onCreateView puts off until the content is first composed;
     * later reads, including after the view is recreated, get the same context.
     */
    val componentContext: DefaultComponentContext by lazy {
        DefaultComponentContext(
            lifecycleRegistry.asEssentyLifecycle(),
            StateKeeper(savedStateRegistry),
            InstanceKeeper(viewModelStore),
            null,
        )
    }

    /**
     * Content of the fragment, rendered with [componentContext] provided
     * through [LocalComponentContext]
     */
    @Composable
    open fun renderContent() = Render()

    /** The content for subclasses that override Render instead of renderContent. */
    @Composable
    open fun Render() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QaTheme {
                    CompositionLocalProvider(LocalComponentContext.localComponentContext provides componentContext) {
                        renderContent()
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        val state = when {
            hidden -> Lifecycle.State.CREATED
            else -> Lifecycle.State.RESUMED
        }
        // Components on componentContext see a hidden fragment as CREATED and a shown one as
        // RESUMED.
        lifecycleRegistry.currentState = state
    }
}
