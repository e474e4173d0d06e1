package com.talreren.autotrack.database.bean

data class EventSqlBean(
    var id: Int,
    val json: String?
) {
    companion object {
        private var lastMillis = 0L

        // Id derived from the current time, truncated to an Int
        @Synchronized
        private fun currentTimeId(): Int {
            val now = System.currentTimeMillis()
            lastMillis = if (now > lastMillis) now else lastMillis + 1
            return lastMillis.toInt()
        }
    }

    /**
     * The id comes from the clock, moved forward so that each bean gets its own.
     */
    constructor(json: String) : this(currentTimeId(), json)
}
