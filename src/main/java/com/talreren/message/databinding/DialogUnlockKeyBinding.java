/*
 * Binds a dialog layout rooted at a RelativeLayout that must hold five text views, a
 * ConstraintLayout content area, two avatar images and a ViewStub. inflate builds the tree and
 * passes its root to bind, which checks the nine children in a fixed order and throws with the
 * resource name of the first one absent. getRoot returns the root stored by the constructor.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

public final class DialogUnlockKeyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public DialogUnlockKeyBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContent,
            @NonNull TextView tvContent1, @NonNull TextView tvContent2,
            @NonNull ConstraintLayout content, @NonNull ImageView ivAvatar1,
            @NonNull ImageView ivAvatar2, @NonNull TextView tvContent3,
            @NonNull TextView tvContent4, @NonNull ViewStub vbGuide) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnlockKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnlockKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.g, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnlockKeyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Every id is assigned before its lookup, so the exception after the block reports
            // exactly the lookup that returned null.
            id = R.id.j;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.r;
            TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.s;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            // R.id.B is resolved as a ConstraintLayout here, while the love-key guide binding
            // resolves the same id as a RelativeLayout; each layout decides which type sits under
            // it, and a mismatch surfaces as ClassCastException at this assignment.
            id = R.id.B;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.V;
            ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar1 == null) {
                break missingId;
            }

            id = R.id.t0;
            ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar2 == null) {
                break missingId;
            }

            id = R.id.F0;
            TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent3 == null) {
                break missingId;
            }

            // The last two ids follow the same order as in the love-key guide binding, ending with
            // the ViewStub, which is only found while still uninflated.
            id = R.id.o1;
            TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent4 == null) {
                break missingId;
            }

            id = R.id.G1;
            ViewStub vbGuide = ViewBindings.findChildViewById(rootView, id);
            if (vbGuide == null) {
                break missingId;
            }

            return new DialogUnlockKeyBinding((RelativeLayout) rootView, tvContent, tvContent1,
                    tvContent2, content, ivAvatar1, ivAvatar2, tvContent3, tvContent4, vbGuide);
        }
        // A lookup failure on, say, the fourth id leaves id equal to R.id.B, and the thrown
        // NullPointerException carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
