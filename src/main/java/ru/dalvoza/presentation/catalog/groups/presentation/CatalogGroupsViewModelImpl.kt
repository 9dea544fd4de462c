/*
 * Adapts the catalog-groups store for the screen. screenStates maps each store state into a
 * CatalogGroupsState and wires the private handlers in as callbacks. Retry, section selection and
 * opening a category go to the store as intents. Region, search, scan and back skip the store and
 * push labels into a local subject. observedStates merges store labels with these local labels and
 * delivers them on the main scheduler.
 */
package ru.dalvoza.presentation.catalog.groups.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import extensions.asValue
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.catalog.SectionGroups
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStore
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStoreFactory
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels

class CatalogGroupsViewModelImpl(
    schedulers: SchedulerProvider,
    val storeFactory: CatalogGroupsStoreFactory.FactoryProvider,
    instanceKeeper: InstanceKeeper,
) {
    /**
     * A store already kept by the instance keeper is reused, so the factory only runs when none is
     * retained.
     */
    val store: CatalogGroupsStore = instanceKeeper.getStore {
        storeFactory.getFactory().create()
    }

    /**
     * As a PublishSubject, it gives subscribers only labels pushed after they subscribe; a label
     * pushed with no subscriber is dropped.
     */
    val intents: PublishSubject<CatalogGroupsStore.Label> = PublishSubject.create()

    /**
     * Emits labels, not states: store labels and locally pushed ones in one stream.
     */
    val observedStates: Observable<CatalogGroupsStore.Label> = Observable
        .merge(
            store.rxLabels,
            intents
        )
        .observeOn(schedulers.mainScheduler)

    /**
     * Recomputed on every store state, copying the section keys and the selected section's
     * categories into immutable lists.
     */
    val screenStates: Value<CatalogGroupsState> = store.asValue()
        .map { state ->
            when (state) {
                is CatalogGroupsStore.State.Loading -> CatalogGroupsState.Loading
                is CatalogGroupsStore.State.Error -> CatalogGroupsState.Error(
                    throwable = state.throwable,
                    onRetryClick = this::onRetryClick
                )

                is CatalogGroupsStore.State.Ready -> {
                    val currentSection = state.selectedSection
                    // getValue throws if selectedSection is not a key of catalogs; this holds when
                    // the section comes from the same map, as in CatalogGroupsCollector.
                    CatalogGroupsState.Ready(
                        sections = state.catalogs.keys.toImmutableList(),
                        categories = state.catalogs.getValue(currentSection)
                            .toImmutableList(),
                        catalogNavigationTemplate = state.catalogNavigationTemplate,
                        selectSection = this::selectSection,
                        onCategoryItem = this::goToCategory,
                        regionTitle = state.region,
                        selectedSectionId = currentSection.id,
                        onRegion = this::goToSelectRegion,
                        onSearch = this::goToSearchProducts,
                        onScan = this::goToScanProduct,
                        onBack = this::onBackPressed,
                    )
                }
            }
        }

    private fun onRetryClick() {
        store.accept(CatalogGroupsStore.Intent.Refresh)
    }

    private fun selectSection(section: SectionGroups) {
        store.accept(CatalogGroupsStore.Intent.SelectSection(section))
    }

    private fun goToCategory(categoryId: String, categoryName: String) {
        store.accept(CatalogGroupsStore.Intent.OpenLink(categoryId, categoryName))
    }

    /**
     * These four handlers only emit labels and leave the store state unchanged.
     */
    private fun goToSelectRegion() {
        intents.onNext(CatalogGroupsStore.Label.GoToSelectRegion)
    }

    private fun goToScanProduct() {
        intents.onNext(CatalogGroupsStore.Label.GoToScanProduct)
    }

    private fun goToSearchProducts() {
        intents.onNext(CatalogGroupsStore.Label.GoToSearchProducts)
    }

    private fun onBackPressed() {
        intents.onNext(CatalogGroupsStore.Label.GoBack)
    }

    /**
     * Takes the InstanceKeeper the store is retained in.
     */
    interface Factory {
        fun create(instanceKeeper: InstanceKeeper): CatalogGroupsViewModelImpl
    }
}
