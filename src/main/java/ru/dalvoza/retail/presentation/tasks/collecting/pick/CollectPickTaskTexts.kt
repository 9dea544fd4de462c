package ru.dalvoza.retail.presentation.tasks.collecting.pick

import app.delivery2.OrderData
import org.threeten.bp.format.DateTimeFormatter

/** The task's title on the pick screen: its order number. */
internal val OrderData.title: String
    get() = orderNumber

/** The task's subtitle on the pick screen: when it was created. */
internal val OrderData.subtitle: String
    get() = createdDateTime.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
