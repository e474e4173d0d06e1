/*
 * Checks that a date-picker dialog layout holds two TextViews and three NumberPickers, and wraps
 * its LinearLayout root. Both inflate paths inflate the layout without attaching, optionally add
 * it to the parent, and then call bind. bind finds the five children in a fixed order and throws
 * on the first one absent; the constructor keeps only the root.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.R;

public final class DialogDatePickerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public DialogDatePickerBinding(
            @NonNull LinearLayout root,
            @NonNull TextView cancel,
            @NonNull TextView confirm,
            @NonNull NumberPicker yearPicker,
            @NonNull NumberPicker monthPicker,
            @NonNull NumberPicker dayPicker) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach yields a detached root without parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogDatePickerBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.m, parent, false);
        // addView is called on parent, so parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDatePickerBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so the throw after the block names the missing view.
        // For example, with cancel and confirm present and the year picker absent, the message
        // names R.id.D.
        missingId: {
            id = R.id.j;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.l;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.D;
            // The target type comes from the assignment, so a view with this id that is not a
            // NumberPicker fails with ClassCastException instead of the missing-view error.
            NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
            if (yearPicker == null) {
                break missingId;
            }

            id = R.id.E0;
            NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
            if (monthPicker == null) {
                break missingId;
            }

            id = R.id.b2;
            NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
            if (dayPicker == null) {
                break missingId;
            }

            return new DialogDatePickerBinding((LinearLayout) rootView, cancel, confirm, yearPicker,
                    monthPicker, dayPicker);
        }
        // Resolving the name uses the root view's Resources. The result is appended to the fixed
        // prefix to form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
