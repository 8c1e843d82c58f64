/*
 * Shows a city picker. Cities are read from a bundled JSON asset, tagged with the first letter of
 * their pinyin and grouped into lettered sections. They are displayed in a RecyclerView with a
 * fast-scroll letter bar, a search field in the action bar and a header showing the located city.
 * Loading and filtering run on an IO thread while holding the activity's monitor, the same lock
 * setupList takes, and each result rebuilds the list on the main thread. Picking a city row, or
 * tapping the located city in the header, returns PROVINCE and SELECT_CITY extras with RESULT_OK
 * and finishes the screen.
 */
package com.meizu.mcare.ui.home.store.selectcity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.meizu.common.fastscrollletter.FastScrollLetter;
import com.meizu.common.widget.SearchEditText;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.CitySortModel;
import com.meizu.mcare.databinding.ActivitySelectCityBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.PinyinUtils;
import com.meizu.mcare.widget.MyFastScrollLetterRecyclerView;

import flyme.support.v7.app.a_2;
import flyme.support.v7.widget.MzRecyclerView;

import app.main.LocationHelper;

import app.util.GsonUtils;
import app.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * @ 功能描述：选择城市页面
 */

public class SelectCityActivity extends BaseActivity {
    /**
     * The full sorted city list. It stays null until the background load has built it, and both
     * filterCities and the item click read it.
     */
    private List<CitySortModel> cityList;
    private View headerView;
    /**
     * Start index of each letter A to Z in the sorted list, as a running sum of letterCounts. For
     * example, with 3 A cities and 5 B cities, A is 0, B is 3 and C is 8.
     */
    private int[] letterPositions = new int[26];
    String currentProvince;
    String currentCity;
    FastScrollLetter fastScrollLetter;
    FrameLayout emptyView;
    /**
     * Per-letter city counts. Its key set, all 26 letters once computeLetterPositions has run,
     * also becomes the section list, in HashMap iteration order.
     */
    Map<String, Integer> letterCounts = new HashMap();

    private String[] indexSymbols = new String[]{"★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private String[] alphabet = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * sectionLetters and sectionItems are parallel. sectionItems.get(i) holds the letter of
     * sectionLetters.get(i) followed by its city names, or is empty when no city has that letter.
     */
    private ArrayList<String> sectionLetters = new ArrayList();
    private ArrayList<String> navigationLetters = new ArrayList();
    private ArrayList<String> overlayLetters = new ArrayList();
    private ArrayList<ArrayList<Object>> sectionItems = new ArrayList();
    MyFastScrollLetterRecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Kept so that a search typed before the load finished can be reapplied when it does.
     */
    private String lastSearch;

    @Override protected int getLayoutResId() {
        return R.layout.activity_select_city;
    }

    @Override public String getToolBarTitle() {
        return getString(R.string.select_city);
    }

    @Override
    protected void onInitReady(@Nullable Bundle bundle) {
        ActivitySelectCityBinding binding = (ActivitySelectCityBinding) getDataBinding();
        recyclerView = binding.cityList;
        fastScrollLetter = binding.fastScrollLetter;
        emptyView = binding.container;
        // Location and the city load run independently. The header is set up only in this
        // callback, on success or failure, so headerView stays null until then.
        LocationHelper.getInstance().requestLocation(this, new LocationHelper.LocationCallback() {
            @Override public void onLocationResult(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    currentCity = amapLocation.getCity();
                    currentProvince = amapLocation.getProvince();
                } else {
                    ToastUtils.makeToast(getActivity(), getString(R.string.location_fail_error), Toast.LENGTH_SHORT).show();
                }
                setupHeaderView();
            }
        });
        loadCities();
        setupSearchBar();
    }

    private void loadCities() {
        Observable.create(new Observable.OnSubscribe<List<CitySortModel>>() {
            @Override public void call(Subscriber<? super List<CitySortModel>> subscriber) {
                // Holding the activity monitor keeps a concurrent filterCities run or setupList
                // from seeing half-built section lists.
                synchronized (SelectCityActivity.this) {
                    loadCityData();
                    computeLetterPositions();
                    groupCitiesByLetter(cityList);
                    subscriber.onNext(cityList);
                    subscriber.onCompleted();
                }
            }
        })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<CitySortModel>>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable throwable) {

            }

            // Runs on the main thread. A search entered during the load found cityList still null
            // and did nothing, so it is applied here.
            @Override public void onNext(List<CitySortModel> cities) {
                setupList();
                if (!TextUtils.isEmpty(lastSearch)) {
                    filterCities(lastSearch);
                }
            }
        });
    }

    private void loadCityData() {
        // The asset is read as one string with its line breaks dropped, then parsed as a JSON list
        // of CitySortModel.
        String data = readAssetFile(getApplication(), "areacity.json");
        List<CitySortModel> srcList = GsonUtils.getInstance().fromJsonList(data, CitySortModel.class);
        this.cityList = buildSortedCities(srcList);
    }

    private void setupHeaderView() {
        headerView = findViewById(R.id.layout_select_city_head);
        ImageView locateBtn = (ImageView) headerView.findViewById(R.id.location_button);
        TextView cityView = (TextView) headerView.findViewById(R.id.select_city);
        // currentCity may still be null here after a failed location.
        cityView.setText(currentCity);
        locateBtn.setOnClickListener(new LocateOnClickListener(this, cityView));
        cityView.setOnClickListener(view -> selectCurrentCity(view));
    }

    /**
     * Sorts the given list in place by sort letter, then rebuilds the letter lists and the section
     * items. The navigation letters are always A to Z, while the sections come from the
     * letterCounts keys.
     */
    private void groupCitiesByLetter(List<CitySortModel> cityList) {
        if (cityList == null) return;
        Collections.sort(cityList, new Comparator<CitySortModel>() {
            @Override public int compare(CitySortModel lhs, CitySortModel rhs) {
                return lhs.getSortLetters().compareTo(rhs.getSortLetters());
            }
        });
        String[] letters = alphabet;
        // 字母导航
        navigationLetters = new ArrayList<String>();
        for (int i = 0; i < letters.length; i++) {
            navigationLetters.add(letters[i]);
        }

        sectionLetters = new ArrayList<String>();
        overlayLetters = new ArrayList<String>();
        // Every key of letterCounts becomes a section, even a letter with no city in this list.
        // Such a letter gets an empty item list and adds no rows in setupList.
        Iterator<Map.Entry<String, Integer>> it = letterCounts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            String k = entry.getKey();
            sectionLetters.add(k);
            overlayLetters.add(k);
        }

        sectionItems = new ArrayList<ArrayList<Object>>();
        for (int i = 0; i < sectionLetters.size(); i++) {
            ArrayList<Object> listItems = new ArrayList<Object>();

            String letter = sectionLetters.get(i);

            /*
             * Add items to listItems
             */
            CitySortModel city;
            // Scans the whole list once per letter. The letter match ignores case.
            for (int k = 0; k < cityList.size(); k++) {
                city = cityList.get(k);
                if (city.getSortLetters().equalsIgnoreCase(letter)) {
                    if (listItems.size() == 0) {
                        // Add section header on first item
                        listItems.add(letter);
                    }
                    listItems.add(city.getName());
                }
            }
            sectionItems.add(listItems);
        }
    }

    private List<CitySortModel> buildSortedCities(List<CitySortModel> inputList) {
        List<CitySortModel> res = new ArrayList();
        String pinyin;
        CitySortModel city;
        for (int i = 0; i < inputList.size(); ++i) {
            city = new CitySortModel();
            city.setName(inputList.get(i).getName());
            city.setPid(inputList.get(i).getPid());
            city.setPname(inputList.get(i).getPname());
            city.setId(inputList.get(i).getId());
            pinyin = PinyinUtils.getPinyin(inputList.get(i).getName());
            // Names containing 重庆 get a fixed pinyin, so they sort under C whatever PinyinUtils
            // returns.
            if (!TextUtils.isEmpty(city.getName()) && city.getName().contains("重庆")) {
                pinyin = "chongqingshi";
            }
            // Only cities whose pinyin starts with a Latin letter are kept, so every kept sort
            // letter is one of A to Z. computeLetterPositions relies on this when it looks up and
            // unboxes each letter's count.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                city.setSortLetters(sortString.toUpperCase());
                res.add(city);
            }
        }
        return res;
    }

    /**
     * currentCity may be null or empty when location found no city, and either is returned as
     * SELECT_CITY.
     */
    private void selectCurrentCity(View view) {
        Intent intent = new Intent();
        intent.putExtra("PROVINCE", currentProvince);
        intent.putExtra("SELECT_CITY", currentCity);
        getActivity().setResult(RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Resets all 26 counts to zero before counting, so a repeat run gives the same result.
     * Positions are built afterwards, each one being the previous position plus the previous
     * letter's count.
     */
    private void computeLetterPositions() {
        String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        for (int i = 0; i < 26; i++) {
            letterCounts.put(letters[i], 0);
        }
        for (int i = 0; i < cityList.size(); i++) {
            String letter = cityList.get(i).getSortLetters();
            int old = letterCounts.get(letter);
            letterCounts.put(letter, old + 1);
        }
        for (int i = 0; i < 26; i++) {
            if (i == 0) {
                letterPositions[i] = 0;
            } else if (i == 1) {
                int old = letterCounts.get(letters[i - 1]);
                letterPositions[i] = old;
            } else {
                letterPositions[i] = letterPositions[i - 1] + letterCounts.get(letters[i - 1]);
            }
        }
    }

    /**
     * Reads the asset line by line and joins the lines with no separator. On an IOException it
     * logs and returns whatever was read, possibly an empty string.
     */
    public String readAssetFile(Context ctx, String assetName) {
        String temp = "";
        StringBuilder sb = new StringBuilder();
        try (InputStream is = ctx.getAssets().open(assetName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            while ((temp = reader.readLine()) != null) {
                sb.append(temp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public void setupSearchBar() {
        a_2 ab = getActionBarManager().getActionBar();
        ab.t(true);
        ab.u(true);
        ab.x(false);
        // Builds the search field from the common search layout, hides its voice icon and later
        // places it in the action bar.
        View customView = LayoutInflater.from(this).inflate(com.meizu.common.R.layout.mc_search_layout_container, null);
        customView.setPadding(customView.getPaddingLeft(), customView.getPaddingTop(), 0, customView.getPaddingBottom());
        customView.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_voice_icon).setVisibility(View.GONE);
        final ImageView clearIcon = (ImageView) customView.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_icon_input_clear);

        final SearchEditText searchEdit = (SearchEditText) customView.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_edit);
        searchEdit.setHint("搜索城市");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The clear icon shows only while the field has text. While the trimmed text is
            // non-empty, the header's divider and margin view are hidden, and they return once it
            // is empty.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(searchEdit.getText())) {
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
                if (headerView != null) {
                    if (s.toString().trim().length() > 0) {
                        headerView.findViewById(R.id.listview_divider).setVisibility(View.GONE);
                        headerView.findViewById(R.id.seletecity_margin_view).setVisibility(View.GONE);
                    } else {
                        headerView.findViewById(R.id.listview_divider).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.seletecity_margin_view).setVisibility(View.VISIBLE);
                    }
                }
            }

            // Every edit starts a new background filter with the trimmed text. An empty string
            // restores the full list.
            @Override public void afterTextChanged(Editable s) {
                filterCities(s.toString().trim());
            }
        });
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Clearing the text fires the watcher, which filters with an empty string and so
                // shows every city again.
                searchEdit.setText("");
            }
        });
        ab.r(customView);
    }

    private void filterCities(String search) {
        // Recorded before the background work starts so that loadCities can reapply it.
        lastSearch = search;
        Observable.create(new Observable.OnSubscribe<List<CitySortModel>>() {
            @Override public void call(Subscriber<? super List<CitySortModel>> subscriber) {
                synchronized (SelectCityActivity.this) {
                // Before the load finishes there is nothing to filter, so this completes without
                // onNext and the list is left as it is.
                if (cityList == null) {
                    subscriber.onCompleted();
                    return;
                }
                List<CitySortModel> ret = new ArrayList<>();
                if (TextUtils.isEmpty(search)) {
                    // An empty search shows the whole list, and groupCitiesByLetter then sorts
                    // cityList itself.
                    ret = cityList;
                } else {
                    ret.clear();
                    for (CitySortModel cityItem : cityList) {
                        String city = cityItem.getName();
                        String py = PinyinUtils.getPinyin(city);
                        // For names containing 重庆, the pinyin used for matching is just C, and the
                        // shared item's sort letter is set to C.
                        if (city.contains("重庆")) {
                            py = "C";
                            cityItem.setSortLetters("C");
                        }
                        // A city matches when its name contains the search text, ignoring case, or
                        // its pinyin begins with it. For example, for the search ch, a city whose
                        // pinyin is chengdu matches because CHENGDU starts with CH.
                        if (city.toUpperCase().indexOf(search.toString().toUpperCase()) != -1 || py.toUpperCase().startsWith(search.toString().toUpperCase())) {
                            ret.add(cityItem);
                        }
                    }
                }

                groupCitiesByLetter(ret);
                subscriber.onNext(ret);
                subscriber.onCompleted();
                }
            }
        })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<CitySortModel>>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable throwable) {

            }

            @Override public void onNext(List<CitySortModel> cities) {
                // An empty result shows the empty view. The list is still rebuilt, so it then has
                // no rows.
                if (cities.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                setupList();
            }
        });
    }

    /**
     * Flattens sectionItems into rows. The first entry of each non-empty section becomes a header
     * row carrying the letter, and the rest become city rows carrying the letter and name. It
     * takes the same monitor as the background work, so it reads complete section lists.
     */
    protected synchronized void setupList() {
        // Initialize RecyclerView
        final ArrayList<CityItem> items = new ArrayList<CityItem>();
        for (int i = 0; i < sectionItems.size(); i++) {
            ArrayList<Object> sectionData = sectionItems.get(i);
            for (int k = 0; k < sectionData.size(); k++) {
                CityItem item = new CityItem();
                item.letter = sectionLetters.get(i);
                if (k == 0) {
                    item.isHeader = true;
                    items.add(item);
                } else {
                    item.name = sectionData.get(k).toString();
                    items.add(item);
                }
            }
        }
        MyFastScrollLetterRecyclerViewAdapter adapter = new MyFastScrollLetterRecyclerViewAdapter(items, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        // Each rebuild creates a new items list. The previous listener, which reads the old list
        // by position, is removed before the new one is added.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns -1 when no row is visible, hence the check.
                int firstChild = layoutManager.findFirstVisibleItemPosition();
                if (firstChild >= 0) {
                    // Highlight the letter of the first visible item
                    CityItem item = items.get(firstChild);
                    fastScrollLetter.getNavigationLayout().setCurrentLetter(item.letter);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnItemClickListener(new MzRecyclerView.m_2() {
            @Override public void a(RecyclerView recyclerView, View view, int position, long id) {
                // Position 0 is always a header when the list has rows, and header rows carry no
                // name. The city is looked up by name in the full list, so with duplicate names
                // the first match supplies the province.
                if (position > 0 && !items.get(position).isHeader) {
                    String selectCity = items.get(position).name;
                    for (CitySortModel city : cityList) {
                        String cityName = city.getName();
                        if (cityName.equals(selectCity)) {
                            String province = city.getPname();
                            Intent intent = new Intent();
                            intent.putExtra("PROVINCE", province);
                            intent.putExtra("SELECT_CITY", cityName);
                            getActivity().setResult(RESULT_OK, intent);
                            getActivity().finish();
                            break;
                        }
                    }
                }
            }
        });

        // The fast-scroll bar gets the sections built above, overlay letters from the letterCounts
        // keys and A to Z for navigation. The offset callback returns the letter height as each
        // jump's offset.
        fastScrollLetter.setListView(recyclerView);
        fastScrollLetter.initialize(sectionLetters, sectionItems);
        fastScrollLetter.setOverlayLetters(overlayLetters);
        fastScrollLetter.setNavigationLetters(navigationLetters);
        fastScrollLetter.setOffsetCallBack(new FastScrollLetter.FastScrollLetterCallBack() {
            @Override public int calculatePositionOffset(int section, int letterHeight) {
                return letterHeight;
            }
        });
    }

    /**
     * One row of the list. A header row has isHeader set and only its letter, while a city row has
     * its letter and name.
     */
    public static class CityItem {
        String letter = "";
        String name = "";
        boolean isHeader = false;
    }
}
