/*
 * Holds an optional PackCollectionState, null until assigned, and one TaskFormatter created with
 * each context.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import ru.dalvoza.presentation.task.deliverypacking.PackCollectionState
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

class PackDeliveryContext {
    var model: PackCollectionState? = null
    val formatter = TaskFormatter()
}
