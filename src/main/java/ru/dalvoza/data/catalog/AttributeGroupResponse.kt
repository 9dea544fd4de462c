package ru.dalvoza.data.catalog

import app.catalog2.CatalogSegment
import app.delivery2.AttributeGroup
import com.google.gson.annotations.SerializedName

/**
 * One filter of the products list (an attribute, e.g. colour) with the values products have; a
 * value's [Value.segment] is what the products request takes in its segments parameter.
 */
class AttributeGroupResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("values") val values: List<Value>?,
) {
    class Value(
        @SerializedName("segment") val segment: String,
        @SerializedName("name") val name: String,
    )

    /** The values keep the server's order, numbered from 0. */
    fun toDomain(): AttributeGroup = AttributeGroup(
        id = id,
        name = name,
        values = values.orEmpty().mapIndexed { index, value -> CatalogSegment(index, value.segment, value.name) },
    )
}
