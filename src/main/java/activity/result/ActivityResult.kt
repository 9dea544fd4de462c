/*
 * Wraps an activity's result code and optional Intent as a Parcelable, writing the code, then a
 * presence flag, then the Intent, and reading them back in that same order through CREATOR.
 */
package activity.result

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Simple wrapper around the result of an activity's lifecycle.
 */
@SuppressLint("BanParcelableUsage")
class ActivityResult(
        /**
         * The result code.
         */
        val resultCode: Int,
        /**
         * The returned result data, if any. Can be null.
         */
        val data: Intent?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return ("ActivityResult{"
                + "resultCode="
                + (if (resultCode == Activity.RESULT_OK) "RESULT_OK" else
                    if (resultCode == Activity.RESULT_CANCELED) "RESULT_CANCELED" else {
                        // Codes other than OK and CANCELED print as their number; for example,
                        // resultCode 5 gives resultCode=5.
                        resultCode
                    })
                + ", data="
                + data
                + '}')
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The 0/1 flag tells the reader whether an Intent follows, so a null data writes only two
        // ints.
        dest.writeInt(if (data == null) 0 else 1)
        if (data != null) {
            data.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ActivityResult> {
        override fun createFromParcel(parcel: Parcel): ActivityResult {
            // Argument order fixes read order: resultCode is read first, then the flag, then the
            // Intent only if the flag is nonzero.
            return ActivityResult(parcel.readInt(),
                    if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ActivityResult?> {
            return arrayOfNulls(size)
        }
    }

}
