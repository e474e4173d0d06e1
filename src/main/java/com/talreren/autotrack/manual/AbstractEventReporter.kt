/*
 * Base class for event reporters. A subclass supplies buildEntity; flush builds one entity,
 * appends it to the shared entities list and passes the whole list to EventUploadManager to save
 * and upload. broadcastJson sends the given JSON as an app broadcast, but only when tracking
 * configuration is enabled.
 */
package com.talreren.autotrack.manual

import android.content.Intent
import com.talreren.autotrack.core.provider.TrackConfigurationProvider
import com.talreren.autotrack.manual.entity.EventUploadEntity
import com.talreren.autotrack.manual.manager.EventUploadManager

//统一打桩
abstract class AbstractEventReporter {

    val entities = ArrayList<EventUploadEntity>()

    protected abstract fun buildEntity(): EventUploadEntity?

    open fun flush() {
        uploadEntities(collectEntities())
    }

    protected fun uploadEntities(uploadEntities: List<EventUploadEntity>?) {
        if (uploadEntities != null) {
            EventUploadManager.getInstance().saveAndUpload(uploadEntities)
        }
    }

    /**
     * The list is only ever appended to, so entities from earlier calls are returned again, and a
     * null from buildEntity adds nothing.
     */
    protected fun collectEntities(): List<EventUploadEntity> {
        buildEntity()?.also {
            entities.add(it)
        }
        return entities
    }

    protected fun broadcastJson(json: String) {
        if (TrackConfigurationProvider.enabled) {
            val intent = Intent("action_zadatamonitor_json")
            intent.putExtra("dataType", 101)
            intent.putExtra("json", json)
            TrackConfigurationProvider.application.sendBroadcast(intent)
        }
    }

}
