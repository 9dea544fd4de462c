package ru.dalvoza.retail.presentation.route

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

/**
 * Opens the tasks tab; [taskType] (may be null) says which task list to select there.
 */
class TasksRoute(
    val taskType: TaskRouteType?,
) : DeepRoute() {

    /**
     * The task lists of the tasks tab. [tag] is the name used in deep links ("type" query parameter),
     * in the tab's action bar and in the task chooser.
     */
    enum class TaskRouteType(val tag: String) {
        COLLECT("collect"),
        UNCOLLECT("uncollect"),
        PACK("pack"),
        DELIVER("deliver"),
        PICKUP("pickup"),
        RETURNS("returns"),
        PACKAGES_ACQUIRING("packages_acquiring"),
        SHIPPING_UNPACK("shipping_unpack"),
        COURIER_DELIVERIES("courier_deliveries"),
        COURIER_SHIPMENTS("courier_shipments");

        companion object {
            /** The type whose tag (or constant name) equals [value] ignoring case; null when none does. */
            fun fromString(value: String): TaskRouteType? =
                entries.firstOrNull { it.tag.equals(value, true) || it.name.equals(value, true) }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(taskType?.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TasksRoute> = object : Parcelable.Creator<TasksRoute> {
            override fun createFromParcel(parcel: Parcel): TasksRoute =
                TasksRoute(parcel.readString()?.let { TaskRouteType.valueOf(it) })

            override fun newArray(size: Int): Array<TasksRoute?> = arrayOfNulls(size)
        }
    }
}
