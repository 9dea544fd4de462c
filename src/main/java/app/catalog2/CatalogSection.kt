/*
 * A catalogue section with an id and a display name, exposing its segments as a List.
 */
package app.catalog2

class CatalogSection(
    val id: String,
    val name: String,
    values: ArrayList<CatalogSegment>
) {
    val values: List<CatalogSegment> = values
}
