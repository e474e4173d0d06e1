package com.talreren.autotrack.manual.transform

import com.talreren.autotrack.manual.EventReporter
import com.talreren.autotrack.manual.entity.EventUploadEntity

internal object EventDataTransform {

    fun toUploadEntity(reporter: EventReporter): EventUploadEntity {
        val ubLog = StringBuffer()
        // extInteger3 is placed last, after extInteger11, and this list order is the field order
        // sent to the server.
        val ext1 = listOf(
            reporter.extInteger2,
            reporter.extInteger4,
            reporter.extInteger5,
            reporter.extInteger6,
            reporter.extInteger7,
            reporter.extInteger8,
            reporter.extInteger9,
            reporter.extInteger10,
            reporter.extInteger11,
            reporter.extInteger3
        )
        // 找到extint最大长度（需要减一）
        var extInt1MaxLength = ext1.size - 1
        for (i in extInt1MaxLength downTo 0) {
            if (ext1[i] != null) {
                extInt1MaxLength = i
                break
            }
            if (i == 0) {
                extInt1MaxLength = -1
            }
        }
        // With -1, no separators are written and the result is the empty string.
        if (extInt1MaxLength > -1) {
            for (i in 0..extInt1MaxLength) {
                ext1[i]?.let {
                    ubLog.append(it)
                }
                if (i != extInt1MaxLength) {
                    ubLog.append("\u0001")
                }
            }
        }
        val extInt1 = ubLog.toString()
        val ext2 = listOf(
            reporter.extString1,
            reporter.extString2,
            reporter.extString3,
            reporter.extString4,
            reporter.extString5,
            reporter.extString6,
            reporter.extString7,
            reporter.extString8,
            reporter.extString9,
            reporter.extString10,
            reporter.extString11,
            reporter.extString12,
            reporter.extString13,
            reporter.extString14,
            reporter.extString15,
            reporter.extString16,
            reporter.extString17,
            reporter.extString18,
            reporter.extString19,
            reporter.extString20,
            reporter.extString21,
            reporter.extString22,
            reporter.extString23,
            reporter.extString24,
            reporter.extString25,
            reporter.extString26,
            reporter.extString27,
            reporter.extString28,
            reporter.extString29,
            reporter.extString30
        )
        // 找到extstring最大长度（需要减一）
        var extStringMaxLength = ext2.size - 1
        // The same trim as above applies to the string extras, and all thirty null gives an empty
        // string.
        for (i in extStringMaxLength downTo 0) {
            if (ext2[i] != null) {
                extStringMaxLength = i
                break
            }
            if (i == 0) {
                extStringMaxLength = -1
            }
        }
        // Cleared so the integer string does not leak into the string extras.
        ubLog.setLength(0) //清除缓存复用
        if (extStringMaxLength > -1) {
            for (i in 0..extStringMaxLength) {
                ext2[i]?.let {
                    ubLog.append(it)
                }
                if (i != extStringMaxLength) {
                    ubLog.append("\u0001")
                }
            }
        }
        val extString = ubLog.toString()

        ubLog.setLength(0)  //清除缓存复用
        // Always writes seven fields with six separators: serverTimestamp, resourceKey,
        // extInteger1, actionType, extInteger12, vipType and appSessionId. A null optional field
        // leaves its slot empty, so positions stay fixed.
        ubLog.append(reporter.serverTimestamp)
        ubLog.append("\u0001")
        reporter.resourceKey?.let {
            ubLog.append(it)
        }
        ubLog.append("\u0001")
        reporter.extInteger1?.let {
            ubLog.append(it)
        }
        ubLog.append("\u0001")
        ubLog.append(reporter.actionType)
        ubLog.append("\u0001")
        ubLog.append(reporter.extInteger12)
        ubLog.append("\u0001")
        reporter.vipType?.let {
            ubLog.append(it)
        }
        ubLog.append("\u0001")
        reporter.appSessionId?.let {
            ubLog.append(it)
        }
        val regularParam = ubLog.toString()
        // Integer extras go first, string extras second and the core fields third, matching the
        // entity's constructor order.
        return EventUploadEntity(extInt1 ?: "", extString ?: "", regularParam)
    }
}
