/*
 * Wraps a check data source so it can be handed around as one object.
 */
package ru.dalvoza.domain.check

class CheckHolder(val repository: CheckDataSource)
