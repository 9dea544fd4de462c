package filterviews

import app.delivery2.AttributeGroup

/** The filters a user can choose from: groups that offer at least one value. */
fun List<AttributeGroup>.asViews(): List<AttributeGroup> = filter { it.values.isNotEmpty() }
