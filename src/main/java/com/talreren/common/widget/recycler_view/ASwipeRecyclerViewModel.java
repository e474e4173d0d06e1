/*
 * Base list model for the swipe presenter. It keeps the loaded entries in items along with a
 * paging cursor. addData replaces the entries on refresh, setListEntity appends them on load-more,
 * and both then call the onDataChanged hook. Subclasses must assign items before either method
 * runs.
 */
package com.talreren.common.widget.recycler_view;

import com.talreren.base.util.CollectionUtils;
import com.talreren.base.util.ZAArray;
import com.talreren.common.widget.recycler_view.base.ISwipeBaseModel;

import java.util.List;

public abstract class ASwipeRecyclerViewModel<E, T> implements ISwipeBaseModel<E, T> {

    /**
     * 分页加载键值
     */
    public String cursor;
    /**
     * 条目列表
     */
    public ZAArray<E> items;

    @Override
    public List<E> getList() {
        return items;
    }

    /**
     * 处理加载更多的
     * @param entity
     */
    @Override
    public void setListEntity(SwipeListEntity<E> entity) {
        if (entity != null && !CollectionUtils.isEmpty(entity.list)) {
            items.addAll(entity.list);//加载更多则直接append到列表尾部
        }
        onDataChanged();
    }

    /**
     * 清楚数据,用于刷新
     */
    @Override
    public void clearData() {
        // Only the cursor is reset here; the entries stay until addData replaces them when the
        // refreshed page arrives.
        cursor = null;
    }

    /**
     * 返回获取下个页Next Id值
     *
     * @return
     */
    @Override
    public String getNextCursor() {
        return cursor;
    }

    @Override
    public void addData(SwipeListEntity<E> entity) {
        items.clear();
        if (entity != null && !CollectionUtils.isEmpty(entity.list)) {
            items.addAll(entity.list);//处理刷新,清楚并重新添加
        }
        onDataChanged();
    }

    @Override
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(items);
    }

    /**
     * Empty hook that runs after every addData and setListEntity call, including calls that bring
     * no new entries.
     */
    public void onDataChanged(){

    }
}
