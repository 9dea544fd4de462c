package modules

/**
 * The delivery details screen's module (DeliveryDetailsFragment's graph). It binds nothing of its
 * own: the use cases are built in the fragment over deliverydi.DeliveryComponent's providers.
 */
class DeliveryModule
