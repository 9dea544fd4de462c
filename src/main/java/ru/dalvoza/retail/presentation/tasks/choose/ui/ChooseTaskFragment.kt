/*
 * A bottom sheet that lets the user pick a task from route types passed in the fragment arguments,
 * with one of them marked as checked. On first access those arguments go to a component built
 * through ChooseTaskInjector. The sheet draws the component's state and listens to its events. A
 * chosen task is sent back through the shared result wrapper, and either event closes the sheet.
 */
package ru.dalvoza.retail.presentation.tasks.choose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.collectLatest
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.retail.presentation.tasks.choose.di.ChooseTaskInjector
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTask
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskComponent
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskType as ChooseTaskRouteType

class ChooseTaskFragment : ComposeBottomSheetDialogFragment() {

    // Reads the required route type list from the fragment arguments
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val routeTypes: List<ChooseTaskRouteType> by ReadOnlyProperty<Any?, List<ChooseTaskRouteType>> { _, _ ->
        val value = arguments?.get("ARG_MENU_ITEMS")
        // A missing argument passes this check and then fails the non-null cast below, so only a
        // non-list value gets this message.
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property ARG_MENU_ITEMS has different class type")
        }
        // Element types are erased, so the items are not checked here.
        value as List<ChooseTaskRouteType>
    }

    // Reads the required checked route type from the fragment arguments
    @Suppress("DEPRECATION")
    private val isCheckedItem: ChooseTaskRouteType by ReadOnlyProperty<Any?, ChooseTaskRouteType> { _, _ ->
        val value = arguments?.get("ARG_CHECKED_ITEM")
        // As above, a missing argument fails at the cast rather than here.
        if (value != null && value !is ChooseTaskRouteType) {
            throw ClassCastException("Property ARG_CHECKED_ITEM has different class type")
        }
        value as ChooseTaskRouteType
    }

    /**
     * Lazy, so arguments are read on first use rather than at construction.
     */
    private val viewModel by lazy {
        val componentProvider = ChooseTaskInjector
            .component
            .value

        // The component gets both arguments plus the fragment's instance keeper, so reading
        // arguments happens inside this lazy block.
        componentProvider.provideComponent().create(
            routeTypes,
            isCheckedItem,
            instanceKeeper(),
        )
    }

    @Composable
    override fun SheetContent() = viewModel.state
        .subscribeAsState()
        .run {
            val state by this

            // Keyed on viewModel, so events are collected once per component instance and not on
            // every recomposition.
            LaunchedEffect(viewModel) {
                viewModel.events.collectLatest { event ->
                    when (event) {
                        is ChooseTaskComponent.Event.Idle -> dismiss()
                        is ChooseTaskComponent.Event.OnChooseTask -> {
                            // The result is sent before dismissing, so the caller receives the
                            // task.
                            resultWrapper.sendResult(this@ChooseTaskFragment, event.task)
                            dismiss()
                        }
                    }
                }
            }

            ChooseTaskScreen(state)
        }

    companion object {

        /**
         * The caller must use this same wrapper so that the request keys match.
         */
        val resultWrapper = FragmentResultWrapper<ChooseTask>(requestKey = "RESULT_KEY")
    }
}
