// Replacement for the pager-tab indicator library that the app keeps repackaged under
// com.talreren.common.widget.magicindicator (no registry here serves it): the types that
// MagicIndicator, FragmentContainerHelper and ScaledAnimationTitleIndicator use, members they call.
package com.talreren.common.widget.magicindicator.buildins.commonnavigator.abs;

import com.talreren.common.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the selected tab: it gets the tabs' positions and follows the pager.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
