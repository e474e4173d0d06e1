/*
 * Puts a fragment into a container in one transaction, replacing whatever fragment the container
 * holds or adding it when the container is empty.
 */
package com.talreren.common.utils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talreren.log.LogUtils;

public class FragmentUtils {
  private static final String LOG_TAG = "FragmentUtils";

  public static <T extends Fragment> void replaceOrAddFragment(FragmentManager fragmentManager,
                                                               @IdRes int layoutId,
                                                               T fragment) {
    // A null manager is logged and ignored.
    if (fragmentManager == null) {
      LogUtils.info(LOG_TAG, "fragmentManager == null");
      return;
    }

    Fragment fragmentFromManager = fragmentManager.findFragmentById(layoutId);
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    if (fragmentFromManager != null) {
      transaction.replace(layoutId, fragment);
      LogUtils.info(LOG_TAG, "replace fragment");
    } else {
      LogUtils.info(LOG_TAG, "add fragment");
      transaction.add(layoutId, fragment);
    }
    // Committing while allowing state loss lets this run after the activity has saved its state,
    // but the change may be lost if that state is restored.
    transaction.commitAllowingStateLoss();
  }
}
