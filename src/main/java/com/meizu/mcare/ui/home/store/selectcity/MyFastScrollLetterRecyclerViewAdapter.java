/*
 * Feeds a RecyclerView with a flat list in which letter headers and city names are mixed.
 * getItemViewType marks each position as 0 for a header or 1 for a city, and onCreateViewHolder
 * inflates a title layout or a single-item layout from that type. The holder looks up only the
 * TextView that its layout needs, and onBindViewHolder then writes the letter or the name into it.
 * A row's isHeader flag must therefore stay the same between the type lookup and binding.
 */
package com.meizu.mcare.ui.home.store.selectcity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.mcare.R;

import java.util.ArrayList;

public class MyFastScrollLetterRecyclerViewAdapter extends RecyclerView.Adapter<MyFastScrollLetterRecyclerViewAdapter.MyViewHolder> {


    /**
     * Held by reference and not copied, so the caller's later edits to the list show up here after
     * a notify call.
     */
    private ArrayList<SelectCityActivity.CityItem> cityList;
    private Context context;

    public MyFastScrollLetterRecyclerViewAdapter(ArrayList<SelectCityActivity.CityItem> cityList, Context context) {
        this.cityList = cityList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SelectCityActivity.CityItem cityItem  = cityList.get(position);
        // Only the field matching the row type is set in the holder, and the other one is null, so
        // the branch must agree with getItemViewType.
        if (cityList.get(position).isHeader){
            holder.titleView.setText(cityItem.letter);
        }else {
            holder.nameView.setText(cityItem.name);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Type 0 is returned for header rows, and every other value gets the city row layout.
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(com.meizu.common.R.layout.mz_list_title_single_text_item, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mcare_list_single_item, parent, false);
        }
        MyViewHolder vh = new MyViewHolder(itemView,viewType);

        return vh;
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (cityList.get(position).isHeader)
            return 0;
        else
            return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView titleView;

        public MyViewHolder(View v ,int viewType) {
            super(v);

            // Fills only the TextView its layout contains; a header holder has no nameView and a
            // city holder has no titleView.
            if (viewType==0){
                titleView = (TextView) v.findViewById(com.meizu.common.R.id.main_title);
            }else {
                nameView = (TextView) v.findViewById(R.id.card_key_text);
            }


        }

    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected HeaderViewHolder() {
            super(null);
        }

    }


}
