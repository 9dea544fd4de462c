/*
 * Hosts the cash payment screen. onCreate builds the presenter from the order parcel in the
 * arguments and binds itself as the presenter's view. onViewCreated sets up the state switcher and
 * the debounced action button, then starts the presenter, which shows the amount. A completed
 * payment sends Success and exits, while a back press sends Pending and exits, both through the
 * shared result wrapper.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.cash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.navigation.ExitCommand
import paymentcontext.PaymentContextParcelable as OrderParcel
import paymentcontext.toPaymentContext
import app.tabs.BackHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.AwaitPaymentResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.twocan.ui.R
import ru.dalvoza.presentation.twocan.ui.databinding.FragmentPayCashBinding
import ru.pridano.courier.presentation.deliveries.pass.pay.di.TwoCanPaymentInjector

public class CashPaymentFragment : ToolbarFragment<CashPaymentPresenter>(), CashPaymentView, BackHandler {
    override val toolbar: Toolbar?
        get() = this.view?.findViewById(R.id.toolbar)

    private val views: FragmentPayCashBinding by viewBinding(FragmentPayCashBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switcher works inside the content's parent group. Its retry lambda reads the
        // lateinit field only when it runs, which is after the assignment finishes.
        this.viewStateSwitcher = ViewStateSwitcherFactory.createFromGroups(
            views.vgContent.parent as ViewGroup,
            views.vgContent,
        ) { viewStateSwitcher.retry() }
        val tvAction = views.tvAction
        // Each view creation gets a fresh ref, so the click window starts over whenever the view
        // is recreated.
        val lastClickTime = Ref.LongRef()
        tvAction.setOnClickListener(CashPaymentClickListener(lastClickTime, this))
        // Starting comes last because start calls showAmount, which needs the view binding.
        this.presenter.start()
    }

    public override fun onPaymentCompleted() {
        // The result goes out before the exit command, so the caller receives Success with a null
        // payload as the screen closes.
        runWhenResumed {
            paymentResult.sendResult(
                this, AwaitPaymentResult.Success(null)
            )
            findRouter().execute(ExitCommand.instance)
        }

    }

    public override fun showLoading() {
        viewStateSwitcher.showLoading()

    }

    public override fun showError(error: Throwable) {
        viewStateSwitcher.showError(error)
    }

    public override fun showAmount(amount: Double) {
        val tvAmount = views.tvAmount
        tvAmount.text = getString(R.string.presentation_twocan_amount, contentHelper.format(amount))

    }

    public override fun initToolbar() {
        val toolbar = toolbar
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(toolbar)
            val actionBar = appCompatActivity.supportActionBar
            if (actionBar != null) {
                // This is the same argument that onCreate requires, and a missing one throws here
                // too.
                val order = arguments?.getParcelable<OrderParcel>(ORDER)
                    ?: throw RuntimeException("Payment context required!")
                actionBar.setTitle(getString(R.string.presentation_twocan_order_number, order.toPaymentContext().orderNumber))
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                val context = requireContext()
                actionBar.setHomeAsUpIndicator(
                    context.getTintedDrawable(
                        R.drawable.icon_action_back,
                        ColorSource.AttrColor(R.attr.colorOnSurface)
                    )
                )
            }

        }

    }

    /**
     * Returning true marks the back press as handled, and the caller receives Pending instead of
     * Success.
     */
    public override fun onBackPressed(): Boolean {
        paymentResult.sendResult(this, AwaitPaymentResult.Pending)
        findRouter().execute(ExitCommand.instance)
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built before any view exists, so calls that touch the view start only
        // in onViewCreated.
        this.presenter = TwoCanPaymentInjector.component.cashPaymentFactory().create(
            (arguments?.getParcelable<OrderParcel>(ORDER) ?: throw RuntimeException("Payment context required!")).toPaymentContext()
        )
        this.presenter.view = this
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_pay_cash, parent, false)
    }

    /**
     * This is assigned in onViewCreated, and calling showLoading or showError before then throws.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    private val contentHelper = ViewFormatter()

    companion object {
        // Callers must put the order parcel under this key, and both onCreate and initToolbar read
        // it.
        const val ORDER: String  = "order"

        // One wrapper with a fixed key is shared by every instance and carries Success or Pending
        // back to the caller.
        val paymentResult: FragmentResultWrapper<AwaitPaymentResult> =
            FragmentResultWrapper("cash_payment_result")
    }
}
