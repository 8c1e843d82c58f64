/*
 * Backs a list of consulting entries, each with a title, a description shown at two lines, and an
 * arrow that toggles the description between two lines and its full height. getView reuses rows
 * through a view holder kept in the row's tag and resets every row to collapsed, because a
 * recycled row may still be expanded from another position. makeLinksClickable rebuilds the
 * description's URL spans as LinkSpan objects, so tapping a link opens it in the app's web view.
 * The arrow's tag doubles as the expanded flag: null means collapsed.
 */
package com.meizu.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.entity.Component;
import com.meizu.mcare.R;
import com.meizu.ui.common.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ConsultingAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Component> components;


    public ConsultingAdapter( Context context, List<Component> dataSource) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.components = dataSource;
    }

    public int getCount() {
        return components.size();
    }

    public Object getItem(int position) {
        // Always null, so callers must read components by position themselves.
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ConsultingViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the row's root layout params from XML are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.item_consulting, null);
            holder = new ConsultingViewHolder();

            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.contentView = convertView.findViewById(R.id.tv_content);
            holder.arrowView = convertView.findViewById(R.id.jiantou_iv);

            convertView.setTag(holder);
        } else {
            holder = (ConsultingViewHolder) convertView.getTag();
        }
        // A final copy is needed for the anonymous listener to capture the holder.
        final ConsultingViewHolder finalHolder = holder;
        holder.titleView.setText(components.get(position).getTitle());
        holder.contentView.setText(components.get(position).getDescription());
        // Has effect only when the text the TextView now holds is Spannable; otherwise the
        // description is left as set.
        makeLinksClickable(holder.contentView);
        // Two lines, the down arrow and a null tag together make up the collapsed state that the
        // arrow listener checks.
        holder.contentView.setLines(2);
        holder.arrowView.setImageResource(R.mipmap.jiantouxia);
        holder.arrowView.setTag(null);
        holder.arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The laid-out line count becomes the expanded height; a five-line description
                // expands with setLines(5).
                int lines = finalHolder.contentView.getLineCount();
                if(finalHolder.arrowView.getTag()== null){
                    // The tag's content is never read back; only whether it is null matters.
                    finalHolder.arrowView.setTag(lines+"");
                    finalHolder.contentView.setLines(lines);
                    finalHolder.arrowView.setImageResource(R.mipmap.jiantoushang);
                    MobclickAgent.onEvent(context,"query_click5");
                }else{
                    finalHolder.arrowView.setTag(null);
                    finalHolder.arrowView.setImageResource(R.mipmap.jiantouxia);
                    finalHolder.contentView.setLines(2);
                }
            }
        });
        return convertView;
    }

    void makeLinksClickable(TextView textView) {
        CharSequence text = textView.getText();
        if(text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // Copies the text with its spans, then clears every span, so styling spans other than
            // the rebuilt links are dropped as well.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();  // should clear old spans

            for (URLSpan url : urls) {
                LinkSpan span = new LinkSpan(url.getURL());
                // Start and end offsets come from the original Spannable, which holds the same
                // characters as the copy, so each link keeps its exact range.
                style.setSpan(span, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(style);
        }
    }

    /**
     * Declared as an inner class so onClick can use the adapter's context.
     */
    class LinkSpan extends ClickableSpan{
        private String url;
        LinkSpan(String url){
            this.url = url;
        }
        @Override
        public void onClick(View view) {
            WebViewActivity.startWebView(context,url);
        }
    }
    public final class ConsultingViewHolder {
        public TextView titleView ;
        public TextView contentView ;
        public ImageView arrowView ;

    }
}
