/*
 * Supplies the analytics tracker held in N.a_2.b and looks up codec lists through MediaCodecUtil.
 * Two companion helpers build strings and run composable content.
 */
package androidx.compose.animation

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import ru.dalvoza.di.AnalyticsTrackerProvider

class a_2 : AnalyticsTrackerProvider, androidx.media3.exoplayer.mediacodec.f_2 {

    /**
     * Precondition: N.a_2.b must be assigned before any call, otherwise this throws
     * UninitializedPropertyAccessException.
     */
    override fun getAnalyticsTracker(): Y9.a_2 {
        return N.a_2.b
            ?: throw UninitializedPropertyAccessException("lateinit property analyticsTracker has not been initialized")
    }

    override fun b(
        mimeType: String?,
        secure: Boolean,
        tunneling: Boolean
    ): List<*>? =
        MediaCodecUtil.e(mimeType, secure, tunneling)

    companion object {
        @JvmStatic
        fun c(
            sb: StringBuilder,
            distanceCoefficient: Float,
            c: Char
        ): String {
            return sb.append(distanceCoefficient).append(c).toString()
        }

        @JvmStatic
        fun d(
            i: Int,
            content: b9.p_2,
            composer: androidx.compose.runtime.g_2
        ) {
            // content runs first, then the composer calls follow in the fixed order G, o, G, G.
            content.invoke(composer, i)
            composer.G()
            composer.o()
            composer.G()
            composer.G()
        }
    }
}
