package message

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment

/**
 * A text for the screen that is turned into a string only where a Context is at hand: either
 * plain text, or a string resource with its format arguments (which may be messages too).
 */
sealed class DeliveryMessage : Parcelable {

    abstract fun resolve(context: Context): String

    fun resolve(fragment: Fragment): String = resolve(fragment.requireContext())

    @Composable
    fun resolve(): String = resolve(LocalContext.current)

    override fun describeContents(): Int = 0

    data class PlainText(val text: CharSequence) : DeliveryMessage() {
        override fun resolve(context: Context): String = text.toString()

        override fun writeToParcel(dest: Parcel, flags: Int) {
            TextUtils.writeToParcel(text, dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PlainText> {
                override fun createFromParcel(source: Parcel): PlainText =
                    PlainText(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source) ?: "")

                override fun newArray(size: Int): Array<PlainText?> = arrayOfNulls(size)
            }
        }
    }

    /** A string resource; [args] fill its format placeholders, nested messages are resolved first. */
    class ResourceMessage(
        val resId: Int,
        val args: Array<out Any> = emptyArray(),
    ) : DeliveryMessage() {

        override fun resolve(context: Context): String {
            if (args.isEmpty()) return context.getString(resId)
            val formatArgs = Array(args.size) { index ->
                when (val arg = args[index]) {
                    is DeliveryMessage -> arg.resolve(context)
                    else -> arg
                }
            }
            return context.getString(resId, *formatArgs)
        }

        override fun equals(other: Any?): Boolean =
            other is ResourceMessage && other.resId == resId && other.args.contentEquals(args)

        override fun hashCode(): Int = 31 * resId + args.contentHashCode()

        override fun toString(): String = "ResourceMessage(resId=$resId, args=${args.contentToString()})"

        /** The args go through Parcel.writeArray, so each must be a type a Parcel can hold (strings, numbers, Parcelables). */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            dest.writeArray(args)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ResourceMessage> {
                override fun createFromParcel(source: Parcel): ResourceMessage {
                    val resId = source.readInt()
                    val args = source.readArray(ResourceMessage::class.java.classLoader).orEmpty().filterNotNull()
                    return ResourceMessage(resId, args.toTypedArray())
                }

                override fun newArray(size: Int): Array<ResourceMessage?> = arrayOfNulls(size)
            }
        }
    }
}
