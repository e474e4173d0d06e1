/*
 * Locates a local image file by daily index and its position in that daily's images.
 */
package com.talreren.near.mine.my_daily.entity

data class LocalDailyImageUploadEntity(val imageFilePath: String,
                                       val dailyIndex: Int, //图片属于哪一条邂逅
                                       val imageIndexInDaily: Int //图片在该条邂逅图片列表中的索引
)
