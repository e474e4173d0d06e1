package com.talreren.business.router;

/**
 * ARouter paths of pages and fragments, as their callers build them.
 */
public interface PagePathConstants {

    /**
     * The profile-item page of the "complete your profile" popup; RegisterCityWindowActivity looks it up
     * with RouterManager.getFragment.
     */
    String MINE_PROFILE_DIALOG_CONTENT_FRAGMENT = "/module_mine/ProfileDialogContentFragment";
}
