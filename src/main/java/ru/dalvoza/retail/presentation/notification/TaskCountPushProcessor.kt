/*
 * Handles a push that carries a task count and may wrap a nested link push. process first records
 * every incoming push in the notifications stream, whether or not it is later shown. If a link
 * push is nested, showing it is handed to the link handler; otherwise a default-channel
 * notification is built here. createIntent branches on the same nested-push check, so the tap
 * target matches the branch that showed the notification. Both branches use one shared request
 * code.
 */
package ru.dalvoza.retail.presentation.notification

import android.content.Context
import android.content.Intent
import app.device.ComponentHolder
import push.PushHandler
import ru.dalvoza.di.PushFilterRegistry as PushNotificationFilter
import ru.dalvoza.retail.presentation.notification.LinkPushHandler as LinkPushProcessor
import ru.dalvoza.presentation.notification.NotificationChannelSpec
import ru.dalvoza.presentation.notification.PushNotificator

/**
 * Обработчик задач (пуш с количеством задач + пуш с ссылкой)
 */
class TaskCountPushProcessor(
    internal val context: Context,
    private val pushNotificator: PushNotificator,
    private val linkPushProcessor: LinkPushProcessor,
    private val pushNotificationFilter: PushNotificationFilter,
) : PushHandler<TaskCountPush> {

    override fun process(push: TaskCountPush, count: Int) {
        // Logging comes before any filter check, so pushes the filter rejects still reach the
        // notifications stream.
        pushNotificator.notifications.log(push)
        val linkPush = push.push
        if (linkPush != null) {
            // Both the outer push and the nested link push must pass the filter. If either is
            // rejected, nothing is shown, and the default-channel branch is not tried.
            if (pushNotificationFilter.accepts(push) && pushNotificationFilter.accepts(linkPush)) {
                linkPushProcessor.showNotification(linkPush, count, NOTIFICATION_REQUEST_CODE)
            }
        } else if (pushNotificationFilter.accepts(push)) {
            // Without a nested link push, a default-channel notification is shown under the same
            // request code if the push passes the filter.
            NotificationChannelSpec.DefaultChannelSpec.DEFAULT.show(
                context, NOTIFICATION_REQUEST_CODE, TaskCountPushProcessorProcess1(this, push)
            )
        }
    }

    /**
     * The tap intent follows the same branch as process. With a nested link push, the link handler
     * builds the intent from it; otherwise the start component is opened with a task-count flag.
     */
    override fun createIntent(push: TaskCountPush): Intent {
        val linkPush = push.push
        return if (linkPush != null) {
            linkPushProcessor.buildLinkIntent(link = linkPush)
        } else {
            // CLEAR_TOP together with SINGLE_TOP clears activities above an existing start
            // activity and delivers the intent to that instance instead of creating a new one.
            ComponentHolder.getStartComponent(context)
                .putExtra("extra.TASK_COUNT", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    companion object {
        /**
         * Both notification branches use this one request code.
         */
        private const val NOTIFICATION_REQUEST_CODE = 1000
    }
}

/** Records [push] in the in-app notification stream. */
private fun io.reactivex.subjects.PublishSubject<push.PushEvent>.log(event: push.PushEvent) = onNext(event)
