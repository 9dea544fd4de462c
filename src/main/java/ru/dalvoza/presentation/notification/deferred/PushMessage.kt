package ru.dalvoza.presentation.notification.deferred

/**
 * A push stored in [PushDataQueue]: its "id" (null when the data has none), the raw data map and
 * how many image-load failures were counted for it so far.
 */
data class PushMessage(
	val id: String?,
	val data: Map<String, String>,
	val errorCount: Int,
)
