package ru.dalvoza

/** The catalog screens' navigator, under the name most of its users import. */
typealias CatalogRouter = CatalogNavigator
