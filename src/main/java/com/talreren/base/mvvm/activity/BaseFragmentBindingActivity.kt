/*
 * Activity that keeps a stack of binding fragments in one container. It records each added
 * fragment's class simple name in fragmentTags and the stack height in fragmentCount. Add, pop,
 * remove and clear change the FragmentManager and these two fields together under a lock on
 * fragmentTags, while show and hide only toggle visibility and leave the stack alone. Back presses
 * pop the top entry, and popping or removing the last entry finishes the activity instead. Every
 * transaction here is committed with commitAllowingStateLoss.
 */
package com.talreren.base.mvvm.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.talreren.base.R
import com.talreren.base.mvvm.fragment.BaseBindingFragment

/**
 * viewBinding封装Activity,可管理当前Activity下的Fragment
 */
abstract class BaseFragmentBindingActivity<VB : ViewBinding> : BaseListenerBindingActivity<VB>() {

    /**
     * Parallel to the stack: the entry at index fragmentCount - 1 is the top tag, and two
     * fragments of the same class share one tag.
     */
    private val fragmentTags = mutableListOf<String>()

    private var fragmentCount = 0

    /**
     * 获取Fragment容器布局资源ID
     */
    abstract fun getFragmentContainerId(): Int

    /**
     * 添加Fragment
     *
     * @param fragment 添加的fragment
     * @param shown    是否默认显示
     * @param sticky   当前未使用
     * @param animated 是否有动画
     */
    open fun <FVB : ViewBinding> addFragment(
        fragment: BaseBindingFragment<FVB>?,
        shown: Boolean,
        sticky: Boolean,
        animated: Boolean
    ) {
        synchronized(fragmentTags) {
            if (fragment != null) {
                // The class simple name doubles as the tag, so it is also how popFragment and
                // removeFragment find entries again.
                val tag = fragment.javaClass.simpleName
                val ft =
                    supportFragmentManager.beginTransaction()
                if (animated) {
                    ft.setCustomAnimations(R.anim.c, R.anim.d)
                }
                ft.add(getFragmentContainerId(), fragment, tag)
                if (!shown) {
                    ft.hide(fragment)
                }

                ft.commitAllowingStateLoss()
                fragmentTags.add(tag)
                fragmentCount++
            }
        }
    }

    /**
     * 隐藏指定Fragment
     *
     * @param fragment 指定的Fragment
     */
    open fun <FVB : ViewBinding> hideFragment(fragment: BaseBindingFragment<FVB>?) {
        if (fragment != null) {
            supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * 清空Fragment栈
     */
    open fun clearFragments() {
        synchronized(fragmentTags) {
            val fragmentList = supportFragmentManager.fragments
            if (null != fragmentList) {
                val ft = supportFragmentManager.beginTransaction()
                // The newest entry is always spared. Example: with fragment A on the stack,
                // launchFragment adds B with finishSource, so fragmentCount is 2. If the manager
                // lists one fragment, count is min(1, 1) = 1, so index 0 (A) and tag 0 are
                // removed, leaving B and a fragmentCount of 1.
                val count = Math.min(fragmentCount - 1, fragmentList.size)
                for (i in count - 1 downTo 0) {
                    ft.remove(fragmentList[i])
                    fragmentTags.removeAt(i)
                }
                ft.commitAllowingStateLoss()
                fragmentCount = 1
            }
        }
    }

    override fun onBackPressed() {
        // Replaces the default back handling entirely; super is not called, so the activity closes
        // only through popFragment's finish branch.
        popFragment()
    }

    /**
     * 直接Pop出最上面的fragment
     */
    open fun popFragment() {
        synchronized(fragmentTags) {
            // A single remaining entry is not removed as a fragment; instead the activity finishes
            // and the stack resets to empty.
            if (fragmentCount > 1) {
                val fragment =
                    supportFragmentManager.findFragmentByTag(fragmentTags[fragmentCount - 1])
                // If no fragment carries the top tag, both stack fields stay unchanged.
                if (null != fragment) {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.setCustomAnimations(R.anim.c, R.anim.d)
                    ft.remove(fragment)
                    ft.commitAllowingStateLoss()
                    fragmentTags.removeAt(fragmentCount - 1)
                    fragmentCount--
                }
            } else {
                finish()
                fragmentTags.clear()
                fragmentCount = 0
            }
        }
    }


    /**
     * 删除指定Fragment
     *
     * @param fragment 删除的Fragment
     * @param animated 是否有动画
     * @param reverse  是否反向动画
     */
    open fun <FVB : ViewBinding> removeFragment(
        fragment: BaseBindingFragment<FVB>?,
        animated: Boolean,
        reverse: Boolean
    ) {
        synchronized(fragmentTags) {
            // The last fragment is left in place and only the activity finishes, so fragmentCount
            // stays at 1.
            if (fragmentCount == 1) {
                // 删除最后一个fragment，直接finish整个activity
                finish()
            } else if (fragment != null) {
                val tag = fragment.javaClass.simpleName
                val ft = supportFragmentManager.beginTransaction()
                if (animated) {
                    // reverse swaps only the second animation, using R.anim.b in place of
                    // R.anim.d.
                    if (reverse) {
                        ft.setCustomAnimations(R.anim.c, R.anim.b) // 这里设置反向切换动画
                    } else {
                        ft.setCustomAnimations(R.anim.c, R.anim.d)
                    }
                }
                ft.remove(fragment)
                ft.commitAllowingStateLoss()
                // The last entry carrying this class name is removed, and fragmentCount drops by
                // one.
                for (i in fragmentCount - 1 downTo 0) {
                    if (tag == fragmentTags[i]) {
                        fragmentTags.removeAt(i)
                        break
                    }
                }
                fragmentCount--
            }
        }
    }

    /**
     * 显示指定fragment
     *
     * @param fragment 要显示的Fragment
     */
    open fun <FVB : ViewBinding> showFragment(fragment: BaseBindingFragment<FVB>?) {
        if (fragment != null) {
            supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * 开始跳转到一个Fragment
     *
     * @param targetFragmentClass 要跳转的Fragment类
     * @param bundle              要传入的数据
     */
    open fun <FVB : ViewBinding> startFragment(
        targetFragmentClass: Class<out BaseBindingFragment<FVB>>, bundle: Bundle?
    ) {
        launchFragment(targetFragmentClass, bundle, false, true)
    }

    /**
     * 跳转到一个Fragment
     *
     * @param targetFragmentClass 要跳转的Fragment类
     * @param bundle              要传入的数据
     * @param finishSource        是否清空之前的Fragment
     * @param animated            是否带动画效果
     */
    open fun <FVB : ViewBinding> launchFragment(
        targetFragmentClass: Class<out BaseBindingFragment<FVB>>,
        bundle: Bundle?,
        finishSource: Boolean,
        animated: Boolean
    ) {
        try {
            // Needs a public no-argument constructor; any exception here, in addFragment or in
            // clearFragments is printed and swallowed, so none reaches the caller.
            val fragment = targetFragmentClass.newInstance()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            // Always shown, with sticky passed as true.
            addFragment(fragment, true, true, animated)
            if (finishSource) {
                clearFragments()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
