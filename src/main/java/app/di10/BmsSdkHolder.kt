/*
 * Builds the SDK from a context, settings and dependencies, then, while registered as the SDK's
 * init listener, puts the SDK marker into the registry entry for the app environment.
 */
package app.di10

import android.content.Context
import androidx.compose.foundation.text.e_2
import androidx.compose.runtime.D0_2
import app.bms.BmsSdkBuilder
import app.bms.SdkMarker
import app.device.AppEnvironment
import java.util.Collections

class BmsSdkHolder(
   context: Context,
   settings: D0_2,
   dependencies: e_2
) {
   val sdk: BmsSdkBuilder = BmsSdkBuilder(context, settings, dependencies)
   /** The SDK's core: its registry and its container of features. */
   val core get() = sdk.core
   init {
      sdk.initListener = this
      val componentRegistry = sdk.core.registry.lookup(AppEnvironment::class.java).editor()
      // A one-entry map that keys the marker class to the instance the marker provider gives.
      val map = Collections.singletonMap(
         SdkMarker::class.java, sdk.sdkMarkerProvider.get()
      )
      componentRegistry.entries.putAll(map)
      // The listener is cleared once the marker is stored, so the holder is the init listener only
      // for this block.
      sdk.initListener = null
   }
}
