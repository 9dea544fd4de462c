/*
 * PagingSource that loads transactions within a fixed DatePeriod from TransactionRepository,
 * numbering pages from 1.
 */
package ru.dalvoza.main.domain

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.time.LocalDate
import ru.dalvoza.domain.Result2
import ru.dalvoza.main.presentation.DatePeriod
import transactions.Transaction
import transactions.TransactionRepository

internal class MotivationPaging(private val motivationService: TransactionRepository,
                                private val timePeriod: DatePeriod) : PagingSource<Int, Transaction>() {
    override fun getRefreshKey(state: PagingState<Int, Transaction>): Int? {
        // The refresh key is the page at the anchor. For example, prevKey 2 gives 3, and a first
        // page with prevKey null and nextKey 2 gives 1. It returns null when nothing is anchored.
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Transaction> {
        // A null key means the initial load, which starts at page 1.
        val currentPage: Int = params.key ?: 1
        // The period bounds are recomputed on every load.
        val start: LocalDate = timePeriod.startDate()
        val end: LocalDate = timePeriod.endDate()
        return when (val result = motivationService.getTransactions(
            currentPage,
            params.loadSize,
            start, end
        )) {
            is Result2.Success -> {
                val data: List<Transaction> = result.data
                // Page 1 has no previous page. Page 3 points back to page 2.
                val prevPage = if (currentPage == 1) null else currentPage - 1
                // An empty result ends paging forward. A page that is not empty always offers the
                // next page number, even if that page turns out to be empty.
                val nextPage = if (data.isEmpty()) null else currentPage + 1
                LoadResult.Page(
                    data, prevPage, nextPage
                )
            }

            is Result2.Error -> {
                val exception: Throwable = result.throwable
                // Repository failures become a LoadResult.Error, and no page is emitted.
                LoadResult.Error(exception)
            }
        }
    }
}
