/*
 * Combines two factory callbacks with companion helpers. a(uuid) tries to create a media DRM
 * instance for the scheme; when construction throws, it logs the failure and returns the e_2
 * fallback. h turns a proto serialization of an AES-CMAC key into a key object. It checks the type
 * URL, parses the proto and rejects non-zero versions, then builds parameters and finally the key
 * from them. The helpers read parcelables, create an m_2 and hand it to a composer, apply a
 * scheduler, make composer calls and pass formatted text to e1.l_2.f.
 */
package androidx.compose.animation

import android.media.UnsupportedSchemeException
import android.os.Parcel
import android.os.Parcelable
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import com.google.android.gms.internal.mlkit_vision_barcode.zzfc
import com.google.android.gms.internal.mlkit_vision_barcode.zzfg
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import io.reactivex.internal.operators.single.SingleSubscribeOn
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.UUID
import ru.dalvoza.core.rx.SchedulerProvider

class o_2 : i1.c_2, com.google.crypto.tink.internal.b_2.a_2,
    androidx.media3.exoplayer.drm.g_2.c_2 {
    override fun a(uuid: UUID): androidx.media3.exoplayer.drm.g_2 {
        // Any Exception from construction, UnsupportedSchemeException or another, leaves the try
        // and is logged below, and the method returns the e_2 fallback instead of propagating it.
        try {
            return androidx.media3.exoplayer.drm.h_2(uuid)
        } catch (e: UnsupportedSchemeException) {
            UnsupportedDrmException(1, e)
        } catch (e: Exception) {
            UnsupportedDrmException(2, e)
        }
        e1.l_2.c("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
        return androidx.media3.exoplayer.drm.e_2()
    }

    @Throws(GeneralSecurityException::class)
    override fun h(serialization: com.google.crypto.tink.internal.u_2): androidx.datastore.preferences.protobuf.f_2 {
        val protoSerialization = serialization as com.google.crypto.tink.internal.s_2
        val registry = m6.e_2.a
        // This check sits outside the try, so a wrong type URL reaches the caller as
        // IllegalArgumentException rather than GeneralSecurityException.
        if (protoSerialization.a != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesCmacParameters.parseParameters"
            )
        }
        try {
            val aesCmacKey = q6.a_2.J(protoSerialization.c, com.google.crypto.tink.shaded.protobuf.m_2.a())
            // The version exception is caught by neither handler below and reaches the caller
            // unchanged.
            if (aesCmacKey.H() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = m6.d_2.a_2()
            parametersBuilder.a = null
            parametersBuilder.b = null
            parametersBuilder.c = m6.d_2.b_2.e
            // F() supplies both the size here and, through u(), the value for keyBuilder.b below.
            parametersBuilder.b(aesCmacKey.F().size())
            parametersBuilder.c(aesCmacKey.G().E())
            // Replaces the default m6.d_2.b_2.e assigned above with the variant mapped from the
            // serialization's e field.
            parametersBuilder.c = m6.e_2.a(protoSerialization.e)
            val parameters = parametersBuilder.a()
            val keyBuilder = m6.a_2.a_3()
            keyBuilder.b = null
            keyBuilder.c = null
            keyBuilder.a = parameters
            val bs = aesCmacKey.F().u()
            keyBuilder.b = s6.b_2(s6.a_2.a(bs))
            keyBuilder.c = protoSerialization.f
            return keyBuilder.a()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        }
    }

    companion object {
        @JvmStatic
        fun b(
            it: Class<*>,
            result: Parcel,
            ret: ArrayList<Any?>,
            summary: Int,
            lastTotal: Int
        ): Int {
            // Reads one parcelable with the given class's loader so its type can be resolved, adds
            // it to ret and returns summary + lastTotal.
            ret.add(result.readParcelable<Parcelable>(it.classLoader))
            return summary + lastTotal
        }

        @JvmStatic
        fun c(currentComposer: androidx.compose.runtime.j_2): androidx.compose.foundation.interaction.m_2 =
            androidx.compose.foundation.interaction.m_2().also { currentComposer.n(it) }

        @JvmStatic
        fun d(requestingPassword: Int): zzfg =
            zzfc().also { it.zza(requestingPassword) }.zzb()

        @JvmStatic
        fun e(
            eventLoopScheduler: SchedulerProvider,
            scheduler: io.reactivex.internal.operators.single.SingleMap,
            s: String
        ): SingleSubscribeOn<*> =
            scheduler.l(eventLoopScheduler.scheduler())

        @JvmStatic
        fun f(
            key: Int,
            scope: androidx.compose.runtime.g_2,
            end: Int,
            onAnimationEnded: b9.p_2
        ) {
            scope.n(key)
            scope.I(end, onAnimationEnded)
        }

        @JvmStatic
        fun g(s: String, t: Int, currDuration: String) {
            // Example: s "count=" and t 3 send "count=3" as the second argument, with currDuration
            // as the first.
            e1.l_2.f(currDuration, "$s$t")
        }
    }
}
