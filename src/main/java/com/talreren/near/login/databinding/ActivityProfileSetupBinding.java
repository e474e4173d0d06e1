/*
 * Wraps the profile-setup layout and exposes its views as final fields so callers avoid repeated
 * lookups. inflate and inflateWithParent inflate R.layout.f and hand the root to bind. bind looks
 * up each required child by id in a fixed order and builds the binding only if every one is found.
 * The first id that cannot be found ends the lookup and is named in a NullPointerException, and a
 * root that is not a CoordinatorLayout fails the cast. An instance holds no state beyond the view
 * references set once in its constructor.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talreren.near.login.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; bind builds an
 * instance only after finding every one of its views.
 */
public final class ActivityProfileSetupBinding implements ViewBinding {

    /**
     * Root of the inflated hierarchy, stored after the cast in bind; getRoot hands back this exact
     * object.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Each view field below is final and assigned once from the constructor, so a binding keeps
     * pointing at the same views for its lifetime; binding a fresh hierarchy means calling bind
     * again.
     */
    @NonNull public final MaterialCardView cardView;
    /**
     * Plain View references: bind only requires that some view exists under each id, not that it
     * is a particular subclass.
     */
    @NonNull public final View topDivider;
    @NonNull public final View bottomDivider;
    @NonNull public final FrameLayout avatarContainer;
    @NonNull public final ImageView avatarImage;
    @NonNull public final FrameLayout nicknameContainer;
    @NonNull public final FrameLayout ageContainer;
    @NonNull public final ImageView arrowIcon;
    /**
     * bind throws before construction if this lookup fails, so a binding obtained from bind never
     * holds a null here.
     */
    @NonNull public final Button submitButton;
    @NonNull public final EditText nicknameInput;
    @NonNull public final ImageView genderIcon;
    @NonNull public final ImageView heightIcon;
    @NonNull public final ImageView incomeIcon;
    @NonNull public final ImageView jobIcon;
    @NonNull public final TextView titleText;
    @NonNull public final TextView nicknameLabel;
    @NonNull public final TextView ageLabel;
    @NonNull public final TextView heightLabel;
    @NonNull public final TextView incomeLabel;
    @NonNull public final TextView jobLabel;
    @NonNull public final TextView hintText;
    @NonNull public final TextView tipText;

    public ActivityProfileSetupBinding(@NonNull CoordinatorLayout rootView,
                                       @NonNull MaterialCardView cardView,
                                       @NonNull View topDivider,
                                       @NonNull View bottomDivider,
                                       @NonNull FrameLayout avatarContainer,
                                       @NonNull ImageView avatarImage,
                                       @NonNull FrameLayout nicknameContainer,
                                       @NonNull FrameLayout ageContainer,
                                       @NonNull ImageView arrowIcon,
                                       @NonNull Button submitButton,
                                       @NonNull EditText nicknameInput,
                                       @NonNull ImageView genderIcon,
                                       @NonNull ImageView heightIcon,
                                       @NonNull ImageView incomeIcon,
                                       @NonNull ImageView jobIcon,
                                       @NonNull NestedScrollView scrollView,
                                       @NonNull TextView titleText,
                                       @NonNull TextView nicknameLabel,
                                       @NonNull TextView ageLabel,
                                       @NonNull TextView heightLabel,
                                       @NonNull TextView incomeLabel,
                                       @NonNull TextView jobLabel,
                                       @NonNull TextView hintText,
                                       @NonNull TextView tipText) {
        // Plain assignments with no checks, so a direct caller passing null ends up with null
        // fields despite the annotations.
        this.rootView = rootView;
        this.cardView = cardView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
        this.nicknameContainer = nicknameContainer;
        this.ageContainer = ageContainer;
        this.arrowIcon = arrowIcon;
        this.submitButton = submitButton;
        this.nicknameInput = nicknameInput;
        this.genderIcon = genderIcon;
        this.heightIcon = heightIcon;
        this.incomeIcon = incomeIcon;
        this.jobIcon = jobIcon;
        this.titleText = titleText;
        this.nicknameLabel = nicknameLabel;
        this.ageLabel = ageLabel;
        this.heightLabel = heightLabel;
        this.incomeLabel = incomeLabel;
        this.jobLabel = jobLabel;
        this.hintText = hintText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // No lookup or copy: every call returns the same CoordinatorLayout.
        return rootView;
    }

    @NonNull
    public static ActivityProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so both entry points share one inflation path.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Precondition: attachToParent true requires a non-null parent, because the addView call below
     * dereferences it.
     */
    @NonNull
    public static ActivityProfileSetupBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout root itself
        // rather than the parent, and the parent only supplies layout params; bind therefore
        // always receives the right view.
        View root = inflater.inflate(R.layout.f, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the layout params derived from parent already set on
            // root.
            parent.addView(root);
        }
        // Binding runs after any attach, so if a lookup fails the exception is thrown while root
        // is already inside the parent.
        return bind(root);
    }

    /**
     * Works on any hierarchy built from this layout; it neither inflates nor attaches, it only
     * looks views up and checks them.
     */
    @NonNull
    public static ActivityProfileSetupBinding bind(@NonNull View rootView) {
        // Declared outside the nested checks and reassigned before each lookup, so when a lookup
        // fails id still holds the id being searched for and the final exception can name it.
        int id;
        id = R.id.a;
        // Each nested if depends on the one before it, so if several views are absent only the
        // first one in this order is reported.
        MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.b;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider != null) {
                // Example: if the views under R.id.a and R.id.b are found but this lookup returns
                // null, control skips every deeper block with id equal to R.id.g, and the
                // exception message names that resource.
                id = R.id.g;
                View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                if (bottomDivider != null) {
                    id = R.id.h;
                    FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
                    if (avatarContainer != null) {
                        id = R.id.k;
                        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                        if (avatarImage != null) {
                            id = R.id.m;
                            FrameLayout nicknameContainer = ViewBindings.findChildViewById(rootView, id);
                            if (nicknameContainer != null) {
                                id = R.id.o;
                                FrameLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
                                if (ageContainer != null) {
                                    id = R.id.q;
                                    ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (arrowIcon != null) {
                                        id = R.id.r;
                                        Button submitButton = ViewBindings.findChildViewById(rootView, id);
                                        if (submitButton != null) {
                                            id = R.id.J;
                                            // findChildViewById is generic, so its result is cast
                                            // to EditText at this assignment; a view of another
                                            // type under this id throws ClassCastException here
                                            // instead of reaching the null check.
                                            EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
                                            if (nicknameInput != null) {
                                                id = R.id.b0;
                                                ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (genderIcon != null) {
                                                    id = R.id.i0;
                                                    ImageView heightIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (heightIcon != null) {
                                                        id = R.id.n0;
                                                        ImageView incomeIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (incomeIcon != null) {
                                                            id = R.id.q0;
                                                            ImageView jobIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (jobIcon != null) {
                                                                id = R.id.O0;
                                                                // The scroll view is required as well: a null here
                                                                // aborts the bind exactly like any other missing
                                                                // view.
                                                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                if (scrollView != null) {
                                                                    id = R.id.Z0;
                                                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleText != null) {
                                                                        id = R.id.b1;
                                                                        TextView nicknameLabel = ViewBindings.findChildViewById(rootView, id);
                                                                        if (nicknameLabel != null) {
                                                                            id = R.id.c1;
                                                                            TextView ageLabel = ViewBindings.findChildViewById(rootView, id);
                                                                            if (ageLabel != null) {
                                                                                id = R.id.g1;
                                                                                TextView heightLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                if (heightLabel != null) {
                                                                                    id = R.id.l1;
                                                                                    TextView incomeLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (incomeLabel != null) {
                                                                                        id = R.id.m1;
                                                                                        TextView jobLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (jobLabel != null) {
                                                                                            id = R.id.t1;
                                                                                            TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (hintText != null) {
                                                                                                id = R.id.P1;
                                                                                                TextView tipText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tipText != null) {
                                                                                                    // Reached only after all 23 lookups return non-null;
                                                                                                    // the root is cast here, so a layout whose root is
                                                                                                    // not a CoordinatorLayout throws ClassCastException
                                                                                                    // even when every child is present.
                                                                                                    return new ActivityProfileSetupBinding(
                                                                                                            (CoordinatorLayout) rootView,
                                                                                                            cardView,
                                                                                                            topDivider,
                                                                                                            bottomDivider,
                                                                                                            avatarContainer,
                                                                                                            avatarImage,
                                                                                                            nicknameContainer,
                                                                                                            ageContainer,
                                                                                                            arrowIcon,
                                                                                                            submitButton,
                                                                                                            nicknameInput,
                                                                                                            genderIcon,
                                                                                                            heightIcon,
                                                                                                            incomeIcon,
                                                                                                            jobIcon,
                                                                                                            scrollView,
                                                                                                            titleText,
                                                                                                            nicknameLabel,
                                                                                                            ageLabel,
                                                                                                            heightLabel,
                                                                                                            incomeLabel,
                                                                                                            jobLabel,
                                                                                                            hintText,
                                                                                                            tipText);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id left in the
        // variable into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
