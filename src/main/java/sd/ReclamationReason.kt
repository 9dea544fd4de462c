package sd

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A reason a customer may give for a reclamation: its id and the text shown. */
@Parcelize
data class ReclamationReason(
    val id: String,
    val title: String,
) : Parcelable
