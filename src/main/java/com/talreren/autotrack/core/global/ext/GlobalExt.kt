/*
 * Extension helpers that name objects by class and build a fragment path key. The key is the
 * fragment's class name, with its rank among same-class siblings added when that rank is above
 * zero. getFragmentPath finds the hosting activity, searches its fragment tree recursively through
 * collectSameTypeIndex, and stores results in a seven-entry LRU cache keyed by the fragment's hash
 * code.
 */
package com.talreren.autotrack.core.global.ext

import android.app.Activity
import android.util.LruCache
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talreren.autotrack.core.cache.ActivityStack

//xPath path的名字缓存
private val xPathNameCache: LruCache<Int, String> = LruCache(7)

/**
 * Gives the full runtime class name, including the package.
 */
fun Any.getClassName(): String = javaClass.name


/**
 * 对于一个fragment来说，我们要找它的xPath, 采用递归的方式一级级往下找,直到找到
 * @param baseFragment 要查找的fragment，基准对象
 * @param outInt 存储最终结构，如果找到，那么outInt[0] 即为目标fragment在同级别的排序位置
 */
private fun collectSameTypeIndex(
    fragments: List<Fragment>,
    baseFragment: Fragment,
    outInt: MutableList<Int>
) {

    // 在 fragments列表中找到了该目标对象
    if (fragments.contains(baseFragment)) {
        // 基准fragment在该级的位置
        val array: MutableList<Int> = ArrayList<Int>()
        // Collects the hash codes of same-class siblings in list order, so indexOf gives this
        // fragment's rank among them.
        for (fragment in fragments) {
            if (fragment.getClassName() == baseFragment.getClassName()) {
                array.add(fragment.hashCode())
            }
        }
        // When only one fragment of that class is in the list, no index is recorded and outInt
        // stays empty.
        if (array.size > 1) {
            outInt.add(array.indexOf(baseFragment.hashCode()))
        }
    } else {
        // 继续往下递归
        for (fragment in fragments) {
            // Searches each child fragment manager depth first; only outInt[0] is read by the
            // caller.
            val childList = fragment.childFragmentManager.fragments
            collectSameTypeIndex(childList, baseFragment, outInt)
        }
    }
}

/**
 * 获取fragment的path
 *
 * return key:fragment.name-[index]
 */
fun Fragment.getFragmentPath(): String  {
    var resultPath = javaClass.name
    // Dialog fragments return the bare class name with no indexing or caching.
    if (this is DialogFragment) {
        return resultPath
    }
    var pageActivity: Activity? = activity
    if (pageActivity == null) {
        // Falls back to the top activity when the fragment's activity is null.
        pageActivity = ActivityStack.getInstance().getTopActivity()
    }
    if (pageActivity is FragmentActivity) {
        val fragmentList = pageActivity.supportFragmentManager.fragments
        if (fragmentList.size <= 0) return resultPath
        val fragmentKey = hashCode()
        //缓存处理
        if (xPathNameCache.get(fragmentKey) != null) {
            return xPathNameCache.get(fragmentKey)?: javaClass.name
        }
        //递归算出目标fragment在某一级别的Fragment列表中的位置序数
        val outInt = mutableListOf<Int>()
        //递归遍历获取同级别fragment位置
        collectSameTypeIndex(fragmentList, this, outInt)
        // Example: the third of three same-class siblings gives outInt [2] and the path Name-[2].
        // The first gives [0] and keeps the bare name, which is still cached. A unique class
        // records nothing, so it is never cached and the search repeats on every call.
        if (outInt.size > 0) {
            if (outInt[0] > 0) {
                resultPath = "$resultPath-[${outInt[0]}]"
            }
            //存入缓存
            xPathNameCache.put(fragmentKey, resultPath)
        }
    }
    return resultPath
}
