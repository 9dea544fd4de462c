package ru.dalvoza.data.task.returns

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ru.dalvoza.data.common.PagedResult

/**
 * API for return deliveries. Fetching a task with lock=true locks it on the server, and
 * unlockReturnTask releases that lock. Retrofit leaves a null number out of the query.
 * write_timeout carries a value chosen by the caller; the repository passes 3 * 60.
 */
interface ReturnsApi {
    /**
     * Get list of deliveries for uncollecting
     */
    @GET("/api/return-deliveries/for-uncollect/")
    fun getReturnTasksForUncollect(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Query("number") number: String?,
    ): Single<PagedResult<ReturnTaskSummary>>

    /**
     * Get details about return order
     */
    @GET("/api/return-deliveries/{id}/?lock=true")
    fun lockReturnTask(@Path("id") returnTaskId: String): Single<ReturnTaskDto>

    /**
     * Sends the uncollect result of a return task
     */
    @POST("/api/return-deliveries/{id}/uncollect/")
    fun uncollectReturnTask(
        @Path("id") returnTaskId: String,
        @Body request: ReturnRequestBody,
        @Header("write_timeout") retryConfiguration: Int,
    ): Single<ReturnTaskDto>

    /**
     * API method withdrawing task's lock
     */
    @GET("/api/return-deliveries/{id}/unlock/")
    fun unlockReturnTask(@Path("id") returnTaskId: String): Completable

    /**
     * Uploads images of a return task
     */
    @POST("/api/return-deliveries/{id}/load-images/")
    fun loadReturnImages(
        @Path("id") returnTaskId: String,
        @Body images: List<ImageRequestBody>,
        @Header("write_timeout") retryConfiguration: Int,
    ): Completable
}
