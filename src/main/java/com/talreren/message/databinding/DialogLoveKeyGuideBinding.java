/*
 * Binds a dialog layout rooted at a RelativeLayout that must contain a button text, a content
 * container, four avatar images, a content text and a ViewStub. inflate builds the tree and passes
 * its root to bind, which checks the eight children in order and throws naming the first id it
 * cannot find. getRoot returns the root captured by the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

public final class DialogLoveKeyGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public DialogLoveKeyGuideBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
            @NonNull RelativeLayout content, @NonNull ImageView ivAvatar1,
            @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3,
            @NonNull ImageView ivAvatar4, @NonNull TextView tvContent,
            @NonNull ViewStub vbGuide) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoveKeyGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoveKeyGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.e, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoveKeyGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids are checked in a fixed order; the first null lookup jumps straight to the
            // exception, so later views are not searched.
            id = R.id.p;
            TextView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.B;
            // The content child must be a RelativeLayout; the result of findChildViewById is cast
            // to the declared type at this assignment, so a different view class under this id
            // throws ClassCastException.
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.u0;
            ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar3 == null) {
                break missingId;
            }

            id = R.id.v0;
            ImageView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar4 == null) {
                break missingId;
            }

            id = R.id.o1;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.G1;
            // A ViewStub is found by id only while it has not been inflated, since inflating
            // replaces it in the hierarchy; binding after that makes this lookup fail.
            ViewStub vbGuide = ViewBindings.findChildViewById(rootView, id);
            if (vbGuide == null) {
                break missingId;
            }

            return new DialogLoveKeyGuideBinding((RelativeLayout) rootView, btn, content, ivAvatar1,
                    ivAvatar2, ivAvatar3, ivAvatar4, tvContent, vbGuide);
        }
        // id holds the failing lookup's id here, for example R.id.V when the first avatar is
        // absent, and getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
