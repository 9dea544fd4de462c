package regionview

import app.delivery2.GeoAreaData
import ru.dalvoza.domain.auth.Region

/** The region as the screens show it (same id, name, centre and bounds). */
fun Region.asView(): GeoAreaData = GeoAreaData(id, name, location, bottomLeftBoundary, topRightBoundary)

/** [asView] for every region, in order. */
fun List<Region>.asViews(): List<GeoAreaData> = map { it.asView() }
