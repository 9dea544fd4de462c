/*
 * Every call() returns the one shared Kotlin EmptyList instance, which cannot be modified.
 */
package ru.dalvoza.data.catalog;

import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;

public final class CatalogEmptyListSupplier implements Callable {
    @Override
    public final Object call() {
        return EmptyList.INSTANCE;
    }
}
