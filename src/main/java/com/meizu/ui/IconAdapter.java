/*
 * Fills a RecyclerView grid of icon tiles from a component list, binding each tile's cover and
 * title and routing taps to onItemClick. onItemClick reads the component's description as a
 * numeric action code. Code 0 opens the URL in the web view, flagged as video when the URL
 * contains a certain live-stream host; code 1 runs RaltetixLauncher, and code 2 opens
 * ConsultingActivity. An analytics event is logged for any all-digit description, including codes
 * with no case, and every exception thrown while handling a tap is caught and printed.
 */
package com.meizu.ui;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.entity.Component;
import com.meizu.mcare.R;
import com.meizu.ui.common.WebViewActivity;
import com.meizu.util.RaltetixLauncher;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    private Context context;
    private List<Component> components;
    public IconAdapter(Context context,  List<Component> components) {
        this.context =context;
        this.components=components;

    }

    @Override
    public IconAdapter.IconViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the tile's root layout params from XML are not applied
        // against the grid.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_icon_image, null);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IconAdapter.IconViewHolder iconViewHolder, int i) {
        iconViewHolder.bind(i);
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        public IconViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_iv);
            titleView = itemView.findViewById(R.id.textview);

        }

        public void bind(final int position) {
            titleView.setTag(position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Uses the position captured at bind time, which stays correct only while the
                   // list is not changed without a rebind.
                   onItemClick(position);
                }

            });
            // When the list is null, getItemCount reports zero and no tile is bound, so this guard
            // is a second line of defence.
            if(components !=null){
                Glide.with(context).load(components.get(position).getCover()).into(iconView);
                titleView.setText(components.get(position).getTitle());
            }
        }
    }


    @Override
    public int getItemCount() {
        return components != null ? components.size() : 0;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    private void onItemClick(int position){
        try{
            Component component = components.get(position);
            String action = component.getDescription();
            // isDigitsOnly rejects blanks, signs and spaces. A very long digit string such as
            // "99999999999" passes this check, but parseInt throws on it, and the catch below
            // absorbs that.
            if(!TextUtils.isEmpty(action) && TextUtils.isDigitsOnly(action)){
                switch (Integer.parseInt(action)){
                    case 0:
                        String url = component.getUrl();
                        boolean isVideo = !TextUtils.isEmpty(url) && url.contains("http://live-i.vendor.example");
                        WebViewActivity.startWebView(context,component.getUrl(),component.getTitle(),isVideo);
                        break;
                    case 1:
                        RaltetixLauncher launcher = new RaltetixLauncher(context);
                        launcher.launch();
                        break;
                    case 2:
                        context.startActivity(new Intent(context, ConsultingActivity.class));
                        break;
                }
                // The event name is 1-based: a tap on position 4 with description "2" opens
                // ConsultingActivity and logs "module_click5".
                MobclickAgent.onEvent(context,"module_click"+(position+1));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
