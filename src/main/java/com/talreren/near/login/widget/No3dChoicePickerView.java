/*
 * Shows up to three linked WheelView columns inside a FrameLayout and fills them from dictionary
 * lists chosen by an int type: flat lists, two-level lists such as province/city or occupation, or
 * a generated year/month/day tree for birth dates. setChoiceType or setChoiceTypeWithFlag drives
 * everything: it stores the flag and type, loadDictionary fills the bean lists, and setupAdapters
 * binds the first entries to the wheels, sets column visibility and line widths, and registers
 * listeners. The lists are nested by selection index, so mMonthBeanList.get(i) holds the second
 * column for first-column index i, and mDayBeanList.get(i).get(j) holds the third column for i and
 * j. In normal mode, change listeners rebuild the lower columns as the upper ones move; with the
 * flag set, scroll listeners instead keep two parallel columns ordered. Getters read the current
 * wheel indices back through the same nesting, and setters map stored keys or a dash-separated
 * date back to indices.
 */
package com.talreren.near.login.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.talreren.base.util.CollectionUtils;
import com.talreren.base.util.DensityUtils;
import com.talreren.common.utils.DateUtils;
import com.talreren.common.utils.ext.PixelExtKt;
import com.talreren.common.widget.no_3d_wheelview.OnWheelChangedListener;
import com.talreren.common.widget.no_3d_wheelview.OnWheelScrollListener;
import com.talreren.common.widget.no_3d_wheelview.WheelView;
import com.talreren.common.widget.picker_view.DictionaryBean;
import com.talreren.common.widget.picker_view.DictionaryUtil;
import com.talreren.near.login.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Simple implementation of pick date/city and salary
 */

public class No3dChoicePickerView extends FrameLayout {

    /**
     * Named for dates, but these serve as the first, second and third columns for every choice
     * type.
     */
    public WheelView yearWheel, monthWheel, dayWheel;
    /**
     * First-column entries; each bean pairs a display value with an int key.
     */
    public ArrayList<DictionaryBean> mYearBeanList;
    /**
     * Flat second-column list, used only when showSalyNoLimit is set; it is shown beside the first
     * column rather than nested under it.
     */
    public ArrayList<DictionaryBean> mSecondBeanList;
    /**
     * Indexed by first-column position; wherever the first wheel's index is used to look it up, it
     * needs an entry for that position.
     */
    public ArrayList<ArrayList<DictionaryBean>> mMonthBeanList;
    /**
     * Indexed by first-column then second-column position; only getBirthday fills it.
     */
    public ArrayList<ArrayList<ArrayList<DictionaryBean>>> mDayBeanList;

    /**
     * Both bounds are set only by getBirthday, as the current year minus 99 and minus 18.
     */
    public int minYear;
    public int maxYear;
    /**
     * Starts true and is cleared after the first finished scroll in flag mode or the first
     * second-column change.
     */
    public boolean pendingReset = true;
    /**
     * Kept so the change handlers can style rebuilt adapters the same way setupAdapters did.
     */
    public int choiceType;
    /**
     * Selects the level-2 dictionary variant instead of level 1 for types 15 and 16, and switches
     * setupAdapters to scroll listeners and the flat second column.
     */
    public boolean showSalyNoLimit = false;

    public int cachedIndex1 = -1;
    public int cachedIndex2 = -1;

    /**
     * When true, setLineSpace ignores its argument and uses height as every wheel's line width.
     */
    public boolean mLineConnect = false;
    /**
     * Replaced by the screen width in initViews, so the MAX_VALUE default lasts only until
     * construction finishes.
     */
    public int height = Integer.MAX_VALUE;
    public int mTextColor = Color.parseColor("#cccccc");

    /**
     * Notified after setup, after each finished scroll in flag mode, after first- or second-column
     * changes, and after third-column changes only when day data exists.
     */
    public OnWheelViewScrolledListener mOnWheelViewScrolledListener;

    public No3dChoicePickerView(Context context) {
        this(context, null);
    }

    public No3dChoicePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public No3dChoicePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs for every constructor, so the wheels exist before any setter is called; no
        // dictionary is loaded until a choice type is set.
        initViews();
    }

    public final void initViews() {
        // Inflates with this view as root, so the three wheels become its children and can be
        // found by id below.
        LayoutInflater.from(getContext()).inflate(R.layout.I, this);
        // The screen width becomes the line width used in connected-line mode.
        height = DensityUtils.getScreenWidth(getContext());
        yearWheel = (WheelView) findViewById(R.id.Y1);
        monthWheel = (WheelView) findViewById(R.id.Z1);
        dayWheel = (WheelView) findViewById(R.id.a2);
        // Default divider width of 60 dp until setupAdapters decides which columns are visible.
        setLineSpace(60);
    }

    /**
     * Fills only the fields its case assigns; for an unlisted type nothing is loaded, and lists
     * from an earlier call stay in place. Cases 15 and 16 read showSalyNoLimit, so the flag must
     * be set before this runs.
     */
    public final void loadDictionary(@TYPE_CHOICE int choiceType) {
        switch (choiceType) {
            case 1: {
                mYearBeanList = DictionaryUtil.getDictionaryBeans("salary", 1);
                break;
            }
            case 2: {
                mYearBeanList = DictionaryUtil.getDictionaryBeans("socialPurpose", 1);
                break;
            }
            case 13: {
                // Builds all three levels at once from today's date instead of reading a
                // dictionary.
                getBirthday();
                break;
            }
            case 14: {
                mYearBeanList = DictionaryUtil.getProvinceList(1);
                // Two-level data: the city lists are grouped by province index, matching
                // mYearBeanList.
                mMonthBeanList = DictionaryUtil.getProvinceCityList(1);
                break;
            }
            case 15: {
                if (showSalyNoLimit) {
                    mYearBeanList = DictionaryUtil.getDictionaryBeans("constellation", 2);
                } else {
                    mYearBeanList = DictionaryUtil.getDictionaryBeans("constellation", 1);
                }
                break;
            }
            case 16: {
                if (showSalyNoLimit) {
                    mYearBeanList = DictionaryUtil.getDictionaryBeans("height", 2);
                    // Both wheels get the same height list so setupAdapters can show it as a
                    // parallel second column; the scroll listeners keep the second index from
                    // falling below the first.
                    mSecondBeanList = DictionaryUtil.getDictionaryBeans("height", 2);
                } else {
                    mYearBeanList = DictionaryUtil.getDictionaryBeans("height", 1);
                }
                break;
            }
            case 17:
                mYearBeanList = DictionaryUtil.getOccupationList(1);
                mMonthBeanList = DictionaryUtil.getOccupationSecondList(1);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the first column, then the second and third columns for first-column index 0 (and
     * second index 0), because no selection exists yet. The line width follows the last visibility
     * decision: 60 dp while a column is shown and 90 dp when one is hidden, and the third column
     * decides last. For example, type 14 shows cities and sets 60, then finds no day data and ends
     * at 90.
     */
    public final void setupAdapters(@TYPE_CHOICE int choiceType) {
        ChoiceAdapter yearAdapter = new ChoiceAdapter(getContext(), mYearBeanList);
        styleAdapter(choiceType, yearAdapter);
        yearWheel.setViewAdapter(yearAdapter);

        if (mMonthBeanList != null && !mMonthBeanList.isEmpty()) {
            ChoiceAdapter monthAdapter = new ChoiceAdapter(getContext(), mMonthBeanList.get(0));
            styleAdapter(choiceType, monthAdapter);
            monthWheel.setViewAdapter(monthAdapter);
            monthWheel.setCurrentItem(yearWheel.getCurrentItem());
            if (mMonthBeanList.get(0).size() > 0) {
                monthWheel.setVisibility(VISIBLE);
                setLineSpace(60);
            } else {
                monthWheel.setVisibility(GONE);
                setLineSpace(90);
            }
        } else {
            monthWheel.setVisibility(GONE);
            // The flat second column appears only when its list is non-empty and the flag is on;
            // otherwise it stays hidden.
            if (mSecondBeanList == null || mSecondBeanList.isEmpty() || !showSalyNoLimit) {
                monthWheel.setVisibility(GONE);
            } else {
                monthWheel.setVisibility(VISIBLE);
                ChoiceAdapter adapterSalyMonth = new ChoiceAdapter(getContext(), mSecondBeanList);
                styleAdapter(choiceType, adapterSalyMonth);
                monthWheel.setViewAdapter(adapterSalyMonth);
                monthWheel.setCurrentItem(yearWheel.getCurrentItem());
            }
        }

        if (mDayBeanList != null && !mDayBeanList.isEmpty()) {
            // Day data is nested twice, so the first year's first month supplies the initial list.
            ChoiceAdapter dayAdapter = new ChoiceAdapter(getContext(), mDayBeanList.get(0).get(0));
            styleAdapter(choiceType, dayAdapter);
            dayWheel.setViewAdapter(dayAdapter);
            dayWheel.setCurrentItem(yearWheel.getCurrentItem());
            if (mDayBeanList.get(0).get(0).size() > 0) {
                dayWheel.setVisibility(VISIBLE);
                setLineSpace(60);
            } else {
                dayWheel.setVisibility(GONE);
                setLineSpace(90);
            }
        } else {
            dayWheel.setVisibility(GONE);
            setLineSpace(90);
        }
        dayWheel.setCurrentItem(dayWheel.getCurrentItem());

        // Only one listener style is registered per call, chosen by the flag.
        if (showSalyNoLimit) {
            addScrollListeners();
        } else {
            addChangeListeners();
        }

        // In connected mode setLineSpace uses height whatever its argument, so this reapplies the
        // full-width line after the branches above set dp widths.
        if (mLineConnect) {
            setLineSpace(0);
        }

        // Tells the listener the initial selection is ready, before any user scroll.
        if (mOnWheelViewScrolledListener != null) {
            mOnWheelViewScrolledListener.onScrolled();
        }
    }

    /**
     * Every adapter gets mTextColor; types 13 and 16 also get the bundled font asset, type 14 gets
     * the city style, and other types get nothing more.
     */
    public final void styleAdapter(@TYPE_CHOICE int choiceType, ChoiceAdapter adapter) {
        adapter.setTextColor(mTextColor);
        switch (choiceType) {
            case 13:
            case 16:
                adapter.setFontAssetPath("BebasNeue-Regular.ttf");
                break;
            case 14:
                adapter.setCityStyle(true);
                break;
        }
    }

    /**
     * Applies one width to all three wheels, including hidden ones. Outside connected mode the
     * argument is treated as dp and converted through DensityUtils.dpToPx.
     */
    public final void setLineSpace(int intValue) {
        if (mLineConnect) {
            yearWheel.setLineWidth(height);
            monthWheel.setLineWidth(height);
            dayWheel.setLineWidth(height);
        } else {
            int space = DensityUtils.dpToPx(getContext(), intValue);
            yearWheel.setLineWidth(space);
            monthWheel.setLineWidth(space);
            dayWheel.setLineWidth(space);
        }
    }

    /**
     * The year handler receives the month handler so that, after it rebuilds the second column, it
     * can rebuild the third column for the new pair of indices. This path is used only when
     * showSalyNoLimit is false.
     */
    public final void addChangeListeners() {
        OnWheelChangedListener wheelChangedListener = this::onMonthChanged;
        OnWheelChangedListener onWheelChangedListener2 = (wheel, oldValue, newValue) -> onYearChanged(wheelChangedListener, wheel, oldValue, newValue);
        OnWheelChangedListener onWheelChangedListener3 = this::onDayChanged;
        // When yearWheel is selected
        yearWheel.addChangingListener(onWheelChangedListener2);
        // When monthWheel is selected
        monthWheel.addChangingListener(wheelChangedListener);
        // When dayWheel is selected
        dayWheel.addChangingListener(onWheelChangedListener3);
    }

    /**
     * In flag mode the two wheels show parallel ranges, and each finished scroll keeps the second
     * index at or above the first unless the second entry's key is -1. For example, with the first
     * wheel at 5 and the second at 3 (key not -1), scrolling the first wheel moves the second up
     * to 5, while scrolling the second wheel moves the first down to 3.
     */
    public final void addScrollListeners() {
        OnWheelScrollListener scrollListener1 = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (mSecondBeanList != null && !mSecondBeanList.isEmpty()) {
                    int yearSelect = yearWheel.getCurrentItem();
                    int monSelect = monthWheel.getCurrentItem();
                    if (monSelect < yearSelect) {
                        // A -1 key exempts that second-column entry from the ordering rule.
                        if (mSecondBeanList.get(monSelect).key != -1) {
                            monthWheel.scrollToItem(yearSelect, true);
                        }
                    }
                }
                pendingReset = false;
                if (mOnWheelViewScrolledListener != null) {
                    mOnWheelViewScrolledListener.onScrolled();
                }
            }
        };

        OnWheelScrollListener scrollListener2 = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (mSecondBeanList != null && !mSecondBeanList.isEmpty()) {
                    int yearSelect = yearWheel.getCurrentItem();
                    int monSelect = monthWheel.getCurrentItem();
                    if (monSelect < yearSelect) {
                        if (mSecondBeanList.get(monSelect).key != -1) {
                            // Here the wheel just scrolled wins: the first column follows it down
                            // instead of pushing it up.
                            yearWheel.scrollToItem(monSelect, true);
                        }
                    }
                }
                pendingReset = false;
                if (mOnWheelViewScrolledListener != null) {
                    mOnWheelViewScrolledListener.onScrolled();
                }
            }
        };

        // When yearWheel is selected
        yearWheel.addScrollingListener(scrollListener1);
        // When monthWheel is selected
        monthWheel.addScrollingListener(scrollListener2);
    }

    /**
     * Updates the dayWheel adapter for the newly selected month
     */
    private void onMonthChanged(WheelView wheel, int oldValue, int newValue) {
        // Rebuilds the third column for the current first index and the new second index, then
        // resets it to its first entry. mMonthBeanList is read with the same first index, so it
        // must be nested like mDayBeanList.
        if (mDayBeanList != null && !mDayBeanList.isEmpty()) {
            int arrMonSize = mDayBeanList.size();

            int yearIndex = yearWheel.getCurrentItem();
            // Indices are clamped to the list sizes because the wheels may still hold positions
            // from a longer list; for example, a new second index of 11 against a year with 5
            // months becomes 4.
            int safeYear = Math.min(yearIndex, arrMonSize - 1);
            int dayIndex = dayWheel.getCurrentItem();
            int monthSize = mMonthBeanList.get(safeYear).size();
            int safeMonth = Math.min(newValue, monthSize - 1);
            int daySize = mDayBeanList.get(safeYear).get(safeMonth).size();
            int safeDay = Math.min(dayIndex, daySize - 1);

            boolean isFirstTime = pendingReset;
            ChoiceAdapter adapter = new ChoiceAdapter(getContext(), mDayBeanList.get(safeYear).get(safeMonth));
            styleAdapter(choiceType, adapter);
            dayWheel.setViewAdapter(adapter);
            // The day resets to its first entry rather than keeping the clamped index, so a day
            // picked earlier is dropped on each month change.
            dayWheel.setCurrentItem(0);

            // An empty day list hides the third wheel and widens the remaining dividers to 90 dp.
            if (mDayBeanList.get(safeYear).get(safeMonth).size() > 0) {
                dayWheel.setVisibility(VISIBLE);
                setLineSpace(60);
            } else {
                dayWheel.setVisibility(GONE);
                setLineSpace(90);
            }
        }

        // Runs even when there is no day data, so two-level types still notify on second-column
        // changes.
        pendingReset = false;
        if (mOnWheelViewScrolledListener != null) {
            mOnWheelViewScrolledListener.onScrolled();
        }
    }

    /**
     * It need to update monthWheel and dayWheel adapters here
     */
    private void onYearChanged(OnWheelChangedListener listener, WheelView wheel, int oldValue, int newValue) {
        // The new first index is used without clamping, so mMonthBeanList needs an entry for every
        // first-column position.
        if (mMonthBeanList != null && !mMonthBeanList.isEmpty()) {
            int year = newValue;

            int monthIndex = monthWheel.getCurrentItem();
            int monthSize = mMonthBeanList.get(year).size();
            int safeMonth = Math.min(monthIndex, monthSize - 1);

            boolean isFirstTime = pendingReset;

            // Visibility and width are decided from the size of the new second-column list before
            // it is bound.
            if (mMonthBeanList.get(year).size() > 0) {
                monthWheel.setVisibility(VISIBLE);
                setLineSpace(60);
            } else {
                monthWheel.setVisibility(GONE);
                setLineSpace(90);
            }
            ChoiceAdapter monthAdapter = new ChoiceAdapter(getContext(), mMonthBeanList.get(year));
            styleAdapter(choiceType, monthAdapter);
            monthWheel.setViewAdapter(monthAdapter);
            // The second column restarts at its first entry for each new first-column choice.
            monthWheel.setCurrentItem(0);

            // Calls the month handler directly so the third column is rebuilt for the new first
            // index and second index 0. That handler also notifies the listener, so with two-level
            // data a first-column change notifies twice.
            listener.onChanged(monthWheel, monthWheel.getCurrentItem(), monthWheel.getCurrentItem());
        }

        if (mOnWheelViewScrolledListener != null) {
            mOnWheelViewScrolledListener.onScrolled();
        }
    }

    /**
     * Only notifies, and only when day data exists; the third column drives no other column.
     */
    private void onDayChanged(WheelView wheel, int oldValue, int newValue) {
        if (mDayBeanList == null || mDayBeanList.isEmpty()) {
            return;
        }
        if (mOnWheelViewScrolledListener != null) {
            mOnWheelViewScrolledListener.onScrolled();
        }
    }

    /**
     * The null checks let this run even if the layout lacked one of the wheel ids.
     */
    public void setWheelViewVisibleItems(int visibleItems) {
        if (yearWheel != null) {
            yearWheel.setVisibleItems(visibleItems);
        }

        if (monthWheel != null) {
            monthWheel.setVisibleItems(visibleItems);
        }

        if (dayWheel != null) {
            dayWheel.setVisibleItems(visibleItems);
        }
    }

    /**
     * Set 3 wheelView items
     */
    public void setSelectedIndices(int index1, int index2, int index3) {
        // Sets the wheels top-down with no range checks, so the indices must fit the lists
        // currently bound. If setting the first wheel fires onYearChanged, that handler resets the
        // others to 0, and the next two calls then overwrite that reset.
        yearWheel.setCurrentItem(index1);
        monthWheel.setCurrentItem(index2);
        dayWheel.setCurrentItem(index3);
    }

    public void setLineConnect(boolean connect) {
        mLineConnect = connect;
        // Reapplies line widths at once; when connect is true the 60 is ignored and height is
        // used.
        setLineSpace(60);
    }

    public void setOnWheelViewScrolledListener(OnWheelViewScrolledListener listener) {
        mOnWheelViewScrolledListener = listener;
    }

    /**
     * Turns on connected lines and restyles all three wheels with fixed colours and a 1 dp line,
     * then returns this for chaining. Any exception from the setters is printed and swallowed,
     * which can leave the styling incomplete.
     */
    public No3dChoicePickerView applyStyle() {
        setLineConnect(true);
        WheelView wheelView1 = getWheelView1();
        WheelView wheelView2 = getWheelView2();
        WheelView wheelView3 = getWheelView3();
        try {
            wheelView1
                    .setItemTextColor(Color.parseColor("#4D222833"))
                    .setLineColor(Color.parseColor("#1A222222"))
                    .setLineHeight(PixelExtKt.dpToPx(1))
                    .setCenterBackgroundColor(Color.parseColor("#1A000000"));
            wheelView2
                    .setItemTextColor(Color.parseColor("#4D222833"))
                    .setLineColor(Color.parseColor("#1A222222"))
                    .setLineHeight(PixelExtKt.dpToPx(1))
                    .setCenterBackgroundColor(Color.parseColor("#1A000000"));
            wheelView3
                    .setItemTextColor(Color.parseColor("#4D222833"))
                    .setLineColor(Color.parseColor("#1A222222"))
                    .setLineHeight(PixelExtKt.dpToPx(1))
                    .setCenterBackgroundColor(Color.parseColor("#1A000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setChoiceType(@TYPE_CHOICE int type) {
        setChoiceTypeWithFlag(type, false);
    }

    /**
     * The flag must be set before loading because loadDictionary and setupAdapters both read it,
     * and the type is stored for the handlers that restyle later adapters. requireFlag must not be
     * null, since it is unboxed into a boolean.
     */
    public void setChoiceTypeWithFlag(@TYPE_CHOICE int type, Boolean requireFlag) {
        showSalyNoLimit = requireFlag;
        choiceType = type;
        loadDictionary(type);
        setupAdapters(type);
    }

    public String getCityName() {
        // Joins the first- and second-column values with no separator. Returns an empty string
        // when there is no nested data or the second index is past its list, for example when the
        // selected province has an empty city list.
        if (mMonthBeanList != null && !mMonthBeanList.isEmpty() && mMonthBeanList.get(yearWheel.getCurrentItem()) != null && mMonthBeanList.get(yearWheel.getCurrentItem()).size() > monthWheel.getCurrentItem()) {
            return mYearBeanList.get(yearWheel.getCurrentItem()).value + mMonthBeanList.get(yearWheel.getCurrentItem()).get(monthWheel.getCurrentItem()).value;
        }
        return "";
    }

    public int getCityCode() {
        if (mMonthBeanList != null && !mMonthBeanList.isEmpty() && mMonthBeanList.get(yearWheel.getCurrentItem()) != null && mMonthBeanList.get(yearWheel.getCurrentItem()).size() > monthWheel.getCurrentItem()) {
            // Returns only the second-level key; -1 means there is no valid second-column
            // selection.
            return mMonthBeanList.get(yearWheel.getCurrentItem()).get(monthWheel.getCurrentItem()).key;
        }
        return -1;
    }

    /**
     * Returns the live field, so changes made through this list show in the picker.
     */
    public ArrayList<ArrayList<ArrayList<DictionaryBean>>> getDayBeanList() {
        return mDayBeanList;
    }

    public void getBirthday() {
        // Builds the date tree for birth years from the current year minus 99 through minus 18,
        // which is 82 year entries. Which months and days appear is decided by getValidMonths and
        // getValidDays, which also receive today's month and day; today's day is first passed
        // through clampDay.
        long todayMs = System.currentTimeMillis();
        int todayYear = DateUtils.getYear(todayMs);
        int todayMonth = DateUtils.getMonth(todayMs);
        int todayDay = DateUtils.getDay(todayMs);
        todayDay = No3DChoicePickerViewExtKt.clampDay(todayYear, todayMonth, todayDay);
        minYear = todayYear - 99;
        maxYear = todayYear - 18;

        ArrayList<DictionaryBean> yearList = new ArrayList<>();
        ArrayList<ArrayList<DictionaryBean>> allMonthList = new ArrayList<>();

        ArrayList<List<Integer>> rawDaysList = new ArrayList<>();
        // First pass: creates the year beans and the month beans for each year, plus one flat day
        // list per (year, month) pair in the same order.
        for (int year = minYear; year <= maxYear; year++) {
            String yearStr = String.valueOf(year);
            yearList.add(new DictionaryBean(yearStr, year));
            List<Integer> monthsForYear = No3DChoicePickerViewExtKt.getValidMonths(year, maxYear, minYear);
            ArrayList<DictionaryBean> monthBeanList = new ArrayList<>();
            for (Integer monthCode : monthsForYear) {
                // Months are padded to two digits for display while the key stays numeric; for
                // example, 7 shows as "07" with key 7.
                String monthStr = monthCode < 10 ? "0" + monthCode : monthCode + "";
                monthBeanList.add(new DictionaryBean(monthStr, monthCode));
                // Today's month and today's day are each passed twice, filling two month and two
                // day parameters of the ext function.
                rawDaysList.add(No3DChoicePickerViewExtKt.getValidDays(year, monthCode, maxYear, minYear, todayMonth, todayMonth, todayDay, todayDay));
            }
            allMonthList.add(monthBeanList);
        }
        mYearBeanList = yearList;
        mMonthBeanList = allMonthList;

        // Second pass turns each raw day list into beans and keeps the flat order.
        ArrayList<ArrayList<DictionaryBean>> allDayList = new ArrayList<>();
        for (int i = 0; i < rawDaysList.size(); i++) {
            List<Integer> rawDays = rawDaysList.get(i);
            ArrayList<DictionaryBean> dayList = new ArrayList<>();
            for (Integer dayCode : rawDays) {
                String dayStr = dayCode < 10 ? "0" + dayCode : "" + dayCode;
                dayList.add(new DictionaryBean(dayStr, dayCode));
            }
            allDayList.add(dayList);
        }

        // Third pass regroups the flat day lists by year by calling getValidMonths again with the
        // same arguments. This relies on that call returning the same month count as in the first
        // pass; otherwise dayListIndex would drift and lists would land under the wrong month.
        ArrayList<ArrayList<ArrayList<DictionaryBean>>> twoDimensionalArray = new ArrayList<>();
        int dayListIndex = 0;
        for (int year = minYear; year <= maxYear; year++) {
            List<Integer> monthsForYear = No3DChoicePickerViewExtKt.getValidMonths(year, maxYear, minYear);
            ArrayList<ArrayList<DictionaryBean>> daysForCurrentYear = new ArrayList<>();
            for (Integer month : monthsForYear) {
                daysForCurrentYear.add(allDayList.get(dayListIndex++));
            }
            twoDimensionalArray.add(daysForCurrentYear);
        }
        mDayBeanList = twoDimensionalArray;
    }

    public ArrayList<DictionaryBean> getYearBeanList() {
        return mYearBeanList;
    }

    public ArrayList<ArrayList<DictionaryBean>> getMonthBeanList() {
        return mMonthBeanList;
    }

    /**
     * Get text
     *
     * @return text
     */
    public String getBirthDayStr() {
        // Builds the year key, then "-" and the padded month value, then "-" and the padded day
        // value, stopping at the first level whose list or index is missing. For example, year
        // 1990, month "07" and day "05" give "1990-07-05"; without day data the result is
        // "1990-07"; with no first column the result is empty.
        StringBuilder stringBuilder = new StringBuilder();
        if (yearWheel != null) {
            int yearIndex = yearWheel.getCurrentItem();
            if (CollectionUtils.isNotEmpty(mYearBeanList) && mYearBeanList.size() > yearIndex) {
                DictionaryBean yearBean = mYearBeanList.get(yearIndex);
                // The year part uses the key, which for generated years holds the same number as
                // the shown value.
                stringBuilder.append(yearBean.key);

                int monthIndex = monthWheel.getCurrentItem();
                if (CollectionUtils.isNotEmpty(mMonthBeanList) && mMonthBeanList.size() > yearIndex) {
                    ArrayList<DictionaryBean> monthBeans = mMonthBeanList.get(yearIndex);
                    if (CollectionUtils.isNotEmpty(monthBeans) && monthBeans.size() > monthIndex) {
                        DictionaryBean monthBean = monthBeans.get(monthIndex);
                        stringBuilder.append("-");
                        stringBuilder.append(monthBean.value);

                        int dayIndex = dayWheel.getCurrentItem();
                        if (CollectionUtils.isNotEmpty(mDayBeanList) && mDayBeanList.size() > yearIndex) {
                            ArrayList<ArrayList<DictionaryBean>> dayBeans = mDayBeanList.get(yearIndex);
                            if (CollectionUtils.isNotEmpty(dayBeans) && dayBeans.size() > monthIndex) {
                                ArrayList<DictionaryBean> dayBeanArrayList = dayBeans.get(monthIndex);
                                if (CollectionUtils.isNotEmpty(dayBeanArrayList) && dayBeanArrayList.size() > dayIndex) {
                                    DictionaryBean dayBean = dayBeanArrayList.get(dayIndex);
                                    stringBuilder.append("-");
                                    stringBuilder.append(dayBean.value);
                                }
                            }
                        }
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Key of the deepest selected item whose key is not -1
     *
     * @return the key as a string, "-1" if there is none
     */
    public String getNotLimitWorkCityCode() {
        // Later levels overwrite earlier ones, so the third column's key wins when it is not -1,
        // then the second column's, then the first column's.
        int intKey = -1;

        if (mYearBeanList != null && !mYearBeanList.isEmpty() && mYearBeanList.get(yearWheel.getCurrentItem()).key != -1)
            intKey = mYearBeanList.get(yearWheel.getCurrentItem()).key;

        if (mMonthBeanList != null && !mMonthBeanList.isEmpty() && mMonthBeanList.get(yearWheel.getCurrentItem()) != null && mMonthBeanList.get(yearWheel.getCurrentItem()).size() > monthWheel.getCurrentItem() && mMonthBeanList.get(yearWheel.getCurrentItem()).get(monthWheel.getCurrentItem()).key != -1)
            intKey = mMonthBeanList.get(yearWheel.getCurrentItem()).get(monthWheel.getCurrentItem()).key;

        if (mDayBeanList != null && !mDayBeanList.isEmpty() && mDayBeanList.get(yearWheel.getCurrentItem()) != null && mDayBeanList.get(yearWheel.getCurrentItem()).size() > monthWheel.getCurrentItem() && mDayBeanList.get(yearWheel.getCurrentItem()).get(monthWheel.getCurrentItem()) != null && mDayBeanList.get(yearWheel.getCurrentItem()).get(monthWheel.getCurrentItem()).size() > dayWheel.getCurrentItem() && mDayBeanList.get(yearWheel.getCurrentItem()).get(monthWheel.getCurrentItem()).get(dayWheel.getCurrentItem()).key != -1)
            intKey = mDayBeanList.get(yearWheel.getCurrentItem()).get(monthWheel.getCurrentItem()).get(dayWheel.getCurrentItem()).key;

        return String.valueOf(intKey);
    }

    public WheelView getWheelView1() {
        return yearWheel;
    }

    /**
     * Compares selectedValue with each first-column key written as a decimal string (for example,
     * "3" against key 3) and selects the first match; does nothing when no key matches.
     */
    public void setWheelView1Item(String selectedValue) {
        if (mYearBeanList == null || mYearBeanList.isEmpty() || selectedValue == null) {
            return;
        }
        for (int index = 0, size = mYearBeanList.size(); index < size; index++) {
            String curChar = String.valueOf(mYearBeanList.get(index).key);
            if (selectedValue.equals(curChar)) {
                setWheelItem(index);
                return;
            }
        }
    }

    /**
     * Get wheel1 selected key
     *
     * @return key. The default is -1
     */
    public int getWheelView1SelectKey() {
        if (mYearBeanList != null && !mYearBeanList.isEmpty()) {
            DictionaryBean dictBean = mYearBeanList.get(yearWheel.getCurrentItem());
            if (dictBean != null) {
                return dictBean.key;
            }
        }
        return -1;
    }

    public String getWheelView1SelectValue() {
        if (mYearBeanList != null && !mYearBeanList.isEmpty()) {
            DictionaryBean dictBean = mYearBeanList.get(yearWheel.getCurrentItem());
            if (dictBean != null) {
                return dictBean.value;
            }
        }
        return null;
    }

    public WheelView getWheelView2() {
        return monthWheel;
    }

    public void setWheel2Item(String selectedValue) {
        // Walks the first-column entries in order. At each index the first-column key is tested
        // before that entry's second-column keys, so a key present at both levels selects the
        // first-column entry with second index 0. Stops at the first match.
        if (mYearBeanList == null || mYearBeanList.isEmpty() || selectedValue == null) {
            return;
        }
        if (mMonthBeanList == null || mMonthBeanList.isEmpty()) {
            return;
        }
        for (int index = 0, yearSize = mYearBeanList.size(); index < yearSize; index++) {
            String curChar = String.valueOf(mYearBeanList.get(index).key);
            if (selectedValue.equals(curChar)) {
                setWheelItems(index, 0);
                return;
            }
            // mMonthBeanList is read at every first-column index the loop reaches, so it must be
            // at least as long as mYearBeanList.
            ArrayList<DictionaryBean> sonList = mMonthBeanList.get(index);
            if (sonList != null && !sonList.isEmpty()) {
                for (int indexSon = 0, sonSize = sonList.size(); indexSon < sonSize; indexSon++) {
                    String curCharSon = String.valueOf(sonList.get(indexSon).key);
                    if (selectedValue.equals(curCharSon)) {
                        setWheelItems(index, indexSon);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Set wheel1, 2 current items
     */
    public void setWheelItems(int index1, int index2) {
        yearWheel.setCurrentItem(index1);
        monthWheel.setCurrentItem(index2);
    }

    public int getWheelView2SelectKey() {
        if (mMonthBeanList != null && !mMonthBeanList.isEmpty()) {
            // Falls back to the first-column key when the current second index is outside its
            // list, for example when the selected first entry has an empty second column. Returns
            // -1 only when there is no nested data.
            if (mMonthBeanList.get(yearWheel.getCurrentItem()) != null && mMonthBeanList.get(yearWheel.getCurrentItem()).size() > monthWheel.getCurrentItem()) {
                return mMonthBeanList.get(yearWheel.getCurrentItem()).get(monthWheel.getCurrentItem()).key;
            } else {
                return mYearBeanList.get(yearWheel.getCurrentItem()).key;
            }
        }
        return -1;
    }

    public String getWheelView2SelectValue() {
        if (mMonthBeanList != null && !mMonthBeanList.isEmpty()) {
            // Same fallback as getWheelView2SelectKey, but returns values, and null when there is
            // no nested data.
            if (mMonthBeanList.get(yearWheel.getCurrentItem()) != null && mMonthBeanList.get(yearWheel.getCurrentItem()).size() > monthWheel.getCurrentItem()) {
                return mMonthBeanList.get(yearWheel.getCurrentItem()).get(monthWheel.getCurrentItem()).value;
            } else {
                return mYearBeanList.get(yearWheel.getCurrentItem()).value;
            }
        }
        return null;
    }

    public WheelView getWheelView3() {
        return dayWheel;
    }

    /**
     * Set current item of 1st wheelView
     */
    public void setWheelItem(int index) {
        yearWheel.setCurrentItem(index);
    }

    public void setWheel2Item(int monthIndex) {
        monthWheel.setCurrentItem(monthIndex);
    }

    public void setBirthdayItem(String brithday) {
        if (brithday != null) {
            // Expects three dash-separated numbers, which are matched against keys; for example,
            // "1990-07-05" parses to 1990, 7 and 5, so zero-padding does not matter. A part that
            // fails to parse becomes -1 and, like 0, rejects the whole string.
            String[] arrBirthday = brithday.split("-");
            if (arrBirthday.length == 3) {
                int yearCode = parseIntOrDefault(arrBirthday[0]);
                int monthCode = parseIntOrDefault(arrBirthday[1]);
                int dayCode = parseIntOrDefault(arrBirthday[2]);
                if (yearCode > 0 && monthCode > 0 && dayCode > 0) {

                    // Only getBirthday fills the day level, so this can select anything only after
                    // type 13 has been loaded.
                    if (mYearBeanList == null || mYearBeanList.isEmpty() || mMonthBeanList == null || mMonthBeanList.isEmpty() || mDayBeanList == null || mDayBeanList.isEmpty()) {
                        return;
                    }

                    // Searches the year, then the month within that year, then the day within that
                    // month; the wheels change only when all three keys are found.
                    for (int yearIndex = 0, yearSize = mYearBeanList.size(); yearIndex < yearSize; yearIndex++) {
                        if (yearCode == mYearBeanList.get(yearIndex).key) {
                            ArrayList<DictionaryBean> dictionaryMonthBeanList = mMonthBeanList.get(yearIndex);
                            for (int monthIndex = 0, monthSize = dictionaryMonthBeanList.size(); monthIndex < monthSize; monthIndex++) {
                                if (monthCode == dictionaryMonthBeanList.get(monthIndex).key) {
                                    ArrayList<DictionaryBean> dictionaryDayBeanList = mDayBeanList.get(yearIndex).get(monthIndex);
                                    for (int dayIndex = 0, daySize = dictionaryDayBeanList.size(); dayIndex < daySize; dayIndex++) {
                                        if (dayCode == dictionaryDayBeanList.get(dayIndex).key) {
                                            setSelectedIndices(yearIndex, monthIndex, dayIndex);
                                            return;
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

    /**
     * Returns -1 for null or for any string that Integer.parseInt rejects, such as "12a".
     */
    public final int parseIntOrDefault(String curCode) {
        if (curCode == null) {
            return -1;
        }
        int yearCode = -1;
        try {
            yearCode = Integer.parseInt(curCode);
        } catch (Exception e) {
            // no need to handle exception.
        }
        return yearCode;
    }

    /**
     * A callback with no arguments; callers read the selection back through the getters.
     */
    public interface OnWheelViewScrolledListener {
        void onScrolled();
    }

    /**
     * A source-only marker for the int choice-type parameters; it declares no allowed values, so
     * any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE_CHOICE {
    }
}
