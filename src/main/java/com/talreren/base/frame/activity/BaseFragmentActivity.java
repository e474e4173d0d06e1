/*
 * Keeps a back stack of fragment tags and turns back presses into popping the newest fragment. The
 * activity finishes once one fragment or none remains.
 */
package com.talreren.base.frame.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talreren.base.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentActivity extends BaseListenerActivity {

    //已添加Fragment的tag列表
    public final List<String> fragmentTags = new ArrayList<>();

    //当前Fragment数量
    public int fragmentCount = 0;

    public void popFragment() {
        synchronized (fragmentTags) {
            // fragmentCount serves as the stack size and must match fragmentTags. Tags [A, B] with
            // count 2 remove B and leave count 1, and the next back press finishes. If the top tag
            // has no fragment, nothing changes.
            if (fragmentCount > 1) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment currentFragment = fragmentManager.findFragmentByTag(fragmentTags.get(fragmentCount - 1));
                if (currentFragment != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.c, R.anim.d);
                    transaction.remove(currentFragment);
                    transaction.commitAllowingStateLoss();
                    fragmentTags.remove(fragmentCount - 1);
                    fragmentCount--;
                }
            } else {
                finish();
                fragmentTags.clear();
                fragmentCount = 0;
            }
        }
    }

    @Override
    public void onBackPressed() {
        popFragment();
    }


}
