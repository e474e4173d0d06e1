/*
 * Binds the title, icon, countdown timer, list layout and footer of a layout inflated directly
 * into a caller's parent, which then serves as the binding root. inflate requires a parent, adds
 * the layout's content to it and hands the parent to bind. bind resolves six IDs in a fixed order,
 * including R.id.H2, and each of them must be present. A missing view makes bind throw a
 * NullPointerException naming the first absent ID.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.CountDownTimer;
import com.talreren.near.recommend.R;

import java.util.Objects;

public final class ItemRecommendEmpty2Binding implements ViewBinding {
    /**
     * The parent passed to inflate, or the view given to bind, not a view from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final CountDownTimer countDownTimer;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayoutCompat listItemLayout;

    @NonNull
    public final TextView titleText;

    public ItemRecommendEmpty2Binding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull ImageView iconImage, @NonNull CountDownTimer countDownTimer,
            @NonNull LinearLayoutCompat listItemLayout, @NonNull AppCompatImageView extraIcon,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.countDownTimer = countDownTimer;
        this.listItemLayout = listItemLayout;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendEmpty2Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to a non-null root, so the new views end up as
        // descendants of parent.
        inflater.inflate(R.layout.q, parent);
        return ItemRecommendEmpty2Binding.bind(parent);
    }

    @NonNull
    public static ItemRecommendEmpty2Binding bind(@NonNull View rootView) {
        int id;
        // The check order decides which ID is reported. If R.id.O0 is the only missing view, the
        // first three lookups pass, the break leaves id at R.id.O0, and R.id.H2 and R.id.I2 are
        // never searched.
        missingId: {
            id = R.id.Y;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.Z;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.c0;
            // The generic result is cast at this assignment, so a view with this ID that is not a
            // CountDownTimer throws ClassCastException instead of taking the missing-view path.
            CountDownTimer countDownTimer = ViewBindings.findChildViewById(rootView, id);
            if (countDownTimer == null) {
                break missingId;
            }

            id = R.id.O0;
            LinearLayoutCompat listItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (listItemLayout == null) {
                break missingId;
            }

            id = R.id.H2;
            // This ID must resolve as well: a layout without it makes bind fail.
            AppCompatImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
            if (extraIcon == null) {
                break missingId;
            }

            id = R.id.I2;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new ItemRecommendEmpty2Binding(rootView, titleText, iconImage, countDownTimer,
                    listItemLayout, extraIcon, footerText);
        }
        // Converts the int ID into its resource name so the exception identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
