package app.device

import analytics.PlaybackListener
import android.content.Context
import android.os.SystemClock
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.`k_2$a_2$b`
import androidx.compose.foundation.text.selection.i_2
import androidx.compose.foundation.text.selection.k_2
import androidx.compose.foundation.text.selection.l_2
import androidx.compose.foundation.text.selection.t_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import crashreport.CrashReport
import extractor.Extractor
import extractor.ExtractorFactory
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import kotlin.jvm.internal.Intrinsics
import listeners.ListenerSet
import app.navigation.ForwardCommand2
import app.navigation.FragmentRoute
import app.navigation.RootCommand
import platform.VersionComponent
import reportjson.ReportJsonEncoder
import retrofit2.Retrofit
import events.Transformer

/**
 * Implements several unrelated single-method interfaces; each override below serves one of them.
 */
class SdkAdapter() :
    k_2,
    ExtractorFactory.ExtensionLoader.ConstructorSupplier,
    VersionComponent.VersionExtractor,
    Transformer<CrashReport, ByteArray>,
    SuccessContinuation<ConfigFetchHandler.a_2, Void>,
    io.sentry.transport.e_2,
    ListenerSet.Event<PlaybackListener> {

    /**
     * Both arguments are ignored, so this builds the same stateless adapter as the no-argument
     * constructor.
     */
    constructor(eventInfo: PlaybackListener.EventInfo, kind: Int) : this()

    override fun getConstructor(): Constructor<out Extractor> {
        // The class is loaded by name, so it may be absent at build time; if it is missing, the
        // call throws ClassNotFoundException.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
    }

    override fun apply(report: CrashReport): ByteArray {
        // The report is encoded to JSON text, then to UTF-8 bytes.
        return ReportJsonEncoder.instance.encode(report).toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * With no previous selection layout a fresh one is built. Otherwise only the end of the
     * dragged handle is adjusted, and the other end is kept.
     */
    override fun b(layout: t_2): i_2 {
        var selectionLayout: i_2? = layout.d
        if (selectionLayout == null) {
            selectionLayout = l_2.a(layout, `k_2$a_2$b`.a)
        } else {
            val decorationSelectionLayout = layout.e
            val isLeftHandle = layout.a
            val oldStart = selectionLayout.a
            val oldEnd = selectionLayout.b
            val adjusted: i_2.a_2
            val currStart: i_2.a_2
            val currEnd: i_2.a_2
            val previous: i_2.a_2
            if (isLeftHandle) {
                adjusted = l_2.b(layout, decorationSelectionLayout, oldStart)
                currStart = adjusted
                currEnd = oldEnd
                previous = oldStart
            } else {
                adjusted = l_2.b(layout, decorationSelectionLayout, oldEnd)
                currStart = oldStart
                currEnd = adjusted
                previous = oldEnd
            }
            // Only a moved anchor yields a new selection.
            if (adjusted != previous) {
                // Swapped when the layout is crossed, or when it is collapsed with the start's b
                // greater than the end's b.
                val isSwapped = (
                        decorationSelectionLayout.b()
                                === CrossStatus.CROSSED || decorationSelectionLayout.b() === CrossStatus.COLLAPSED && currStart.b > currEnd.b
                        )

                selectionLayout = l_2.e(i_2(currStart, currEnd, isSwapped), layout)

            }
        }
        // When the handle did not move, the previous layout is returned unchanged.
        return selectionLayout
    }

    override fun c(): Long {
        // Uptime excludes deep sleep and is not affected by wall-clock changes.
        return SystemClock.uptimeMillis()
    }

    override fun extract(context: Context): String {
        val packageManager = context.packageManager
        var deviceType = ""
        // Features are checked in order, so the first match wins; a device matching none gets an
        // empty string.
        if (packageManager.hasSystemFeature("android.hardware.type.television")) {
            deviceType = "tv"
        } else if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
            deviceType = "watch"
        } else if (packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            deviceType = "auto"
        } else if (packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            deviceType = "embedded"
        }
        return deviceType
    }

    fun invoke(value: Double): Double {
        return value
    }

    override fun invoke(listener: PlaybackListener) {
    }

    override fun then(response: ConfigFetchHandler.a_2): Task<Void> {
        // Completes at once with null, whatever the fetch response.
        return Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        fun <T> createService(retrofit: Retrofit?, paramName: String, serviceClass: Class<T>, expression: String): T {
            // Throws, naming paramName, when retrofit is null, before create is tried.
            Intrinsics.checkNotNullParameter(retrofit, paramName)
            val service = retrofit!!.create(serviceClass)
            Intrinsics.checkNotNullExpressionValue(service, expression)
            return service
        }

        @JvmStatic
        fun concat(source: String?, progress: Int, suffix: String?): String {
            // A null source throws; a null suffix appends "null". For example, "a", 5, "%" gives
            // "a5%".
            return StringBuilder(source!!).append(progress).append(suffix).toString()
        }

        @JvmStatic
        fun subscribeWith(
            route: FragmentRoute,
            deep: Boolean,
            command: RootCommand
        ) {
            // Wraps route and deep in a ForwardCommand2 and runs it on command.
            command.execute(ForwardCommand2(route, deep))
        }
    }
}
