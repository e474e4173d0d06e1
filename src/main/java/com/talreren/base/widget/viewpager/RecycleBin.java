package com.talreren.base.widget.viewpager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Caches page views for reuse. There is one SparseArray per view type, keyed by the slot or
 * position the view last held.
 */
public class RecycleBin {
  /** Views that are moved to scrapViews by scrapActiveViews. */
  public View[] activeViews = new View[0];
  /** Unsorted views that can be used by the adapter as a convert view. */
  public SparseArray<View>[] scrapViews;
  public int viewTypeCount;
  public SparseArray<View> currentScrapViews;
  /** View types of the views in activeViews. */
  public int[] activeViewTypes = new int[0];

  /**
   * Must be called before any other method, because it creates the piles that the others index.
   * Calling it again discards every cached view.
   */
  public void setViewTypeCount(int viewTypeCount) {
    if (viewTypeCount < 1) {
      throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
    }
    //noinspection unchecked
    SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
    for (int i = 0; i < viewTypeCount; i++) {
      scrapViews[i] = new SparseArray<>();
    }
    this.viewTypeCount = viewTypeCount;
    currentScrapViews = scrapViews[0];
    this.scrapViews = scrapViews;
  }

  /**
   * Gets the view at position from the ScrapViews.
   *
   * @return View, or null if the view type is out of range or no view is cached
   */
  public View getScrapView(int position, int viewType) {
    // With a single type, the viewType argument is ignored and the shared pile is used.
    if (viewTypeCount == 1) {
      return pollScrapView(currentScrapViews, position);
    } else {
      int whichScrap = viewType;
      if (whichScrap >= 0 && whichScrap < scrapViews.length) {
        return pollScrapView(scrapViews[whichScrap], position);
      }
    }
    return null;
  }

  /**
   * @return True if the type is able to be recycled.
   */
  public boolean shouldRecycleViewType(int viewType) {
    return viewType >= 0;
  }

  /**
   * Puts a view into the scrap views of its type and clears its accessibility delegate.
   */
  public void addScrapView(View view, int position, int viewType) {
    if (viewTypeCount == 1) {
      currentScrapViews.put(position, view);
    } else {
      // viewType must lie in 0..viewTypeCount-1 here. Unlike getScrapView, this method does no
      // range check.
      scrapViews[viewType].put(position, view);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      view.setAccessibilityDelegate(null);
    }
  }

  /**
   * Moves all views in activeViews into the scrap views.
   */
  public void scrapActiveViews() {
    final View[] activeViews = this.activeViews;
    final int[] activeViewTypes = this.activeViewTypes;
    final boolean multipleScraps = (viewTypeCount > 1);
    SparseArray<View> scrapViews = currentScrapViews;

    // Each emptied slot gets type -1, so a second call skips it and the same view is never
    // scrapped twice.
    for (int i = activeViews.length - 1; i >= 0; i--) {
      final View victim = activeViews[i];
      if (victim != null) {
        final int whichScrap = activeViewTypes[i];
        activeViews[i] = null;

        activeViewTypes[i] = -1;

        if (shouldRecycleViewType(whichScrap)) {
          if (multipleScraps) {
            scrapViews = this.scrapViews[whichScrap];
          }

          // The key is the index in activeViews, not an adapter position.
          scrapViews.put(i, victim);

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            victim.setAccessibilityDelegate(null);
          }
        }
      }
    }

    pruneScrapViews();
  }

  /**
   * Makes sure that the size of scrapViews does not exceed the size of activeViews, which can
   * happen if an adapter does not recycle its views. Removes cached views until the size of
   * scrapViews does not exceed the size of activeViews.
   */
  public final void pruneScrapViews() {
    final int maxViews = activeViews.length;
    final int viewTypeCount = this.viewTypeCount;
    final SparseArray<View>[] scrapViews = this.scrapViews;
    for (int i = 0; i < viewTypeCount; ++i) {
      final SparseArray<View> scrapPile = scrapViews[i];
      int size = scrapPile.size();
      // Keys are sorted, so the highest keys are dropped first. For example, 5 cached views with
      // maxViews 3 removes the 2 highest keys. While activeViews has length 0, every pile is
      // emptied.
      final int extras = size - maxViews;
      size--;
      for (int j = 0; j < extras; j++) {
        scrapPile.remove(scrapPile.keyAt(size--));
      }
    }

  }

  /**
   * @param scrapViews A SparseArray of views.
   * @return A view pulled out of scrapViews that is the best match for position or the last one in
   * scrapViews if no match is found, null if scrapViews is empty.
   */
  public static View pollScrapView(SparseArray<View> scrapViews, int position) {
    final int size = scrapViews.size();
    if (size > 0) {
      // See if we still have a view for this position.
      for (int i = 0; i < size; i++) {
        // An exact key match wins. Otherwise the view with the highest key is taken, so a
        // non-empty pile always yields a view.
        final int fromPosition = scrapViews.keyAt(i);
        final View view = scrapViews.get(fromPosition);
        if (fromPosition == position) {
          scrapViews.remove(fromPosition);
          return view;
        }
      }
      // Otherwise just return the last one.
      final int index = size - 1;
      final View result = scrapViews.valueAt(index);
      scrapViews.remove(scrapViews.keyAt(index));
      return result;
    }
    return null;
  }
}
