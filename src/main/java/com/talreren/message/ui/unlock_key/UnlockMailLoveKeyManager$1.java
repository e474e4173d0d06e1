package com.talreren.message.ui.unlock_key;

import com.talreren.base.ActivityManager;

/**
 * Listener for the guide dialog. It passes the guide dialog to useUnlockKey and opens the message
 * dialog with fromMessageList true.
 */
public class UnlockMailLoveKeyManager$1 implements LoveKeyGuideDialog.LoveKeyDialogListener {

    public long userId;

    public UnlockMailLoveKeyManager manager;

    @Override
    public void onAnimationEnd()
    {
        manager.showMessageDialog(ActivityManager.getInstance().getTopBaseActivity(), true);
    }

    @Override
    public void onUseKey()
    {
        if(UnlockMailLoveKeyManager.getPresenter(manager) == null)
        {
            UnlockMailLoveKeyManager.setPresenter(manager, new LoveKeyPresenter());
        }
        UnlockMailLoveKeyManager.getPresenter(manager).useUnlockKey(userId, UnlockMailLoveKeyManager.getGuideDialog(manager));
    }
}
