package recycler

/** The list divider of decoration.DividerDecoration, under the name these files import. */
typealias DividerDecoration = decoration.DividerDecoration
