package scanner

/**
 * The presenter of a scanner feature, as the scanner screen passes it to the feature's container
 * (FeatureDependencies.presentation, FeatureBase.presenter).
 */
interface FeaturePresenter
