package com.talreren.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 封装 {@link RecyclerView.Adapter}
 * <p>
 * <ul>
 * <li>统一封装 item 点击事件，回调 {@link BaseRecyclerAdapter.OnItemClickListener}</li>
 * <li>以 {@link List T items} 为数据源</li>
 * </ul>
 * </p>
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView
        .Adapter<VH> {
    /**
     * getItemCount treats null as empty, but onBindViewHolder indexes into it directly.
     */
    public List<T> items = new ArrayList<>(); //数据源

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, long id);
    }

    public OnItemClickListener itemClickListener;

    /**
     * One shared forwarding listener is set on every item view, so itemClickListener can be set or
     * replaced later without rebinding.
     */
    public OnClickListener innerClickListener = new OnClickListener() {

        @Override
        public void onItemClick(int position, long id) {
            // Clicks are dropped while no listener is set.
            if (null != itemClickListener) {
                itemClickListener.onItemClick(position, id);
            }
        }
    };

    /**
     * 点击事件辅助类
     */
    public abstract static class OnClickListener implements View.OnClickListener {

        public abstract void onItemClick(int position, long id);

        @Override
        public void onClick(View v) {
            // Relies on the tag set in onCreateViewHolder being the holder. The position can be
            // RecyclerView.NO_POSITION while a layout is pending, and the id is NO_ID unless
            // stable ids are on.
            RecyclerView.ViewHolder tag = (RecyclerView.ViewHolder) v.getTag();
            int position = tag.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onItemClick(position, tag.getItemId());
        }
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public BaseRecyclerAdapter(Context context) {
        LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // position is below items.size(), because that is the reported count.
        bindItem(holder, items.get(position), position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = createItem(parent, viewType);
        // A null holder is returned without the click wiring.
        if (null != holder) {
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(innerClickListener);
        }
        return holder;
    }

    /**
     * 创建 ItemView view holder
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     */
    public abstract VH createItem(ViewGroup parent, int viewType);

    /**
     * 数据与 view 数据绑定
     *
     * @param holder   与数据项对应的 view holder
     * @param item     数据项
     * @param position 数据项位置
     */
    public abstract void bindItem(VH holder, T item, int position);
}
