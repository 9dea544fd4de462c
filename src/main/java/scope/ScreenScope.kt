package scope

/** A screen's scope bound to its lifecycle (attachScope): scopes.ScopeModule, under the name these files import. */
typealias ScreenScope = scopes.ScopeModule
