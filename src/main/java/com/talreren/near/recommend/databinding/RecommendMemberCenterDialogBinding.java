/*
 * Gives typed access to the child views of a dialog layout whose root is a LinearLayoutCompat,
 * including an auto-scrolling banner, two RecyclerViews and several image and text views. inflate
 * creates the layout and hands its root to bind, which looks up sixteen children in a fixed order.
 * Only if all are found does it build the binding; otherwise it throws NullPointerException naming
 * the first missing id.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.scrollbar.ZAAutoScrollBanner;
import com.talreren.near.recommend.R;

public final class RecommendMemberCenterDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ZAAutoScrollBanner autoScrollBanner;

    /**
     * Declared as plain View, so the lookup accepts any view type for this id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout imageLayout;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Also plain View, so any view class with this id passes the lookup.
     */
    @NonNull
    public final View ivImg2;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final AppCompatImageView photo;

    @NonNull
    public final AppCompatImageView photo1;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final RelativeLayout textLayout;

    @NonNull
    public final TextView textView2;

    // logoImage and imageView are looked up by bind() but not kept as fields
    public RecommendMemberCenterDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ZAAutoScrollBanner autoScrollBanner, @NonNull View divider,
            @NonNull ConstraintLayout imageLayout, @NonNull LinearLayout infoLayout,
            @NonNull View ivImg2, @NonNull AppCompatImageView logoImage,
            @NonNull TextView labelText, @NonNull ImageView ivImg,
            @NonNull AppCompatImageView photo, @NonNull AppCompatImageView photo1,
            @NonNull AppCompatImageView iconView, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerView2, @NonNull RelativeLayout textLayout,
            @NonNull ImageView imageView, @NonNull TextView textView2) {
        // The parameter order differs from the field order, and parameters share types (four
        // AppCompatImageView, two RecyclerView, two TextView, two ImageView and two View). A swap
        // in the bind call therefore compiles but binds the wrong views.
        this.rootView = rootView;
        this.autoScrollBanner = autoScrollBanner;
        this.divider = divider;
        this.imageLayout = imageLayout;
        this.infoLayout = infoLayout;
        this.ivImg2 = ivImg2;
        this.labelText = labelText;
        this.ivImg = ivImg;
        this.photo = photo;
        this.photo1 = photo1;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.textLayout = textLayout;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendMemberCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendMemberCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout root; a parent, if given, only
        // provides layout params, and attachToParent with a null parent fails with
        // NullPointerException on addView.
        View root = inflater.inflate(R.layout.G, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendMemberCenterDialogBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before every lookup leaves it holding the first missing id when a break exits
        // the block; with sixteen checks, only the earliest failure in this order is reported.
        missingId: {
            id = R.id.g;
            // findChildViewById searches beneath rootView, not rootView itself, and its generic
            // result is cast to the declared type, so a view of the wrong class throws
            // ClassCastException.
            ZAAutoScrollBanner autoScrollBanner = ViewBindings.findChildViewById(rootView, id);
            if (autoScrollBanner == null) {
                break missingId;
            }

            id = R.id.h;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.i;
            ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.v;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.w;
            // Because the local is View, this check catches only absence, never a wrong type.
            View ivImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg2 == null) {
                break missingId;
            }

            id = R.id.z;
            // A missing view here still aborts the binding, although the result is not stored.
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.O;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.q0;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.x0;
            AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.M0;
            AppCompatImageView photo1 = ViewBindings.findChildViewById(rootView, id);
            if (photo1 == null) {
                break missingId;
            }

            id = R.id.N0;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.G1;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.Q1;
            RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView2 == null) {
                break missingId;
            }

            id = R.id.l2;
            RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.p2;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.Z2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
            return new RecommendMemberCenterDialogBinding((LinearLayoutCompat) rootView,
                    autoScrollBanner, divider, imageLayout, infoLayout, ivImg2, logoImage, labelText,
                    ivImg, photo, photo1, iconView, recyclerView, recyclerView2, textLayout,
                    imageView, textView2);
        }
        // getResourceName converts the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
