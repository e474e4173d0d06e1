/*
 * Coordinates the dialogs used when a message is unlocked with a key, through a lazily created
 * shared instance that holds the presenter, the guide, key and message dialogs, and the message
 * entity. showKeyDialog builds a key dialog whose use-key callback creates the presenter on first
 * use and passes it the user id, and whose animation-end callback opens the message dialog on the
 * current top activity. GuideDialogListener does the same for the guide dialog through the static
 * accessors, marking the message dialog as opened from the message list. setMessageEntity has to
 * be called before showMessageDialog, because that method reads the stored entity, not the one
 * given to showKeyDialog.
 */
package com.talreren.message.ui.unlock_key;

import com.talreren.base.ActivityManager;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.common.framework.im.entity.UnlockMessageEntity;

//解锁邮件的时候操作钥匙的类

public class UnlockMailLoveKeyManager {


    public LoveKeyPresenter presenter;
    public LoveKeyGuideDialog guideDialog;
    public UnLockKeyDialog keyDialog;
    public UnLockMessageDialog messageDialog;
    public UnlockMessageEntity messageEntity;
    public static UnlockMailLoveKeyManager instance;


    /**
     * Static accessors that let GuideDialogListener read and set the manager's fields.
     */
    public static LoveKeyPresenter getPresenter(UnlockMailLoveKeyManager manager){
        return manager.presenter;
    }

    public static LoveKeyPresenter setPresenter(UnlockMailLoveKeyManager manager, LoveKeyPresenter presenter){
        manager.presenter = presenter;
        return presenter;
    }

    public static LoveKeyGuideDialog getGuideDialog(UnlockMailLoveKeyManager manager){
        return manager.guideDialog;
    }

    public static UnLockKeyDialog getKeyDialog(UnlockMailLoveKeyManager manager){
        return manager.keyDialog;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UnlockMailLoveKeyManager getInstance(){
        if (instance == null){
            instance = new UnlockMailLoveKeyManager();
        }
        return instance;
    }

    public void dismissKeyDialog(){
        if (keyDialog != null){
            keyDialog.dismiss();
        }
    }

    public void dismissMessageDialog(){
        if (messageDialog != null){
            messageDialog.dismiss();
        }
    }
    /**
     * 清除对引导框的引用
     */
    public void clearGuideDialog(){
        guideDialog = null;
    }
    /**
     * 清除对钥匙框的引用
     */
    public void clearKeyDialog(){
        keyDialog = null;
    }


    /**
     * 清除对消息框及其消息的引用
     */
    public void clearMessageDialog(){
        // The entity is cleared together with the dialog, so a later showMessageDialog passes null
        // until setMessageEntity is called again.
        messageDialog = null;
        messageEntity = null;
    }


    public void setMessageEntity(UnlockMessageEntity messageEntity) {
        this.messageEntity = messageEntity;
    }

    /**
     * 展示钥匙框，动画结束后展示消息框
     */
    public void showKeyDialog(BaseActivity activity, final long userId, UnlockMessageEntity messageEntity){
        // Each call replaces the keyDialog field, even when messageEntity is null and the dialog
        // is never shown.
        keyDialog = new UnLockKeyDialog(activity, messageEntity);
        keyDialog.setListener(new UnLockKeyDialog.LoveKeyDialogListener() {

            @Override
            public void onUseKey() {
                if (presenter == null){
                    presenter = new LoveKeyPresenter();
                }

                // The presenter and keyDialog fields are read when the key is used, not when the
                // listener is created.
                presenter.useUnlockKey(userId, keyDialog);
            }

            @Override
            public void onAnimationEnd() {
                // The dialog opens on whatever activity is on top when the animation ends, with
                // fromMessageList false to tell it apart from the guide path.
                showMessageDialog(ActivityManager.getInstance().getTopBaseActivity(), false);
            }
        });
        if (messageEntity != null){
            keyDialog.show();
        }

    }


    /**
     * Each call creates a new dialog and replaces the messageDialog field, showing the entity
     * stored in the field rather than one passed in.
     */
    public void showMessageDialog(BaseActivity activity, boolean fromMessageList){
        messageDialog = new UnLockMessageDialog(activity);
        messageDialog.setFromMessageList(fromMessageList);
        messageDialog.showUnlockMessage(messageEntity);
    }

    /**
     * Both userId and manager must be assigned before either callback runs, since both callbacks
     * dereference manager.
     */
    public static class GuideDialogListener implements LoveKeyGuideDialog.LoveKeyDialogListener {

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
            // Same lazy creation as in showKeyDialog, but done through the static accessors, so
            // the presenter is stored on the given manager.
            if(UnlockMailLoveKeyManager.getPresenter(manager) == null)
            {
                UnlockMailLoveKeyManager.setPresenter(manager, new LoveKeyPresenter());
            }
            // Passes the guide dialog held by the manager at this moment, which is null after
            // clearGuideDialog.
            UnlockMailLoveKeyManager.getPresenter(manager).useUnlockKey(userId, UnlockMailLoveKeyManager.getGuideDialog(manager));
        }
    }
}
