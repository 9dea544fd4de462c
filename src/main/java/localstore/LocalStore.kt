package localstore

import android.content.Context
import ru.dalvoza.data.storage.StorageConfig

/** The app's local store on this device: its context and the storage's setting. */
class LocalStore(val context: Context, val storageConfig: StorageConfig)
