/*
 * Shows the catalog groups store's screen states and turns its labels into navigation. The view
 * model is built lazily from the service locator, given the component context's instance keeper.
 * Its labels are subscribed in onStart and disposed in onStop, so labels emitted while the
 * fragment is stopped are not handled here. renderContent collects the screen states and draws a
 * loader, an error with retry, or the ready layout: a section rail beside a list of categories.
 * Multi-item groups are cut to a first block of tiles until expanded.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.delivery2.ShortCategory
import app.navigation.ForwardCommand2
import app.navigation.route
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import io.reactivex.disposables.Disposable
import locator.ServiceLocator
import ru.dalvoza.CatalogCoordinator
import ru.dalvoza.CatalogNavigator
import ru.dalvoza.ProductRouter
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogArguments
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment.Companion.attach
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStore
import ru.dalvoza.presentation.catalog.groups.presentation.CatalogGroupsState
import ru.dalvoza.presentation.catalog.groups.presentation.CatalogGroupsViewModelImpl
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoaderScreen
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.designsystem.SearchIconButton

/**
 * The catalog's groups: the sections on the left rail and the selected section's categories.
 * The "is_for_tab" argument (false when opened from another screen) hides the back button when
 * the screen is a tab's root. Navigation labels are handled while the fragment is started.
 */
class CatalogGroupsFragment : ComposeFragment() {

    /**
     * Created on first access, whether from onStart or from composition.
     */
    private val viewModel: CatalogGroupsViewModelImpl by lazy {
        ServiceLocator.instance.get(CatalogGroupsViewModelImpl.Factory::class.java)
            .create(componentContext.instanceKeeper)
    }

    /**
     * Held so onStop can dispose of it.
     */
    private var labels: Disposable? = null

    /**
     * Both missing arguments and a missing key give true, so the back button shows only when a
     * caller stored false explicitly.
     */
    private val isForTab: Boolean get() = arguments?.getBoolean(ARG_IS_FOR_TAB, true) ?: true

    override fun onStart() {
        super.onStart()
        // Despite its name, observedStates delivers store labels here. A fresh subscription is
        // made on every start.
        labels = viewModel.observedStates.subscribe(::onLabel)
    }

    override fun onStop() {
        // Disposed and cleared so repeated start/stop pairs never stack two label handlers.
        labels?.dispose()
        labels = null
        super.onStop()
    }

    private fun onLabel(label: CatalogGroupsStore.Label) {
        when (label) {
            is CatalogGroupsStore.Label.OnCategory -> {
                // The category's third field is left empty. The label's segments and sort are
                // carried into the catalog arguments.
                val fragment = CatalogFragment()
                fragment.attach(
                    CatalogArguments.ByCategories(
                        category = ShortCategory(label.categoryId, label.categoryName, ""),
                        ids = label.segments,
                        sort = label.sortType,
                    )
                )
                open(fragment.route())
            }

            is CatalogGroupsStore.Label.OnProduct -> open(
                ServiceLocator.instance.get(ProductRouter::class.java)
                    .createProductFragmentById(label.article, label.size)
                    .route()
            )

            // Search opens sliding in from the right, with an empty starting query.
            CatalogGroupsStore.Label.GoToSearchProducts ->
                ServiceLocator.instance.get(CatalogNavigator::class.java).getCatalogCoordinator()
                    .openSearch(getRouter(), CatalogCoordinator.SearchAppearSide.RIGHT, "")

            // Retry is fed back to the store as a Refresh intent.
            CatalogGroupsStore.Label.OnRetry -> viewModel.store.accept(CatalogGroupsStore.Intent.Refresh)

            // All three labels end the same way: an activity back press.
            CatalogGroupsStore.Label.OnBack,
            CatalogGroupsStore.Label.OnClose,
            CatalogGroupsStore.Label.GoBack -> requireActivity().onBackPressed()

            // Region choice and the product scanner have no screen in this app's catalog.
            CatalogGroupsStore.Label.GoToSelectRegion,
            CatalogGroupsStore.Label.GoToScanProduct,
            CatalogGroupsStore.Label.Initialized -> Unit
        }
    }

    private fun open(screen: ru.terrakok.cicerone.Screen) {
        getRouter().dispatch(ForwardCommand2(screen, false))
    }

    @Composable
    override fun renderContent() {
        val state by viewModel.screenStates.subscribeAsState()
        when (val current = state) {
            CatalogGroupsState.Loading -> QaLoaderScreen()
            is CatalogGroupsState.Error -> QaErrorScreenState(
                throwable = current.throwable,
                onRetryClick = current.onRetryClick,
            )
            is CatalogGroupsState.Ready -> ReadyContent(current)
        }
    }

    @Composable
    private fun ReadyContent(state: CatalogGroupsState.Ready) {
        Column(modifier = Modifier.fillMaxSize()) {
            QaTopAppBar(
                title = { Text(text = state.regionTitle) },
                navigationIcon = if (isForTab) null else {
                    { QaBackButton(onClick = state.onBack) }
                },
                actions = { SearchIconButton(contentDescription = null, onClick = state.onSearch) },
            )
            Row(modifier = Modifier.fillMaxSize()) {
                SectionList(
                    sections = state.sections,
                    selectedSectionId = state.selectedSectionId,
                    selectSection = state.selectSection,
                )
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // A category with no children is drawn as a standalone list. One with children
                    // is drawn as a titled grid.
                    items(state.categories) { group ->
                        if (group.children.isEmpty()) {
                            StandaloneList(category = group, onCategory = state.onCategoryItem)
                        } else {
                            // A long group shows its first row of tiles until "more" opens it.
                            val isExpanded = state.expandedSections[group.id] == true
                            // With COLLAPSED_SIZE 6, an unexpanded group of 10 gets cut 6 and a
                            // "more" button. A group of 4 gets cut 6 and no button. Once "more"
                            // sets the group's flag, cut is null and the button goes.
                            GroupGrid(
                                title = group.name,
                                catalogs = group.children,
                                onCategory = state.onCategoryItem,
                                cut = if (isExpanded) null else COLLAPSED_SIZE,
                                isMore = !isExpanded && group.children.size > COLLAPSED_SIZE,
                                moreClick = { state.expandedSections[group.id] = true },
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_IS_FOR_TAB = "is_for_tab"
        /**
         * Tiles a collapsed group shows before "more".
         */
        private const val COLLAPSED_SIZE = 6
    }
}
