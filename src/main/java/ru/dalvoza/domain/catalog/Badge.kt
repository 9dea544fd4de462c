package ru.dalvoza.domain.catalog

/** A badge of a product (`ProductView.showBadges`); its callers read no member. */
class Badge
