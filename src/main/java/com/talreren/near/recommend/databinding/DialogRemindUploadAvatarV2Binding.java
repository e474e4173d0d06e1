/*
 * Inflates layout R.layout.i and hands back typed references to its views. Both inflate overloads
 * end in bind, which looks up three child ids in a fixed order. The first id not found ends the
 * lookups and is reported by its resource name in the exception. When all three are found, the
 * binding is built around the root, cast to ConstraintLayout, with the text view and image view
 * kept as fields.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

// 使用 ViewBinding 绑定视图。
public final class DialogRemindUploadAvatarV2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the TextView that bind finds under R.id.A, the local txtTitle there.
     */
    @NonNull
    public final TextView textView;

    /**
     * Holds the ImageView that bind finds under R.id.E, the local imgTop there.
     */
    @NonNull
    public final ImageView imageView;

    public DialogRemindUploadAvatarV2Binding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView textView,
                                             @NonNull ImageView imageView,
                                             @NonNull LinearLayoutCompat contentLayout) {
        this.rootLayout = rootView;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogRemindUploadAvatarV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemindUploadAvatarV2Binding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent goes to the inflater with attachToRoot false, so the root gets layout params
        // for that parent but is not added; adding happens below only when asked, and so
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.i, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogRemindUploadAvatarV2Binding bind(@NonNull View view) {
        // id always holds the last looked-up id, so a missing view is reported by its resource name
        int id = R.id.A;
        missingId:
        {
            TextView txtTitle = ViewBindings.findChildViewById(view, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.E;
            ImageView imgTop = ViewBindings.findChildViewById(view, id);
            if (imgTop == null) {
                break missingId;
            }

            id = R.id.G;
            LinearLayoutCompat layoutButton = ViewBindings.findChildViewById(view, id);
            if (layoutButton == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all three lookups have succeeded.
            return new DialogRemindUploadAvatarV2Binding((ConstraintLayout) view,
                    txtTitle,
                    imgTop,
                    layoutButton);
        }
        // Reached only through a break. For example, if R.id.A resolves but R.id.E does not, id
        // was last set to R.id.E and the message carries that name.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResourceName);
    }

}
