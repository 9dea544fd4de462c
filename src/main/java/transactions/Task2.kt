/*
 * Models a task with its state, type, actions and image strings; TaskType is a sealed hierarchy,
 * so a when over it can list every subtype without an else branch.
 */
package transactions

class Task(
    val id: String,
    val state: String,
    val taskType: TaskType,
    val actions: List<TaskActions>,
    val images: List<String>
){
    /**
     * Each subtype passes its taskName up as name, giving every variant a shared label.
     */
    sealed class TaskType(val name: String){
        data class Accept(val taskName: String) : TaskType(taskName)
        data class Collect(val taskName: String) : TaskType(taskName)
        data class Deliver(val taskName: String) : TaskType(taskName)
        data class Pack(val taskName: String): TaskType(taskName)
        data class Place(val taskName: String): TaskType(taskName)
        data class Pickup(val taskName: String): TaskType(taskName)
        data class Registries(val taskName: String): TaskType(taskName)
        data class Unknown(val taskName: String): TaskType(taskName)
        data class Uncollect(val taskName: String): TaskType(taskName)
    }
}
