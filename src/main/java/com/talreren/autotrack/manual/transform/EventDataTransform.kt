package com.talreren.autotrack.manual.transform

import com.talreren.autotrack.manual.EventReporter
import com.talreren.autotrack.manual.entity.EventUploadEntity

internal object EventDataTransform {

    fun toUploadEntity(reporter: EventReporter): EventUploadEntity {
        val ubLog = StringBuffer()
        // Positions in the joined string follow this list order, so getExtInteger3 comes last,
        // after 2 and 4 to 11.
        val ext1 = listOf(
            reporter.getExtInteger2(),
            reporter.getExtInteger4(),
            reporter.getExtInteger5(),
            reporter.getExtInteger6(),
            reporter.getExtInteger7(),
            reporter.getExtInteger8(),
            reporter.getExtInteger9(),
            reporter.getExtInteger10(),
            reporter.getExtInteger11(),
            reporter.getExtInteger3()
        )
        // 找到extint最大长度（需要减一）
        var extInt1MaxLength = ext1.size - 1
        // Finds the last non-null value from the end; if all are null the index becomes -1 and the
        // string stays empty.
        for (i in extInt1MaxLength downTo 0) {
            if (ext1[i] != null) {
                extInt1MaxLength = i
                break
            }
            if (i == 0) {
                extInt1MaxLength = -1
            }
        }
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
            reporter.getExtString1(),
            reporter.getExtString2(),
            reporter.getExtString3(),
            reporter.getExtString4(),
            reporter.getExtString5(),
            reporter.getExtString6(),
            reporter.getExtString7(),
            reporter.getExtString8(),
            reporter.getExtString9(),
            reporter.getExtString10(),
            reporter.getExtString11(),
            reporter.getExtString12(),
            reporter.getExtString13(),
            reporter.getExtString14(),
            reporter.getExtString15(),
            reporter.getExtString16(),
            reporter.getExtString17(),
            reporter.getExtString18(),
            reporter.getExtString19(),
            reporter.getExtString20(),
            reporter.getExtString21(),
            reporter.getExtString22(),
            reporter.getExtString23(),
            reporter.getExtString24(),
            reporter.getExtString25(),
            reporter.getExtString26(),
            reporter.getExtString27(),
            reporter.getExtString28(),
            reporter.getExtString29(),
            reporter.getExtString30()
        )
        // 找到extstring最大长度（需要减一）
        var extStringMaxLength = ext2.size - 1
        for (i in extStringMaxLength downTo 0) {
            if (ext2[i] != null) {
                extStringMaxLength = i
                break
            }
            if (i == 0) {
                extStringMaxLength = -1
            }
        }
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
        // Seven fields in a fixed order with six separators; a null resource key, extInteger1, vip
        // type or session id leaves an empty slot, so later fields keep their positions.
        ubLog.append(reporter.getServerTimestamp())
        ubLog.append("\u0001")
        reporter.getResourceKey()?.let {
            ubLog.append(it)
        }
        ubLog.append("\u0001")
        reporter.getExtInteger1()?.let {
            ubLog.append(it)
        }
        ubLog.append("\u0001")
        ubLog.append(reporter.getActionType())
        ubLog.append("\u0001")
        ubLog.append(reporter.getExtInteger12())
        ubLog.append("\u0001")
        reporter.getVipType()?.let {
            ubLog.append(it)
        }
        ubLog.append("\u0001")
        reporter.getAppSessionId()?.let {
            ubLog.append(it)
        }
        val regularParam = ubLog.toString()
        return EventUploadEntity(extInt1 ?: "", extString ?: "", regularParam)
    }
}
