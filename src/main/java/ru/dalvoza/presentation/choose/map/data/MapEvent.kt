package ru.dalvoza.presentation.choose.map.data

/** What the address chooser's map screen hears from its controls. */
sealed class MapEvent {
    /** The map's button: the address chosen so far is the one to take. */
    object ButtonClick : MapEvent()
}
