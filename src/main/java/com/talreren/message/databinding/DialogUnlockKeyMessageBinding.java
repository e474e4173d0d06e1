/*
 * Binds the largest dialog layout in this set, rooted at a RelativeLayout with seventeen required
 * children that mix platform views with image and text widgets from other packages of the app. The
 * inflate overloads build the tree and delegate to bind, which resolves the children one by one
 * and returns a binding only if every lookup succeeds. On the first missing view it stops and
 * throws with that id's resource name, so a layout change that drops or renames any of these ids
 * fails at bind time.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.base.widget.square.SquareImageView;
import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.RadioRoundImageView;
import com.talreren.common.widget.RoundImageView;
import com.talreren.message.R;

public final class DialogUnlockKeyMessageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public DialogUnlockKeyMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView,
            @NonNull RoundImageView roundImageView, @NonNull FrameLayout frameLayout,
            @NonNull TextView tvContent, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
            @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout content,
            @NonNull ImageView ivAvatar1, @NonNull RadioRoundImageView ivAvatar2,
            @NonNull TextView tvText, @NonNull SquareImageView squareImageView,
            @NonNull ImageView imageView, @NonNull BoldTextView boldTextView,
            @NonNull TextView tvContent3, @NonNull TextView tvSecondText, @NonNull ViewStub vbGuide) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnlockKeyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnlockKeyMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Same inflate pattern as the other bindings: the parent only informs layout params, and
        // the root is added to it afterwards when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnlockKeyMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go in the order the ids are listed, with id updated before each one; the
            // first null result breaks out of the labelled block.
            id = R.id.a;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.b;
            // Each lookup's declared type is enforced by the cast at assignment, so a widget of a
            // different class under this id throws ClassCastException instead of reaching the
            // missing-view path.
            RoundImageView roundImageView = ViewBindings.findChildViewById(rootView, id);
            if (roundImageView == null) {
                break missingId;
            }

            id = R.id.h;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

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

            id = R.id.t;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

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
            // The second avatar is declared as RadioRoundImageView here, unlike the ImageView used
            // under the same id in the unlock-key binding, so this layout must hold that widget
            // type or a subclass.
            RadioRoundImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar2 == null) {
                break missingId;
            }

            id = R.id.x0;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.y0;
            SquareImageView squareImageView = ViewBindings.findChildViewById(rootView, id);
            if (squareImageView == null) {
                break missingId;
            }

            id = R.id.z0;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.D0;
            BoldTextView boldTextView = ViewBindings.findChildViewById(rootView, id);
            if (boldTextView == null) {
                break missingId;
            }

            id = R.id.F0;
            TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent3 == null) {
                break missingId;
            }

            id = R.id.G0;
            TextView tvSecondText = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondText == null) {
                break missingId;
            }

            id = R.id.G1;
            // The ViewStub is found only before it is inflated, because inflation replaces it in
            // the view tree; binding after that fails on this last id.
            ViewStub vbGuide = ViewBindings.findChildViewById(rootView, id);
            if (vbGuide == null) {
                break missingId;
            }

            // Reached only when all seventeen children were found; the root must be a
            // RelativeLayout or the cast throws.
            return new DialogUnlockKeyMessageBinding((RelativeLayout) rootView, textView,
                    roundImageView, frameLayout, tvContent, tvContent1, tvContent2, linearLayout,
                    content, ivAvatar1, ivAvatar2, tvText, squareImageView, imageView, boldTextView,
                    tvContent3, tvSecondText, vbGuide);
        }
        // Example: if the layout lacks R.id.x0, the ten lookups before it succeed, id is left at
        // R.id.x0, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
