/*
 * Binds the header section of a profile-style item: avatar area, name, age, city, height,
 * occupation, gender icon, labels and a flow layout, all under a ConstraintLayout root. The
 * inflate overloads create the layout and pass its root to bind. bind resolves fourteen child IDs
 * one after another, each cast to the widget type its field declares. The first ID that does not
 * resolve stops the search and produces a NullPointerException naming that resource. When every
 * lookup succeeds, the root is cast to ConstraintLayout and the binding is built.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.FlagLayout;
import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.RoundImageView;
import com.talreren.common.widget.flow.UserFlowLayout;
import com.talreren.near.recommend.R;

public final class ItemRecommendFileHeadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final ConstraintLayout clAvatar;

    @NonNull
    public final View divider;

    @NonNull
    public final FlagLayout flAvatarTag;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final ImageView imgSex;

    @NonNull
    public final RoundImageView leftImageView;

    @NonNull
    public final LinearLayout llAboutBasic;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final BoldTextView nickNameText;

    @NonNull
    public final TextView occupationText;

    @NonNull
    public final UserFlowLayout userFlowLayout;

    /**
     * The parameter order mirrors the lookup order in bind. Several parameters share the type
     * TextView, so swapping two of them in a call would still compile but bind the wrong views.
     */
    public ItemRecommendFileHeadBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull TextView nameText,
            @NonNull TextView ageText, @NonNull TextView cityText,
            @NonNull ConstraintLayout clAvatar, @NonNull RoundImageView leftImageView,
            @NonNull LinearLayout llAboutBasic, @NonNull TextView occupationText,
            @NonNull BoldTextView nickNameText, @NonNull ImageView imgSex,
            @NonNull TextView heightText, @NonNull UserFlowLayout userFlowLayout,
            @NonNull LinearLayout smlLabels, @NonNull FlagLayout flAvatarTag) {
        this.rootView = rootView;
        this.divider = divider;
        this.nameText = nameText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.clAvatar = clAvatar;
        this.leftImageView = leftImageView;
        this.llAboutBasic = llAboutBasic;
        this.occupationText = occupationText;
        this.nickNameText = nickNameText;
        this.imgSex = imgSex;
        this.heightText = heightText;
        this.userFlowLayout = userFlowLayout;
        this.flAvatarTag = flAvatarTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendFileHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendFileHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here means the inflater only uses parent for layout params; attaching happens
        // below by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.t, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendFileHeadBinding bind(@NonNull View rootView) {
        int id;
        // With fourteen lookups, the order decides what gets reported. For example, a layout
        // missing only R.id.F1 passes the first ten checks, breaks at heightText, and the message
        // names R.id.F1; the views after it are never searched.
        missingId: {
            id = R.id.k;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.i0;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.j0;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.k0;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.l0;
            // clAvatar is a nested ConstraintLayout found by ID, separate from the root, which is
            // only cast at the end.
            ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
            if (clAvatar == null) {
                break missingId;
            }

            id = R.id.n0;
            // Custom widget types are enforced by the generic cast on assignment. A view with this
            // ID but a different class throws ClassCastException here, not the missing-view error;
            // the same applies to the BoldTextView, UserFlowLayout and FlagLayout lookups.
            RoundImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
            if (leftImageView == null) {
                break missingId;
            }

            id = R.id.Q0;
            LinearLayout llAboutBasic = ViewBindings.findChildViewById(rootView, id);
            if (llAboutBasic == null) {
                break missingId;
            }

            id = R.id.v1;
            TextView occupationText = ViewBindings.findChildViewById(rootView, id);
            if (occupationText == null) {
                break missingId;
            }

            id = R.id.D1;
            BoldTextView nickNameText = ViewBindings.findChildViewById(rootView, id);
            if (nickNameText == null) {
                break missingId;
            }

            id = R.id.E1;
            ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
            if (imgSex == null) {
                break missingId;
            }

            id = R.id.F1;
            TextView heightText = ViewBindings.findChildViewById(rootView, id);
            if (heightText == null) {
                break missingId;
            }

            id = R.id.H1;
            UserFlowLayout userFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (userFlowLayout == null) {
                break missingId;
            }

            id = R.id.I1;
            // This view must be present too: a layout without R.id.I1 makes bind fail.
            LinearLayout smlLabels = ViewBindings.findChildViewById(rootView, id);
            if (smlLabels == null) {
                break missingId;
            }

            id = R.id.k3;
            FlagLayout flAvatarTag = ViewBindings.findChildViewById(rootView, id);
            if (flAvatarTag == null) {
                break missingId;
            }

            // Runs only after all fourteen lookups succeed, and throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemRecommendFileHeadBinding((ConstraintLayout) rootView, divider, nameText,
                    ageText, cityText, clAvatar, leftImageView, llAboutBasic, occupationText,
                    nickNameText, imgSex, heightText, userFlowLayout, smlLabels, flAvatarTag);
        }
        // Reached only through a break. The stored int ID is resolved to its resource name so the
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
