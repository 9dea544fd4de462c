package timezone

import android.content.Context
import org.threeten.bp.ZoneId

/** The time zone the device is set to, for showing times as the user's clock reads them. */
@Suppress("UNUSED_PARAMETER")
fun deviceZone(context: Context): ZoneId = ZoneId.systemDefault()
