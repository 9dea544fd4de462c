package ru.dalvoza.shops

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.geo.GeoPoint
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import ru.dalvoza.domain.shop.Shop

/**
 * The shops screen's map: one placemark per shop, a tap on a placemark reports the shop's id to
 * [onShopClick], and [camera] moves the view. The host starts and stops it with its own
 * lifecycle ([onStart] / [onStop]).
 */
class ShopsMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private companion object {
        /** The zoom a focused shop is shown at. */
        const val FOCUS_ZOOM = 16f
    }

    private val mapView = MapView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shop id of each placemark on the map. */
    private val shopIds = HashMap<MapObject, String>()
    private val placemarks = LinkedHashMap<String, PlacemarkMapObject>()

    /** Told the id of a tapped shop placemark. */
    var onShopClick: ((String) -> Unit)? = null

    // Kept in a field: the map holds its tap listeners weakly.
    private val tapListener = MapObjectTapListener { mapObject, _ ->
        val shopId = shopIds[mapObject] ?: return@MapObjectTapListener false
        onShopClick?.invoke(shopId)
        true
    }

    /** Moves the map's camera. */
    val camera = Camera()

    inner class Camera {
        /** Zooms in (positive [delta]) or out (negative) around the current centre. */
        fun zoomBy(delta: Float) {
            val position = mapView.map.cameraPosition
            mapView.map.move(CameraPosition(position.target, position.zoom + delta, position.azimuth, position.tilt))
        }

        /** Centres the map on [point], at [zoom] or at the current zoom. */
        fun moveTo(point: GeoPoint, zoom: Float? = null) {
            val position = mapView.map.cameraPosition
            mapView.map.move(
                CameraPosition(Point(point.latitude, point.longitude), zoom ?: position.zoom, position.azimuth, position.tilt)
            )
        }
    }

    /** Replaces the placemarks with one per shop in [shops]. */
    fun showShops(shops: List<Shop>) {
        val mapObjects = mapView.map.mapObjects
        mapObjects.clear()
        shopIds.clear()
        placemarks.clear()
        val icon = markerIcon()
        // The bottom centre of the icon sits on the shop's point.
        val style = IconStyle(PointF(0.5f, 1.0f), null, null, null, null, null, null)
        shops.forEach { shop ->
            val placemark = mapObjects.addPlacemark(Point(shop.location.latitude, shop.location.longitude), icon, style)
            placemark.addTapListener(tapListener)
            shopIds[placemark] = shop.id
            placemarks[shop.id] = placemark
        }
    }

    /**
     * Centres the map on the shop [shopId] at the focus zoom; nothing happens for a shop that has
     * no placemark. The map stand-in moves at once, so [animate] has no visible effect there.
     */
    @Suppress("UNUSED_PARAMETER")
    fun focusMarker(shopId: String, animate: Boolean) {
        val point = placemarks[shopId]?.geometry ?: return
        camera.moveTo(GeoPoint(point.latitude, point.longitude), FOCUS_ZOOM)
    }

    fun onStart() {
        MapKitFactory.getInstance().onStart()
        mapView.onStart()
    }

    fun onStop() {
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    private fun markerIcon(): ImageProvider? {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_map_shop_marker) ?: return null
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return ImageProvider.fromBitmap(bitmap)
    }
}
