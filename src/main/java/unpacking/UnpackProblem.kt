package unpacking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.task.CancelReason

/**
 * A problem the employee records for an item while unpacking a shipment: the reason picked
 * (none yet while the problem is being filled in), a comment and the paths of the photos taken.
 */
@Parcelize
data class UnpackProblem(
    val id: String,
    val reason: CancelReason?,
    val comment: String,
    val photoPaths: List<String>,
) : Parcelable
