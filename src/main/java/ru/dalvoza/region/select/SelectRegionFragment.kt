/*
 * Lets the presenter drive a hand-built list. The presenter is created in onAttach, started in
 * onViewCreated after the search field's watcher is attached, and told of each resume. It calls
 * back through the view methods, which store the regions and the highlighted id but redraw rows
 * only in showRegions, so a new selection shows in bold on the next list it sends. A tapped row
 * goes to the presenter, and onRegionSelected closes the screen through the router.
 */
package ru.dalvoza.region.select

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.di.ComponentHolder
import app.navigation.ExitCommand
import core.ShipmentsDependency
import ru.dalvoza.domain.auth.AuthDataHolder
import ru.dalvoza.domain.auth.FindUserRegion
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.auth.SaveRegionUseCase
import ru.dalvoza.domain.auth.SetEmployeeRegionOverridenUseCase
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.auth.employee.seller.GetEmployeeShopRegion
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.region.R
import core.AppComponent as CoreGraph

/**
 * The employee's choice of the region the app works in (the profile menu's "region" screen, the
 * region check's "choose another"): the back end's regions with the chosen one on top, searched by
 * name; a tap saves the region and closes the screen. SelectRegionPresenter runs it.
 */
class SelectRegionFragment : AbsBaseFragment<SelectRegionPresenter>(R.layout.fragment_select_region), SelectRegionView {

    private var regions: List<Region> = emptyList()
    private var selectedRegionId: String? = null
    private var employeeShopRegionId: String? = null

    override fun onAttach(context: Context) {
        // The presenter is assigned before super.onAttach, so it is already set when onViewCreated
        // calls start.
        presenter = createPresenter(context)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.select_region_query)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit sends the field's whole text, or an empty string for a null Editable.
            override fun afterTextChanged(s: Editable?) = presenter.onQueryChanged(s?.toString().orEmpty())
        })
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showRegions(regions: List<Region>, isFullList: Boolean) {
        this.regions = regions
        // Without a view, the list is only stored and not drawn.
        val list = view?.findViewById<LinearLayout>(R.id.select_region_list) ?: return
        // The rows are rebuilt from scratch on each call, one TextView per region.
        list.removeAllViews()
        regions.forEach { region ->
            list.addView(TextView(list.context).apply {
                text = region.name
                textSize = 16f
                // The vertical padding is 24 raw pixels on each side.
                setPadding(0, 24, 0, 24)
                // Only the row whose id equals selectedRegionId is drawn in bold.
                setTypeface(null, if (region.id == selectedRegionId) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener { presenter.onRegionClick(region) }
            })
        }
    }

    override fun selectRegion(regionId: String) {
        // The id is only stored; rows already drawn keep their typeface until showRegions runs
        // again.
        selectedRegionId = regionId
    }

    override fun showSuggestedRegion(region: Region) {
        selectedRegionId = region.id
    }

    override fun setEmployeeShopRegionId(regionId: String) {
        employeeShopRegionId = regionId
    }

    override fun showSuggestionLoading() = showLoading()

    /**
     * Showing progress also hides any earlier error.
     */
    override fun showLoading() {
        view?.findViewById<View>(R.id.select_region_progress)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.select_region_error)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.select_region_progress)?.visibility = View.GONE
    }

    override fun showError(error: Throwable) {
        hideLoading()
        view?.findViewById<TextView>(R.id.select_region_error)?.apply {
            // When the exception has no message, its class name is shown instead, so a bare
            // IOException shows "IOException".
            text = error.message ?: error.javaClass.simpleName
            visibility = View.VISIBLE
        }
    }

    override fun onRegionSelected() {
        findRouter().dispatch(ExitCommand)
    }

    /** The presenter over the app graph's customer auth source (regions, the chosen one) and employee's shop. */
    private fun createPresenter(context: Context): SelectRegionPresenter {
        // This throws IllegalStateException with the given message when no app graph is set, so
        // attaching the screen fails at that point.
        val app = checkNotNull(ComponentHolder.instance) { "ComponentHolder.instance is not set" }
        // One auth source instance is passed to every use case below that takes one.
        val authDataSource = app.getAuthRepository2()
        return SelectRegionPresenter(
            rxSchedulers = app.schedulers(),
            getRegions = AuthDataHolder(authDataSource),
            findUserRegion = FindUserRegion(
                app.getLocation(),
                app.getCommonRepository(),
                app.getCartStorage(),
                CoreGraph.INSTANCE.logger,
            ),
            getRegion = UserUseCase(authDataSource),
            setRegion = SaveRegionUseCase(authDataSource),
            setEmployeeRegionOverriden = SetEmployeeRegionOverridenUseCase(authDataSource),
            analytics = app.getAnalytics(),
            resolveLocationIssuesOnUi = ShipmentsDependency.instance.resolveLocationIssuesOnUi,
            resourceManager = RegionSelectView(context.applicationContext),
            getEmployeeShopRegion = GetEmployeeShopRegion(
                app.rxHolder,
                app.getEmployeeProfile(),
                app.getEmployeeShopsDataSource(),
                authDataSource,
            ),
            isStartupFlow = false,
            autoSelectSingleRegion = false,
            isEmployeeFlow = true,
        )
    }
}
