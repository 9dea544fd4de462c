/*
 * Holds an employee's id, username and display name as read from JSON, with value equality over
 * those three fields.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class ShortEmployee {
    @SerializedName("id")
    lateinit var id: String
        private set

    @SerializedName("username")
    lateinit var username: String
        private set

    @SerializedName("display_name")
    lateinit var displayName: String
        private set

    /**
     * Compares id, username and display name in that order; reading an unset lateinit field on
     * either side throws instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShortEmployee) return false
        val other1 = other!!
        if (id != other1.id) return false
        if (username != other1.username) return false
        if (displayName != other1.displayName) return false
        return true
    }

    /**
     * Uses the same three fields as equals, so equal employees hash alike; for example, with id
     * hash 1 and username hash 2 the result after username is 33.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + displayName.hashCode()
        return result
    }

    /**
     * Output looks like ShortEmployeeResponse(id=1, username=a, displayName=A), so code that
     * matches on this text must expect that prefix.
     */
    override fun toString(): String {
        val sb = StringBuilder("ShortEmployeeResponse(")
        sb.append("id="); sb.append(id); sb.append(", ")
        sb.append("username="); sb.append(username); sb.append(", ")
        sb.append("displayName="); sb.append(displayName)
        sb.append(')')
        return sb.toString()
    }
}
