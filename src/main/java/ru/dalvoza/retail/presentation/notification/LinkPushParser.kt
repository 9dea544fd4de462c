/*
 * Parses TASK_COUNT pushes, matched case-insensitively. The result is a TaskCountPush with the
 * title, the body, counts decoded from the JSON string under "data", and a link parsed by
 * LinkParser from the same map.
 */
package ru.dalvoza.retail.presentation.notification

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import messaging.PushEvent
import push.PushParser
import ru.dalvoza.presentation.notification.LinkParser
import tasks.TaskCountSummary

class LinkPushParser(
    private val linkPushParser: LinkParser
) : PushParser {
    private val gson: Gson = Gson()

    override fun canParse(type: String): Boolean {
        return type.equals("TASK_COUNT", true)
    }

    override fun parse(data: Map<String, Any?>): PushEvent {
        val title = data["title"] as String? ?: ""
        val body = data["body"] as String? ?: ""
        // A missing data string makes Gson return null, and malformed JSON throws. Both cases fall
        // back to zero counts, so every push gets a summary.
        val countsData = try {
            gson.fromJson(data["data"] as String?, TaskCounts::class.java) ?: TaskCounts()
        } catch (e: JsonSyntaxException) {
            TaskCounts()
        }

        val pushLink = LinkParser.parseLink(data)
        val taskCount =
            TaskCountSummary(countsData.collect, countsData.uncollect, countsData.pack)
        return TaskCountPush(
            push = pushLink,
            taskCount = taskCount,
            title = title,
            body = body
        )
    }

}
