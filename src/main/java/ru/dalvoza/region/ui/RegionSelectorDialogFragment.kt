/*
 * Shows the region selector as a bottom-sheet dialog with Compose content. newInstance puts the
 * current region in the arguments bundle and keeps the result callback in a field. The view model
 * is built lazily through the injector from that argument and a component context for this
 * fragment. SheetContent draws the view model's state and turns its events into a callback and a
 * dismiss. A show listener is attached when the dialog is created.
 */
package ru.dalvoza.region.ui

import android.app.Dialog
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue

import com.arkivanov.decompose.extensions.compose.subscribeAsState

import com.google.android.material.bottomsheet.BottomSheetDialog

import componentcontext.FragmentComponentContexts

import logging.Logger

import kotlinx.coroutines.flow.collectLatest

import ru.dalvoza.RegionSelectedResult
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.region.di.RegionSelectorInjector
import ru.dalvoza.region.presentation.RegionSelectorViewModel.Event

class RegionSelectorDialogFragment : ComposeBottomSheetDialogFragment() {

    private val selectedRegionDelegate = ArgumentDelegate<String, String?>(this)

    /**
     * Each read goes through the arguments, so a fragment made without newInstance has no value
     * under the key and reading this throws.
     */
    private val selectedRegion: String by selectedRegionDelegate

    /**
     * Lazy, so arguments are read on first use in SheetContent, after newInstance has set them.
     */
    private val viewModel by lazy {
        RegionSelectorInjector.component
            .build()
            .create(
                componentContext = FragmentComponentContexts.create(this),
                selectedRegion = selectedRegion
            )
    }

    /**
     * This is kept in a field, not in the bundle, so an instance the framework recreates has it
     * null and the invoke below sends nothing.
     */
    private var onResult: ((RegionSelectedResult) -> Unit)? = null

    companion object Factory {
        fun newInstance(
            selectedRegion: String,
            onResult: ((RegionSelectedResult) -> Unit)?
        ) = RegionSelectorDialogFragment().apply {
            // The existing bundle is reused so any other arguments survive.
            arguments = (arguments ?: Bundle()).apply {
                putString("ARG_SELECTED_REGION", selectedRegion)
            }
            this.onResult = onResult
        }
    }

    @Composable
    override fun SheetContent() {
        val state by viewModel.model.subscribeAsState()

        // Keyed on viewModel, so collection starts once and stops when SheetContent leaves composition.
        LaunchedEffect(viewModel) {
            viewModel.events.collectLatest { event ->
                runCatching {
                    // runCatching stops a throwing callback or dismiss from ending the collection.
                    // Any failure is only logged.
                    when (event) {
                        is Event.Dismiss -> dismiss()
                        is Event.Selected -> {
                            // The callback runs before dismiss, so the caller gets the code while
                            // the dialog is still shown.
                            onResult?.invoke(RegionSelectedResult(event.regionCode))
                            dismiss()
                        }
                    }
                }.onFailure { cause -> Logger.e(cause) }
            }
        }

        RegionSelectorScreen(state)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast needs the parent class to return a BottomSheetDialog.
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener(BottomSheetExpandListener(dialog as BottomSheetDialog))
        }
    }
}
