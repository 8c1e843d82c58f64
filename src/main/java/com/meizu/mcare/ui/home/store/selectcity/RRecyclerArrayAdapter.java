/*
 * Base RecyclerView adapter over a list of CitySortModel items with stable ids. Both list setters
 * replace the list reference, run the updateLocalData hook, and then notify a full data change.
 * The constructor also runs the hook, while the list is still empty.
 */
package com.meizu.mcare.ui.home.store.selectcity;

import com.meizu.mcare.bean.CitySortModel;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RRecyclerArrayAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private List<CitySortModel> mList=new ArrayList<>();

    public RRecyclerArrayAdapter() {
        super();
        // Ids come from each item's hashCode, so items with equal hash codes share an id.
        setHasStableIds(true);
        updateLocalData();
    }

    //替换数据
    public void addList(List<CitySortModel> list){
        mList = list;
        updateLocalData();
        notifyDataSetChanged();
    }


    public void updateListView(List<CitySortModel> list)
    {
        mList = list;
        updateLocalData();
        notifyDataSetChanged();
    }

    /**
     * Hook for subclasses, called from the constructor and after every list replacement.
     */
    public void updateLocalData() {
    }


    public CitySortModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
