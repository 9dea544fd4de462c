/*
 * Gathers unrelated single-method implementations in one class. They wrap input text in a
 * text-input value, parse a JSON object into an L6.r_2 record, and group three lists by delivery
 * type. Others forward a container to the Firebase sessions registrar and report a timeout
 * playback error to a player listener. The class has no fields, so these methods share no state
 * and can be called in any order. The companion helpers are arithmetic and string utilities used
 * elsewhere: d by b_2.a's interpolation and h by TransitionData.hashCode.
 */
package androidx.compose.animation

import android.util.JsonReader
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.io.IOException
import ru.dalvoza.domain.delivery.DeliveryDataSource

class J_2 : androidx.compose.ui.text.input.K_2, e1.k_2.a_2, e1.k_2.b_2,
    c7.a_2.a_3, M6.a_2.a_3,
    io.reactivex.functions.Function3, D6.g_2 {
    override fun c(text: androidx.compose.ui.text.a_2): androidx.compose.ui.text.input.J_2 {
        return androidx.compose.ui.text.input.J_2(text, androidx.compose.ui.text.input.v_2.a_2.a)
    }

    @Throws(IOException::class)
    override fun e(reader: JsonReader): Any {
        val encoder = M6.a_2.a
        reader.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: List<*>? = null
        // Keys may arrive in any order; unknown keys are skipped whole, and a repeated key
        // overwrites the earlier value.
        while (reader.hasNext()) {
            val key = reader.nextName()
            when (key) {
                "frames" -> {
                    frames =
                        M6.a_2.d(reader, c_2())
                    if (frames == null) {
                        throw NullPointerException("Null frames")
                    }
                }
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> importance = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // All absent properties are reported together, e.g. an object holding only importance
        // fails with "Missing required properties: name frames".
        var missing = ""
        if (name == null) {
            missing += " name"
        }
        if (importance == null) {
            missing += " importance"
        }
        if (frames == null) {
            missing += " frames"
        }
        if (missing.isNotEmpty()) {
            throw java.lang.IllegalStateException("Missing required properties:$missing")
        }
        // importance cannot be null here, because the check above throws when it is missing.
        return L6.r_2(
            name,
            importance!!,
            frames
        )
    }

    override fun a(listener: Any?, flags: b1.m_2?) {
        listener as k1.b_2?
    }

    /**
     * Each argument must be a List or the cast throws ClassCastException; mapOf keeps the PICKUP,
     * DELIVER, RETURN insertion order.
     */
    override fun apply(pickup: Any, deliver: Any, forReturn: Any): Any = mapOf(
        DeliveryDataSource.DeliveryType.PICKUP to pickup as List<*>,
        DeliveryDataSource.DeliveryType.DELIVER to deliver as List<*>,
        DeliveryDataSource.DeliveryType.RETURN to forReturn as List<*>
    )

    override fun f(container: D6.u_2?): Any? = FirebaseSessionsRegistrar.b(container)

    override fun g(handle: c7.b_2?) = Unit

    override fun invoke(event: Any?) {
        val listener = event as androidx.media3.common.Player.Listener
        val cause = ExoTimeoutException(1)
        listener.onPlayerError(ExoPlaybackException.createForUnexpected(cause, 1003))
    }

    companion object {
        @JvmStatic
        fun d(
            value: Float,
            start: Float,
            slope: Float,
            offset: Float
        ): Float {
            // Linear extrapolation from the point (start, offset) with the given slope, e.g. value
            // 0.253, start 0.25, slope 2, offset 0.4 gives 0.406.
            return (value - start) * slope + offset
        }

        /**
         * Boolean.hashCode is 1231 for true and 1237 for false, so h(false, 0, 31) gives 1237 * 31
         * = 38347.
         */
        @JvmStatic
        fun h(
            flag: Boolean,
            hash: Int,
            multiplier: Int
        ): Int = (flag.hashCode() + hash) * multiplier

        @JvmStatic
        fun i(
            first: String,
            second: String,
            third: String
        ): String = first + second + third

        @JvmStatic
        fun j(
            sb: StringBuilder,
            function: b9.a_2,
            c: Char
        ): String {
            return sb.append(function).append(c).toString()
        }
    }
}
