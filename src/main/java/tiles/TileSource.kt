/*
 * Loads suggestion items for a name inside a bounding box as an RxJava Single.
 */
package tiles

import geometry.BoundingBox
import io.reactivex.internal.operators.single.SingleMap

interface TileSource {

  fun loadTiles(name: String, boundingBox: BoundingBox): io.reactivex.Single<List<app.search.SuggestionItem>>
}
