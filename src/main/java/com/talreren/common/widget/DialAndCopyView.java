/*
 * Click handler that copies or dials a stored phone number, using the host view's context. onClick
 * records the clicked id and dispatches it: id 100 copies the number to the clipboard and shows a
 * toast, and id 101 opens the dialer with a tel: URI. Any other id does nothing, and an empty or
 * null number skips both actions.
 */
package com.talreren.common.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talreren.base.frame.view.BaseView;
import com.talreren.base.util.ToastUtils;
import com.talreren.common.R;

/**
 * 拨打&复制电话
 */
public class DialAndCopyView implements View.OnClickListener {

    public BaseView host;

    /**
     * 电话号码
     */
    public String phoneNumber;

    public int viewId;

    /**
     * Returns null when the host's context is not a FragmentActivity.
     */
    public FragmentActivity getActivity() {
        Context context = host.getContext();
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }
        return null;
    }

    public boolean isFragmentHost() {
        return host instanceof Fragment;
    }

    @Override
    public void onClick(View v) {
        // The id is stored on the instance before dispatch, so it keeps the last clicked view's
        // id.
        viewId = v.getId();
        dispatchClick(viewId);
    }

    public final void dispatchClick(int viewId) {
        switch (viewId) {
            // 复制电话号码
            case 100:
                // Only a non-empty number is copied; the toast confirms the copy.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    ClipboardManager clipboard = (ClipboardManager) host.getContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(phoneNumber);
                    ToastUtils.showToastRes(host.getContext(), R.string.b);
                }
                break;
            // 拨打电话号码
            case 101:
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    // A Fragment host starts the intent itself; any other host goes through its
                    // FragmentActivity.
                    if (isFragmentHost()) {
                        ((Fragment) host).startActivity(dialIntent);
                    } else {
                        getActivity().startActivity(dialIntent);
                    }
                }
                break;
        }
    }
}
