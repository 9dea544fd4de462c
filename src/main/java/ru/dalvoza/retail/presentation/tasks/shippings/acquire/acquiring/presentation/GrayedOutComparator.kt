/*
 * Orders values by their isGrayedOut flag, false before true; each value is cast to PackageVm, so
 * any other type throws ClassCastException.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

class GrayedOutComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as PackageVm).isGrayedOut, (o2 as PackageVm).isGrayedOut)
    }
}
