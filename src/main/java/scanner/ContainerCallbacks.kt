package scanner

/**
 * The screen-side callbacks a scanner feature's container hands to its presenter (the presenter's
 * logicView); each feature's view interface extends it with its own calls.
 */
interface ContainerCallbacks
