/*
 * Bottom-sheet dialog fragment whose whole view is a ComposeView rendering SheetContent inside
 * QaTheme and DialogContent; subclasses override SheetContent or Render.
 */
package ru.dalvoza.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.retail.R

abstract class ComposeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is set before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed rather than on
            // window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QaTheme {
                    DialogContent {
                        SheetContent()
                    }
                }
            }
        }
    }

    /**
     * Defaults to Render, so a subclass overriding neither gets empty content.
     */
    @Composable
    open fun SheetContent() = Render()

    /** The sheet's content for subclasses that override Render instead of SheetContent. */
    @Composable
    open fun Render() {
    }
}
