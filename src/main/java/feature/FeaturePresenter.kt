package feature

/** The scanner feature presenter of scanner.FeaturePresenter, under the name these files import. */
typealias FeaturePresenter = scanner.FeaturePresenter
