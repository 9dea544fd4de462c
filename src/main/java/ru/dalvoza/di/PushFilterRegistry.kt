/*
 * Keeps push filters in a set that remembers insertion order. A push passes only when every
 * registered filter accepts it, and adding a filter that is already present changes nothing.
 */
package ru.dalvoza.di

import logging.Logger
import push.PushEvent

public class PushFilterRegistry {

    public val filters: LinkedHashSet<PushFilter> = LinkedHashSet()

    public fun addFilter(filter: PushFilter) {
        Logger.debug("Added push filter: $filter")
        filters.add(filter)
    }

    public fun accepts(push: PushEvent): Boolean {
        // With no filters registered, every push passes; the first filter that rejects stops the
        // remaining checks.
        return filters.all {
            it.accept(push)
        }
    }

    public fun removeFilter(filter: PushFilter) {
        Logger.debug("Removed push filter: $filter")
        filters.remove(filter)
    }

    public interface PushFilter {
        public fun accept(push: PushEvent): Boolean
    }
}
