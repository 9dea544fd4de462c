package app.navigation

/**
 * Receiver of a screen's result: [TargetFragmentHolder] (a fragment and its request code) or
 * [SelectDeliveriesTarget]; see [withResultReceiver].
 */
interface TargetFragment
