/*
 * Combines unrelated callbacks. apply turns cursor rows into a list of records built through
 * T4.u_2, e hands JSON reading to M6.a_2.b, and invoke only casts its event. The companion holds
 * standalone helpers for arithmetic, list building, string concatenation, view visibility and
 * writing one map entry to an ObjectWriter; none of them shares state with the others.
 */
package androidx.compose.animation

import android.database.Cursor
import android.net.Uri
import android.util.Base64
import android.util.JsonReader
import android.view.View
import com.google.android.gms.internal.mlkit_common.zzbk
import com.google.android.gms.internal.mlkit_common.zzbo
import io.sentry.ILogger
import io.sentry.ObjectWriter
import java.io.IOException
import java.util.ArrayList
import ru.dalvoza.data.common.NumberUtils
import ru.dalvoza.presentation.promotion.details.PromotionFragment

class i_2(source: k1.b_2.a_2?, flag: Boolean) :
    androidx.core.view.i_2.a_2,
    a5.p_2.a_2,
    M6.a_2.a_3,
    e1.k_2.a_2 {

    constructor() : this(null, false)

    override fun apply(p0: Any?): Any? {
        val cursor = p0 as Cursor
        val encoding = a5.p_2.f
        val list = ArrayList<Any?>()
        // Iteration starts from the cursor's current position, so a fresh cursor yields every row
        // and an empty one yields an empty list; column 0 is never read.
        while (cursor.moveToNext()) {
            val builder = T4.u_2.a()
            builder.b(cursor.getString(1))
            builder.c(d5.a_2.b(cursor.getInt(2)))
            val extras = cursor.getString(3)
            // A null column 3 leaves builder.b null; otherwise the text is Base64-decoded with
            // flags 0, the default mode.
            builder.b = if (extras == null) null else Base64.decode(extras, 0)
            list.add(builder.a())
        }
        return list
    }

    @Throws(IOException::class)
    override fun e(reader: android.util.JsonReader): Any? {
        return M6.a_2.b(reader)
    }

    override fun invoke(event: Any?) {
        event as k1.b_2
    }

    companion object {
        @JvmStatic
        fun a(
            first: Float,
            second: Float,
            factor: Float
        ): Int {
            // Example: first 1.0, second 0.5, factor 2 passes 3.0 to NumberUtils.roundToInt.
            return NumberUtils.roundToInt((first + second) * factor)
        }

        @JvmStatic
        fun b(
            first: androidx.compose.ui.layout.y_2,
            constraints: Long,
            bitmap: ArrayList<Any?>,
            outputBitmap: Int,
            top: Int
        ): Int {
            // Adds first.L(constraints) to the list as a side effect and returns outputBitmap +
            // top, whatever was added.
            bitmap.add(first.L(constraints))
            return outputBitmap + top
        }

        @JvmStatic
        fun c(i: Int): zzbo =
            zzbk().also { it.zza(i) }.zzb()

        @JvmStatic
        fun d(
            view: View,
            viewsFromGroup: String,
            takeBitmaps: Int,
            fragment: PromotionFragment
        ): gc.d_2 {
            // takeBitmaps is used as a View visibility value, so it must be one of VISIBLE,
            // INVISIBLE or GONE.
            view.visibility = takeBitmaps
            return fragment.getViewModel()
        }

        @JvmStatic
        fun f(
            sb: String,
            i: Int
        ): String {
            return StringBuilder(sb).append(i).toString()
        }

        @JvmStatic
        fun g(
            sb: String,
            uri: Uri?
        ): String {
            // A null uri is appended as the text "null".
            return StringBuilder(sb).append(uri).toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun h(
            map: Map<String, Any?>,
            s: String,
            md5Bytes: ObjectWriter,
            frames: String?,
            tileProvider: ILogger?
        ) {
            // value is null when s is not in the map. name(frames) is always called before value.
            val value = map[s]
            md5Bytes.name(frames)
            md5Bytes.value(tileProvider, value)
        }
    }
}
