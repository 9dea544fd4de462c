package io.sentry.hints;

import java.io.File;

import ref.CardViewRef;

/**
 * Stand-in for an error reporter's hint type that the served library does not expose: where a
 * hint's output goes.
 */
public interface k_2 {
    File getOutputFile(CardViewRef ref);
}
