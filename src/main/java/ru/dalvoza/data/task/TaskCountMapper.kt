/*
 * Copies server task counts into a summary: collect to collectCount, uncollect to
 * additionalCollectCount, pack to packCount.
 */
package ru.dalvoza.data.task

import tasks.TaskCountSummary

internal object TaskCountMapper : (TaskCountResponse) -> TaskCountSummary {

    override fun invoke(response: TaskCountResponse): TaskCountSummary = response.run {
        TaskCountSummary(collectCount = collect, additionalCollectCount = uncollect, packCount = pack)
    }

}
