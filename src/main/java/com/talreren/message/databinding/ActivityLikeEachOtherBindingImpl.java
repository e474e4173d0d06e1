/*
 * Concrete binding for layout R.layout.b that shows the detail entity held in the view model's
 * LiveData. Three dirty bits track what changed: 0x1 the view model, 0x2 its LiveData and 0x4 a
 * full invalidation. Setters and change callbacks set bits under the object lock and request a
 * rebind. executeBindings takes and clears the bits, re-registers the LiveData observer, reads the
 * entity and pushes five values into the views.
 */
package com.talreren.message.databinding;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.talreren.business.mvvm.ZAImageBindingAdapters;
import com.talreren.common.base.mvvm.ImageBindingAdapters;
import com.talreren.common.framework.network.api.Resource;
import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.RadioImageView;
import com.talreren.common.widget.RoundImageView;
import com.talreren.message.BR;
import com.talreren.message.R;
import com.talreren.message.ui.like_each_other.LikeEachOtherDetailEntity;
import com.talreren.message.ui.like_each_other.viewmodel.LikeEachOtherDetailViewModel;

public class ActivityLikeEachOtherBindingImpl extends ActivityLikeEachOtherBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Lists views without binding tags that still need a field. The value is their slot in the
    // 15-element bindings array, after slots 0 to 5, which are taken by the root and the tagged
    // views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.j0, 6);
    sViewsWithIds.put(R.id.i0, 7);
    sViewsWithIds.put(R.id.U0, 8);
    sViewsWithIds.put(R.id.m1, 9);
    sViewsWithIds.put(R.id.g, 10);
    sViewsWithIds.put(R.id.q0, 11);
    sViewsWithIds.put(R.id.l, 12);
    sViewsWithIds.put(R.id.s, 13);
    sViewsWithIds.put(R.id.r0, 14);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
   */
  public long mDirtyFlags = -1L;

  public ActivityLikeEachOtherBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ActivityLikeEachOtherBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observed local fields: 0 for the view model and 1 for its LiveData.
    // Casts follow the slot numbers; for example, slot 5 becomes actionText and slot 1 bioText.
    super(bindingComponent, root, 2
        , (TextView) bindings[5]
        , (ImageView) bindings[10]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[2]
        , (ImageView) bindings[7]
        , (RadioImageView) bindings[6]
        , (LottieAnimationView) bindings[11]
        , (LottieAnimationView) bindings[14]
        , (RoundImageView) bindings[3]
        , (RoundImageView) bindings[4]
        , (BoldTextView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        );
    // The views that carried binding tags get them cleared after mapping, and the root instead
    // gets a tag pointing at this binding.
    this.actionText.setTag(null);
    this.cityText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.coverImage.setTag(null);
    this.avatarView.setTag(null);
    this.bioText.setTag(null);
    setRootTag(root);
    // Queues the first pass so the views get values even before a view model is set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Only the id BR.msgFragment is accepted and cast to LikeEachOtherDetailViewModel. Any other id
   * returns false, and a value of another type throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.msgFragment == variableId) {
      setViewModel((LikeEachOtherDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LikeEachOtherDetailViewModel ViewModel) {
    // Registers the view model as local field 0 so its property changes reach onFieldChange. Only
    // then are the field and dirty bit updated and a rebind requested.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.msgFragment);
    super.requestRebind();
  }

  /**
   * Local field ids match the registration slots used by setViewModel and executeBindings. Only a
   * change reported for BR._all sets a dirty bit and returns true.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((LikeEachOtherDetailViewModel) object, fieldId);
      case 1 :
        return onChangeLiveData((androidx.lifecycle.MutableLiveData<com.talreren.common.framework.network.api.Resource<com.talreren.message.ui.like_each_other.LikeEachOtherDetailEntity>>) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeViewModel(LikeEachOtherDetailViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeLiveData(
      MutableLiveData<Resource<LikeEachOtherDetailEntity>> liveData,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Taking and zeroing the flags under the lock means a change arriving during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelDetailAdvantage = null;
    java.lang.String viewModelDetailObjectAvatar = null;
    LikeEachOtherDetailEntity viewModelDetail = null;
    java.lang.String viewModelDetailContent = null;
    java.lang.String viewModelDetailObjectNickname = null;
    java.lang.String viewModelDetailUserAvatar = null;
    LikeEachOtherDetailViewModel viewModel = mViewModel;
    LiveData viewModelDetailLiveData = null;
    Resource viewModelDetailLiveDataValue = null;

    // Mask 0x7 covers all three bits, so any change rereads the whole chain. For example, after a
    // LiveData update 0x2 & 0x7 = 2, which is non-zero.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
          // read viewModel.detail
          viewModelDetailLiveData = viewModel.getDetailLiveData();
        }
        // Runs on every pass, with null too, so slot 1 always follows the LiveData currently
        // returned by the view model.
        updateLiveDataRegistration(1, viewModelDetailLiveData);


        if (viewModelDetailLiveData != null) {
          // read viewModel.detail.getValue()
          viewModelDetailLiveDataValue = (Resource) viewModelDetailLiveData.getValue();
        }

        if ((dirtyFlags & 0x7L) != 0) {
          if(viewModelDetailLiveDataValue!=null) {
            // read viewModel.detail.getValue().data
            viewModelDetail = ((LikeEachOtherDetailEntity) viewModelDetailLiveDataValue.getData());
          }


                    // With a null view model, LiveData, value or data, every string stays null, so
                    // the texts below are set to null and the image loads receive null.
                    if (viewModelDetail != null) {
            // read viewModel.detail.getValue().data.advantage
            viewModelDetailAdvantage = viewModelDetail.getAdvantageStr();
            // read viewModel.detail.getValue().data.objectAvatar
            viewModelDetailObjectAvatar = viewModelDetail.getObjectAvatar();
            // read viewModel.detail.getValue().data.content
            viewModelDetailContent = viewModelDetail.getContent();
            // read viewModel.detail.getValue().data.objectNickname
            viewModelDetailObjectNickname = viewModelDetail.getObjectNickname();
            // read viewModel.detail.getValue().data.userAvatar
            viewModelDetailUserAvatar = viewModelDetail.getUserAvatar();
          }
        }
      }
    if ((dirtyFlags & 0x7L) != 0) {

      // Fields are not matched by name: actionText shows advantageStr, bioText the object nickname
      // and cityText the content. avatarView shows the object avatar and coverImage the user
      // avatar.
      TextViewBindingAdapter.setText(this.actionText, viewModelDetailAdvantage);
      // Unlike coverImage below, avatarView also gets the getGenderIconDrawable result in two of
      // loadImage's argument slots.
      ImageBindingAdapters.loadImage(this.avatarView, 
                      viewModelDetailObjectAvatar, 
                      null, 
                      null, 
                      ZAImageBindingAdapters.getGenderIconDrawable(), 
                      ZAImageBindingAdapters.getGenderIconDrawable(), 
                      null, 
                      null, 
                      0, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null);
      TextViewBindingAdapter.setText(this.bioText, viewModelDetailObjectNickname);
      TextViewBindingAdapter.setText(this.cityText, viewModelDetailContent);
      ImageBindingAdapters.loadImage(this.coverImage, viewModelDetailUserAvatar, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null, 
                      0, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null, 
                      null);
    }
  }
}
