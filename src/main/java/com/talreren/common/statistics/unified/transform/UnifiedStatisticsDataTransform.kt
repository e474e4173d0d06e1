package com.talreren.common.statistics.unified.transform

import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.statistics.unified.entity.UnifiedStatisticsUploadEntity

object UnifiedStatisticsDataTransform {
    fun toUploadEntity(reporter: UnifiedStatisticsReporter): UnifiedStatisticsUploadEntity {
        val stringBuffer = StringBuffer()
        val extInt1 = reporter.extInt1
        val extInt2 = reporter.extInt2
        val extInt3 = reporter.extInt3
        val extInt4 = reporter.extInt4
        val extInt5 = reporter.extInt5
        val extInt6 = reporter.extInt6
        val extInt7 = reporter.extInt7
        val extInt8 = reporter.extInt8
        val extInt9 = reporter.extInt9
        val extInt10 = reporter.extInt10
        val extIntList = listOf(
            extInt1, extInt2, extInt3, extInt4, extInt5, extInt6, extInt7, extInt8, extInt9,
            extInt10
        )
        // Index of the last non-null extInt. The backward scan lowers it past each trailing null
        // and stops at the first value, ending at -1 when all ten are null.
        var realIntSize = extIntList.size - 1
        for (index in extIntList.indices.reversed()) {
            if (extIntList[index] == null) {
                realIntSize = index - 1
            } else {
                break
            }
        }
        var extIntStr: String? = null
        if (realIntSize > -1) {
            for (i in 0..realIntSize) {
                // Each non-null value is written through toInt().
                extIntList[i]?.let { stringBuffer.append(it.toInt()) }
                if (i != realIntSize) {
                    stringBuffer.append("\u0001")
                }
            }
            extIntStr = stringBuffer.toString()
        }

        val extString1 = reporter.extString1
        val extString2 = reporter.extString2
        val extString3 = reporter.extString3
        val extString4 = reporter.extString4
        val extString5 = reporter.extString5
        val extString6 = reporter.extString6
        val extString7 = reporter.extString7
        val extString8 = reporter.extString8
        val extString9 = reporter.extString9
        val extString10 = reporter.extString10
        val extString11 = reporter.extString11
        val extString12 = reporter.extString12
        val extString13 = reporter.extString13
        val extString14 = reporter.extString14
        val extString15 = reporter.extString15
        val extString16 = reporter.extString16
        val extString17 = reporter.extString17
        val extString18 = reporter.extString18
        val extString19 = reporter.extString19
        val extString20 = reporter.extString20
        val extString21 = reporter.extString21
        val extString22 = reporter.extString22
        val extString23 = reporter.extString23
        val extString24 = reporter.extString24
        val extString25 = reporter.extString25
        val extString26 = reporter.extString26
        val extString27 = reporter.extString27
        val extString28 = reporter.extString28
        val extString29 = reporter.extString29
        val extString30 = reporter.extString30
        val extStringList = listOf(
            extString1, extString2, extString3, extString4, extString5, extString6, extString7,
            extString8, extString9, extString10, extString11, extString12, extString13,
            extString14, extString15, extString16, extString17, extString18, extString19,
            extString20, extString21, extString22, extString23, extString24, extString25,
            extString26, extString27, extString28, extString29, extString30
        )

        var realExtStringsSize = extStringList.size - 1

        // The buffer must be emptied here because it still holds the joined integer string; the
        // following scan trims trailing nulls exactly as for the integers.
        stringBuffer.setLength(0)
        for (index in extStringList.indices.reversed()) {
            if (extStringList[index] == null) {
                realExtStringsSize = index - 1
            } else {
                break
            }
        }
        // Null when all thirty strings are null; the entity then receives an empty string for this
        // group.
        var extStringStr: String? = if (realExtStringsSize > -1) {
            for (i in 0..realExtStringsSize) {
                extStringList[i]?.let { stringBuffer.append(it) }
                if (i != realExtStringsSize) {
                    stringBuffer.append("\u0001")
                }
            }
            stringBuffer.toString()
        } else null

        // Slot order is occurTime, resourceKey, accessPoint, reportType, pageAction, vip,
        // periodId. A null optional field leaves its slot empty, but all six separators are still
        // written, so positions never shift.
        stringBuffer.setLength(0)
        stringBuffer.append(reporter.occurTime).append("\u0001")
        reporter.resourceKey?.let{ stringBuffer.append(it) }
        stringBuffer.append("\u0001")
        reporter.accessPoint?.let { stringBuffer.append(it.toInt()) }
        stringBuffer.append("\u0001").append(reporter.reportType)
        stringBuffer.append("\u0001").append(reporter.pageAction)
        stringBuffer.append("\u0001")
        reporter.vip?.let { stringBuffer.append(it.toInt()) }
        stringBuffer.append("\u0001")
        reporter.periodId?.let { stringBuffer.append(it) }

        // Missing groups are passed as empty strings, so the entity never receives null for them.
        val uploadEntity = UnifiedStatisticsUploadEntity(
            extIntStr ?: "",
            extStringStr ?: "",
            stringBuffer.toString()
        )
        return uploadEntity
    }
}
