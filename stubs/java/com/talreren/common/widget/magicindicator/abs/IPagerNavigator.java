// Replacement for the pager-tab indicator library that the app keeps repackaged under
// com.talreren.common.widget.magicindicator (no registry here serves it): the types that
// MagicIndicator, FragmentContainerHelper and ScaledAnimationTitleIndicator use, members they call.
package com.talreren.common.widget.magicindicator.abs;

/**
 * What a MagicIndicator shows: told of the pager's scrolls and selections.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
