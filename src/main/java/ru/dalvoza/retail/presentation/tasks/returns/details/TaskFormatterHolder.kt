/*
 * Holds one TaskFormatter, created with the holder and kept for its lifetime.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

class TaskFormatterHolder {
    val taskFormatter = TaskFormatter()

}
