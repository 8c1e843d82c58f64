package com.meizu.feedbacksdk.feedback.adapter;

import android.content.Context;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.SearchLabelInfo;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The search's results in sections, one a kind (type 1: FAQs, 2: the community's questions), each
 * under its title and at most maxCount long; the divider under a section's last row goes.
 */
public class HomeSearchAdapter extends QuickAdapter2<DataSupportBase> {
    private List<String> titleList = new ArrayList<>();
    private int maxCount = Integer.MAX_VALUE;
    private int clickedPosition = -1;
    private int footDividePosition = -1;

    public HomeSearchAdapter(Context context, int layoutId) {
        super(context, R.layout.item_home_search);
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setClickedPosition(int position) {
        clickedPosition = position;
    }

    /** The position of the first section's last row, the divider under which goes; -1 with one section. */
    public int getFootDividePosition() {
        return footDividePosition;
    }

    /** The results, sorted into their sections. */
    public void setDataList(List<? extends DataSupportBase> results) {
        List<DataSupportBase> rows = new ArrayList<>();
        footDividePosition = -1;
        for (int type = 1; type <= titleList.size(); type++) {
            int count = 0;
            for (DataSupportBase result : results) {
                if (result instanceof SearchLabelInfo && ((SearchLabelInfo) result).getType() == type && count < maxCount) {
                    if (count++ == 0) {
                        rows.add(new SectionTitle(titleList.get(type - 1)));
                    }
                    rows.add(result);
                }
            }
            if (count > 0 && footDividePosition == -1 && type < titleList.size()) {
                footDividePosition = rows.size() - 1 + getHeaderLayoutCount();
            }
        }
        replaceAll(rows);
    }

    /** The result at the list position (headers counted); null for a title. */
    public SearchLabelInfo getItemInfo(int position) {
        DataSupportBase row = getItem(position - getHeaderLayoutCount());
        return row instanceof SearchLabelInfo ? (SearchLabelInfo) row : null;
    }

    @Override
    protected void convert(ViewFinder holder, DataSupportBase item) {
        boolean title = item instanceof SectionTitle;
        holder.setVisibility(R.id.search_section_title, title ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.search_result_title, title ? View.GONE : View.VISIBLE);
        if (title) {
            holder.setText(R.id.search_section_title, ((SectionTitle) item).title);
        } else {
            holder.setText(R.id.search_result_title, ((SearchLabelInfo) item).getLabelName());
        }
    }

    private static class SectionTitle extends DataSupportBase {
        final String title;

        SectionTitle(String title) {
            this.title = title;
        }
    }
}
