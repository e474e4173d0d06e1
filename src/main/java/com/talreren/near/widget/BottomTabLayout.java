/*
 * A five-tab bottom bar for the main screen that restyles the tapped tab's label and icon, shows
 * per-tab badges, and can swap in a downloaded festival theme. The constructor inflates the
 * layout, binds views and loads the theme, and only then attaches click listeners.
 * loadFestivalTheme either fills the shared static path arrays from a cached URL list, or falls
 * back to bundled icons and starts downloads that write that cache for a later load. onClick
 * notifies the listener, then updateTabSelection sends each icon through updateSvgaIcon, which
 * plays a one-shot SVGA for the selected tab and a still image otherwise; festivalLoaded decides
 * throughout whether local files or bundled resources are used.
 */
package com.talreren.near.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.annotation.BroadcastUtil;
import com.talreren.base.util.ColorUtil;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.business.download.DownloadCallback;
import com.talreren.business.download.DownloadState;
import com.talreren.business.download.ZADownloadManager;
import com.talreren.business.utils.DecorateSvgManager;
import com.talreren.business.utils.FileLoadUtil;
import com.talreren.near.R;
import com.talreren.near.login.entity.FestivalThemeEntity;
import com.talreren.near.login.manager.LoginConfigManager;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 主页自定义底部TabLayout
 */
public class BottomTabLayout extends ConstraintLayout implements View.OnClickListener {
    /**
     * True when the first available festival theme has a background image URL; it raises the
     * expected number of cached festival files from 15 to 16, both when checking the cache and
     * when deciding that downloads are complete.
     */
    public boolean hasExtraIcon = false;
    /**
     * Local paths of the unselected festival icons, indexed by tab 0 to 4; being static, these
     * arrays are shared by every instance and their contents are overwritten by loadFestivalTheme.
     */
    public static final String[] tabIconPaths = {"", "", "", "", ""};
    /**
     * Local paths of festival still images shown when a selected tab's festival SVGA fails to
     * load.
     */
    public static final String[] fallbackIconPaths = {"", "", "", "", ""};
    /**
     * Local paths of the festival SVGA files played when a tab becomes selected.
     */
    public static final String[] decorateSvgaNames = {"", "", "", "", ""};
    /**
     * Bundled unselected icons per tab, used when no festival theme is loaded, both on deselect
     * and when a pending animation was cancelled.
     */
    public static final int[] tabIconResIds = {
        2131231230,
        2131231233,
        2131231194,
        2131231208,
        2131231210,
    };
    /**
     * Bundled selected icons, used only when the bundled SVGA for the selected tab fails to load.
     */
    public static final int[] tabSelectedIconResIds = {
        2131231232,
        2131231234,
        2131231195,
        2131231209,
        2131231211
    };
    /**
     * Asset SVGA files played on selection when no festival theme is loaded, indexed like the
     * other per-tab arrays.
     */
    public static final String[] tabSvgaNames = {
        "svga_icon_recommend.svga",
        "svga_icon_research.svga",
        "svga_icon_like.svga",
        "svga_icon_message.svga",
        "svga_icon_mine.svga",
    };
    /**
     * Index of the selected tab; starts at 0 by Java default and is changed only by
     * updateTabSelection with isSelected true.
     */
    public int currentTab;
    /**
     * loadFestivalTheme may replace this with the theme's text colour, which is why initView reads
     * the default colours before binding views.
     */
    public int selectedColor;
    public int normalColor;
    /**
     * Mirrors the last value given to setFunnymanVisible.
     */
    public boolean funnymanVisible = true;

    public View tabBackgroundView;  // 底部背景视图
    public View tabBackgroundShadowView;  // 背景阴影视图
    /**
     * Stays empty until the cache loop finds the background URL of the tab-0 theme;
     * applyFestivalBackground does nothing while it is empty.
     */
    public String backgroundImagePath = "";  // 节日背景图本地路径
    /**
     * Last count passed to updateBadgeCount for each tab index; hideBadge hides the views but
     * leaves the stored count.
     */
    public SparseIntArray badgeCounts;
    /**
     * Set only at the end of a successful cached load; it switches icons, SVGA sources and
     * background between local festival files and bundled resources.
     */
    public boolean festivalLoaded = false;
    /**
     * Number of successful festival downloads, incremented from download callbacks; the cache
     * string is written when it reaches the expected total.
     */
    public volatile int downloadCount = 0;
    public View recommendTab;
    public View researchTab;
    public View likeTab;
    public View messageTab;
    public View mineTab;

    public TextView recommendLabel;
    public TextView researchLabel;
    public TextView likeLabel;
    public TextView messageLabel;
    public TextView mineLabel;

    public SVGAImageView recommendIcon;
    public SVGAImageView researchIcon;
    public SVGAImageView likeIcon;
    public SVGAImageView messageIcon;
    public SVGAImageView mineIcon;

    public ImageView recommendBadgeIcon;
    public ImageView researchBadgeIcon;
    public ImageView likeBadgeIcon;
    public ImageView messageBadgeIcon;
    public ImageView mineBadgeIcon;

    public TextView recommendBadgeText;
    public TextView researchBadgeText;
    public TextView likeBadgeText;
    public TextView messageBadgeText;
    public TextView mineBadgeText;

    /**
     * Notified on each tab change made by a tap, before the tabs are restyled.
     */
    public OnCheckChangeListener checkChangeListener;
    /**
     * Re-tap timing for tab 1: a refresh broadcast is sent only when more than refreshIntervalMs
     * has passed since the previous re-tap.
     */
    public long lastClickTime = 0;
    public long lastRefreshTime = 0; // 上次刷新时间
    public long refreshIntervalMs = 1000; // 刷新间隔时间（1秒）

    //Context context :容器
    public BottomTabLayout(Context context) {
        this(context, null);
    }

    //AttributeSet ：可以获取到布局xml的属性值
    public BottomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //defStyleAttr：默认选项
    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One slot per tab, five in all, created before the views are bound.
        badgeCounts = new SparseIntArray(tabIconResIds.length);
        initView();
    }
    /**
     * Reads the default colours first, inflates the tab layout, then binds views, which also loads
     * the festival theme and may override selectedColor, and finally attaches click listeners,
     * which need the bound tab views.
     */
    public final void initView() {
        // 初始化颜色
        selectedColor = getResources().getColor(2131099729);
        normalColor = getResources().getColor(2131099778);
        // Passing this as the parent attaches the inflated children to this layout, so
        // findViewById in bindViews can find them.
        LayoutInflater.from(getContext()).inflate(2131493317, this);
        bindViews();
        bindClickListeners();
    }

    /**
     * 绑定所有tab的点击事件
     */
    public final void bindClickListeners() {
        recommendTab.setOnClickListener(this);
        researchTab.setOnClickListener(this);
        likeTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
    }

    /**
     * Maps the tapped view's id to a tab index 0 to 4; an unknown id keeps currentTab, so nothing
     * changes. A different tab is selected, while a repeat tap on tab 1 may instead ask for a
     * refresh.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int tab = currentTab;
        switch (v.getId()) {
            case R.id.tab_recommend:
                tab = 0;
                break;
            case R.id.tab_funnyman:
                tab = 1;
                break;
            case R.id.tab_flirt:
                tab = 2;
                break;
            case R.id.tab_chat:
                tab = 3;
                break;
            case R.id.tab_user:
                tab = 4;
                break;
            default:
                break;
        }
        // The listener hears about the change before the new tab is restyled. The previously
        // selected tab is restyled as normal and the new tab's label and icon as selected.
        if (currentTab != tab) {
            int previousTab = currentTab;
            if (checkChangeListener != null) {
                checkChangeListener.onTabSelected(tab, true);
            }
            updateTabSelection(previousTab, false);
            updateTabSelection(tab, true);
        } else if (currentTab == tab && tab == 1) {
            //设置点击时间
            lastClickTime = System.currentTimeMillis();
            // 如果是首次点击或上次点击时间已经过了时间间隔则发送广播
            if (lastClickTime != 0 && lastClickTime - lastRefreshTime > refreshIntervalMs) {
                BroadcastUtil.sendBroadcast(getContext(), "research_tab_click_refresh");
            }
            // 更新最后刷新时间
            lastRefreshTime = lastClickTime;
        }
    }

    /**
     * Looks up every tab container, label, icon and badge view of the inflated layout, then loads
     * the festival theme, which draws into the icon views and so needs them bound first.
     */
    public final void bindViews() {
        recommendTab = findViewById(R.id.tab_recommend);
        researchTab = findViewById(R.id.tab_funnyman);
        likeTab = findViewById(R.id.tab_flirt);
        messageTab = findViewById(R.id.tab_chat);
        mineTab = findViewById(R.id.tab_user);

        recommendLabel = findViewById(R.id.main_tab_recommend);
        researchLabel = findViewById(R.id.main_tab_funnyman);
        likeLabel = findViewById(R.id.main_tab_flirt);
        messageLabel = findViewById(R.id.main_tab_chat);
        mineLabel = findViewById(R.id.main_tab_user);

        recommendIcon = findViewById(R.id.iv_recommend_icon);
        researchIcon = findViewById(R.id.iv_research_icon);
        likeIcon = findViewById(R.id.iv_like_icon);
        messageIcon = findViewById(R.id.iv_message_icon);
        mineIcon = findViewById(R.id.iv_mine_icon);

        recommendBadgeIcon = findViewById(R.id.iv_recommend_badge);
        researchBadgeIcon = findViewById(R.id.iv_research_badge);
        likeBadgeIcon = findViewById(R.id.iv_like_badge);
        messageBadgeIcon = findViewById(R.id.iv_message_badge);
        mineBadgeIcon = findViewById(R.id.iv_mine_badge);

        recommendBadgeText = findViewById(R.id.tv_recommend_badge);
        researchBadgeText = findViewById(R.id.tv_research_badge);
        likeBadgeText = findViewById(R.id.tv_like_badge);
        messageBadgeText = findViewById(R.id.tv_message_badge);
        mineBadgeText = findViewById(R.id.tv_mine_badge);
        loadFestivalTheme();
    }


    public boolean isFestivalReady() {
        return festivalLoaded;
    }

    /**
     * Stores the external background and shadow views and styles them at once, because
     * loadFestivalTheme ran in the constructor before these views were known and could not apply a
     * background then. applyDefaultBackground uses the shadow view without checking it, so it must
     * be non-null whenever tabView is.
     */
    public void setTabBackground(View tabView, View shadowView) {
        if (tabView != null) {
            this.tabBackgroundView = tabView;
            this.tabBackgroundShadowView = shadowView;
            if (isFestivalReady()) {  // 根据节日状态设置
                applyFestivalBackground();
            } else {
                applyDefaultBackground();
            }
        }
    }

    /**
     * Restyles one tab's label colour and icon; only a selecting call updates currentTab, so
     * onClick deselects the old tab and then selects the new one. An index outside 0 to 4 with
     * isSelected true still sets currentTab but restyles nothing.
     */
    public void updateTabSelection(int tab, boolean isSelected) {
        if (isSelected) currentTab = tab;
        switch (tab) {
            case 0:
                recommendLabel.setTextColor(isSelected ? selectedColor : normalColor);
                updateIconSelection(recommendIcon, 0, isSelected);
                break;
            case 1:
                researchLabel.setTextColor(isSelected ? selectedColor : normalColor);
                updateIconSelection(researchIcon, 1, isSelected);
                break;
            case 2:
                likeLabel.setTextColor(isSelected ? selectedColor : normalColor);
                updateIconSelection(likeIcon, 2, isSelected);
                break;
            case 3:
                messageLabel.setTextColor(isSelected ? selectedColor : normalColor);
                updateIconSelection(messageIcon, 3, isSelected);
                break;
            case 4:
                mineLabel.setTextColor(isSelected ? selectedColor : normalColor);
                updateIconSelection(mineIcon, 4, isSelected);
                break;
            default:
                break;
        }
    }

    /**
     * Casts to SVGAImageView, so every icon passed in must be one; all five bound icons are.
     */
    public final void updateIconSelection(ImageView icon, int index, boolean isSelected) {
        updateSvgaIcon((SVGAImageView)icon, index, isSelected);
    }

    /**
     * A count of zero or less hides both badge views; a positive count shows the number.
     */
    public void updateBadge(int tab, int count) {
        if (count <= 0) {
            hideBadge(tab);
        } else {
            updateBadgeCount(tab, count);
        }
    }

    /**
     * Stores the count, then shows the text badge for a positive count or the dot icon for zero or
     * less. Counts above 99 read "99+", so 150 gives "99+" and 42 gives "42". Through updateBadge
     * only positive counts reach here.
     */
    public void updateBadgeCount(int tab, int count) {
        badgeCounts.put(tab, count);
        String countStr = count > 99 ? "99+" : String.valueOf(count);
        switch (tab) {
            case 0:
                if (count <= 0) {
                    recommendBadgeIcon.setVisibility(View.VISIBLE);
                    recommendBadgeText.setVisibility(View.GONE);
                } else {
                    recommendBadgeIcon.setVisibility(View.GONE);
                    recommendBadgeText.setVisibility(View.VISIBLE);
                    recommendBadgeText.setText(countStr);
                }
                break;
            case 1:
                if (count <= 0) {
                    researchBadgeIcon.setVisibility(View.VISIBLE);
                    researchBadgeText.setVisibility(View.GONE);
                } else {
                    researchBadgeIcon.setVisibility(View.GONE);
                    researchBadgeText.setVisibility(View.VISIBLE);
                    researchBadgeText.setText(countStr);
                }
                break;
            case 2:
                if (count <= 0) {
                    likeBadgeIcon.setVisibility(View.VISIBLE);
                    likeBadgeText.setVisibility(View.GONE);
                } else {
                    likeBadgeIcon.setVisibility(View.GONE);
                    likeBadgeText.setVisibility(View.VISIBLE);
                    likeBadgeText.setText(countStr);
                }
                break;
            case 3:
                if (count <= 0) {
                    messageBadgeIcon.setVisibility(View.VISIBLE);
                    messageBadgeText.setVisibility(View.GONE);
                } else {
                    messageBadgeIcon.setVisibility(View.GONE);
                    messageBadgeText.setVisibility(View.VISIBLE);
                    messageBadgeText.setText(countStr);
                }
                break;
            case 4:
                if (count <= 0) {
                    mineBadgeIcon.setVisibility(View.VISIBLE);
                    mineBadgeText.setVisibility(View.GONE);
                } else {
                    mineBadgeIcon.setVisibility(View.GONE);
                    mineBadgeText.setVisibility(View.VISIBLE);
                    mineBadgeText.setText(countStr);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides both views but leaves badgeCounts unchanged.
     */
    public void hideBadge(int tab) {
        switch (tab) {
            case 0:
                recommendBadgeIcon.setVisibility(View.GONE);
                recommendBadgeText.setVisibility(View.GONE);
                break;
            case 1:
                researchBadgeIcon.setVisibility(View.GONE);
                researchBadgeText.setVisibility(View.GONE);
                break;
            case 2:
                likeBadgeIcon.setVisibility(View.GONE);
                likeBadgeText.setVisibility(View.GONE);
                break;
            case 3:
                messageBadgeIcon.setVisibility(View.GONE);
                messageBadgeText.setVisibility(View.GONE);
                break;
            case 4:
                mineBadgeIcon.setVisibility(View.GONE);
                mineBadgeText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one of two label texts depending on isVip, and skips when the label is null.
     */
    public void setLikeTabText(boolean isVip) {
        if (likeLabel != null) {
            likeLabel.setText(isVip ? "喜欢" : "近聊");
        }
    }

    /**
     * 加载节日主题
     * 检查FestivalTheme是否在有效期内，如果有效，则更新UI和icon，否则重置到默认主题
     * 如果FestivalTheme无效，或者用户没有FestivalTheme，则更新到默认主题
     * 如果本地缓存的图标不完整，则重置到默认主题并重新下载图标
     * 如果FestivalTheme有效，但是没有设置colorHex，则使用默认颜色
     */
    public final void loadFestivalTheme() {
        // Collects URLs as downloads succeed; every download callback started below shares this
        // one list, so the complete set can be joined into the cache.
        ArrayList<String> downloadIconPathList = new ArrayList<>();
        // Without a festival theme the bundled icons are applied, nothing is downloaded and
        // festivalLoaded stays false.
        if (!LoginConfigManager.getInstance().hasFestivalTheme()) {
            resetToDefaultTheme();
            return;
        }

        // The cache is the comma-joined list of festival file URLs that downloadFestivalIcon
        // writes only after all of them succeeded.
        String iconData = PreferenceUtil.getString(getContext(), "festival_icon_data", "");
        ArrayList<String> festivalIconPathList = LoginConfigManager.getInstance().getFestivalThemeTexts();
        String[] result = iconData.split(",");
        // The first available theme alone supplies the text colour, the optional background image
        // and the end time for the whole bar.
        FestivalThemeEntity theme = LoginConfigManager.getInstance().getAvailableFestivalThemes().get(0);
        String colorHex = theme.getTextColor();
        String extraIconSvga = theme.getBackgroundImgUrl();
        // An empty or missing background URL counts as no extra file.
        hasExtraIcon = !TextUtils.isEmpty(extraIconSvga);
        // 只有当colorHex不为空时才设置颜色
        if (!TextUtils.isEmpty(colorHex)) {
            selectedColor = ColorUtil.parseColorOrDefault(colorHex);
        }
        Long endTime = theme.getEndTimeStamp();
        // 检查FestivalTheme是否在有效期内
        if (System.currentTimeMillis() > endTime) {
            resetToDefaultTheme(); // 超出有效期，重置到默认主题
            return;
        }

        // 检查本地缓存的图标是否完整
        if (TextUtils.isEmpty(iconData) || result.length != (hasExtraIcon ? 16 : 15)) {
            // Example: a theme with a background image expects 16 cached URLs; a cache of "a,b,c"
            // splits into 3, so bundled icons are restored and every theme URL is downloaded
            // again. The bar keeps the default look for now, because the new cache is read only on
            // a later load.
            resetToDefaultTheme(); // 缓存不完整，恢复默认主题并重新下载
            // An empty URL list starts no downloads, so the cache is left as it is.
            if (!festivalIconPathList.isEmpty()) {
                for (String iconPath : festivalIconPathList) {
                    downloadFestivalIcon(downloadIconPathList, festivalIconPathList, iconPath);
                }
            }
            return;
        }

        // 缓存完整，按tab类型填入本地图标路径
        for (String iconName : result) {
            // Each cached URL is matched against every theme, so the order of entries in the cache
            // does not matter. visionType picks the tab: 2 gives 0, 3 gives 1, 6 gives 2, 4 gives
            // 3 and 5 gives 4.
            for (FestivalThemeEntity theme1 : LoginConfigManager.getInstance().getAvailableFestivalThemes()) {
                // 根据类型对iconData中的图标名称进行处理
                if (theme1.getVisionType() == 2) {
                    // imgUrl fills the SVGA-failure image, noSelectImgUrl the unselected icon and
                    // svgaFileUrl the selected animation. Images are looked up with file type 1
                    // and SVGA with 0, the types downloadFestivalIcon used. Only the tab-0 theme
                    // can supply the background image.
                    if (iconName.equals(theme1.getImgUrl()))
                        fallbackIconPaths[0] = getDownloadedFilePath(iconName, 1);
                    else if (iconName.equals(theme1.getNoSelectImgUrl()))
                        tabIconPaths[0] = getDownloadedFilePath(iconName, 1);
                    else if (iconName.equals(theme1.getSvgaFileUrl()))
                        decorateSvgaNames[0] = getDownloadedFilePath(iconName, 0);
                    else if (iconName.equals(theme1.getBackgroundImgUrl())) {
                        backgroundImagePath=getDownloadedFilePath(iconName, 1);
                    }
                } else if (theme1.getVisionType() == 3) {
                    if (iconName.equals(theme1.getImgUrl()))
                        fallbackIconPaths[1] = getDownloadedFilePath(iconName, 1);
                    else if (iconName.equals(theme1.getNoSelectImgUrl()))
                        tabIconPaths[1] = getDownloadedFilePath(iconName, 1);
                    else if (iconName.equals(theme1.getSvgaFileUrl()))
                        decorateSvgaNames[1] = getDownloadedFilePath(iconName, 0);
                } else if (theme1.getVisionType() == 6) {
                    if (iconName.equals(theme1.getImgUrl()))
                        fallbackIconPaths[2] = getDownloadedFilePath(iconName, 1);
                    else if (iconName.equals(theme1.getNoSelectImgUrl()))
                        tabIconPaths[2] = getDownloadedFilePath(iconName, 1);
                    else if (iconName.equals(theme1.getSvgaFileUrl()))
                        decorateSvgaNames[2] = getDownloadedFilePath(iconName, 0);
                } else if (theme1.getVisionType() == 4) {
                    if (iconName.equals(theme1.getImgUrl()))
                        fallbackIconPaths[3] = getDownloadedFilePath(iconName, 1);
                    else if (iconName.equals(theme1.getNoSelectImgUrl()))
                        tabIconPaths[3] = getDownloadedFilePath(iconName, 1);
                    else if (iconName.equals(theme1.getSvgaFileUrl()))
                        decorateSvgaNames[3] = getDownloadedFilePath(iconName, 0);
                } else if (theme1.getVisionType() == 5) {
                    if (iconName.equals(theme1.getImgUrl()))
                        fallbackIconPaths[4] = getDownloadedFilePath(iconName, 1);
                    else if (iconName.equals(theme1.getNoSelectImgUrl()))
                        tabIconPaths[4] = getDownloadedFilePath(iconName, 1);
                    else if (iconName.equals(theme1.getSvgaFileUrl()))
                        decorateSvgaNames[4] = getDownloadedFilePath(iconName, 0);
                }
            }
        }
        // Set before the icons are drawn so that later selection calls in updateSvgaIcon use the
        // festival files.
        festivalLoaded = true;
            if (isFestivalReady()) {
                // 使用本地图标
                recommendIcon.setImageBitmap( decodeLocalBitmap(tabIconPaths[0]));
                researchIcon.setImageBitmap( decodeLocalBitmap(tabIconPaths[1]));
                likeIcon.setImageBitmap( decodeLocalBitmap( tabIconPaths[2]));
                messageIcon.setImageBitmap( decodeLocalBitmap( tabIconPaths[3]));
                mineIcon.setImageBitmap( decodeLocalBitmap( tabIconPaths[4]));

                // 只有在节日生效且有背景图时才显示背景图
                if (!TextUtils.isEmpty(backgroundImagePath)) {
                    // During construction tabBackgroundView is still null, so neither background
                    // call changes anything until setTabBackground supplies the view.
                    applyFestivalBackground();
                } else {
                    applyDefaultBackground();
                }
            } else {
                resetToDefaultTheme(); // 节日无效，重置到默认主题
            }
        }

    /**
     * 下载节日图标，全部下载完成后把地址列表写入缓存
     */
    public final void downloadFestivalIcon(ArrayList<String> downloadIconPathList, ArrayList<String> festivalIconPathList, String iconPath) {
        // Any URL not ending in ".svga" is downloaded as an image with type 1, and SVGA files with
        // type 0, the same types getDownloadedFilePath is later given.
        boolean isImageIcon = !iconPath.endsWith(".svga");
        int fileType = isImageIcon ? 1 : 0;
        ZADownloadManager.getInstance().downloadUrl(iconPath, fileType, new DownloadCallback() {
            @Override
            public void onStateChanged(@NonNull DownloadState downloadState) {

            }

            @Override
            public void onProgress(DownloadInfo downloadInfo, long bytesRead, long totalBytes, boolean isDone) {

            }

            @Override
            public void onSuccess(DownloadInfo downloadInfo, String filePath) {
                // Failed downloads never add to the counter, so after any failure the total is not
                // reached and no cache is written; the next loadFestivalTheme then finds the cache
                // incomplete and downloads again.
                downloadCount++;
                // The recorded URL is the one reported by the download; loadFestivalTheme later
                // compares these entries with the theme's URLs using equals.
                downloadIconPathList.add(downloadInfo.url);
                // The success count must equal both the theme's URL count and the expected 15 or
                // 16. Example: 15 URLs without a background image write the cache on the 15th
                // success, as "u1,...,u15" in the order the successes arrived.
                if (downloadCount == festivalIconPathList.size() && downloadCount == (hasExtraIcon ? 16 : 15)) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < downloadIconPathList.size(); i++) {
                        String path = downloadIconPathList.get(i);
                        if (i != downloadIconPathList.size() - 1) {
                            sb.append(path).append(",");
                        } else {
                            sb.append(path);
                        }
                    }
                    PreferenceUtil.putString(getContext(), "festival_icon_data", sb.toString());
                }
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, String errMsg) {

            }
        });
    }

    // 根据下载地址获取已下载文件的本地路径
    public final String getDownloadedFilePath(String url, int fileType) {
        // Joins the save directory and file name by plain concatenation with no separator added;
        // returns an empty string when no download record exists for that URL and type.
        String path = "";
        DownloadInfo downloadInfo = FileLoadUtil.getDownloadInfo(url, fileType);
        if (downloadInfo != null) {
            path = downloadInfo.fileSavePath + downloadInfo.fileName;
        }
        return path;
    }

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it; try-with-resources
     * closes the stream either way.
     */
    public final Bitmap decodeLocalBitmap(String fullPath) {
        Bitmap bitmap = null;
        try (FileInputStream in = new FileInputStream(fullPath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            // 文件不存在时返回null
        } catch (IOException e) {
            // 关闭文件失败时返回已解码的图片
        }
        return bitmap;
    }

    /**
     * Hides or shows the tab-1 container, icon and label together. Badges are only hidden here, so
     * showing the tab again leaves them hidden until the next badge update.
     */
    public void setFunnymanVisible(boolean funnymanVisible) {
        this.funnymanVisible = funnymanVisible;
        researchTab.setVisibility(this.funnymanVisible ? VISIBLE : GONE);
        researchIcon.setVisibility(this.funnymanVisible ? VISIBLE : GONE);
        researchLabel.setVisibility(this.funnymanVisible ? VISIBLE : GONE);
        if (!funnymanVisible) {
            researchBadgeText.setVisibility(GONE);
            researchBadgeIcon.setVisibility(GONE);
        }
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setOnCheckedChangeListener(OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }


    // 重置到默认主题
    public final void resetToDefaultTheme() {
        // 恢复默认图标
        restoreDefaultIcons();
        // 恢复默认背景
        applyDefaultBackground();
    }

    /**
     * Uses the bundled background at 62dp, so on a 3.0-density screen the height becomes 186 px,
     * and hides the shadow. The height changes only when the view carries ConstraintLayout params.
     */
    public final void applyDefaultBackground() {
        if (tabBackgroundView != null) {
            tabBackgroundView.setBackgroundResource(2131230848);
            if (tabBackgroundView.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) tabBackgroundView.getLayoutParams();
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62, getContext().getResources().getDisplayMetrics());
                tabBackgroundView.setLayoutParams(params);
            }
            tabBackgroundShadowView.setVisibility(GONE);
        }
    }

    // 恢复默认图标
    public final void restoreDefaultIcons() {
        // Resets only the drawables; festivalLoaded and the path arrays are untouched, so later
        // selections still follow whichever mode festivalLoaded gives.
        recommendIcon.setImageResource(tabIconResIds[0]);
        researchIcon.setImageResource(tabIconResIds[1]);
        likeIcon.setImageResource(tabIconResIds[2]);
        messageIcon.setImageResource(tabIconResIds[3]);
        mineIcon.setImageResource(tabIconResIds[4]);
    }

    /** 应用节日背景 */
    public final void applyFestivalBackground() {
        // Does nothing while backgroundImagePath is empty. Otherwise it shrinks the view to 50dp,
        // which is 150 px at density 3.0, shows the decoded image and reveals the shadow when one
        // was supplied.
        if (tabBackgroundView != null && !TextUtils.isEmpty(backgroundImagePath)) {
            if (tabBackgroundView.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) tabBackgroundView.getLayoutParams();
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getContext().getResources().getDisplayMetrics());
                tabBackgroundView.setLayoutParams(params);
            }
            tabBackgroundView.setBackground(new BitmapDrawable(getContext().getResources(), decodeLocalBitmap(backgroundImagePath)));
            if (tabBackgroundShadowView != null){
                tabBackgroundShadowView.setVisibility(View.VISIBLE);
            }

        }
    }



    /**
     * Selecting clears the view tag and loads an SVGA, from festival files or bundled assets;
     * deselecting sets the tag to "cancel_anim", stops the animation and shows the unselected
     * still. The ready callbacks check that tag, so a tab deselected before its SVGA arrives shows
     * the still icon instead of the animation.
     */
    public final void updateSvgaIcon(SVGAImageView imageView, int index, boolean isSelected) {
        if (isSelected) {
            imageView.setTag(null);
            // 使用SVGA动画
            if (isFestivalReady()) {
                DecorateSvgManager.getSharedInstance().showSvga(decorateSvgaNames[index], new DecorateSvgManager.DecorateSvgaCallback() {
                    @Override
                    public void onSvgaReady(@NonNull SVGADrawable drawable, int width, int height) {
                        String tag = (String) imageView.getTag();
                        if (!TextUtils.isEmpty(tag) && tag.equals("cancel_anim")) {
                            imageView.setImageBitmap(decodeLocalBitmap(tabIconPaths[index]));
                        } else {
                            // Plays once and keeps the last frame on screen, so the tab keeps its
                            // selected look after the animation ends.
                            imageView.setLoops(1);
                            imageView.setClearsAfterStop(false);
                            imageView.setImageDrawable(drawable);
                            imageView.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                        // A festival SVGA error shows the theme's still image for that tab.
                        imageView.setImageBitmap(decodeLocalBitmap(fallbackIconPaths[index]));
                    }
                });
            } else {
                DecorateSvgManager.getSharedInstance().showAssetSvga(tabSvgaNames[index], new DecorateSvgManager.DecorateSvgaCallback() {
                    @Override
                    public void onSvgaReady(@NonNull SVGADrawable drawable, int width, int height) {
                        String tag = (String) imageView.getTag();
                        if (!TextUtils.isEmpty(tag) && tag.equals("cancel_anim")) {
                            imageView.setImageResource(tabIconResIds[index]);
                        } else {
                            imageView.setLoops(1);
                            imageView.setClearsAfterStop(false);
                            imageView.setImageDrawable(drawable);
                            imageView.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                        // A failure of the bundled asset shows the bundled selected icon instead.
                        imageView.setImageResource(tabSelectedIconResIds[index]);
                    }
                });
            }
        } else {
            imageView.setTag("cancel_anim");
            imageView.stopAnimation(true);
            if (isFestivalReady()) {
                // In festival mode the unselected file is decoded again on every deselect.
                imageView.setImageBitmap(decodeLocalBitmap(tabIconPaths[index]));
            } else {
                imageView.setImageResource(tabIconResIds[index]);
            }
        }
    }



    /**
     * Receives the new tab index; onClick always passes true for fromUser.
     */
    public interface OnCheckChangeListener {
        void onTabSelected(int tab, boolean fromUser);
    }

    /**
     * Source retention drops this empty annotation at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }
}
