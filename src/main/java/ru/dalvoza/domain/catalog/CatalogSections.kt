package ru.dalvoza.domain.catalog

/**
 * Names the catalog-groups screen gives a catalog node ([CategoryGroups]): a section of the rail
 * (a top-level node: id, name, image) and a category inside it (name, value, image).
 */
typealias CategoryGroup = CategoryGroups

typealias CatalogKey = CategoryGroups

typealias SectionGroups = CategoryGroups
