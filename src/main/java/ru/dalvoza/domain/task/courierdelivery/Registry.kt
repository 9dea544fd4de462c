package ru.dalvoza.domain.task.courierdelivery

import delivery.RegistryImage

/**
 * A registry of deliveries handed to a courier: its [number], photos of the signed paper
 * ([images]), the printable [file] and whether it still needs the courier's code ([actions]).
 */
data class Registry(
    val id: String,
    val images: List<RegistryImage>,
    val number: String,
    val state: State,
    val actions: List<Action>,
    val file: String,
) {
    enum class State {
        NEW,
        READY,
        DONE,
    }

    enum class Action {
        CODE_CONFIRM,
    }
}
