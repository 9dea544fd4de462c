/*
 * Marker interface with no members, returned by PromotionNavigator.getPromotionDependencies.
 */
package ru.dalvoza

interface PromotionDependencies
