package resources

/**
 * The pass-delivery screen's resources module (DordaNoFragment's graph). It binds nothing of its
 * own: the screen reads its resources through its context.
 */
class ResourcesModule
