/*
 * Dialog base holding a presenter: on attach it binds itself as the presenter's view if it
 * implements BaseView, and on dismiss it stops the presenter.
 */
package ru.dalvoza.presentation.base

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

abstract class PresenterDialogFragment<P : LifecyclePresenter> : DialogFragment() {
    lateinit var presenter: P

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binding is skipped when the presenter has not been set yet.
        if (::presenter.isInitialized) {
            (presenter as BasePresenter2<BaseView>).apply {
                if (this@PresenterDialogFragment is BaseView) {
                    view = this@PresenterDialogFragment
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Throws if presenter was never set.
        presenter.stop()
        super.onDismiss(dialog)
    }
}
