package app.returns

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.domain.order.BarcodeProblems
import ru.dalvoza.domain.task.returns.ListReturnTask
import ru.dalvoza.domain.task.returns.ReturnTask

/**
 * Return tasks: search, lock, uncollect, certificate photos and unlock.
 * ru.dalvoza.data.task.returns.ReturnsRepository implements it.
 */
interface ReturnsDataSource {

    /** One page of return tasks (a null pageRequest is the first page), narrowed to [number]. */
    fun getListReturnTasks(pageRequest: PageRequest?, number: String?): Single<UniversalPage<ListReturnTask>>

    /**
     * Takes the return's task id, the same kind of id cancelReturn takes; the task is locked for
     * the current employee.
     */
    fun getReturnTask(returnTaskId: String): Single<ReturnTask>

    fun uncollectReturn(
        deliveryId: String,
        packageNumber: String?,
        rejected: ArrayList<BarcodeProblems>,
        lost: ArrayList<BarcodeProblems>,
        images: ArrayList<String>,
    ): Single<ReturnTask>

    /** Uploads the certificate photos of the return task. */
    fun updateReturnItems(returnTaskId: String, photoFilePaths: ArrayList<String>): Completable

    fun cancelReturn(returnTaskId: String): Completable
}
