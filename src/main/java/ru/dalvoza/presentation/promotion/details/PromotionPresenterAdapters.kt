package ru.dalvoza.presentation.promotion.details

import analytics2.AnalyticsEvent2
import analytics2.PromotionItem
import analytics2.TakePartCompletedEvent
import analytics2.TakePartContext
import analytics2.ViewPromotionEvent
import androidx.paging.PagedList
import io.reactivex.Single
import java.io.IOException
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ItemType
import ru.dalvoza.analytics.constants.ScreenOpenedReason
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.common.Page
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver

// The presenter's calls under the names and shapes it uses, mapped onto the app's classes.

/** The promotion screen view: [region] carries the promotion id, [openType] why it was opened. */
internal fun AnalyticsEvent2(
    screen: AnalyticsScreen,
    view: AnalyticsView,
    region: String,
    openType: ScreenOpenedReason?,
    type: ItemType,
): AnalyticsEvent2 = AnalyticsEvent2(view = view, screen = screen, reason = openType, itemId = region, itemType = type)

/** The event fixes its own view (promotion details), so [view] is not kept. */
@Suppress("UNUSED_PARAMETER")
internal fun ViewPromotionEvent(id: String, title: String, view: AnalyticsView): ViewPromotionEvent =
    ViewPromotionEvent(id = id, name = title)

internal fun TakePartCompletedEvent(view: AnalyticsView, item: PromotionItem, type: ItemType): TakePartCompletedEvent =
    TakePartCompletedEvent(view = view, context = TakePartContext(item.promotionId, type))

/** Whether a customer is signed in, read when subscribed. */
internal fun AuthDataSource.observeAuthorized(): Single<Boolean> = Single.fromCallable { isAuthorized() }

/**
 * Paging with the presenter's callbacks: [clearRecyclerView] before the first page, then
 * [setRefreshing] once the first page (or its failure) arrives; a first-page network failure goes
 * to [showConnectionError], any other to [showError]; [showRecyclerViewState] when the list is
 * shown, empty or not.
 */
internal fun <INPUT> PageReceiver.startPaging(
    loadPageData: (page: Int) -> Single<Page<INPUT>>,
    convertPageItems: (page: Int, items: List<INPUT>) -> Single<List<Any>>,
    showItems: (PagedList<Any>) -> Unit,
    showState: (LoadingState?) -> Unit,
    setRefreshing: () -> Unit,
    showError: (Throwable) -> Unit,
    showConnectionError: (Throwable) -> Unit,
    clearRecyclerView: () -> Unit,
    showRecyclerViewState: () -> Unit,
) {
    val onFirstPageError: (Throwable) -> Unit = {
        setRefreshing()
        if (it is IOException) showConnectionError(it) else showError(it)
    }
    startPaging(
        pageLoader = loadPageData,
        itemsTransformer = convertPageItems,
        pagedListReceiveInvoker = showItems,
        loadingStateInvoker = showState,
        emptyStateInvoker = { setRefreshing(); showRecyclerViewState() },
        errorStateInvoker = onFirstPageError,
        notFoundStateInvoker = onFirstPageError,
        initialLoadStateInvoker = { setRefreshing(); showRecyclerViewState() },
        beforeInitialLoadInvoker = clearRecyclerView,
    )
}
