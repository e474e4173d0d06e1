/*
 * Binds a confirmation dialog layout rooted at a RelativeLayout with two buttons and two text
 * views. inflate creates the tree and passes its root to bind, which requires all four children in
 * order and otherwise throws naming the first missing id; getRoot then returns the root.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

public final class DialogVideoCallHangupConfirmBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public DialogVideoCallHangupConfirmBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btConfirm, @NonNull Button btnCancel,
            @NonNull TextView tvDoubleConfirmText, @NonNull TextView tvDoubleConfirmTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoCallHangupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoCallHangupConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // casts; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.i, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoCallHangupConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The buttons are checked before the two texts; id tracks the current lookup for the
            // error message.
            id = R.id.k;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            id = R.id.o;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.f1;
            TextView tvDoubleConfirmText = ViewBindings.findChildViewById(rootView, id);
            if (tvDoubleConfirmText == null) {
                break missingId;
            }

            id = R.id.C1;
            TextView tvDoubleConfirmTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDoubleConfirmTitle == null) {
                break missingId;
            }

            // All four lookups succeeded; a root that is not a RelativeLayout throws
            // ClassCastException here.
            return new DialogVideoCallHangupConfirmBinding((RelativeLayout) rootView, btConfirm,
                    btnCancel, tvDoubleConfirmText, tvDoubleConfirmTitle);
        }
        // If only the title is missing, id is R.id.C1 when control reaches this line, and
        // getResourceName reports that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
