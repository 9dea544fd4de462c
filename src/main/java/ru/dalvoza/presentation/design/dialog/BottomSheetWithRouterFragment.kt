/*
 * Hosts screens inside a full-screen bottom sheet dialog that has its own Cicerone router, so
 * navigation happens in the child fragment manager. Arguments set the first screen, whether to
 * dismiss after state restoration, and which child result keys are forwarded to the parent. A
 * navigator is attached only between onResume and onPause, and its exit action dismisses the
 * sheet.
 */
package ru.dalvoza.presentation.design.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.navigation.AddCommand
import app.navigation.ExitCommand
import app.navigation.FragmentNavigator2
import app.navigation.RootCommand
import app.navigation.RootCommandProvider
import ru.dalvoza.R
import ru.dalvoza.presentation.base.extension.setEdgeToEdge
import ru.terrakok.cicerone.Cicerone

/**
 * @property onDismissCallback вызывается при закрытии диалога.
 */
class BottomSheetWithRouterFragment : BottomSheetDialogFragment(), RootCommandProvider {

    /**
     * Both delegates read arguments on each access, so arguments must be set before onCreate.
     */
    private val shouldDismissOnRestoreInstanceState by DismissOnRestoreDelegate(this)
    private val propagateResultKeys by ResultKeysDelegate(this)
    var onDismissCallback: (() -> Unit)? = null

    private val routerHolder = Cicerone.create(RootCommand())
    override fun root(): RootCommand = routerHolder.router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)
        // A child result under each listed key is re-sent from this fragment under the same key,
        // so listeners on the parent's manager receive it.
        for (key in propagateResultKeys.keys) {
            childFragmentManager.setFragmentResultListener(key, this) { _, result -> setFragmentResult(key, result) }
        }
        // ARG_SCREEN must hold a PersistableScreen on first creation, because null fails the cast.
        // After restoration the fragment manager restores the children, so no screen is added.
        if (savedInstanceState == null) {
            val value = arguments?.get(ARG_SCREEN)
            if (value != null && value !is PersistableScreen) {
                throw ClassCastException("Property ARG_SCREEN has different class type")
            }
            val screen = value as PersistableScreen
            // This is dispatched before onResume sets a navigator, so Cicerone buffers it and
            // applies it on the first resume.
            root().dispatch(AddCommand(screen, 0))
        } else if (shouldDismissOnRestoreInstanceState) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).onBackPressedDispatcher.addCallback(this) {
            root().dispatch(ExitCommand)
        }
        dialog.setOnShowListener(ResourceManager(dialog))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_router, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The dialog window exists by onStart, so it is stretched to full screen here.
            it.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            it.window?.setEdgeToEdge(true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
        // While paused, Cicerone buffers dispatched commands until onResume sets a navigator
        // again.
        routerHolder.navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        routerHolder.navigatorHolder.setNavigator(
            FragmentNavigator2(
                childFragmentManager,
                R.id.container,
                R.id.container,
                exitAction = ::dismiss
            )
        )
    }

    companion object {

        const val ARG_SCREEN = "ARG_SCREEN"
        const val ARG_DISMISS_ON_RESTORE_INSTANCE_STATE = "ARG_DISMISS_ON_RESTORE_INSTANCE_STATE"
        const val ARG_PROPAGATE_RESULT_KEYS = "ARG_PROPAGATE_RESULT_KEYS"
    }
}
