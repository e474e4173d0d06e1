/*
 * Concrete binding for the question row. On each binding pass it reads the adapter item's divider
 * flag and its question's content, passes the flag to a divider line view and sets the question
 * text. setAdapterItem or setVariable sets bit 0x1 and requests a rebind, and invalidateAll sets
 * 0x2. executeBindings snapshots and clears these flags under the object lock before writing both
 * views.
 */
package com.talreren.near.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talreren.base.mvvm.databinding.BaseBindingAdapters;
import com.talreren.near.mine.BR;
import com.talreren.near.mine.R;
import com.talreren.near.mine.qa.MyQAFragment;
import com.talreren.near.mine.qa.MyQAQuestion;
import com.talreren.near.mine.qa.MyQAShowEntity;

public class LayoutMyQuestionItemBindingImpl extends LayoutMyQuestionItemBinding {

    @Nullable

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views mapped only by id go to binding slots 3 and 4 and reach the superclass as the two
        // image views.
        sViewsWithIds.put(R.id.R0, 3);
        sViewsWithIds.put(R.id.N0, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View lineView;

    public LayoutMyQuestionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots in the 5-entry array are 0 the root layout, 1 the question text, 2 the divider
        // line view, and 3 and 4 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutMyQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lineView = (View) bindings[2];
        this.lineView.setTag(null);
        this.questionView.setTag(null);
        setRootTag(root);
        // A full rebind is flagged so the first pass sets both views even when no item has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than entity is refused and reported as false.
        if (BR.entity == variableId) {
            setAdapterItem((MyQAFragment.AdapterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapterItem(@Nullable MyQAFragment.AdapterItem Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock, so an item set mid-pass
            // raises a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyQAFragment.AdapterItem entity = mEntity;
        String myQAQuestionContent = null;
        boolean entityHasDivider = false;
        MyQAQuestion itemEntityQuestion = null;
        MyQAShowEntity itemEntity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the flag false and the text null, so the line view is given
                // false and the question view null text.
                if (entity != null) {
                    // read entity.hasDivider
                    entityHasDivider = entity.getShowDivider();
                    // read entity.itemEntity
                    itemEntity = entity.getItemEntity();
                }


                // A null question anywhere in the chain likewise leaves the text null, while the
                // divider flag already read from the item still applies.
                if (itemEntity != null) {
                    // read entity.itemEntity.question
                    itemEntityQuestion = itemEntity.getMyQAQuestion();
                }


                if (itemEntityQuestion != null) {
                    // read entity.itemEntity.question.content
                    myQAQuestionContent = itemEntityQuestion.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written whenever either dirty bit is set, because no bit is kept per
            // view.
            BaseBindingAdapters.setVisible(this.lineView, entityHasDivider);
            TextViewBindingAdapter.setText(this.questionView, myQAQuestionContent);
        }
    }
    // dirty flags: 0x1L adapter item changed, 0x2L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
