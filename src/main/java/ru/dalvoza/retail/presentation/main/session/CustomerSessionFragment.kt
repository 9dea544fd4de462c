/*
 * Shows a screen that signs the current customer out and then replaces itself with a tab's
 * content. On attach it builds a presenter over a session interactor. When the view is created it
 * sets up the loading and error switcher, wires the logout action to a debounced listener and
 * starts the presenter, which begins a logout at once. The presenter then calls showLoading,
 * showError or openScreen, and openScreen reads the target Screen from the arguments under
 * KEY_SCREEN. viewStateSwitcher must be set before any of those callbacks arrive.
 */
package ru.dalvoza.retail.presentation.main.session

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import core.AppComponent
import app.di.AppComponent as DomainComponent
import app.navigation.FragmentRoute
import app.navigation.ReplaceCommand
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentCustomerSessionBinding
import app.di7.ComponentHolder
import app.di7.AppComponent as CustomerSessionComponent

class CustomerSessionFragment : AbsBaseFragment<CustomerSessionActions>(R.layout.fragment_customer_session), CustomerSessionView {

    private val views: FragmentCustomerSessionBinding by viewBinding(FragmentCustomerSessionBinding::bind)

    private lateinit var viewStateSwitcher: ViewStateSwitcher

    override fun onAttach(context: Context) {
        // The component holder is created once and then reused; each later attach only builds a
        // new presenter and interactor from it.
        if (ComponentHolder.INSTANCE == null) {
            ComponentHolder.INSTANCE =
                CustomerSessionComponent(AppComponent.INSTANCE, DomainComponent.INSTANCE)
        }
        ComponentHolder.INSTANCE!!
            .self.apply {
                presenter = CustomerSessionPresenter(
                    createCustomerSessionInteractor())
            }
        return super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.vgContent)
        requireView().findViewById<View>(R.id.action_logout)!!.setOnClickListener(DebouncedClickListener())
        presenter.start()
    }

    override fun openScreen() {
        // The arguments must hold a Screen under KEY_SCREEN; without one, opening throws a
        // RuntimeException instead of navigating.
        val screen = requireArguments().getParcelable<Screen>(KEY_SCREEN)
            ?: throw RuntimeException("Screen required!")
        val content = screen.getContent()

        // Posting defers the replace until the current message has been handled, so the fragment
        // is not replaced from inside the presenter's state callback.
        Handler().post {
            // The session screen is replaced by the tab's content in the tab's own stack
            root().dispatch(ReplaceCommand(content))
        }
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    /**
     * Ignores clicks that come within [CLICK_INTERVAL] ms after a handled one.
     */
    inner class DebouncedClickListener : View.OnClickListener {

        private var lastClickTime = 0L

        override fun onClick(view: View?) {
            val now = SystemClock.elapsedRealtime()
            // Example: a handled click at 1000 ms moves the gate to 1500, so a click at 1400 is
            // ignored and one at 1501 goes through. elapsedRealtime is not moved by wall-clock
            // changes.
            if (now > lastClickTime) {
                lastClickTime = now + CLICK_INTERVAL
                presenter.logout()
            }
        }

    }

    companion object {

        private const val KEY_SCREEN = "screen"

        private const val CLICK_INTERVAL = 500L
    }

    interface Screen : Parcelable {

        fun getContent(): FragmentRoute

    }

}
