// Stand-ins for the bank payment SDK's screen bases (its fragment and its presenter-binding activity), its
// retry-without-BNPL presenter, its button metrics and its navigation events (spay.sdk is not served), named by
// app/di10/RetryWithoutBnplFragment, its two click listeners, ActionClickListener, NoInternetActivity and
// FragmentActionClickListener (the confirmation and information screens). Constructors and called members only.
package app.payment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding

/** The SDK's base of its screens: [inject] sets the presenter's factory, [onCreateViewBinding] makes the view. */
abstract class SdkBaseFragment : androidx.fragment.app.Fragment() {
    var presenterFactory: injection.Factory<*>? = null
    private var viewBinding: ViewBinding? = null

    /** The screen's presenter, made once by its factory. */
    val presenter: Any by lazy { getPresenterClass().cast(checkNotNull(presenterFactory).get())!! }

    protected abstract fun getPresenterClass(): Class<*>
    protected abstract fun onCreateViewBinding(): ViewBinding
    protected abstract fun inject()
    protected abstract fun setupListeners()

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> binding(): T = checkNotNull(viewBinding) as T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inject()
        return onCreateViewBinding().also { viewBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}

/** Events that the SDK's screens post for its navigator to follow. */
class SdkEvents<T> : MutableLiveData<T>() {
    fun post(event: T) = postValue(event)
}

/** Where the SDK's flow goes next. */
sealed class SdkNavigationEvent {
    /** The card (payment method) selection, in [mode]. */
    class OpenCardSelection(val mode: PaymentMode) : SdkNavigationEvent()
}

/** The presenter of the SDK's "retry without pay-in-parts" screen: pay in full again, or pick another method. */
class RetryWithoutBnplPresenter(val metrics: MetricUtil? = null) : androidx.lifecycle.ViewModel() {
    var bnplRepaymentCallback: (() -> Unit)? = null
    val navigationEvents = SdkEvents<SdkNavigationEvent>()
}

/** The SDK page that a button's metric comes from. */
enum class PageTitle(val displayName: String) {
    STATUS_VIEW("StatusView"),
}

/** How the payer touched the button, for its metric. */
enum class TouchSource(val displayName: String) {
    TOUCH("Touch"),
}

/** Sends a button's metric through the presenter's metrics sink. */
object MetricService {
    fun trackButton(presenter: RetryWithoutBnplPresenter, event: MetricEvent, page: PageTitle, source: TouchSource) {
        presenter.metrics?.sendAction(event, ViewInfo(page.displayName), ActionType(source.displayName), null, null, null, null)
    }
}

/**
 * The SDK's base of its activities, which hold their presenter: [injectDependencies] sets the presenter's factory
 * ([settingsDeps]), [createBinding] makes the view, [bindListeners] runs once it is shown.
 */
abstract class SdkBaseActivity : androidx.appcompat.app.AppCompatActivity() {
    var settingsDeps: app.di10.SettingsDeps? = null
    private var viewBinding: ViewBinding? = null

    /** The screen's presenter, made once by its factory. */
    private val screenPresenter: Any by lazy { getPresenterClass().cast(checkNotNull(settingsDeps).get())!! }

    open fun getPresenter(): Any = screenPresenter

    /** The presenter under the name that the SDK's click listeners call. */
    fun viewModel(): Any = getPresenter()

    fun getBinding(): ViewBinding = checkNotNull(viewBinding)

    protected abstract fun createBinding(): ViewBinding
    protected abstract fun getPresenterClass(): Class<*>
    protected abstract fun bindListeners()
    protected abstract fun injectDependencies()

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(createBinding().also { viewBinding = it }.root)
        bindListeners()
    }
}

/** The SDK's confirmation screen (not rebuilt): it holds its presenter. */
abstract class ConfirmationFragment : SdkBaseFragment()

/** What the payer does on the SDK's confirmation screen. */
sealed class ScreenAction {
    object ButtonClick : ScreenAction()
}

/** The presenter of the SDK's confirmation screen: the payer's actions go to the SDK's flow. */
class ConfirmationPresenter : androidx.lifecycle.ViewModel() {
    val actions = SdkEvents<ScreenAction>()

    fun onAction(action: ScreenAction) = actions.post(action)
}

/** The SDK's information screen (not rebuilt): it holds its presenter. */
abstract class InfoFragment : SdkBaseFragment()

/** The presenter of the SDK's information screen: its one button closes it. */
class InfoPresenter : androidx.lifecycle.ViewModel() {
    val closeEvents = SdkEvents<Unit>()

    fun onButtonClick() = closeEvents.post(Unit)
}
