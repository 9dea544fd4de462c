package ru.dalvoza.presentation.choose.map.data

/** The map chooser's data; [Item] is one thing chosen on the map (ChooseMapAdapter's result; no file names its contents). */
class ChooseMap {
    class Item
}
