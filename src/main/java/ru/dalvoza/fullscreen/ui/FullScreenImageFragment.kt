/*
 * Hosts a full-screen image viewer whose image list and result object travel in the fragment
 * arguments set by newInstance. Two property delegates read those arguments on each access and
 * throw if they are missing or have the wrong type. The view model is built lazily from the images
 * and the fragment's instance keeper. renderContent draws its state, exits through the router on
 * Close, and sends the result through the shared wrapper when the content leaves composition.
 */
package ru.dalvoza.fullscreen.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import kotlinx.coroutines.flow.collectLatest
import app.navigation.ExitCommand
import ru.dalvoza.TransactionResult as ImageResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.fullscreen.di.FullScreenImageInjector
import ru.dalvoza.fullscreen.presentation.FullScreenImageViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FullScreenImageFragment: ComposeFragment() {
    /**
     * Not cached: each read goes back to the arguments bundle, so the arguments must be set before
     * first use.
     */
    private val images: List<String> by ImagesProvider(this)
    private val imageResult: ImageResult by ResultProvider(this)

    companion object {
        private const val ARG_IMAGES = "ARG_IMAGES"
        private const val RESULT_KEY = "RESULT_KEY"
        // Public so callers can listen on the same RESULT_KEY that this fragment sends under.
        val resultWrapper = FragmentResultWrapper<ImageResult>(RESULT_KEY)

        /** The viewer of [images]; [result] goes back to the caller when the viewer closes. */
        fun newInstance(images: List<String>, result: ImageResult) = FullScreenImageFragment().apply {
            // Keeps any arguments already present and adds the two entries to them.
            arguments = (arguments ?: Bundle()).apply {
                // Copied into an ArrayList because the bundle call takes that type.
                putStringArrayList(ARG_IMAGES, ArrayList(images))
                putParcelable(RESULT_KEY, result)
            }
        }
    }

    /**
     * First used inside renderContent, so the images are read only at that point.
     */
    private val viewModel: FullScreenImageViewModel by lazy {
        FullScreenImageInjector.component
            .factory
            .create(images, instanceKeeper())
    }

    @Composable
    override fun renderContent() {
        val state = viewModel.screenStates.subscribeAsState().value

        // Keyed on the view model, so collecting starts once and does not restart on
        // recomposition.
        LaunchedEffect(viewModel) {
            viewModel.labels.collectLatest {
                if (it is FullScreenImageViewModel.Label.Close) {
                    // Only Close is acted on; any other label is ignored.
                    this@FullScreenImageFragment.getRouter().execute(ExitCommand)
                }
            }
        }

        FullScreenImageScreen(
            onCloseClick = viewModel::onBackPressed,
            state = state
        )

        // Deliver the image result back once the screen leaves composition
        DisposableEffect(Unit) {
            // With a Unit key this runs only when renderContent leaves composition, not on recomposition;
            // it then reads RESULT_KEY from the arguments and throws if it is absent.
            onDispose {
                resultWrapper.sendResult(this@FullScreenImageFragment, imageResult)
            }
        }
    }

    private class ImagesProvider(private val fragment: Fragment) :
        ReadOnlyProperty<Any?, List<String>> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): List<String> {
            // Null when there are no arguments or no ARG_IMAGES entry, which ends in the
            // NullPointerException below.
            val result = fragment.arguments?.get(ARG_IMAGES)

            // A value that is present but of another type fails here with ClassCastException
            // instead of being treated as null.
            if (result != null && result !is List<*>) {
                throw ClassCastException("Property $ARG_IMAGES has different class type")
            }
            @Suppress("UNCHECKED_CAST")
            return result as? List<String> ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<kotlin.String>")
        }
    }

    private class ResultProvider(private val fragment: Fragment) :
        ReadOnlyProperty<Any?, ImageResult> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): ImageResult {
            val result = fragment.arguments?.get(RESULT_KEY)

            // Same checks as ImagesProvider: a wrong type gives ClassCastException and a missing
            // value gives NullPointerException.
            if (result != null && result !is ImageResult) {
                throw ClassCastException("Property $RESULT_KEY has different class type")
            }
            return result ?: throw NullPointerException("null cannot be cast to non-null type ru.dalvoza.ImageResult")
        }
    }
}
