/*
 * Loads nearby stores for an area code, and one store's detail, and publishes each result through
 * a LiveData that the caller observes. getStoreList starts two requests and zips their results.
 * toStoreInfos converts the service-store payload, and sortAndGroupStores groups the retail list;
 * both measure distance from the user with calculateDistance. The two lists are then flattened
 * into header-plus-entry sections. Both LiveData fields are created on first use and kept, so
 * repeated calls post new results to the object the caller already holds.
 */
package com.meizu.mcare.ui.home.store;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.StoreByCityBean;
import com.meizu.mcare.bean.StoreDetail;
import com.meizu.mcare.bean.StoreInfo;
import com.meizu.mcare.bean.StoreInfoSection;

import model.ApiResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Func2;

import network.HttpObserver;

import rx.Observable;

public class RetailStoreModel extends BaseViewModel {
    /**
     * Created by the first getStoreList call and reused after that; it receives both the section
     * lists and failure results.
     */
    private MutableLiveData<ApiResult<List<StoreInfoSection>>> storeListLiveData;
    private MutableLiveData<ApiResult<StoreDetail>> storeDetailLiveData;

    // Groups the stores by shop type ("0" to "3"), each group sorted by distance.
    private List<StoreInfo> sortAndGroupStores(List<StoreInfo> storeInfos, double latitude, double longitude) {
        // A null or empty input is returned unchanged, so the caller can get null back.
        if (storeInfos != null && storeInfos.size() > 0) {
            List<StoreInfo> certifiedStore = new ArrayList<>();
            List<StoreInfo> nonCertifiedStore = new ArrayList<>();
            List<StoreInfo> ordinaryStore = new ArrayList<>();
            List<StoreInfo> tv3cStore = new ArrayList<>();
            for (StoreInfo storeInfo : storeInfos) {
                double distance = this.calculateDistance(storeInfo.getLatitude(), storeInfo.getLongitude(), latitude, longitude);
                // rukou is the absolute distance rounded to whole kilometres; anything under 0.5
                // km, and a NaN distance, rounds to 0 and is stored as 0.0. Example: 2.31 km gives
                // rukou 2, then BigDecimal rounds up at one decimal to 2.4.
                long rukou = Math.round((float) Math.abs(distance));
                if (rukou > 0L) {
                    double distanced;
                    distanced = new BigDecimal(distance).setScale(1, RoundingMode.UP).doubleValue();
                    storeInfo.setDistance(distanced);
                } else {
                    storeInfo.setDistance(0.0D);
                }
                // A missing shop type counts as "0", which puts the store in the first group; the
                // value is also written back onto the caller's object.
                if (storeInfo.getShop_type() == null) {
                    storeInfo.setShop_type("0");
                }
                // A store whose type is not "0" to "3" matches no branch and is left out of the
                // returned list.
                if ("0".equals(storeInfo.getShop_type())) {
                    certifiedStore.add(storeInfo);
                } else if ("1".equals(storeInfo.getShop_type())) {
                    nonCertifiedStore.add(storeInfo);
                } else if ("2".equals(storeInfo.getShop_type())) {
                    ordinaryStore.add(storeInfo);
                } else if ("3".equals(storeInfo.getShop_type())) {
                    tv3cStore.add(storeInfo);
                }
            }
            // Each group is sorted ascending by its boxed distance; Collections.sort is stable, so
            // stores at equal distances keep their input order.
            Collections.sort(certifiedStore, new Comparator<StoreInfo>() {
                public int compare(StoreInfo lhs, StoreInfo rhs) {
                    return lhs.getDistance().compareTo(rhs.getDistance());
                }
            });
            Collections.sort(nonCertifiedStore, new Comparator<StoreInfo>() {
                public int compare(StoreInfo lhs, StoreInfo rhs) {
                    return lhs.getDistance().compareTo(rhs.getDistance());
                }
            });
            Collections.sort(ordinaryStore, new Comparator<StoreInfo>() {
                public int compare(StoreInfo lhs, StoreInfo rhs) {
                    return lhs.getDistance().compareTo(rhs.getDistance());
                }
            });
            Collections.sort(tv3cStore, new Comparator<StoreInfo>() {
                public int compare(StoreInfo lhs, StoreInfo rhs) {
                    return lhs.getDistance().compareTo(rhs.getDistance());
                }
            });
            // The order of these addAll calls fixes the group order in the result: type 0, then 1,
            // 2 and 3.
            List<StoreInfo> stores = new ArrayList<>();
            stores.addAll(certifiedStore);
            stores.addAll(nonCertifiedStore);
            stores.addAll(ordinaryStore);
            stores.addAll(tv3cStore);
            return stores;
        } else {
            return storeInfos;
        }
    }

    /**
     * Copies each service-store entry into a new StoreInfo, with its distance computed and rounded
     * as in sortAndGroupStores, then sorts the copies. A null result gives an empty list, not
     * null.
     */
    private List<StoreInfo> toStoreInfos(StoreByCityBean result, double latitude, double longitude) {
        List<StoreInfo> infos = new ArrayList<>();
        if (result != null) {
            for (int i = 0; i < result.getList().size(); ++i) {
                double distance;
                long rukou;
                StoreInfo storeInfo1 = new StoreInfo();
                StoreByCityBean.ListBean listBean = result.getList().get(i);
                distance = this.calculateDistance(listBean.getLatitude(), listBean.getLongitude(), latitude, longitude);
                rukou = Math.round((float) Math.abs(distance));
                if (rukou > 0L) {
                    distance = new BigDecimal(distance).setScale(1, RoundingMode.UP).doubleValue();
                    storeInfo1.setDistance(distance);
                } else {
                    storeInfo1.setDistance(0.0D);
                }
                storeInfo1.setName(listBean.getName());
                storeInfo1.setBsWorkdays(listBean.getBs_workdays());
                storeInfo1.setWtime(listBean.getWtime());
                storeInfo1.setLatitude(listBean.getLatitude());
                storeInfo1.setLongitude(listBean.getLongitude());
                storeInfo1.setAddress(listBean.getAddress());
                storeInfo1.setCity(listBean.getCity());
                storeInfo1.setTel(listBean.getTel());
                storeInfo1.setId(listBean.getId());
                storeInfo1.setProvince(listBean.getProvince());
                storeInfo1.setStatus(listBean.getStatus());
                storeInfo1.setAgencyNo(listBean.getAgencyNo());
                storeInfo1.setActive(listBean.getActive());
                storeInfo1.setCate(listBean.getCate());
                storeInfo1.setIsRest(listBean.getIsRest());
                if ("0".equals(listBean.getCate())) {
                    storeInfo1.setCate("0");
                } else if ("1".equals(listBean.getCate())) {
                    storeInfo1.setCate("1");
                } else if ("2".equals(listBean.getCate())) {
                    storeInfo1.setCate("2");
                }
                infos.add(storeInfo1);
            }
            // Orders by cate read as an integer, then by distance; for example, cate 0 at 5.0 km
            // comes before cate 1 at 0.5 km. Every cate must parse as an integer, or parseInt
            // throws during the sort.
            Collections.sort(infos, new Comparator<StoreInfo>() {
                @Override
                public int compare(StoreInfo o1, StoreInfo o2) {
                    int a1 = Integer.parseInt(o1.getCate()),
                            a2 = Integer.parseInt(o2.getCate());
                    int comp = Integer.compare(a1, a2);
                    if (comp == 0) {
                        return o1.getDistance().compareTo(o2.getDistance());
                    }
                    return comp;
                }
            });
        }
        return infos;
    }

    // Great-circle distance in kilometres (spherical law of cosines).
    private double calculateDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Inputs are in degrees, and only the latitudes are converted here; the longitude
        // difference is converted inline below. acos returns the central angle in radians, and
        // multiplying it by 6371.0 gives the arc length in kilometres.
        double radLatitude1 = latitude1 * (Math.PI / 180D);
        double radLatitude2 = latitude2 * (Math.PI / 180D);
        return Math.acos(Math.sin(radLatitude1) * Math.sin(radLatitude2)
                + Math.cos(radLatitude1) * Math.cos(radLatitude2)
                * Math.cos(longitude2 * (Math.PI / 180D) - longitude1 * (Math.PI / 180D)))
                * 6371.0;
    }

    /**
     * Starts both requests on every call and returns the shared LiveData at once; the combined
     * result arrives later through the observer below.
     */
    public MutableLiveData<ApiResult<List<StoreInfoSection>>> getStoreList(String adCode, final double latitude, final double longitude) {
        if (this.storeListLiveData == null) {
            this.storeListLiveData = new MutableLiveData<>();
        }
        // zip waits for one item from each request and merges the pair in the function below.
        subscribeWithResult(Observable.zip(getService().getStoresByName(adCode, latitude, longitude),
                getService().getRetailStores(adCode, latitude, longitude),
                new Func2<ApiResult<StoreByCityBean>, ApiResult<List<StoreInfo>>, ApiResult<List<StoreInfoSection>>>() {
                    @Override
                    public ApiResult<List<StoreInfoSection>> call(ApiResult<StoreByCityBean> t1, ApiResult<List<StoreInfo>> t2) {
                        List<StoreInfo> serviceStore = null;
                        List<StoreInfo> multiStore = null;
                        // A null or failed response drops only its own section, so the other one
                        // can still be shown.
                        if (t1 != null && t1.isSuccess()) {
                            serviceStore = toStoreInfos(t1.getData(), latitude, longitude);
                        }
                        if (t2 != null && t2.isSuccess()) {
                            multiStore = sortAndGroupStores(t2.getData(), latitude, longitude);
                        }

                        List<StoreInfoSection> storeInfoSections = new ArrayList<>();
                        // Each section is a header entry (true plus its title, "service stores" or
                        // "retail stores") followed by one entry per store. Every entry carries
                        // its block's size, through setEcCount for service stores and setEsCount
                        // for retail stores. Example: 3 service stores and 2 retail stores give 7
                        // items.
                        if (serviceStore != null && serviceStore.size() > 0) {
                            storeInfoSections.add(new StoreInfoSection(true, "服务门店"));
                            for (StoreInfo storeInfo : serviceStore) {
                                StoreInfoSection storeInfoSection = new StoreInfoSection(storeInfo);
                                storeInfoSections.add(storeInfoSection);
                                storeInfoSection.setEcCount(serviceStore.size());
                            }
                        }
                        if (multiStore != null && multiStore.size() > 0) {
                            storeInfoSections.add(new StoreInfoSection(true, "零售门店"));
                            for (StoreInfo storeInfo : multiStore) {
                                StoreInfoSection storeInfoSection = new StoreInfoSection(storeInfo);
                                storeInfoSections.add(storeInfoSection);
                                storeInfoSection.setEsCount(multiStore.size());
                            }
                        }

                        // The list is wrapped even when both sections are empty; onNext then turns
                        // an empty list into the "no stores" result.
                        return ApiResult.createHttpResultBean(
                                storeInfoSections
                        );
                    }
                }), new HttpObserver<ApiResult<List<StoreInfoSection>>>("service_site/get_list") {
            @Override
            protected void onFailure(ApiResult httpResultBean) {
                storeListLiveData.setValue(httpResultBean);
            }

            @Override
            public void onNext(ApiResult<List<StoreInfoSection>> t) {
                if (t == null) {
                    t = new ApiResult<>();
                }
                // When no store is left in either section, the result gets status 100 and the "no
                // stores" message. The same object is passed to onFailure and then to setValue, so
                // observers can see it twice.
                if (t.getData() == null || t.getData().size() == 0) {
                    t.setMessage("该地区暂无门店");
                    t.setStatus(100);
                    onFailure(t);
                }
                storeListLiveData.setValue(t);
            }
        });

        return storeListLiveData;
    }

    /**
     * Fetches one store's detail by id and posts either the result or the failure to a LiveData
     * that is created once and reused.
     */
    public MutableLiveData<ApiResult<StoreDetail>> getStoreDetail(String store_id) {
        if (storeDetailLiveData == null) {
            storeDetailLiveData = new MutableLiveData<>();
        }
        subscribeWithResult(getService().fetchStoreDetail(store_id), new HttpObserver<ApiResult<StoreDetail>>("experience/get-detail") {
            @Override
            protected void onFailure(ApiResult httpResultBean) {
                storeDetailLiveData.setValue(httpResultBean);
            }

            @Override
            public void onNext(ApiResult<StoreDetail> t) {
                storeDetailLiveData.setValue(t);
            }
        });

        return storeDetailLiveData;
    }
}
