package appinfo

/** The same build description as [ApplicationInfo], under the name these files import. */
typealias ApplicationInfo2 = ApplicationInfo
