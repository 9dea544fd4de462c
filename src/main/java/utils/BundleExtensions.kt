package utils

import android.os.Bundle

/**
 * The bundle's entries as a map, key to value (values may be null).
 */
@Suppress("DEPRECATION")
fun Bundle.toMap(): Map<String, Any?> = keySet().associateWith { key -> get(key) }
