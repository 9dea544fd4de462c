package ru.dalvoza.presentation.notification

import push.PushEvent

/**
 * A "COURIER_ASSIGN" push: the courier was assigned; title and body are shown as they came (empty
 * when absent). It carries no image.
 */
class CourierAssignNotification(val title: String, val body: String) : PushEvent
