package platform

/** The mobile services type source of platformtype.PlatformServicesTypeSource, under the name these files import. */
typealias PlatformServicesTypeSource = platformtype.PlatformServicesTypeSource
