package ru.dalvoza.presentation.map.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.dalvoza.presentation.map.MarkerGroup

/**
 * A MapKit map showing the markers of [markerGroups]; markers whose id is in [selectedMarkerIds]
 * get [selectedMarkerIconRes], the others [normalMarkerIconRes] (a plain dot when no icon is
 * given). A tap on a marker calls its onClick. The camera shows all markers (a single one at
 * street zoom). The gesture flags switch the map's zoom, scroll, rotate and tilt gestures;
 * [mapEvents] zoom the camera or centre it on a point.
 */
@Composable
fun ClusteredMarkersMap(
    markerGroups: ImmutableList<MarkerGroup>,
    modifier: Modifier = Modifier,
    selectedMarkerIds: ImmutableSet<String>,
    isZoomEnabled: Boolean = true,
    isScrollEnabled: Boolean = true,
    isRotateEnabled: Boolean = true,
    isTiltEnabled: Boolean = true,
    normalMarkerIconRes: Int? = null,
    selectedMarkerIconRes: Int? = null,
    mapEvents: Flow<MapEvent> = emptyFlow(),
) {
    val context = LocalContext.current
    val mapView = remember { MapView(context) }
    DisposableEffect(mapView) {
        mapView.onStart()
        onDispose { mapView.onStop() }
    }
    // Camera commands: zoom by one step, or centre a point.
    LaunchedEffect(mapView, mapEvents) {
        mapEvents.collect { event ->
            val map = mapView.mapWindow.map
            val camera = map.cameraPosition
            when (event) {
                MapEvent.ZoomIn -> map.move(CameraPosition(camera.target, camera.zoom + 1, camera.azimuth, camera.tilt))
                MapEvent.ZoomOut -> map.move(CameraPosition(camera.target, camera.zoom - 1, camera.azimuth, camera.tilt))
                MapEvent.Locate -> Unit
                is MapEvent.Select -> map.move(CameraPosition(Point(event.location.latitude, event.location.longitude), camera.zoom, 0f, 0f))
                is MapEvent.StateMessage -> map.move(CameraPosition(Point(event.point.latitude, event.point.longitude), event.zoom, 0f, 0f))
            }
        }
    }
    // Tap listeners are held here: the map keeps only weak references to them.
    val tapListeners = remember { mutableListOf<MapObjectTapListener>() }
    AndroidView(
        factory = { mapView },
        modifier = modifier,
        update = { view ->
            val map = view.mapWindow.map
            map.setZoomGesturesEnabled(isZoomEnabled)
            map.setScrollGesturesEnabled(isScrollEnabled)
            map.setRotateGesturesEnabled(isRotateEnabled)
            map.setTiltGesturesEnabled(isTiltEnabled)
            val objects = map.mapObjects
            objects.clear()
            tapListeners.clear()
            val normalIcon = markerIcon(view.context, normalMarkerIconRes)
            val selectedIcon = markerIcon(view.context, selectedMarkerIconRes ?: normalMarkerIconRes)
            val points = ArrayList<Point>()
            markerGroups.forEach { group ->
                group.markers.forEach { marker ->
                    val point = Point(marker.coordinates.latitude, marker.coordinates.longitude)
                    points += point
                    val icon = if (marker.id in selectedMarkerIds) selectedIcon else normalIcon
                    val placemark = objects.addPlacemark(point, icon, IconStyle())
                    val listener = MapObjectTapListener { _, _ ->
                        marker.onClick()
                        true
                    }
                    tapListeners += listener
                    placemark.addTapListener(listener)
                }
            }
            if (points.size == 1) {
                map.move(CameraPosition(points[0], SINGLE_MARKER_ZOOM, 0f, 0f))
            } else if (points.isNotEmpty()) {
                val south = points.minOf { it.latitude }
                val north = points.maxOf { it.latitude }
                val west = points.minOf { it.longitude }
                val east = points.maxOf { it.longitude }
                map.move(
                    map.cameraPosition(
                        Geometry.fromBoundingBox(BoundingBox(Point(south, west), Point(north, east)))
                    )
                )
            }
        },
    )
}

private const val SINGLE_MARKER_ZOOM = 15f

/** The drawable [iconRes] as a map icon, or a plain 24px purple dot when there is none. */
private fun markerIcon(context: Context, iconRes: Int?): ImageProvider {
    val drawable = iconRes?.let { ContextCompat.getDrawable(context, it) }
    val bitmap = drawable?.toBitmap() ?: Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).also {
        Canvas(it).drawCircle(12f, 12f, 12f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF7B3FE4.toInt() })
    }
    return ImageProvider.fromBitmap(bitmap)
}
