package ru.dalvoza.presentation.catalog.product.filter

import app.catalog2.CatalogSegment
import app.delivery2.AttributeGroup

// The names the filters screen reads a filter group and its values by.

val AttributeGroup.attributeName: String get() = name

val AttributeGroup.attributeValues: List<CatalogSegment> get() = values

val CatalogSegment.title: String get() = name

/** The segment a filter value selects. */
val CatalogSegment.segmentId: String get() = segment

/** Filter values are shown as text only. */
val CatalogSegment.icon: Int? get() = null
