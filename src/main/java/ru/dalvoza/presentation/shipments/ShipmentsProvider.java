/*
 * Supplies a ShipmentsLabelFactory built from the current Context and a DistanceFormatter.
 */
package ru.dalvoza.presentation.shipments;

import android.content.Context;

import javax.inject.Provider;

import ru.dalvoza.util.DistanceFormatter;

public final class ShipmentsProvider implements Provider<ShipmentsLabelFactory> {
    public final Provider<Context> context;
    public final Provider<DistanceFormatter> resourceHelper;

    public ShipmentsProvider(
            Provider<Context> context
    ) {
        this.context = context;
        // A constructor reference, so each get() makes a new DistanceFormatter. This provider is
        // fixed here rather than injected.
        this.resourceHelper = DistanceFormatter::new;
    }

    @Override
    public final ShipmentsLabelFactory get() {
        // Every call returns a new label factory and reads the context provider again.
        return new ShipmentsLabelFactory(
                context.get(),
                resourceHelper.get()
        );
    }
}
