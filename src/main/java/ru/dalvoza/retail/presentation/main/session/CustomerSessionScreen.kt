/*
 * A parcelable Screen that opens the fragment of one EmployeeTab. Only the tab's enum name is
 * written to the parcel, and Creator turns it back with valueOf, so a name that EmployeeTab does
 * not have makes createFromParcel throw.
 */
package ru.dalvoza.retail.presentation.main.session

import android.os.Parcel
import android.os.Parcelable
import app.navigation.FragmentRoute
import app.navigation.route
import ru.dalvoza.retail.presentation.main.EmployeeTab
import ru.dalvoza.retail.presentation.main.toFragment

class CustomerSessionScreen(
    private val tab: EmployeeTab
) : CustomerSessionFragment.Screen {

    override fun getContent(): FragmentRoute {
        return tab.toFragment().route()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tab.name)
    }

    class Creator : Parcelable.Creator<CustomerSessionScreen> {
        override fun createFromParcel(parcel: Parcel): CustomerSessionScreen {
            return CustomerSessionScreen(EmployeeTab.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<CustomerSessionScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CustomerSessionScreen> = Creator()

    }
}
