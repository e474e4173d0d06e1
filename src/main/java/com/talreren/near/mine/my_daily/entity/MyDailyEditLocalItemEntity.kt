package com.talreren.near.mine.my_daily.entity

//本地列表项实体，type为列表项类型
data class MyDailyEditLocalItemEntity(val type: Int)
