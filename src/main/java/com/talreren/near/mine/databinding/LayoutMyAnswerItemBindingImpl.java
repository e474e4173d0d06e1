/*
 * Concrete binding for the answer row: it resolves the views from the inflated tree, tracks
 * pending work in a dirty-flag word, and on each binding pass copies text from the adapter item
 * into the two text views. setAdapterItem, reached directly or through setVariable, sets bit 0x1
 * and requests a rebind, while invalidateAll sets 0x2. executeBindings then snapshots and clears
 * the flags under the object lock, follows the item's nested getters with a null check at each
 * step, and writes both texts whenever either bit is set.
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

import com.talreren.near.mine.BR;
import com.talreren.near.mine.R;
import com.talreren.near.mine.qa.MyQAAnswer;
import com.talreren.near.mine.qa.MyQAFragment;
import com.talreren.near.mine.qa.MyQAShowEntity;

public class LayoutMyAnswerItemBindingImpl extends LayoutMyAnswerItemBinding {

    @Nullable

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that need only an id, with no binding expression, go to binding slots 3 and 4,
        // which the constructor hands on as the two image views.
        sViewsWithIds.put(R.id.R0, 3);
        sViewsWithIds.put(R.id.N0, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public LayoutMyAnswerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots: 0 the root layout, 1 the question text, 2 the
        // answer text, and 3 and 4 the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutMyAnswerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.answerView.setTag(null);
        this.questionView.setTag(null);
        // The tags on the bound views are cleared first, and setRootTag then ties this binding to
        // the root view.
        setRootTag(root);
        // A full rebind is flagged so the first pass fills both text views even before any item is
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
        // Only the entity variable id is accepted; any other id returns false, so the caller
        // learns the variable does not belong to this layout.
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
            // Copying and resetting happen in one locked step, so an item set during the rest of
            // this pass raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence entityGetDisplayText = null;
        MyQAAnswer entityAnswer = null;
        MyQAFragment.AdapterItem entity = mEntity;
        CharSequence answerQuestionContent = null;
        MyQAShowEntity displayEntity = null;
        MyQAShowEntity itemEntity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, every read below is skipped and both text views are handed
                // null.
                if (entity != null) {
                    // read entity.displayEntity
                    displayEntity = entity.getItemEntity();
                    // read entity.itemEntity
                    itemEntity = entity.getItemEntity();
                }


                if (displayEntity != null) {
                    // read entity.displayEntity.displayText
                    entityGetDisplayText = displayEntity.getDisplayText();
                }


                // Each link from item to answer to question content is checked. For example, an
                // item whose answer is null gives null question text, while its display text can
                // still be set.
                if (itemEntity != null) {
                    // read entity.itemEntity.answer
                    entityAnswer = itemEntity.getMyQAAnswer();
                }


                if (entityAnswer != null) {
                    // read entity.itemEntity.answer.questionContent
                    answerQuestionContent = entityAnswer.getQuestionContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.answerView, entityGetDisplayText);
            TextViewBindingAdapter.setText(this.questionView, answerQuestionContent);
        }
    }
    // dirty flags: 0x1L adapter item changed, 0x2L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
