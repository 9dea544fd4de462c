/*
 * Requests each input URL, collects the titles, and saves the map to the SPay data contract once
 * all URLs are tried.
 */
package app.di10

import app.payment2.SPayDataContract
import app.di10.PaymentApiService as PageTitleApi
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

internal class PageTitleFetcher(
    private val pageTitleApi: PageTitleApi,
    private val sPayDataContract: SPayDataContract,
) : SuspendingTask<PageTitleInput, Unit>() {

    /**
     * The scope argument is not used; the task just runs fetchTitles.
     */
    override suspend fun doExecute(input: PageTitleInput, coroutineContext: CoroutineScope) = fetchTitles(input)

    // Collects the page title of every successfully loaded URL; a page without a title maps to "".
    suspend fun fetchTitles(input: PageTitleInput) {
        // Keeps entries in input order; a repeated URL keeps its first position but its last
        // title.
        val linkedHashMap = LinkedHashMap<String, String>()
        for (next in input.urls) {
            val response = try {
                pageTitleApi.fetchData(next)
            } catch (e: IOException) {
                // Only an IOException skips a URL; any other exception ends the loop before
                // savePageTitles runs.
                continue
            }
            // An unsuccessful response leaves the URL out of the map entirely.
            if (response.isSuccessful) {
                val document = response.body()?.content
                linkedHashMap[next] = document?.title() ?: ""
            }
        }
        sPayDataContract.savePageTitles(linkedHashMap)
    }
}
