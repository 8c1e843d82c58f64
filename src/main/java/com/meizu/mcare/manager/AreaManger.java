/*
 * Supplies province and city data parsed from JSON, preferring a cached copy and falling back to
 * the bundled area.json asset. getAreaDataByName parses that text into provinces, flattens every
 * province's cities into one list and looks up both names off the main thread. Results reach the
 * caller on the main thread through OnGetAreaDatasLisenter as a province and city pair, either of
 * which may be null.
 */
package com.meizu.mcare.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.util.CacheUtils;
import app.util.GsonUtils;
import cn.talmeno.library.common.base.BaseApplication;

import com.meizu.mcare.bean.Area;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:用来管理城市区域json数据
 */
public class AreaManger {
    private String AREA_VERION = "1";

    public static AreaManger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Cached text under "AREA_JSON_DATA" wins; an empty cache loads the asset, and any exception
     * yields an empty string.
     */
    public String getAreaDatas() {
        String areaJsonData = "";
        try {
            areaJsonData = CacheUtils.getCached("AREA_JSON_DATA", "");
            if (TextUtils.isEmpty(areaJsonData)) {
                areaJsonData = getJson(BaseApplication.getContext(), "area.json");
            }
        } catch (Exception e) {
            areaJsonData = "";
        }
        return areaJsonData;
    }

    /**
     * Lines are appended without separators, so the result is the file with line breaks removed;
     * an IOException returns whatever was read so far, possibly empty.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    private static class SingletonHolder {
        private static final AreaManger INSTANCE = new AreaManger();
    }



    public interface OnGetAreaDatasLisenter {
        public void onResult(Area province,Area city);
    }

    /**
     * Parsing and lookup run on the io scheduler and the listener is called on the main thread; an
     * exception during lookup ends the stream in the empty onError, so the listener is not called.
     */
    public void getAreaDataByName(final String provinceName,final String cityName,final OnGetAreaDatasLisenter onGetAreaDatasLisenter) {
        Observable.create(new Observable.OnSubscribe<Area[]>() {
            @Override
            public void call(Subscriber<? super Area[]> subscriber) {
                List<Area> provinces = getProvinceList();
                List<Area> citys = getCityList(provinces);
                Area province=null;
                Area city=null;
                // Matching is exact and the first match wins; an unknown name leaves the entry
                // null.
                for (Area area:provinces ) {
                    if (area.getName().equals(provinceName)){
                        province = area;
                        break;
                    }
                }
                if (citys!=null){
                    // The city list spans all provinces, so a city name matches even when it
                    // belongs to a province other than provinceName.
                    for (Area area:citys ) {
                        if (area.getName().equals(cityName)){
                            city = area;
                            break;
                        }
                    }
                }
                // Slot 0 holds the province and slot 1 the city, the order onNext unpacks.
                Area[] area = new Area[2];
                area[0]=province;
                area[1]=city;
                subscriber.onNext(area);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Area[]>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Area[] areas) {
               if (onGetAreaDatasLisenter!=null){
                   onGetAreaDatasLisenter.onResult(areas[0],areas[1]);
               }
            }
        });
    }
    private List<Area> getProvinceList() {
        String JsonData = AreaManger.getInstance().getAreaDatas();
        return GsonUtils.getInstance().fromJsonList(JsonData, Area.class);
    }
    /**
     * Returns null for a null province list, else concatenates every province's cities in province
     * order.
     */
    private List<Area> getCityList(List<Area> mProvinces) {
        List<Area> citysList = null;
        if (mProvinces == null) {
            return null;
        }
        citysList = new ArrayList<>();
        for (int i = 0; i < mProvinces.size(); i++) {
            citysList.addAll(mProvinces.get(i).getCitys());
        }
        return citysList;
    }

}
