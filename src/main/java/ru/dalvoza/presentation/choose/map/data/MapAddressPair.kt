package ru.dalvoza.presentation.choose.map.data

/** An address chosen on the map: the result type that the map screen's mapping lambda names (SwitchingCallbackAdapter). */
class MapAddressPair
