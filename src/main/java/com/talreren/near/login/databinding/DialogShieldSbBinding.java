/*
 * Binds a dialog layout with a FrameLayout root and exposes six of its views as public fields: a
 * title, a close icon, a button bar, a RecyclerView, a message and a content layout. bind looks up
 * seven required children in a fixed order and throws on the first one absent. The seventh is a
 * footer TextView that must exist but is not stored. inflate and inflateWithParent both route the
 * inflated tree through bind.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.R;

public final class DialogShieldSbBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    /**
     * The fields are final and set once in the constructor. Several names differ from their
     * parameters: list is stored in listView, close in closeIcon, title in titleView and message
     * in messageView.
     */
    @NonNull
    public final LinearLayoutCompat buttonBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView titleView;

    /**
     * The parameter order follows bind's lookup order rather than the field declaration order.
     */
    public DialogShieldSbBinding(
            @NonNull FrameLayout root,
            @NonNull TextView title,
            @NonNull ImageView close,
            @NonNull LinearLayoutCompat buttonBar,
            @NonNull RecyclerView list,
            @NonNull TextView message,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView footer) {
        this.root = root;
        this.titleView = title;
        this.closeIcon = close;
        this.buttonBar = buttonBar;
        this.listView = list;
        this.messageView = message;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogShieldSbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogShieldSbBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent provides layout params only. It must be non-null if attachToParent is true,
        // because addView is called on it below.
        View root = inflater.inflate(R.layout.o, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShieldSbBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress. For example, if title, close and
        // buttonBar are found but the RecyclerView is not, id is R.id.L0 and the message names it.
        missingId: {
            id = R.id.s;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.y;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.A;
            LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.L0;
            // bind only finds this RecyclerView; no adapter or layout manager is set on it here.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.Q0;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.U0;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.V0;
            // This lookup is required like the others: a layout without a footer fails bind even
            // though the footer is not exposed.
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            return new DialogShieldSbBinding((FrameLayout) rootView, title, close, buttonBar, list,
                    message, contentLayout, footer);
        }
        // The resource name of the first missing id becomes the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
