/*
 * Binds the identification layout to a MyIdentifyViewModel and keeps one text view showing the
 * desc of the entity held in the view model's certifyDetailLiveData. setViewModel, LiveData change
 * callbacks and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock, walks from the view model to the desc
 * with a null check at each step, re-registers the LiveData observer in slot 0 and writes the
 * text. Views without expressions are only located through sViewsWithIds and handed to the
 * superclass.
 */
package com.talreren.near.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.near.mine.BR;
import com.talreren.near.mine.R;

/**
 * Data binding for the identification screen. It fills the name text (textView4) from the desc of the view model's
 * certifyDetailLiveData. The flags in mDirtyFlags decide when executeBindings has to run again.
 */
public class ActivityMyIdentificationBindingImpl extends ActivityMyIdentificationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their index in the bindings array for indices 2 to 17; index 0 is read
        // as rootFrame, and index 1 goes to the superclass among the text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.y3, 2);
        sViewsWithIds.put(R.id.g5, 3);
        sViewsWithIds.put(R.id.j1, 4);
        sViewsWithIds.put(R.id.k4, 5);
        sViewsWithIds.put(R.id.t4, 6);
        sViewsWithIds.put(R.id.k1, 7);
        sViewsWithIds.put(R.id.l4, 8);
        sViewsWithIds.put(R.id.u4, 9);
        sViewsWithIds.put(R.id.l1, 10);
        sViewsWithIds.put(R.id.m4, 11);
        sViewsWithIds.put(R.id.v4, 12);
        sViewsWithIds.put(R.id.K, 13);
        sViewsWithIds.put(R.id.v3, 14);
        sViewsWithIds.put(R.id.c1, 15);
        sViewsWithIds.put(R.id.J4, 16);
        sViewsWithIds.put(R.id.q4, 17);
    }
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public ActivityMyIdentificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index from 0 to 17 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityMyIdentificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single slot 0 that
        // executeBindings registers and onFieldChange handles. A view of another type at any index
        // fails its cast with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.talreren.common.widget.BoldTextView) bindings[5]
            , (com.talreren.common.widget.BoldTextView) bindings[8]
            , (com.talreren.common.widget.BoldTextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.talreren.common.widget.BoldTextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (com.talreren.common.widget.BoldTextView) bindings[3]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the two views this class keeps, and setRootTag then links this
        // binding to root.
        this.rootFrame.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run even if no view model is ever set, so the name text gets
        // set on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x4 instead of OR-ing is enough, because executeBindings treats any bit under
        // mask 0x7 the same way and redoes the whole text chain.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel, so callers can tell the variable is
        // unknown here; a non-null object of another type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.talreren.near.mine.viewmodel.MyIdentifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talreren.near.mine.viewmodel.MyIdentifyViewModel ViewModel) {
        // Null is accepted: the next pass then drops the LiveData observer and sets the text to
        // null. Flag 0x2 makes executeBindings read the new view model's LiveData.
        this.viewmodel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other localFieldId returns false and triggers
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelDataChange((androidx.lifecycle.MutableLiveData<com.talreren.common.framework.network.api.Resource<com.talreren.business.certificate.entity.MyCertifyDetailEntity>>) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelDataChange(androidx.lifecycle.MutableLiveData<com.talreren.common.framework.network.api.Resource<com.talreren.business.certificate.entity.MyCertifyDetailEntity>> ViewModelData, int fieldId) {
        // Only a BR.ALL notice, which covers a change of the whole LiveData value, marks flag 0x1
        // and returns true so a rebind follows.
        switch (fieldId) {
            case BR.ALL: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a change that lands during this pass sets a
        // fresh bit and schedules another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataDataDesc = null;
        androidx.lifecycle.LiveData<com.talreren.common.framework.network.api.Resource<com.talreren.business.certificate.entity.MyCertifyDetailEntity>> viewModelData = null;
        com.talreren.business.certificate.entity.MyCertifyDetailEntity viewModelDataData = null;
        com.talreren.near.mine.viewmodel.MyIdentifyViewModel viewModel = viewmodel;
        com.talreren.common.framework.network.api.Resource<com.talreren.business.certificate.entity.MyCertifyDetailEntity> viewModelDataValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.certifyDetailLiveData
                    viewModelData = viewModel.getCertifyDetailLiveData();
                }
                // Called even when viewModelData is null, so an observer left on a previous view
                // model's LiveData is removed; LiveData values only arrive once a lifecycle owner
                // is set on the binding.
                updateLiveDataRegistration(0, viewModelData);


                // Each null link stops the chain and leaves desc null; for example, a LiveData
                // with no value yet gives a null getValue(), and the text is then set to null.
                if (viewModelData != null) {
                    // read viewModel.certifyDetailLiveData.getValue()
                    viewModelDataValue = viewModelData.getValue();
                }


                if (viewModelDataValue != null) {
                    // read viewModel.certifyDetailLiveData.getValue().getData()
                    viewModelDataData = viewModelDataValue.getData();
                }


                if (viewModelDataData != null) {
                    // read viewModel.certifyDetailLiveData.getValue().getData().getDesc()
                    viewModelDataDataDesc = viewModelDataData.getDesc();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, viewModelDataDataDesc);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then sets it to 0x4; the
     * table below names the source of each bit.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.certifyDetailLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
