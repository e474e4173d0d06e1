/*
 * Inflates R.layout.l and maps its descendants onto typed final fields. bind looks up fourteen
 * child ids in order, returning a binding when all are found and otherwise throwing with the
 * resource name of the first id not found. The local names in bind differ from the field names
 * they feed, so the constructor's argument order is the only link between an id and its field.
 * Thirteen of the fourteen found views are kept as fields, next to the root.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.near.recommend.R;

// 使用 ViewBinding 绑定视图。
public final class FragmentTabRecommendLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the ConstraintLayout found under R.id.a0, the local flBack in bind.
     */
    @NonNull
    public final ConstraintLayout tabLayout;

    /**
     * Holds the ImageView found under R.id.P0, the local ivBack in bind.
     */
    @NonNull
    public final ImageView tabIcon;

    /**
     * Holds the ConstraintLayout found under R.id.Y0, the local frameLayout in bind.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final SVGAImageView leaveMsgSvga;

    /**
     * Holds the FrameLayout found under R.id.k1, the local gState in bind.
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Holds the SVGAImageView found under R.id.l1, the local imgDialog in bind.
     */
    @NonNull
    public final SVGAImageView loadingView;

    /**
     * Holds the view found under R.id.n1, the local viewBg in bind.
     */
    @NonNull
    public final View topDivider;

    /**
     * Holds the view found under R.id.y1, the local separator in bind.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView leaveMsgIcon;

    @NonNull
    public final SVGAImageView likeSvgaView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Holds the ImageView found under R.id.o3, the local ivClose in bind.
     */
    @NonNull
    public final ImageView bareDetailCloseIv;

    /**
     * Holds the TextView found under R.id.p3, the local txtTabTitle in bind.
     */
    @NonNull
    public final TextView bareDetailTitleTv;

    /**
     * Arguments are matched by position. Reordering either this list or the call in bind moves
     * fields onto other views, and where the types agree, for example two SVGAImageView slots, it
     * still compiles.
     */
    public FragmentTabRecommendLayoutBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout tabLayout,
                                             @NonNull ImageView tabIcon,
                                             @NonNull ConstraintLayout headerLayout,
                                             @NonNull SVGAImageView leaveMsgSvga,
                                             @NonNull FrameLayout frameContainer,
                                             @NonNull SVGAImageView loadingView,
                                             @NonNull View topDivider,
                                             @NonNull View bottomDivider,
                                             @NonNull ImageView leaveMsgIcon,
                                             @NonNull SVGAImageView likeSvgaView,
                                             @NonNull LinearLayout flCrown,
                                             @NonNull ViewPager2 viewPager,
                                             @NonNull ImageView bareDetailCloseIv,
                                             @NonNull TextView bareDetailTitleTv) {
        this.rootLayout = rootView;
        this.tabLayout = tabLayout;
        this.tabIcon = tabIcon;
        this.headerLayout = headerLayout;
        this.leaveMsgSvga = leaveMsgSvga;
        this.frameContainer = frameContainer;
        this.loadingView = loadingView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leaveMsgIcon = leaveMsgIcon;
        this.likeSvgaView = likeSvgaView;
        this.viewPager = viewPager;
        this.bareDetailCloseIv = bareDetailCloseIv;
        this.bareDetailTitleTv = bareDetailTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTabRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot stays false so the inflater only builds layout params from parent; the
        // addView below attaches the view on request and then needs a non-null parent.
        View view = inflater.inflate(R.layout.l, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentTabRecommendLayoutBinding bind(@NonNull View view) {
        // id always holds the last looked-up id, so a missing view is reported by its resource name
        int id = R.id.a0;
        // Each null result breaks here to the throw below and skips the later lookups, so only the
        // first missing id in this order is ever reported.
        missingId:
        {
            ConstraintLayout flBack = ViewBindings.findChildViewById(view, id);
            if (flBack == null) {
                break missingId;
            }

            id = R.id.P0;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.Y0;
            ConstraintLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.d1;
            // Fills leaveMsgSvga. This id and the two later SVGAImageView ids must be declared with
            // that class in the XML.
            SVGAImageView heartImage = ViewBindings.findChildViewById(view, id);
            if (heartImage == null) {
                break missingId;
            }

            id = R.id.k1;
            // The declared FrameLayout must match the XML class for R.id.k1; a mismatch throws
            // ClassCastException at this assignment, not the missing-view exception.
            FrameLayout gState = ViewBindings.findChildViewById(view, id);
            if (gState == null) {
                break missingId;
            }

            id = R.id.l1;
            SVGAImageView imgDialog = ViewBindings.findChildViewById(view, id);
            if (imgDialog == null) {
                break missingId;
            }

            id = R.id.n1;
            View viewBg = ViewBindings.findChildViewById(view, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.y1;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.z2;
            // Fills leaveMsgIcon.
            ImageView bareIv = ViewBindings.findChildViewById(view, id);
            if (bareIv == null) {
                break missingId;
            }

            id = R.id.A2;
            // Fills likeSvgaView.
            SVGAImageView cover = ViewBindings.findChildViewById(view, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.O2;
            // R.id.O2 must be present for bind to succeed, although no field exposes the
            // LinearLayout found here.
            LinearLayout flCrown = ViewBindings.findChildViewById(view, id);
            if (flCrown == null) {
                break missingId;
            }

            id = R.id.n3;
            // Fills viewPager. The view must be a ViewPager2 from androidx.
            ViewPager2 vp = ViewBindings.findChildViewById(view, id);
            if (vp == null) {
                break missingId;
            }

            id = R.id.o3;
            ImageView ivClose = ViewBindings.findChildViewById(view, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.p3;
            TextView txtTabTitle = ViewBindings.findChildViewById(view, id);
            if (txtTabTitle == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout runs only after all fourteen lookups succeed.
            return new FragmentTabRecommendLayoutBinding((ConstraintLayout) view,
                    flBack,
                    ivBack,
                    frameLayout,
                    heartImage,
                    gState,
                    imgDialog,
                    viewBg,
                    separator,
                    bareIv,
                    cover,
                    flCrown,
                    vp,
                    ivClose,
                    txtTabTitle);
        }
        // Example: if R.id.a0 through R.id.O2 resolve but R.id.n3 is absent, id still equals
        // R.id.n3 and the message names that entry.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }

}
