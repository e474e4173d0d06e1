/*
 * Shows a swipeable full-screen pager of album photos that the launching intent passes in, and
 * loads more pages of the album as the user swipes. init reads the extras and builds the
 * MediaPreviewModel. initViewData then connects the pager to the model's list, so it needs init
 * and findViews to have run first. When the intent supplies a list, the activity, the model and
 * the adapter all hold that same ArrayList, so media added in appendMedia reach the pager once
 * notifyDataSetChanged runs. Each page selection stores the position in the model, refreshes the
 * counter and, while hasNext is true, asks the presenter for more photos.
 */
package com.talreren.business.media.preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.base.frame.activity.BaseFragmentActivity;
import com.talreren.base.frame.view.ILoadingView;
import com.talreren.base.frame.view.IToastView;
import com.talreren.base.util.DensityUtils;
import com.talreren.base.util.ToastUtils;
import com.talreren.base.util.ViewsUtil;
import com.talreren.business.R;
import com.talreren.business.media.preview.adapter.MediaFragmentPagerAdapter;
import com.talreren.business.media.preview.contract.IMediaPreviewContract;
import com.talreren.business.media.preview.contract.IPhotoPreviewContract;
import com.talreren.business.media.preview.entity.MediaInfo;
import com.talreren.business.media.preview.entity.ViewConfig;
import com.talreren.business.media.preview.model.MediaPreviewModel;
import com.talreren.business.media.preview.presenter.PhotoPreviewPresenter;
import com.talreren.business.media.preview.widget.PhotoViewPager;
import com.talreren.log.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 媒体预览页面
 * **/
@Route(path = "/media_preview/MediaPreviewActivity")
public class MediaPreviewActivity extends BaseFragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, IPhotoPreviewContract.IView<MediaInfo>, ILoadingView, IToastView {

    public View backView;
    public TextView pageCountView;
    public PhotoViewPager viewPager;
    public MediaFragmentPagerAdapter pagerAdapter;
    public IMediaPreviewContract.IModel model;
    /**
     * Same object the model holds when the intent supplied a list; if the extra is absent, init
     * gives the activity a fresh empty list while the model keeps null.
     */
    public ArrayList<MediaInfo> mediaList;
    public PhotoPreviewPresenter presenter;
    /**
     * Used as the counter's total, and a value of 1 or less makes appendMedia ignore incoming
     * media.
     */
    public int photoCount;// 相册相片总数
    public View positionView;
    /**
     * Read from the intent, then overwritten by every appendMedia call; while true, every page
     * change starts another load.
     */
    public boolean hasNext = true;
    /** 记录mediaList中的photoId **/
    public Set<Long> photoIds = new HashSet<>();

    public int gender;

    public String logTag = "MediaPreviewActivity";
    /** 相册所属的用户id **/
    public long userId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_preview;
    }

    @Override
    public void init() {
        setTitleBarVisible(false);

        mediaList = (ArrayList<MediaInfo>) getIntent().getSerializableExtra("media_info_list");
        photoCount = getIntent().getIntExtra("photoCount", 0);
        gender = getIntent().getIntExtra("gender", 0);
        userId = getIntent().getLongExtra("user_id", 0);
        hasNext = getIntent().getBooleanExtra("has_next", true);
        // The model gets the raw extra, so a missing media_info_list leaves its list null;
        // getCount and updatePageCount both treat that null as zero items.
        model = new MediaPreviewModel(userId,gender, mediaList,
                getIntent().getIntExtra("position", 0),
                (ViewConfig) getIntent().getSerializableExtra("EXTRAS_VIEW_CONFIG"));

        if (mediaList == null) {
            mediaList = new ArrayList<>();
        } else {
            // Seeds the ID set so appendMedia can skip photos that are already shown.
            for (int i = 0; i < mediaList.size(); i++) {
                photoIds.add(mediaList.get(i).photoID);
            }
        }

        presenter = new PhotoPreviewPresenter(this,userId, false);

    }

    @Override
    public void findViews() {
        backView = find(R.id.btn_back);
        pageCountView = (TextView) find(R.id.tv_page_count);
        viewPager = (PhotoViewPager) find(R.id.vp_fragment);
        positionView = find(R.id.ll_empty_title);
    }

    @Override
    public boolean isKeyboardEnable() {
        return true;
    }

    @Override
    public void bindListener() {
        ViewsUtil.setOnThrottledClickListener(backView, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void initViewData() {
        // getViewConfig falls back to a config with the flag false, so a missing
        // EXTRAS_VIEW_CONFIG leaves positionView as the layout defines it.
        if (model.getViewConfig().showPhotoPositionInList) {
            positionView.setVisibility(View.VISIBLE);
            positionView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.getTitleBarHeight(this)));
            positionView.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
        }

        pagerAdapter = new MediaFragmentPagerAdapter(getSupportFragmentManager(), model.getMediaList());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The start index comes from the position extra (0 when absent); the counter is refreshed
        // directly, so it is filled even if no page-selected callback follows.
        viewPager.setCurrentItem(model.getPosition());
        updatePageCount();
    }

    @Override
    public void appendMedia(List<MediaInfo> mediaList, boolean hasNext) {
        // 数据加载完毕
        this.hasNext = hasNext;
        int size = this.mediaList.size();
        // hasNext is already updated above, but with one photo or fewer nothing is merged.
        if (photoCount <= 1) {
            return;
        }
        if (size > 0) {
            for (int i = 0; i < mediaList.size(); i++) {
                // HashSet.add returns false for a known ID, so duplicates are dropped: ids {1,2}
                // plus incoming [2,3] appends only 3, and the size goes from 2 to 3.
                if (photoIds.add(mediaList.get(i).photoID)) {
                    this.mediaList.add(mediaList.get(i));
                }
            }
        } else {
            // An empty list takes the whole batch as it comes, without checking for duplicates
            // inside it, and then records its IDs.
            this.mediaList.addAll(mediaList);
            for (int i = 0; i < mediaList.size(); i++) {
                photoIds.add(mediaList.get(i).photoID);
            }
        }

        // The pager is refreshed only when the size changed.
        if (size != this.mediaList.size()) {
            model.setMediaList(this.mediaList);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, 0);
    }

    /**
     * The duration argument is not passed on.
     */
    @Override
    public void showToast(String msg, int duration) {
        ToastUtils.showToastText(getContext(), msg);
    }

    public final void updatePageCount() {
        if (model.getMediaList() == null || model.getMediaList().size() == 0) {
            pageCountView.setVisibility(View.GONE);
        } else {
            pageCountView.setVisibility(View.VISIBLE);
            // Shows position + 1 over photoCount, which is the album total rather than the loaded
            // list size: at position 0 with photoCount 12 the string receives 1 and 12.
            pageCountView.setText(getString(R.string.media_preview_page_index, model.getPosition() + 1, photoCount));
        }
    }

    @Override
    public void onLoadingFinished() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is created only in initViewData, so it may still be null here.
        if (pagerAdapter != null) {
            pagerAdapter.clearFragmentCache();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateViewByPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final void updateViewByPosition(int position) {
        model.setPosition(position);
        updatePageCount();

        if (hasNext) {
            // Runs on every page change while hasNext holds, not only near the end of the list.
            presenter.loadPhotos(getActivity(), 15, false);
            LogUtils.info(logTag, "[updateViewByPosition] loadMore ");
        }
    }

    @Override
    public void finish() {
        super.finish(0, 0);
    }

}
