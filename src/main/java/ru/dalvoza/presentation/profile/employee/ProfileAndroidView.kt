/*
 * Binds the employee profile screen to an EmployeeProfilePresenter and shows its results in an
 * inflated profile layout. The init block builds the presenter and its use cases from
 * ComponentHolder.instance, inflates the layout, checks every required child view and wires the
 * click, retry and swipe-refresh handlers back into the presenter. The presenter then drives the
 * screen through the EmployeeProfileView overrides: employee data, shops, navigation groups,
 * loading and error states, and navigation to other screens. The host must set containerFragment
 * and inputArguments before the router, fragment manager or back-button logic is used, and call
 * start() to begin loading. Detaching from the window stops the presenter.
 */
package ru.dalvoza.presentation.profile.employee

import android.content.Context
import ru.dalvoza.presentation.base.extension.ColorSource
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import codescanner.CodeScannerRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.ProfileEmployeeBinding
import dialogs.DialogNavigation
import helpers.NavigationHelper
import androidx.viewbinding.ViewBindings
import imageloading.CrossFadeTransitionFactory
import inject.Injector
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlinx.collections.immutable.toImmutableList
import navigation.AppRouter
import navigation.ScreenFactory as Screens
import app.share.ReferralLink as ReferralDescription
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.WebPageSource
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.NavigationEntry as NavEntry
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.navgroup.NavGroupNavigator as NavEntryNavigator
import ru.dalvoza.navgroup.NavGroupsView
import ru.dalvoza.navgroup.NavGroupItem
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.ScreenParams
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.profile.employee.dpToPxInt as dpToPx
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.twocan.TwoCanPaymentRouter
import ru.dalvoza.util.barcodes.QRCodeUtils
import screen.ActivityResultReceiver
import screen.ContainerView
import screen.StatefulView
import webview.WebViewAuthType
import app.di.ComponentHolder
import app.shops.LoadShopsUseCase
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.order.employee.DeviceSupportsPelneLin
import ru.dalvoza.domain.order.employee.EmployeeDeliveryHolder
import ru.dalvoza.domain.profile.employee.ProfileDataSourceHolder
import ru.dalvoza.presentation.referral.GetWebHost
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import server.ServerDataSource
import ru.dalvoza.presentation.profile.employee.ProfileLogoutClickListener as QrCodeClickListener
import ru.dalvoza.presentation.profile.employee.ReferralLinkClickListener as AssistQrCodeClickListener
import ru.dalvoza.presentation.profile.employee.PresenterActionClickListener as RegisterPelnelinClickListener
import ru.dalvoza.presentation.profile.employee.PresenterCallClickListener as SendTechInfoClickListener
import ru.dalvoza.retail.R

/**
 * The presenter and all views are created in init, so views and viewStateSwitcher are ready once
 * construction ends, but containerFragment and inputArguments stay unset until the host assigns
 * them.
 */
class ProfileAndroidView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context, attrs
), EmployeeProfileView, ContainerView, ActivityResultReceiver, StatefulView {

    /**
     * Source of router and parentFragmentManager; reading either before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var containerFragment: AbsBaseFragment<*>
    /**
     * Read by reloadIfNeeded and setupActionBar, so it must be set before visibility changes or
     * action bar setup.
     */
    lateinit var inputArguments: InputArguments

    /**
     * Set once by start() and not cleared anywhere in this class, so presenter.start() runs at
     * most once per instance.
     */
    var started: Boolean = false
    /**
     * A ReadOnlyProperty lambda runs on every read, so each access asks Injector.resolver again
     * rather than caching the router; the three delegates below work the same way.
     */
    private val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        Injector.resolver.get(CodeScannerRouter::class.java)
    }
    private val twoCanPaymentRouter: TwoCanPaymentRouter by ReadOnlyProperty<Any?, TwoCanPaymentRouter> { _, _ ->
        Injector.resolver.get(TwoCanPaymentRouter::class.java)
    }

    private val employeeReferralRouter: EmployeeReferralRouter by ReadOnlyProperty<Any?, EmployeeReferralRouter> { _, _ ->
        Injector.resolver.get(EmployeeReferralRouter::class.java)
    }
    private val navEntryNavigator: NavEntryNavigator by ReadOnlyProperty<Any?, NavEntryNavigator> { _, _ ->
        Injector.resolver.get(NavEntryNavigator::class.java)
    }
    /**
     * Read from containerFragment on each access, so it follows whichever fragment currently hosts
     * this view.
     */
    private val router: AppRouter
        get() = containerFragment.router
    private val parentFragmentManager: FragmentManager
        get() = containerFragment.parentFragmentManager
    /**
     * Assigned in init; public and lateinit so it can be replaced after construction.
     */
    lateinit var presenter: EmployeeProfilePresenter
    lateinit var views: ProfileEmployeeBinding
    /**
     * Wraps srlProfile; its state string is what reloadIfNeeded compares with "content".
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * A starting refresh first dismisses any open QR dialog, found by the same "qr_code" tag that
     * showPhone uses when it opens one.
     */
    override fun setRefreshing(isRefreshing: Boolean) {

        if (isRefreshing) {
            (parentFragmentManager.findFragmentByTag("qr_code") as? DialogFragment)?.dismiss()
        }
        // While isRefreshing is true this call does nothing, because reloadIfNeeded only acts on a
        // false flag.
        reloadIfNeeded(isRefreshing)

    }

    override fun onVisibilityChanged(isRefreshing: Boolean) {
        reloadIfNeeded(isRefreshing)
    }

    /**
     * A silent reload needs three things: inputArguments.showBackButton is true, no refresh is
     * running, and the switcher already shows content. From loading or error it does nothing, so
     * the retry path handles those states.
     */
    fun reloadIfNeeded(isRefreshing: Boolean) {
        if (inputArguments.showBackButton && !isRefreshing) {
            if (viewStateSwitcher.state == "content") {
                presenter.executeGetUser(ProfileContract.Presenter.GetUserStrategy.SILENT)
            }
        }
    }

    override fun onActivityResult(
        i: Int,
        i1: Int,
        intent: Intent?
    ) {
    }

    override fun onPause() {
    }

    /**
     * A null bundle means a fresh start and leaves the dialog alone; any saved state closes a QR
     * dialog left over from before.
     */
    override fun restoreState(bundle: Bundle?) {
        if (bundle == null) return

        (parentFragmentManager.findFragmentByTag("qr_code") as? DialogFragment)?.dismiss()

    }

    /**
     * The presenter is stopped before the superclass detach, while the view is still attached.
     */
    override fun onDetachedFromWindow() {
        presenter.stop()
        super.onDetachedFromWindow()
    }

    /**
     * showBackButton decides both the silent reloads in reloadIfNeeded and whether setupActionBar
     * adds the close icon.
     */
    class InputArguments(
        val showBackButton: Boolean
    )

    /**
     * The incoming list is untyped; filterIsInstance keeps only NavGroupItem elements, so other
     * items are dropped without an error.
     */
    override fun showNavigationGroups(groups: ArrayList<*>) {
        /**
         * This hides the three extra actions. setRegisterPelnelinButtonVisible must run afterwards
         * to bring back tvRegisterPelnelin.
         */
        views.navGroups.itemsState.value = groups.filterIsInstance<NavGroupItem>().toImmutableList()
        with(views) {
            tvAssistQRCode.visibility = GONE
            tvRegisterPelnelin.visibility = GONE
            tvSendTechInfo.visibility = GONE
        }
    }

    override fun setRegisterPelnelinButtonVisible(visible: Boolean) {
        // The pelnelin entry stays hidden while navGroups is empty, even when visible is true.
        views.tvRegisterPelnelin.visibility = if (visible && views.navGroups.items.isNotEmpty()) VISIBLE else GONE
    }

    /**
     * Each part of the employee is written to its own views; fields that are blank either hide
     * their row or fall back to placeholder text.
     */
    override fun showEmployee(employee: Employee) {
        with(context) {
            // Glide is bound to containerFragment's lifecycle; the avatar is cropped to a circle,
            // shows the placeholder while loading and fades in over 300 ms.
            Glide.with(containerFragment)
                .load(employee.avatarUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(ContextCompat.getDrawable(this, R.drawable.ca_pin_avatar_placeholder)!!)
                .transition(
                    DrawableTransitionOptions.with(
                        CrossFadeTransitionFactory(
                            DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                        )
                    )
                )
                .into(views.ivAvatar)

            val code = employee.code
            // With a blank code no bitmap is made, so ivQRCode keeps whatever image it already
            // had, while tvUserCode below is still set to the blank code.
            if (code.isNotBlank()) {
                // The size is in dp and converted to pixels, so the bitmap is 40dp square at any
                // screen density.
                val size = 40f
                QRCodeUtils.createQrBitmap(
                    dpToPx(size),
                    dpToPx(size),
                    code
                ).let {
                    views.ivQRCode.setImageBitmap(it)
                }
            }

            views.tvUserCode.text = code

            views.tvFullName.text =
                employee.fullName
            // A blank appointment hides the row entirely instead of showing an empty line.
            if (employee.appointment.isBlank()) {
                views.tvAppointment.visibility = GONE
            } else {
                views.tvAppointment.text = employee.appointment
                views.tvAppointment.visibility = VISIBLE
            }

            // The region group and legal entity text are always cleared here, whatever the
            // employee holds.
            views.gRegion.visibility = GONE

            views.tvLegalEntityType.text = ""
            // ifBlank puts the placeholder string in when the email is empty or only whitespace,
            // so the email group can always be shown.
            views.tvEmail.text =
                employee.email.ifBlank { getString(R.string.ca_pin_profile_email_empty) }
            views.gEmail.visibility = VISIBLE
        }

    }

    /**
     * Starts the app's own launch intent with CLEAR_TASK and NEW_TASK, which clears the current
     * task and opens the launcher activity in a new one; the non-null assertion throws if the
     * package has no launch intent.
     */
    override fun showContent() {
        with(context) {
            packageManager.getLaunchIntentForPackage(packageName)!!
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .let { startActivity(it) }
        }
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    /**
     * Hiding the loader means switching the state switcher to its content state.
     */
    override fun hideLoading() {
        viewStateSwitcher.showContent()
    }

    /**
     * Only stops the swipe spinner; the content views stay as they are.
     */
    override fun hideContent() {
        views.srlProfile.isRefreshing = false
    }

    /**
     * With no shops, both the workplace group and the expand control are hidden.
     */
    override fun showShops(shops: List<Shop>) {

        if (shops.isEmpty()) {
            with(views) {
                gWorkplace.visibility = GONE
                gExpandWorkplace.visibility = GONE
            }
        } else {
            views.gWorkplace.visibility = VISIBLE
            // The short text always holds just the first shop; with three shops tvWorkplace shows
            // shop one and the expand control appears.
            val shortText = SpannableStringBuilder()
            shops.take(1).forEach { appendShop(shortText, it) }
            views.tvWorkplace.text = shortText
            if (shops.size > 1) {
                // The full text holds every shop. updateWorkplaceText then picks short or full
                // from the expand control's selected state, so the current expand state survives a
                // reload.
                val fullText = SpannableStringBuilder()
                shops.forEach { shop -> appendShop(fullText, shop) }
                updateWorkplaceText(shortText, fullText)

                // The listener gets both builders, so it can switch between them without building
                // the text again.
                views.tvExpandWorkplace.setOnClickListener(
                    ProfileWorkplaceClickListener(
                        this,
                        shortText,
                        fullText
                    )
                )
                views.gExpandWorkplace.visibility = VISIBLE

            } else {
                // With exactly one shop the short text is already complete, so there is nothing to
                // expand.
                views.gExpandWorkplace.visibility = GONE
            }
        }
    }

    /**
     * tvExpandWorkplace.isSelected is the expand flag: selected shows the full list with the
     * collapse label, unselected shows the short list with the expand label.
     */
    fun updateWorkplaceText(
        shopsTextSmall: SpannableStringBuilder,
        shopsTextFull: SpannableStringBuilder
    ) {
        val selected = views.tvExpandWorkplace.isSelected
        val text: CharSequence = if (selected) shopsTextFull else shopsTextSmall
        views.tvWorkplace.text = text
        views.tvExpandWorkplace.text =
            if (selected) context.getString(R.string.ca_pin_profile_workplace_collapse) else context.getString(
                R.string.ca_pin_profile_workplace_expand
            )
    }

    /**
     * The sharing dialog is shown on the parent fragment manager with no tag, so setRefreshing and
     * restoreState, which look up "qr_code", do not dismiss it.
     */
    override fun shareReferralLink(description: ReferralDescription) {
        employeeReferralRouter.createSharing(WebPageSource.BackendSource(description))
            .show(parentFragmentManager, null)
    }

    /**
     * The code passed in becomes the content of the QR screen, which opens as a dialog with the
     * title from titleRes.
     */
    override fun showPhone(code: String) {
        val scannerRouter = codeScannerRouter
        val params = ScreenParams()
        params.titleRes = R.string.ca_pin_profile_qr_title
        // The "qr_code" tag here is the one setRefreshing and restoreState look up when they
        // dismiss this dialog.
        DialogNavigation.showDialog(
            "qr_code",
            Screens.create(scannerRouter.createQrCodeScreen(params, code, null)),
            router
        )
    }

    override fun showLogoutDialog() {
        NavigationHelper.navigate(twoCanPaymentRouter.createPelnelinRegistrationScreen(), false, router)
    }

    /**
     * All routing for a navigation entry, including the server URL and web view auth type, is left
     * to the injected navigator.
     */
    override fun showEmployeeDetails(entry: NavEntry, serverUrl: String, webViewAuthType: WebViewAuthType) {
        navEntryNavigator.navigate(context, router, entry, serverUrl, webViewAuthType)
    }

    /**
     * Guards against a second start, for example when the host calls start on every resume.
     */
    override fun start() {
        if (started) return
        started = true
        presenter.start()
    }

    override fun setupActionBar(
        actionBar: ActionBar
    ) {
        actionBar.setTitle(context.getString(R.string.ca_pin_profile_title))
        // The close icon and up navigation are turned on only when showBackButton is false;
        // otherwise the action bar keeps only the title.
        if (!inputArguments.showBackButton) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            // The icon is tinted from a theme attribute resolved at call time, so it follows the
            // current theme.
            actionBar.setHomeAsUpIndicator(
                context.getTintedDrawable(R.drawable.ca_pin_ic_close, ColorSource.AttrColor(2130968651))
            )
        }
    }

    /**
     * Used for both the short and the full text. Shops are separated by a blank line, the title is
     * styled, and the address goes on the next line. Two shops "A" and "B" give
     * "A\naddr1\n\nB\naddr2".
     */
    fun appendShop(shopsTextSmall: SpannableStringBuilder, shop: Shop) {
        val title = shop.name

        with(shopsTextSmall) {
            if (length > 0) {
                append("\n")
                append("\n")
            }
            // An empty title adds nothing, and for the first shop the builder is then still empty,
            // so no newline comes before the address.
            if (title.isNotEmpty()) {
                append(
                    title, TextAppearanceSpan(
                        context, R.style.ca_pin_TextAppearance_ProfileShopTitle
                    ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // For any shop after the first the builder is never empty here, so the newline is
            // added even when that shop's title is empty.
            if (length > 0) {
                append("\n")
            }
            append(shop.address)
        }
    }

    /**
     * Fails fast with IllegalStateException if the app graph is missing, before anything is
     * inflated.
     */
    init {
        // The presenter is built from the app graph (app.di.ComponentHolder) the application
        // set at start, the way the other screens' injectors do.
        val app = checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }
        val employee = app.domainComponent
        val commonDataSource = app.getCommonDomain()
        // Both logout use cases go to the presenter, so it can log out the customer session and
        // the employee session.
        val customerLogout = CustomerLogout(
            app.rxHolder,
            commonDataSource,
            app.getAuthDomain(),
            app.getCartDomainRepository(),
            app.getCatalogDomainRepository(),
            app.getRegistrationDomain(),
            employee.getCheckRepository(),
            app.getProfileDomain(),
        )
        val employeeLogout = EmployeeLogout(
            employee.getEmployeeAuth(),
            employee.getDeliveryDataSource(),
            employee.getEmployeeRegistration(),
            EmployeeDeliveryHolder(employee.getDeliveryDataSource()),
            employee.getShopClient(),
        )
        // A single GetWebHost instance is shared by the referral link factory and the presenter.
        val getWebHost = GetWebHost(app.rxHolder, ServerDataSource(app.applicationInfo))
        presenter = EmployeeProfilePresenter(
            app.schedulers(),
            GetCurrentEmployee(app.getEmployeeProfile()),
            LoadShopsUseCase(app.getEmployeeShopsDataSource()),
            ProfileDataSourceHolder(app.getEmployeeProfile()),
            employeeLogout,
            customerLogout,
            DeviceSupportsPelneLin(commonDataSource),
            ReferralLinkFactory(getWebHost),
            getWebHost,
            commonDataSource,
        )
        // The presenter gets its view before the layout exists, so it must not call view methods
        // until start(), which runs after construction.
        presenter.view = this

        // Inflating with attachToRoot false and then calling addView puts the layout root in as
        // the only child of this FrameLayout.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.profile_employee, this, false)
        addView(view)

        // Views are bound in layout order; the first missing one is reported by its resource name.
        fun findRequired(id: Int): View {
            val found: View? = ViewBindings.findChildViewById(view, id)
            // A missing id raises NullPointerException naming the resource, so a layout mismatch
            // shows up at construction time.
            return found ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        val navGroups = findRequired(R.id.profile_nav_groups) as NavGroupsView
        val gEmail = findRequired(R.id.profile_email_group) as Group
        val gExpandWorkplace = findRequired(R.id.profile_expand_workplace_group) as Group
        val gRegion = findRequired(R.id.profile_region_group) as Group
        val gWorkplace = findRequired(R.id.profile_workplace_group) as Group
        val ivAvatar = findRequired(R.id.profile_avatar) as ImageView
        val ivQRCode = findRequired(R.id.profile_qr_code) as ImageView
        val srlProfile = findRequired(R.id.profile_srl) as SwipeRefreshLayout
        val tvAppointment = findRequired(R.id.profile_appointment) as TextView
        val tvAssistQRCode = findRequired(R.id.profile_assist_qr_code) as TextView
        // Results that are discarded still go through findRequired, so these views must be in the
        // layout or construction fails, even though the binding never holds them.
        findRequired(R.id.profile_space_top) as Space
        findRequired(R.id.profile_space_bottom) as Space
        val tvEmail = findRequired(R.id.profile_email) as TextView
        findRequired(R.id.profile_email_title) as TextView
        val tvExpandWorkplace = findRequired(R.id.profile_expand_workplace) as TextView
        val tvFullName = findRequired(R.id.profile_full_name) as TextView
        val tvLogout = findRequired(R.id.profile_logout) as TextView
        val tvLegalEntityType = findRequired(R.id.profile_legal_entity_type) as TextView
        findRequired(R.id.profile_legal_entity_type_title) as TextView
        findRequired(R.id.profile_region) as TextView
        findRequired(R.id.profile_region_title) as TextView
        val tvRegisterPelnelin = findRequired(R.id.profile_register_pelnelin) as TextView
        val tvSendTechInfo = findRequired(R.id.profile_send_tech_info) as TextView
        val tvUserCode = findRequired(R.id.profile_user_code) as TextView
        val tvWorkplace = findRequired(R.id.profile_workplace) as TextView
        findRequired(R.id.profile_workplace_title) as TextView
        findRequired(R.id.profile_divider_email)
        findRequired(R.id.profile_divider_legal)
        findRequired(R.id.profile_divider_workplace)
        findRequired(R.id.profile_divider_actions)
        findRequired(R.id.profile_scroll) as NestedScrollView

        // The inflated root must be a CoordinatorLayout or this cast throws ClassCastException.
        this.views = ProfileEmployeeBinding(
            view as CoordinatorLayout, navGroups, gEmail, gExpandWorkplace,
            gRegion, gWorkplace, ivAvatar, ivQRCode, srlProfile,
            tvAppointment, tvAssistQRCode, tvEmail, tvExpandWorkplace, tvFullName,
            tvLogout, tvLegalEntityType, tvRegisterPelnelin, tvSendTechInfo, tvUserCode,
            tvWorkplace
        )
        // Retry from the error state runs a full INITIAL user load, unlike the SILENT reload in
        // reloadIfNeeded.
        viewStateSwitcher =
            ViewStateSwitcherFactory.createFromView(srlProfile, onRetry = {
                presenter.executeGetUser(ProfileContract.Presenter.GetUserStrategy.INITIAL)
            })

        // Each listener gets its own Ref.LongRef, so the mutable long it holds is not shared
        // between buttons.
        views.ivQRCode.setOnClickListener(QrCodeClickListener(Ref.LongRef(), this))
        views.tvAssistQRCode.setOnClickListener(AssistQrCodeClickListener(Ref.LongRef(), this))
        views.tvLogout.setOnClickListener(LogoutClickListener(Ref.LongRef(), this))
        views.tvRegisterPelnelin.setOnClickListener(RegisterPelnelinClickListener(Ref.LongRef(), this))
        views.tvSendTechInfo.setOnClickListener(SendTechInfoClickListener(Ref.LongRef(), this))

        // Both swipe colors are resolved from theme attributes with references followed;
        // TypedValue.data then holds the resolved color value.
        with(views) {
            val schemeColor = TypedValue()
            context.theme.resolveAttribute(2130968886, schemeColor, true)
            srlProfile.setColorSchemeColors(schemeColor.data)
            val backgroundColor = TypedValue()
            context.theme.resolveAttribute(2130968659, backgroundColor, true)
            srlProfile.setProgressBackgroundColorSchemeColor(backgroundColor.data)

            // A swipe refresh is passed straight to the presenter through ProfileRefreshListener.
            srlProfile.setOnRefreshListener(ProfileRefreshListener(presenter))
        }
    }
}
