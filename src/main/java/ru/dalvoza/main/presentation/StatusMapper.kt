/*
 * Maps task types to icon drawables and formats prices into string resource messages. It uses the
 * context both for strings through its base class and for an icon size taken from dimension
 * resources.
 */
package ru.dalvoza.main.presentation

import ru.dalvoza.main.R
import android.content.Context
import message.DeliveryMessage
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.presentation.base.StringResolver
import transactions.Task as Task2

class StatusMapper(
    context: Context,
): StringResolver(context) {

    /**
     * One formatter is created per mapper and used for every price title.
     */
    val formatters: ViewFormatter = ViewFormatter()
    /**
     * getDimension returns pixels for the current density, and toInt drops any fraction.
     */
    val iconSize = context.resources.getDimension(R.dimen.icon_size).toInt()

    /**
     * Returns a drawable id for the seven known task types. Registries, Unknown and a null type
     * all give null, meaning no icon.
     */
    fun getStatusIcon(taskType: Task2.TaskType?): Int? {
        return when(taskType) {
            is Task2.TaskType.Collect -> R.drawable.ic_workpath_collect_24px
            is Task2.TaskType.Accept -> R.drawable.ic_task_accept
            is Task2.TaskType.Deliver -> R.drawable.ic_task_deliver
            is Task2.TaskType.Pack -> R.drawable.ic_task_pack
            is Task2.TaskType.Pickup -> R.drawable.ic_task_pickup
            is Task2.TaskType.Place -> R.drawable.ic_task_place
            is Task2.TaskType.Uncollect -> R.drawable.ic_task_uncollect
            is Task2.TaskType.Registries,
            is Task2.TaskType.Unknown,
            null,
                -> null
        }
    }

    /**
     * Wraps the formatted price as the only argument of the activity_money_cash string resource,
     * so the text is built later from the resource.
     */
    fun formatPriceTitle(price: Double): DeliveryMessage.ResourceMessage {
        return DeliveryMessage.ResourceMessage(
            R.string.activity_money_cash,
            arrayOf(formatters.format(price))
        )
    }


}
