/*
 * Push event carrying a message's title, body and image.
 */
package ru.dalvoza.presentation.notification

import push.ImageEvent

class MessageNotification(id: String, val title: String, val body: String, image: String) : ImageEvent(image)
