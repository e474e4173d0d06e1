/*
 * Converts a filter element into a source cell keyed by a hash of its event and element keys.
 */
package com.talreren.autotrack.core.source.ext

import android.graphics.Bitmap
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.source.entity.SourceCell

fun FilterElement.toSourceCell(isSpecial: Boolean, bitmap: Bitmap? = null): SourceCell {
    val descXpath = "${eventKey}$$$${elementKey}"
    TrackLog.error("SourcePathRecorder:descXpath:$descXpath")
    // desc is the decimal hash of descXpath, so different key pairs can collide and compare equal.
    return SourceCell(bitmap, descXpath.hashCode().toString(),
        if (isSpecial) {
            SourceCell.TYPE_ELEMENT
        } else {
            SourceCell.TYPE_NORMAL
        }
    ).withDescXpath(descXpath)

}
