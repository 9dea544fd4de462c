/*
 * Converts the wire Task2 into the domain Task: toStep turns the task-type string into a TaskType,
 * toStatus from StatusKt maps each action state, and nullable lists and strings become empty ones.
 */
package app.model

import transactions.Task as Job
import transactions.Task.TaskType as Step
import transactions.Reasons
import transactions.TaskActions

/**
 * Matching ignores case, so "pack" and "Pack" both give Step.Pack(name); a null or unrecognised
 * step becomes Unknown holding the raw text, or an empty string for null.
 */
fun toStep(step: String?, name: String): Step {
    return when {
        "PLACE".equals(step, ignoreCase = true) -> Step.Place(name)
        "COLLECT".equals(step, ignoreCase = true) -> Step.Collect(name)
        "UNCOLLECT".equals(step, ignoreCase = true) -> Step.Uncollect(name)
        "PACK".equals(step, ignoreCase = true) -> Step.Pack(name)
        "DELIVER".equals(step, ignoreCase = true) -> Step.Deliver(name)
        "PICKUP".equals(step, ignoreCase = true) -> Step.Pickup(name)
        "ACCEPT".equals(step, ignoreCase = true) -> Step.Accept(name)
        "REGISTRIES".equals(step, ignoreCase = true) -> Step.Registries(name)
        else -> Step.Unknown(step.orEmpty())
    }
}

fun Task2.toJob(): Job {
    // The task type goes through toStep with an empty name, so a recognised step carries no name.
    return Job(
        id = id,
        state = state,
        taskType = toStep(taskType, ""),
        actions = actions?.map {
            TaskActions(
                it.id,
                comment = it.comment.orEmpty(),
                state = toStatus(it.state.orEmpty()),
                reasons = it.reasons?.map {
                    // Here it refers to the Reason, shadowing the enclosing Action; a null reason
                    // name becomes an empty string.
                    Reasons(it.id, it.name.orEmpty())
                }.orEmpty(),
            )
        }.orEmpty(),
        images = images.orEmpty(),
    )
}
