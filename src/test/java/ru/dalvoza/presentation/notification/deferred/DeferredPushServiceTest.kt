/*
 * Checks that DeferredPushService asks to run again when it is stopped while a queued push has not
 * yet been sent. A TestScheduler that is never advanced holds the sending back. A push entry is
 * placed straight into the queue's shared preferences, and the JobParameters are created without a
 * constructor.
 */
package ru.dalvoza.presentation.notification.deferred

import app.galnorex.unused
import android.app.Application
import android.app.job.JobParameters
import io.reactivex.Scheduler
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.dalvoza.core.rx.SchedulerProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeferredPushServiceTest {

    @Test
    fun aJobStoppedWhileItsPushesAreBeingSentAsksToRunAgain() {
        // The sending waits on this scheduler, so the job is stopped while its push is still queued.
        val io = TestScheduler()
        // Both schedulers are the same TestScheduler, and nothing advances its clock, so no
        // scheduled work runs during the test.
        val schedulers = object : SchedulerProvider {
            override val ioScheduler: Scheduler = io
            override val mainScheduler: Scheduler = io
        }
        val job = Robolectric.buildService(DeferredPushService::class.java).get()
        job.pushQueue = PushQueueSender(RuntimeEnvironment.getApplication(), schedulers, unused(), unused(), unused())
        // commit writes synchronously, so the entry is stored before the job starts.
        job.pushQueue.pushDataQueue.prefs.edit().putString("push_data", """[{"id":"7","type":"LINK"}]""").commit()
        // The job's parameters are the system's own, made here empty.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance creates the object without running any constructor, so all its fields
        // keep default values.
        val params = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, JobParameters::class.java) as JobParameters

        // For a JobService, true from onStartJob means the work goes on after the method returns.
        assertTrue("the queued push is being sent", job.onStartJob(params))
        // True from onStopJob asks the system to reschedule the job.
        assertTrue("the stopped job runs again later", job.onStopJob(params))
    }
}
