package instancekeeper

/** Keeps a screen's stores across configuration changes: Essenty's InstanceKeeper, under the name these files import. */
typealias DisposableStore = com.arkivanov.essenty.instancekeeper.InstanceKeeper
