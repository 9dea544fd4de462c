package app.core

/** The core component's base under the name these files import: core.CoreComponent. */
typealias CoreComponent = core.CoreComponent
