/*
 * Checks that a privacy-statement dialog layout contains five required children and wraps its
 * RelativeLayout root. The children are a ConstraintLayout, a UniversalDrawableTextView, two
 * TextViews and a BoldTextView. inflate delegates to inflateWithParent, which inflates the layout,
 * optionally attaches it, and passes it to bind. bind checks the children one at a time, and the
 * constructor stores only the root.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class DialogLoginPrivacyStatementBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    public DialogLoginPrivacyStatementBinding(
            @NonNull RelativeLayout root,
            @NonNull ConstraintLayout container,
            @NonNull UniversalDrawableTextView itemSelectWhite,
            @NonNull TextView disagree,
            @NonNull TextView agree,
            @NonNull BoldTextView tips) {
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogLoginPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogLoginPrivacyStatementBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout params. The add
        // is left to the branch below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.n, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginPrivacyStatementBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so the first null lookup carries its id to the
        // throw. For example, with the first two views found and the third missing, the error
        // names R.id.v1.
        missingId: {
            id = R.id.I0;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.X0;
            UniversalDrawableTextView itemSelectWhite = ViewBindings.findChildViewById(rootView, id);
            if (itemSelectWhite == null) {
                break missingId;
            }

            id = R.id.v1;
            TextView disagree = ViewBindings.findChildViewById(rootView, id);
            if (disagree == null) {
                break missingId;
            }

            id = R.id.z1;
            TextView agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.N1;
            // A view with this id that is not a BoldTextView fails at the implied cast, not with
            // the missing-id message.
            BoldTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            // This is reached only when all five lookups succeed. The cast fails if the inflated
            // root is not a RelativeLayout.
            return new DialogLoginPrivacyStatementBinding((RelativeLayout) rootView, container,
                    itemSelectWhite, disagree, agree, tips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown for the first missing child only, so a layout lacking several
        // views reports them one at a time across fixes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
