/*
 * Wraps a list of Daily entries, and clone builds a new list from each Daily's clone.
 */
package com.talreren.near.mine.my_daily.entity

import com.talreren.network.entity.BaseEntity

data class MyDailyEditEntity(
        val dailies: List<Daily>): BaseEntity(), Cloneable {

    override fun uniqueKey(): Array<String> = arrayOf("0")

    public override fun clone(): MyDailyEditEntity {
        val dailies = mutableListOf<Daily>()
        // Daily.clone copies the images too, so the two lists share no Image.
        this.dailies.forEach { dailies.add(it.clone()) }
        return MyDailyEditEntity(dailies)
    }
}
