/*
 * One stateless adapter implements several library callbacks. It serializes crash reports to UTF-8
 * JSON, reports uptime as the current time, classifies the device form factor and ignores
 * analytics events. Its companion holds static helpers that create Retrofit services, build
 * progress strings and forward a fragment route to a root command.
 */
package app.device

import androidx.media3.exoplayer.analytics.AnalyticsListener
import android.content.Context
import android.os.SystemClock
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import androidx.media3.extractor.Extractor
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import kotlin.jvm.internal.Intrinsics
import androidx.media3.common.util.ListenerSet
import app.navigation.ForwardCommand2
import app.navigation.FragmentRoute
import app.navigation.RootCommand
import com.google.firebase.platforminfo.LibraryVersionComponent
import retrofit2.Retrofit
import com.google.android.datatransport.Transformer

class SdkAdapter() :
    LibraryVersionComponent.VersionExtractor<Context>,
    Transformer<CrashlyticsReport, ByteArray>,
    io.sentry.transport.ICurrentDateProvider,
    ListenerSet.Event<AnalyticsListener> {

    /**
     * Both arguments are ignored, so the instance matches one built with no arguments.
     */
    constructor(eventInfo: AnalyticsListener.EventTime, kind: Int) : this()

    fun getConstructor(): Constructor<out Extractor> {
        // Class.forName throws ClassNotFoundException when no class of that name is present.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
    }

    override fun apply(report: CrashlyticsReport): ByteArray {
        return CrashlyticsReportJsonTransform().reportToJson(report).toByteArray(Charset.forName("UTF-8"))
    }

    override fun getCurrentTimeMillis(): Long {
        // uptimeMillis counts from boot and pauses in deep sleep, so its values can be compared
        // only within one boot and are not wall-clock time.
        return SystemClock.uptimeMillis()
    }

    override fun extract(context: Context): String {
        val packageManager = context.packageManager
        var deviceType = ""
        // Features are tested in this order and the first match wins, so a device that declares
        // both television and watch reports "tv". A device with none of them gets an empty result.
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

    override fun invoke(listener: AnalyticsListener) {
    }

    fun then(response: Any?): Task<Void> {
        // Returns an already completed Task with a null result, whatever response is passed in.
        return Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        fun <T> createService(retrofit: Retrofit?, paramName: String, serviceClass: Class<T>, expression: String): T {
            // If retrofit is null, the parameter name appears in the exception message.
            Intrinsics.checkNotNullParameter(retrofit, paramName)
            val service = retrofit!!.create(serviceClass)
            Intrinsics.checkNotNullExpressionValue(service, expression)
            return service
        }

        @JvmStatic
        fun concat(source: String?, progress: Int, suffix: String?): String {
            // source must be non-null, while a null suffix is appended as the text "null". For
            // example, concat("Step ", 3, "%") gives "Step 3%".
            return StringBuilder(source!!).append(progress).append(suffix).toString()
        }

        @JvmStatic
        fun subscribeWith(
            route: FragmentRoute,
            deep: Boolean,
            command: RootCommand
        ) {
            command.execute(ForwardCommand2(route, deep))
        }
    }
}
