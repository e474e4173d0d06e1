/*
 * Inflates layout R.layout.j, whose root is a FrameLayout, and exposes descendants of it as typed
 * final fields. inflate delegates to bind, which resolves twenty-seven child ids one after
 * another. The shared id variable tracks the current lookup, so the first missing one leaves the
 * labelled block and is reported by resource name. When every lookup succeeds, the constructor
 * receives all twenty-seven views plus the root. The fields keep the root and seventeen of those
 * views, each typed as plain View.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.near.recommend.R;

// 使用 ViewBinding 绑定视图。
public final class DialogTestBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Filled from R.id.D, the first id that bind looks up.
     */
    @NonNull
    public final View viewBackground;

    @NonNull
    public final View outerView;

    @NonNull
    public final View borderView;

    @NonNull
    public final View viewTopLayer;

    /**
     * Holds the child found under R.id.X0, which bind keeps in its local view1; this is not the
     * root, which is rootLayout.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    /**
     * Holds the child found under R.id.x1, which bind keeps in its local view2; field and local
     * numbering are offset by one, so match them by constructor position, not by name.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View viewShadowPink;

    /**
     * Filled from R.id.C1.
     */
    @NonNull
    public final View outerView1;

    @NonNull
    public final View brandView;

    @NonNull
    public final View ellipseView;

    @NonNull
    public final View recommendView;

    @NonNull
    public final View containerCircleView;

    @NonNull
    public final View iconView;

    /**
     * Filled from R.id.j2, the next-to-last lookup in bind.
     */
    @NonNull
    public final View stampView;

    /**
     * Arguments are matched only by position, and bind passes them in exactly this order. Most
     * share the type View, so swapping two of them still compiles and quietly binds the wrong
     * child to a field.
     */
    public DialogTestBinding(@NonNull FrameLayout rootView,
                             @NonNull View viewBackground,
                             @NonNull ImageView ivAvatar,
                             @NonNull View outerView,
                             @NonNull ConstraintLayout header,
                             @NonNull View borderView,
                             @NonNull View viewTopLayer,
                             @NonNull View view,
                             @NonNull View viewLine,
                             @NonNull ConstraintLayout container,
                             @NonNull Space viewSpacing,
                             @NonNull View viewLine1,
                             @NonNull View viewLine2,
                             @NonNull View view1,
                             @NonNull ConstraintLayout layout,
                             @NonNull Space viewSpacing1,
                             @NonNull View viewShadowPink,
                             @NonNull View outerView1,
                             @NonNull ImageView imgLeft,
                             @NonNull View brandView,
                             @NonNull View ellipseView,
                             @NonNull View recommendView,
                             @NonNull ConstraintLayout layoutParent,
                             @NonNull View containerCircleView,
                             @NonNull View iconView,
                             @NonNull ConstraintLayout circleLayout,
                             @NonNull View stampView,
                             @NonNull SVGAImageView svgaView) {
        this.rootLayout = rootView;
        this.viewBackground = viewBackground;
        this.outerView = outerView;
        this.borderView = borderView;
        this.viewTopLayer = viewTopLayer;
        this.view = view;
        this.viewLine = viewLine;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.view1 = view1;
        this.viewShadowPink = viewShadowPink;
        this.outerView1 = outerView1;
        this.brandView = brandView;
        this.ellipseView = ellipseView;
        this.recommendView = recommendView;
        this.containerCircleView = containerCircleView;
        this.iconView = iconView;
        this.stampView = stampView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTestBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size layout params for that
        // parent without adding the view. The explicit addView then attaches it only on request,
        // which needs a non-null parent.
        View view = inflater.inflate(R.layout.j, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogTestBinding bind(@NonNull View view) {
        // id always holds the last looked-up id, so a missing view is reported by its resource name
        int id = R.id.D;
        // Any failed lookup breaks out of this labelled block and skips the return, so control
        // falls to the throw with id still set to the lookup that failed.
        missingId:
        {
            // findChildViewById searches the descendants of view and not view itself, so the
            // root's own id cannot satisfy any of these lookups.
            View viewBackground = ViewBindings.findChildViewById(view, id);
            if (viewBackground == null) {
                break missingId;
            }

            id = R.id.S0;
            // The generic result is cast to the local's declared type at assignment. If the XML
            // declares another class for R.id.S0, a ClassCastException is thrown here instead of
            // the missing-view exception.
            ImageView ivAvatar = ViewBindings.findChildViewById(view, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.T0;
            View outerView = ViewBindings.findChildViewById(view, id);
            if (outerView == null) {
                break missingId;
            }

            id = R.id.U0;
            // This ConstraintLayout must exist for bind to succeed, although no field exposes it.
            ConstraintLayout header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.V0;
            View borderView = ViewBindings.findChildViewById(view, id);
            if (borderView == null) {
                break missingId;
            }

            id = R.id.W0;
            View viewTopLayer = ViewBindings.findChildViewById(view, id);
            if (viewTopLayer == null) {
                break missingId;
            }

            id = R.id.X0;
            // This local feeds the field named view; see the constructor's argument order.
            View view1 = ViewBindings.findChildViewById(view, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.a1;
            View viewLine = ViewBindings.findChildViewById(view, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.b1;
            ConstraintLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.c1;
            // A Space is required at R.id.c1, and its absence fails the binding just like that of
            // a view that is stored in a field.
            Space viewSpacing = ViewBindings.findChildViewById(view, id);
            if (viewSpacing == null) {
                break missingId;
            }

            id = R.id.e1;
            View viewLine1 = ViewBindings.findChildViewById(view, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.f1;
            View viewLine2 = ViewBindings.findChildViewById(view, id);
            if (viewLine2 == null) {
                break missingId;
            }

            id = R.id.x1;
            // This local feeds the field named view1.
            View view2 = ViewBindings.findChildViewById(view, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.z1;
            ConstraintLayout layout = ViewBindings.findChildViewById(view, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.A1;
            Space viewSpacing1 = ViewBindings.findChildViewById(view, id);
            if (viewSpacing1 == null) {
                break missingId;
            }

            id = R.id.B1;
            View viewShadowPink = ViewBindings.findChildViewById(view, id);
            if (viewShadowPink == null) {
                break missingId;
            }

            id = R.id.C1;
            View outerView1 = ViewBindings.findChildViewById(view, id);
            if (outerView1 == null) {
                break missingId;
            }

            id = R.id.a2;
            ImageView imgLeft = ViewBindings.findChildViewById(view, id);
            if (imgLeft == null) {
                break missingId;
            }

            id = R.id.b2;
            View brandView = ViewBindings.findChildViewById(view, id);
            if (brandView == null) {
                break missingId;
            }

            id = R.id.c2;
            View ellipseView = ViewBindings.findChildViewById(view, id);
            if (ellipseView == null) {
                break missingId;
            }

            id = R.id.d2;
            View recommendView = ViewBindings.findChildViewById(view, id);
            if (recommendView == null) {
                break missingId;
            }

            id = R.id.e2;
            ConstraintLayout layoutParent = ViewBindings.findChildViewById(view, id);
            if (layoutParent == null) {
                break missingId;
            }

            id = R.id.g2;
            View containerCircleView = ViewBindings.findChildViewById(view, id);
            if (containerCircleView == null) {
                break missingId;
            }

            id = R.id.h2;
            View iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.i2;
            ConstraintLayout circleLayout = ViewBindings.findChildViewById(view, id);
            if (circleLayout == null) {
                break missingId;
            }

            id = R.id.j2;
            View stampView = ViewBindings.findChildViewById(view, id);
            if (stampView == null) {
                break missingId;
            }

            id = R.id.C2;
            // The last lookup. If every earlier id resolves and only this one is absent, id equals
            // R.id.C2 when the throw runs.
            SVGAImageView svgaView = ViewBindings.findChildViewById(view, id);
            if (svgaView == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all twenty-seven lookups pass. A layout that
            // also lacks a child therefore reports the missing id before a wrong root type could
            // surface.
            return new DialogTestBinding((FrameLayout) view,
                    viewBackground,
                    ivAvatar,
                    outerView,
                    header,
                    borderView,
                    viewTopLayer,
                    view1,
                    viewLine,
                    container,
                    viewSpacing,
                    viewLine1,
                    viewLine2,
                    view2,
                    layout,
                    viewSpacing1,
                    viewShadowPink,
                    outerView1,
                    imgLeft,
                    brandView,
                    ellipseView,
                    recommendView,
                    layoutParent,
                    containerCircleView,
                    iconView,
                    circleLayout,
                    stampView,
                    svgaView);
        }
        // Worked example: if R.id.D through R.id.a1 resolve but R.id.b1 does not, id holds R.id.b1
        // and the message names that entry. getResourceName throws Resources.NotFoundException if
        // the id has no name in these resources.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }

}
