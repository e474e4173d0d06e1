/*
 * Builds one manual tracking event through chained setters. Callers get an instance from create(),
 * chain setters that each store one value and return the same reporter, then call flush from the
 * base class. flush calls buildEntity, which builds nothing without a resourceKey. Otherwise
 * buildEntity fills the server timestamp, session ID and VIP type from the dynamic config, dumps
 * the reporter as JSON when configuration is enabled, and converts the reporter with
 * EventDataTransform. Every property has a private setter, so values change only through these
 * methods or inside buildEntity. They stay on the instance, so a reused reporter carries earlier
 * values into later builds.
 */
package com.talreren.autotrack.manual

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.talreren.autotrack.EventTrackProvider
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.provider.TrackConfigurationProvider
import com.talreren.autotrack.manual.entity.EventUploadEntity
import com.talreren.autotrack.manual.transform.EventDataTransform
import com.talreren.log.LogUtils

/**
 * 功能：用来打桩的建造者
 */
class EventReporter : AbstractEventReporter() {

    companion object {
        @JvmStatic
        fun create(): EventReporter {
            return EventReporter()
        }
    }

    /**
     * Stays 0 until setActionType or one of its shortcuts is called.
     */
    var actionType = 0
        private set
    /**
     * appSessionId, vipType and serverTimestamp have no public setter; buildEntity overwrites all
     * three from the dynamic config on every successful build.
     */
    var appSessionId: String? = null
        private set
    var vipType: Int? = null
        private set
    /**
     * The only property buildEntity checks; while it is null, no entity is produced.
     */
    var resourceKey: String? = null
        private set
    var extInteger1: Int? = null
        private set
    var extInteger2: Int? = null
        private set
    var extInteger3: Int? = null
        private set
    var extInteger4: Int? = null
        private set
    var extInteger5: Int? = null
        private set
    var extInteger6: Int? = null
        private set
    var extInteger7: Int? = null
        private set
    var extInteger8: Int? = null
        private set
    var extInteger9: Int? = null
        private set
    var extInteger10: Int? = null
        private set
    var extInteger11: Int? = null
        private set
    /**
     * Unlike extInteger1 to 11, this one is a non-null Int that defaults to 0, and this class has
     * no setter for it.
     */
    var extInteger12: Int = 0
        private set
    var extString1: String? = null
        private set
    var extString2: String? = null
        private set
    var extString3: String? = null
        private set
    var extString4: String? = null
        private set
    var extString5: String? = null
        private set
    var extString6: String? = null
        private set
    var extString7: String? = null
        private set
    var extString8: String? = null
        private set
    var extString9: String? = null
        private set
    var extString10: String? = null
        private set
    var extString11: String? = null
        private set
    var extString12: String? = null
        private set
    var extString13: String? = null
        private set
    var extString14: String? = null
        private set
    var extString15: String? = null
        private set
    var extString16: String? = null
        private set
    var extString17: String? = null
        private set
    var extString18: String? = null
        private set
    var extString19: String? = null
        private set
    var extString20: String? = null
        private set
    var extString21: String? = null
        private set
    var extString22: String? = null
        private set
    var extString23: String? = null
        private set
    var extString24: String? = null
        private set
    var extString25: String? = null
        private set
    var extString26: String? = null
        private set
    var extString27: String? = null
        private set
    var extString28: String? = null
        private set
    var extString29: String? = null
        private set
    var extString30: String? = null
        private set
    var serverTimestamp: Long = 0
        private set


    override fun buildEntity(): EventUploadEntity? {
        val unifiedEntity: EventUploadEntity?
        //属性校验
        if (resourceKey == null) {
            TrackLog.debug("UnifiedStatisticsReporter resourceKey can not be null")
            unifiedEntity = null
        } else {
            // These values are read again on each build, so a reporter built twice carries the
            // timestamp of the second build.
            serverTimestamp = EventTrackProvider.getInstance().trackConfig.dynamicConfig.getServerTimeStamp()
            appSessionId = EventTrackProvider.getInstance().trackConfig.dynamicConfig.getAppSessionID()
            vipType = EventTrackProvider.getInstance().trackConfig.dynamicConfig.vipType()
            // Logging runs after the dynamic values are filled, so the dumped JSON includes them.
            if (TrackConfigurationProvider.enabled) log()

            // The transform receives the reporter itself and reads its properties to make the
            // upload entity.
            unifiedEntity = EventDataTransform.toUploadEntity(this)
        }

        return unifiedEntity

    }

    private fun log() {
        // Gson serializes this reporter, skipping any field named uploadEntityList, while
        // shouldSkipClass returning false keeps fields of every type; the same JSON is then
        // broadcast and written to the log.
        val data = GsonBuilder()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(attributes: FieldAttributes?): Boolean {
                    return attributes?.name == "uploadEntityList"
                }

                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return false
                }

            }).create().toJson(this@EventReporter)
        broadcastJson(data)
        LogUtils.info("统一打桩", data)
    }



    //设置扩展类型1
    fun setExtInteger1(extInteger1: Int?): EventReporter {
        // Each extInteger setter stores the value as given, null included, so passing null clears
        // an earlier value; returning this allows chaining.
        this.extInteger1 = extInteger1
        return this
    }

    //设置扩展类型2
    fun setExtInteger2(extInteger2: Int?): EventReporter {
        this.extInteger2 = extInteger2
        return this
    }

    //设置扩展类型3
    fun setExtInteger3(extInteger3: Int?): EventReporter {
        this.extInteger3 = extInteger3
        return this
    }

    //设置扩展类型4
    fun setExtInteger4(extInteger4: Int?): EventReporter {
        this.extInteger4 = extInteger4
        return this
    }

    //设置扩展类型5
    fun setExtInteger5(extInteger5: Int?): EventReporter {
        this.extInteger5 = extInteger5
        return this
    }

    //设置扩展类型6
    fun setExtInteger6(extInteger6: Int?): EventReporter {
        this.extInteger6 = extInteger6
        return this
    }

    //设置扩展类型7
    fun setExtInteger7(extInteger7: Int?): EventReporter {
        this.extInteger7 = extInteger7
        return this
    }

    //设置扩展类型8
    fun setExtInteger8(extInteger8: Int?): EventReporter {
        this.extInteger8 = extInteger8
        return this
    }

    //设置扩展类型9
    fun setExtInteger9(extInteger9: Int?): EventReporter {
        this.extInteger9 = extInteger9
        return this
    }

    //设置扩展类型10
    fun setExtInteger10(extInteger10: Int?): EventReporter {
        this.extInteger10 = extInteger10
        return this
    }

    //设置扩展类型11
    fun setExtInteger11(extInteger11: Int?): EventReporter {
        this.extInteger11 = extInteger11
        return this
    }


    /**
     * Any Int is accepted without a range check; the two shortcuts below set 1 and 2.
     */
    fun setActionType(actionType: Int): EventReporter {
        this.actionType = actionType
        return this
    }

    /**
     * Same as setActionType(1).
     */
    fun setActionTypeOne(): EventReporter {
        return setActionType(1)
    }

    /**
     * Same as setActionType(2).
     */
    fun setActionTypeTwo(): EventReporter {
        return setActionType(2)
    }


    /**
     * The parameter is a non-null String, so Kotlin callers cannot clear the key through this
     * setter, while Java callers can still pass null.
     */
    fun setResourceKey(resourceKey: String): EventReporter {
        this.resourceKey = resourceKey
        return this
    }

    /**
     * Each extString setter accepts null and overwrites the earlier value, so the last call for a
     * given field wins.
     */
    fun setExtString1(extString1: String?): EventReporter {
        this.extString1 = extString1
        return this
    }

    fun setExtString2(extString2: String?): EventReporter {
        this.extString2 = extString2
        return this
    }

    fun setExtString3(extString3: String?): EventReporter {
        this.extString3 = extString3
        return this
    }

    fun setExtString4(extString4: String?): EventReporter {
        this.extString4 = extString4
        return this
    }

    fun setExtString5(extString5: String?): EventReporter {
        this.extString5 = extString5
        return this
    }

    fun setExtString6(extString6: String?): EventReporter {
        this.extString6 = extString6
        return this
    }


    fun setExtString7(extString7: String?): EventReporter {
        this.extString7 = extString7
        return this
    }

    fun setExtString8(extString8: String?): EventReporter {
        this.extString8 = extString8
        return this
    }

    fun setExtString9(extString9: String?): EventReporter {
        this.extString9 = extString9
        return this
    }

    fun setExtString10(extString10: String?): EventReporter {
        this.extString10 = extString10
        return this
    }

    fun setExtString11(extString11: String?): EventReporter {
        this.extString11 = extString11
        return this
    }
    /**
     * extString12 to extString30 follow the same pattern, and any number of these calls can be
     * chained before flush.
     */
    fun setExtString12(extString12: String?): EventReporter {
        this.extString12 = extString12
        return this
    }
    fun setExtString13(extString13: String?): EventReporter {
        this.extString13 = extString13
        return this
    }
    fun setExtString14(extString14: String?): EventReporter {
        this.extString14 = extString14
        return this
    }
    fun setExtString15(extString15: String?): EventReporter {
        this.extString15 = extString15
        return this
    }
    fun setExtString16(extString16: String?): EventReporter {
        this.extString16 = extString16
        return this
    }
    fun setExtString17(extString17: String?): EventReporter {
        this.extString17 = extString17
        return this
    }
    fun setExtString18(extString18: String?): EventReporter {
        this.extString18 = extString18
        return this
    }
    fun setExtString19(extString19: String?): EventReporter {
        this.extString19 = extString19
        return this
    }
    fun setExtString20(extString20: String?): EventReporter {
        this.extString20 = extString20
        return this
    }
    fun setExtString21(extString21: String?): EventReporter {
        this.extString21 = extString21
        return this
    }
    fun setExtString22(extString22: String?): EventReporter {
        this.extString22 = extString22
        return this
    }
    fun setExtString23(extString23: String?): EventReporter {
        this.extString23 = extString23
        return this
    }
    fun setExtString24(extString24: String?): EventReporter {
        this.extString24 = extString24
        return this
    }
    fun setExtString25(extString25: String?): EventReporter {
        this.extString25 = extString25
        return this
    }
    fun setExtString26(extString26: String?): EventReporter {
        this.extString26 = extString26
        return this
    }
    fun setExtString27(extString27: String?): EventReporter {
        this.extString27 = extString27
        return this
    }
    fun setExtString28(extString28: String?): EventReporter {
        this.extString28 = extString28
        return this
    }
    fun setExtString29(extString29: String?): EventReporter {
        this.extString29 = extString29
        return this
    }
    /**
     * Highest-numbered string setter; the class holds exactly thirty nullable extString fields,
     * each with its own setter.
     */
    fun setExtString30(extString30: String?): EventReporter {
        this.extString30 = extString30
        return this
    }
}
