/*
 * Checks that an action-sheet layout contains three required TextViews and wraps its LinearLayout
 * root. inflate and inflateWithParent inflate the layout and pass it to bind, which looks up each
 * child in turn and throws on the first one absent. The constructor receives all four views but
 * keeps only the root.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.R;

public final class DialogAvatarActionSheetBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public DialogAvatarActionSheetBinding(
            @NonNull LinearLayout root,
            @NonNull TextView takePhoto,
            @NonNull TextView photoAlbum,
            @NonNull TextView cancel) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogAvatarActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogAvatarActionSheetBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. The view is added to it below when asked, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.l, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAvatarActionSheetBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of the labeled block leaves id naming the
        // first missing view. For example, if the first child exists and the second does not, id
        // holds R.id.j when the throw runs.
        missingId: {
            id = R.id.i;
            TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
            if (takePhoto == null) {
                break missingId;
            }

            id = R.id.j;
            TextView photoAlbum = ViewBindings.findChildViewById(rootView, id);
            if (photoAlbum == null) {
                break missingId;
            }

            id = R.id.n;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            return new DialogAvatarActionSheetBinding((LinearLayout) rootView, takePhoto, photoAlbum,
                    cancel);
        }
        // getResourceName turns the numeric id into its resource name for the message. Lookups
        // after the first missing view are never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
