package ru.dalvoza.data.task

import app.tasks.TaskCount

internal object TaskCountMapper : (TaskCountResponse) -> TaskCount {

    override fun invoke(response: TaskCountResponse): TaskCount = response.run {
        // Arguments are positional, so keep this order in step with TaskCount.
        TaskCount(collect, uncollect, pack)
    }

}
