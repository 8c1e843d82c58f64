/*
 * Binds a city list to a RecyclerView that has pinned alphabetical headers and a fast-scroll
 * letter bar. getRuleHeaderLetter maps an item's sort letters to one of A–Z, and both header ids
 * and header text use it. A letter-to-position map is seeded from the int array passed to the
 * constructor, updated whenever a header is bound, and made non-decreasing by
 * checkHeaderPositionMap. getScrollPosition turns a touch proportion on the letter bar into a
 * letter, then uses the map to find the list position to scroll to.
 */
package com.meizu.mcare.ui.home.store.selectcity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.CitySortModel;

import flyme.support.v7.util.ChineseToPinyin;
import flyme.support.v7.widget.PinnedHeader.RecyclerPinnedHeaderAdapter;
import flyme.support.v7.widget.RecyclerFastScrollLetter;
import flyme.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RRecyclerArrayHeaderScrollerAdapter
        extends RRecyclerArrayAdapter<RecyclerView.ViewHolder>
        implements RecyclerPinnedHeaderAdapter<RecyclerView.ViewHolder>, RecyclerFastScrollLetter.IScrollIndexer {

    public final static String[] number = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Replaced by the constructor argument, which must hold at least 26 entries because
     * initHeaderPositionMap reads indices 0–25.
     */
    private int[] letterNumber = new int[26];

    public RRecyclerArrayHeaderScrollerAdapter(List<CitySortModel> sourceDateList,int[] number) {
        this.sourceDateList = sourceDateList;
        this.letterNumber = number;
        initHeaderPositionMap();
    }

    //第一级-ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public LinearLayout mLinearLayout;
        public LinearLayout mLinearLayoutAll;

        public TextView mCityIn;
        public ImageView mIvRefsh;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Raw map keyed by boxed Character with Integer values, hence the casts on every read.
     */
    private final Map mPinnedHeaderPosition = new HashMap<>();

    private void initHeaderPositionMap() {
        if (mPinnedHeaderPosition.size() > 0)
            mPinnedHeaderPosition.clear();

        for (int i=0; i<"ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); ++i)
        {
            mPinnedHeaderPosition.put("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i), letterNumber[i]);
        }
    }

    //检测
    private void checkHeaderPositionMap(){
        // The superclass constructor calls updateLocalData before this class's fields are
        // assigned; the list is empty then, so this guard keeps the unassigned map from being
        // touched.
        if (getItemCount() > 0){

            int latedValue = 0;
            for (int i=0; i<"ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); ++i)
            {
                char curLetter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i);
                if (curLetter == '#')
                {
                    curLetter = '#';
                }

                // Running maximum over A..Z: a letter whose position is not above the one before
                // takes that earlier value. With A=0, B=0, C=5, D=3, the result is D=5, so the map
                // never decreases.
                if (mPinnedHeaderPosition.containsKey(curLetter) && (Integer)mPinnedHeaderPosition.get(curLetter) > latedValue)
                {
                    latedValue = (Integer)mPinnedHeaderPosition.get(curLetter);
                }
                else
                {
                    mPinnedHeaderPosition.put(curLetter, latedValue);
                }
            }

            printHeaderPositionMap();
        }
    }

    private void printHeaderPositionMap()
    {
        if (getItemCount() > 0){
            for(Object o: mPinnedHeaderPosition.entrySet()){
                Map.Entry entry = (Map.Entry) o;
                Object key = entry.getKey();
                Object obj = entry.getValue();
            }
        }

    }

    private void setHeaderPosition(int position) {
        String letter = getItem(position).getSortLetters();
        int count = position;
        // The last bound position for a letter overwrites the earlier one, and the check that
        // follows raises any later letters that are now lower.
        mPinnedHeaderPosition.put(getRuleHeaderLetter(letter), count);
        checkHeaderPositionMap();
    }


    List<CitySortModel> sourceDateList;


    public char getRuleHeaderLetter(String letter)
    {
        char currHeaderChar = '*';

        ChineseToPinyin ch2py = ChineseToPinyin.getInstance();
        String pinyin = ch2py.convertAll(letter);

        // Uppercases the first character of the converted string; the branches below limit the
        // result to A–Z.
        currHeaderChar = ch2py.toUper(pinyin.charAt(0));

        //如果是自己，直接返回第一个
        if (letter.equals("我") || currHeaderChar == '*')
            return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(0);
        else if (currHeaderChar >= 'A' && currHeaderChar <= 'Z')
            return currHeaderChar;
        else //其他归为最后一个字母
            return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() - 1);
    }


    @Override
    public long getHeaderId(int position) {
        long result = 0;
        try {
            String letter = getItem(position).getSortLetters();
            // The char code serves as the id, e.g. 'B' gives 66; any exception, such as from an
            // empty string, leaves 0.
            result = getRuleHeaderLetter(letter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //触摸-当前所在字母的试图位序号-C
    private int getTouchLetterPosition(float proportion) {
        // Scales the proportion to 26 slots and clamps it to 0–25 before truncating: 0.5 gives 13
        // ('N'), 1.0 gives 26, which is clamped to 25 ('Z').
        int currentLetter = (int) getRangeValue(0, ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() - 1), ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() * proportion));
        return currentLetter;
    }

    //某一数的范围-[C-A]
    private float getRangeValue(float min, float max, float value) {
        float maxValue = Math.max(min, value);//同较-"C"
        final float result = Math.min(maxValue, max);//同较-"A"
        return result;
    }

    //触摸到的字符
    @Override
    public String getOverlayText(float proportion) {
        int letterPostion = getTouchLetterPosition(proportion);//触摸到字母的位序号
        String letter = "" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(letterPostion);
        return letter;
    }

    //数据加工-拼音排序
    public void sortList() {
        // Sorts the constructor's list in place by String.compareTo on sort letters; getItem reads
        // the superclass list, which the list setters assign.
        Collections.sort(this.sourceDateList, new Comparator<CitySortModel>() {
            public int compare(CitySortModel o1, CitySortModel o2) {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        });
    }

    //当前触摸位置-列表项-第一项
    @Override
    public int getScrollPosition(float proportion) {

        char letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(getTouchLetterPosition(proportion));
        Log.i("SelectCity", "proportion : " + proportion + ",letter : " +letter);

        // Every letter key is seeded in the constructor, so the lookup finds a value for any
        // letter from getTouchLetterPosition.
        return (Integer) mPinnedHeaderPosition.get(letter);
    }


    //重写,增加自定义方法
    @Override
    public void updateLocalData() {
        checkHeaderPositionMap();
    }

    //1构造函数
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_select_city, parent, false);

        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view){};

        return holder;
    }

    //2绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts the item root to a TextView, so the inflated layout's root view must be a
        // TextView.
        TextView itemView=(TextView)holder.itemView;
        itemView.setText(getItem(position).getName());

    }


    //3Header构造函数
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_pinned_group_header, parent, false);

        RecyclerView.ViewHolder headerHolder = new RecyclerView.ViewHolder(header) {
        };

        return headerHolder;
    }

    //4Header绑定
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView index = (TextView) holder.itemView.findViewById(R.id.mc_header_text1);

        try {
            // The header text is derived from the sort letters, as in getHeaderId.
            // An exception leaves the header blank.
            index.setText("" +getRuleHeaderLetter(getItem(position).getSortLetters()));
        } catch (Exception e) {
            index.setText("");
        }
        // Binding a header also records its position for the fast-scroll map.
        setHeaderPosition(position);
    }
}
