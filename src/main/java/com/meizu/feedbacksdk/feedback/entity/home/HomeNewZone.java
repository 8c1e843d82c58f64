/*
 * Wraps a list of HomePageItem entries together with the obType inherited from BaseInfo.
 */
package com.meizu.feedbacksdk.feedback.entity.home;

import java.util.List;

public class HomeNewZone extends BaseInfo{
    /**
     * Package-private with no initializer, so it is null until setNewZones runs; toString prints
     * only this list and not obType.
     */
    List<HomePageItem> mNewZones;

    public List<HomePageItem> getNewZones() {
        return mNewZones;
    }

    public void setNewZones(List<HomePageItem> newZones) {
        mNewZones = newZones;
    }


    @Override
    public String toString() {
        return "HomeNewZone{" +
                "mNewZones=" + mNewZones +
                '}';
    }
}
