/*
 * Plain JVM tests of FileUploadMachineImpl, which is driven through a fake FileUploadInteractor.
 * The fake records each loaded path and each list of results sent. For every file it emits
 * Progress(50) and then a Result, except that "b.jpg" errors while failures stays above zero. The
 * fake's streams emit on the calling thread, so each assert can follow upload, retry or cancel
 * directly.
 */
package app.galnorex

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.dalvoza.domain.common.UploadState
import ru.dalvoza.presentation.upload.FileUploadInteractor
import ru.dalvoza.presentation.upload.FileUploadMachineImpl
import ru.dalvoza.presentation.upload.FileUploaderState

/**
 * The task photo uploader's state machine: a file that fails part-way shows the error; retry goes
 * on from that file, keeps the files already sent and sends every result once; cancel stops it.
 */
class UploadRetryTest {

    private val loaded = mutableListOf<String>()
    private val sent = mutableListOf<List<String>>()
    /**
     * Post-decrement: the first load of b.jpg sees 1 and fails, leaving 0, so the retry's load
     * succeeds.
     */
    private var failures = 1

    private val interactor = object : FileUploadInteractor {
        // defer makes every subscription record the path and read failures afresh, which is what
        // lets the retried b.jpg succeed.
        override fun loadFile(filePath: String): Observable<UploadState> = Observable.defer {
            loaded += filePath
            val progress = Observable.just<UploadState>(UploadState.Progress(50))
            if (filePath == "b.jpg" && failures-- > 0) progress.concatWith(Observable.error(RuntimeException("lost")))
            else progress.concatWith(Observable.just(UploadState.Result("url-$filePath")))
        }

        override fun sendResult(results: List<String>): Completable = Completable.fromAction { sent += results }
    }

    @Test
    fun aFailedUploadIsRetriedFromTheFileThatFailed() {
        val states = mutableListOf<FileUploaderState>()
        val machine = FileUploadMachineImpl({ states += it }, interactor)

        machine.upload("u1", listOf("a.jpg", "b.jpg", "c.jpg"))
        assertTrue(states.toString(), states.last() is FileUploaderState.ErrorState)
        assertTrue(sent.isEmpty())

        machine.retry()
        // a.jpg is not loaded again. b.jpg appears twice: once for the failed try and once for the
        // retry.
        assertEquals(listOf("a.jpg", "b.jpg", "b.jpg", "c.jpg"), loaded)
        assertEquals(listOf(listOf("url-a.jpg", "url-b.jpg", "url-c.jpg")), sent)
        assertTrue(states.toString(), states.last() is FileUploaderState.SuccessState)
        val progress = states.filterIsInstance<FileUploaderState.LoadProgressState>().map { it.uploadedCount }
        // 0 and 1 come from the first run (a, then b). The retry begins again at 1 for b and
        // reaches 2 for c.
        assertEquals(listOf(0, 1, 1, 2), progress)
    }

    /** Cancel stops the file under way: nothing more is loaded or sent, and the uploader is ready again. */
    @Test
    fun aCancelledUploadStops() {
        val states = mutableListOf<FileUploaderState>()
        // The subject emits nothing until told to, so a.jpg is still under way when cancel runs.
        val running = PublishSubject.create<UploadState>()
        // Delegation keeps the shared sendResult, so sent still records any send.
        val machine = FileUploadMachineImpl({ states += it }, object : FileUploadInteractor by interactor {
            override fun loadFile(filePath: String): Observable<UploadState> = running.doOnSubscribe { loaded += filePath }
        })
        machine.upload("u1", listOf("a.jpg", "b.jpg"))
        machine.cancel()
        // The result arrives after cancel. b.jpg is never loaded and nothing is sent, which shows
        // the machine stopped listening.
        running.onNext(UploadState.Result("url-a.jpg"))
        running.onComplete()
        assertEquals(listOf("a.jpg"), loaded)
        assertTrue(sent.isEmpty())
        assertTrue(states.toString(), states.dropLast(1).last() is FileUploaderState.CancelledState)
        assertTrue(states.toString(), states.last() is FileUploaderState.ReadyToLoadState)
    }
}
