/*
 * Carries a work place, a DistanceEntity and an IP city, compared by value over these three
 * fields.
 */
package com.talreren.business.entity.profile

class IPAddressEntity : FileModuleEntity() {
    var workPlace: String? = null
        private set
    var distance: DistanceEntity? = null
        private set
    var ipCity: String? = null
        private set

    /**
     * Returns an empty array, so every instance gives the same key whatever its field values.
     */
    override fun uniqueKey(): Array<String?> {
        return arrayOf()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is IPAddressEntity) return false

        if (workPlace != o.workPlace) return false
        // distance is compared through DistanceEntity.equals, which checks its three location
        // fields.
        if (distance != o.distance) return false
        if (ipCity != o.ipCity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = workPlace?.hashCode() ?: 0
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (ipCity?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IPAddressEntity(workPlace=$workPlace, distance=$distance, ipCity=$ipCity)"
    }
}
