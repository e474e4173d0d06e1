/*
 * Keeps an ordered trail of the pages and UI elements the user passed through, stored as
 * SourceCell entries. dispatchRecord turns an activity, fragment, popup or view into a
 * FilterElement and hands it to a callback. The callback converts it to a SourceCell and calls
 * delayRecordPath, which calls the subclass's recordOpPath only when SourcePathRecorder.match runs
 * its block. appendOpPath adds the cell to the list, trims the list to fifty entries and logs the
 * whole list. View elements are built on the recorder executor, not on the caller's thread.
 */
package com.talreren.autotrack.core.source.record

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talreren.autotrack.core.cache.ActivityStack
import com.talreren.autotrack.core.event_handler.FilterElementGenerator
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.source.SourcePathRecorder
import com.talreren.autotrack.core.source.entity.SourceCell
import com.talreren.autotrack.core.source.ext.toSourceCell
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Implements the shared recording flow; a subclass decides in recordOpPath what happens to each
 * matched cell, and is told of each appended cell through onSourceCellAdded.
 */
abstract class AbsSourcePathRecorder : SourcePathRecorder {

    /**
     * Single worker thread returned by getExecutor; view elements submitted in dispatchRecord run
     * here one at a time, in the order they were submitted.
     */
    private val singleExecutor = Executors.newSingleThreadExecutor()

    private val cellsByKey: MutableMap<String, ArrayList<SourceCell>> =
        Collections.synchronizedMap(LinkedHashMap())

    // Thread-safe list for source operation path
    private val sourceOpPathList = Collections.synchronizedList(CopyOnWriteArrayList<SourceCell>())

    private val pendingCells = Collections.synchronizedList(ArrayList<SourceCell>())

    private val recordedNames = Collections.synchronizedList(ArrayList<String>())

    override fun getExecutor(): ExecutorService = singleExecutor

    /**
     * Returns the live list rather than a copy, so callers see later appends and trims, and any
     * change they make alters the recorded trail itself.
     */
    override fun getCells(): MutableList<SourceCell> = sourceOpPathList

    @CallSuper
    override fun recordActivity(activity: Activity) {
        val clazz = activity.javaClass
        dispatchRecord(activity) {
            // Activities are converted synchronously; when the generator returns null, the safe
            // call skips recording entirely.
            it?.apply { delayRecordPath(clazz, it.toSourceCell(false), activity) }
        }
    }

    @CallSuper
    override fun recordFragment(fragment: Fragment) {
        // Fragment elements go through RecordFragmentPathCallback, which uses the host activity
        // or, when there is none yet, falls back to registerFragmentCallback.
        dispatchRecord(fragment, callBack = RecordFragmentPathCallback(fragment, this))
    }

    /**
     * 需要延迟记录的场景
     *
     * @param clazz 当前录入触发上报回调的Activity
     * @param sourceCell 当前页面
     * @param obj view || activity || fragment || window || dialog
     */
    fun delayRecordPath(clazz: Class<out Activity>, sourceCell: SourceCell, obj: Any) {
        // recordOpPath runs only if match invokes this block; whether that happens at once or
        // later is decided inside match.
        SourcePathRecorder.match(sourceCell) {
            recordOpPath(clazz, sourceCell, obj)
        }
    }

    fun dumpOpPathList(tag: String) {
        val builder = StringBuilder()
        for (cell in sourceOpPathList) {
            // The lock on this recorder is taken per cell, not around the loop; the iteration
            // itself walks a snapshot of the CopyOnWriteArrayList.
            synchronized(this) {
                builder.append(cell)
                builder.append("\n")
            }
        }
        TrackLog.debugTagged("SourcePathRecorder", tag + builder)
    }


    fun appendOpPath(clazz: Class<out Activity>, sourceCell: SourceCell) {
        val pageName = clazz.name
        // The lookup uses SourceCell equality; when an equal cell is already present, its copy
        // keeps the earlier pageName and descXpath rather than taking the current activity's name.
        val cell = sourceOpPathList.find { it == sourceCell }
        val element = if (cell != null) {
            cell.copy().withPageName(cell.pageName).withDescXpath(cell.descXpath)
        } else {
            // A new cell is stamped with the activity's fully qualified class name from
            // clazz.name.
            sourceCell.withPageName(pageName)
        }
        // Repeats are kept: an equal cell is appended again as a copy, so each visit appears in
        // order.
        sourceOpPathList.add(element)
        onSourceCellAdded(element)
        // The size check runs after the add and the hook, so the list briefly holds 51 entries;
        // for example, the 51st add drops the oldest entry and leaves 50.
        if (sourceOpPathList.size > 50) {
            sourceOpPathList.removeFirst()
        }
        // Logs the entire list, up to 50 lines, on every append.
        dumpOpPathList("opPathList:\n")
    }

    /**
     * 根据 [SourceCell] 构建链、
     *
     * @param clazz 当前录入触发上报回调的Activity，参与构建链路
     * @param sourceCell 当前页面
     * @param obj view || activity || fragment || window || dialog
     */
    abstract fun recordOpPath(clazz: Class<out Activity>, sourceCell: SourceCell, obj: Any)


    /**
     * Receives the exact element just appended, before the list is trimmed.
     */
    abstract fun onSourceCellAdded(sourceCell: SourceCell)


    /**
     * Used when a fragment has no host activity. It attaches a one-shot lifecycle callback to the
     * top activity's support FragmentManager and records the fragment once a fragment view is
     * created there.
     */
    fun registerFragmentCallback(element: FilterElement, fragment: Fragment) {
        val currentActivity = ActivityStack.getInstance().getTopActivity()
        val fragmentManager = (currentActivity as? FragmentActivity)?.getSupportFragmentManager()
        if (fragmentManager != null && currentActivity != null) {
            val fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks =
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(
                        fm: FragmentManager,
                        f: Fragment,
                        v: View,
                        savedInstanceState: Bundle?
                    ) {
                        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                        // Fires for the first fragment view created under this manager, including
                        // nested fragments because of the recursive flag, and attributes the
                        // stored element to the activity captured at registration.
                        delayRecordPath(
                            currentActivity.javaClass,
                            element.toSourceCell(false),
                            fragment
                        )
                        // Removing itself here means each registration records the element at most
                        // once.
                        fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    }
                }
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        }
        if (currentActivity != null) {
            TrackLog.warn("SourcePathRecorder: fragment context is null,record current activity:" + currentActivity.javaClass)
        }
        if (currentActivity == null) {
            TrackLog.warn("SourcePathRecorder: fragment context is null && current activity is null ")
        }
    }

    companion object {
        /**
         * Picks a generator by runtime type and passes its FilterElement to callBack. Activities,
         * fragments and popups call back on the caller's thread, views call back later on the
         * recorder executor, and any other type, including null, gets null.
         */
        fun dispatchRecord(obj: Any?, isClick: Boolean = true, callBack: (FilterElement?) -> Unit) {
            when (obj) {
                is Activity -> {
                    callBack(FilterElementGenerator.activityPv(obj))
                }

                is Fragment -> {
                    callBack(FilterElementGenerator.fragmentPv(obj))
                }

                is PopupWindow -> {
                    callBack(FilterElementGenerator.popupWindowPv(obj))
                }

                is View -> {
                    // The executor comes from SourcePathRecorder.getRecorder(), so view work is
                    // serialized on that recorder's thread.
                    SourcePathRecorder.getRecorder().getExecutor().submit {
                        if (isClick) {
                            callBack(FilterElementGenerator.viewClickCollect(obj, true))
                        } else {
                            callBack(FilterElementGenerator.viewExposure(obj))
                        }
                    }
                }

                else -> {
                    callBack(null)
                }
            }
        }

        /**
         * When the dialog is shown, a page view is reported. When it is dismissed, a click is
         * reported only if keyCode is non-null; otherwise callBack receives null.
         */
        fun recordDialogPath(
            dialog: Dialog,
            isDismiss: Boolean,
            keyCode: Int?,
            callBack: (FilterElement?) -> Unit
        ) {
            if (!isDismiss) {
                callBack(FilterElementGenerator.dialogPv(dialog))
            } else {
                callBack(keyCode?.let { FilterElementGenerator.dialogClick(dialog, it) })
            }
        }
    }
}
