package ru.dalvoza.data.di.common

/** The name the employee auth repository gives [ComponentData], the graph's 403-message hub. */
typealias ForbiddenSubscriber = ComponentData
