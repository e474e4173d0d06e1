package com.talreren.autotrack.database.bean

data class EventSqlBean(
    var id: Int,
    val json: String?
) {
    companion object {
        // Id derived from the current time, truncated to an Int
        private fun currentTimeId(): Int {
            return System.currentTimeMillis().toInt()
        }
    }

    /**
     * The id comes from the clock, so beans built in the same millisecond share it.
     */
    constructor(json: String) : this(currentTimeId(), json)
}
