/*
 * Holds one saved contact address as plain fields with getters and setters, and builds a one-line
 * display string from its region names and street parts in getFullAddress. Each region level is
 * kept twice, as a numeric id and as a name. Setters change each field on its own, so setting a
 * new city id leaves cityName as it was.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A saved contact address. Serializable, as it is passed between screens in an Intent.
 */
public class Address implements Serializable {

    /**
     * Street part of the address; getFullAddress appends it after the four region names.
     */
    private String address;
    /**
     * Appended last by getFullAddress, right after address.
     */
    private String addressExtra;
    /**
     * areaCode, latitude and longitude have no setters, so code outside the class can only read
     * them.
     */
    private String areaCode;
    /**
     * The id fields sit beside the name fields; getFullAddress reads only the names.
     */
    private int areaId;
    private String areaName;
    private int cityId;
    private String cityName;
    /**
     * Identifies the saved address; an int field holds 0 until it is set.
     */
    private int clientAddressId;
    private int gender;
    // 1 marks the default address
    private int isDefault;
    private double latitude;
    private double longitude;
    private String name;
    private String phone;
    private int provinceId;
    private String provinceName;
    private String town;
    private int townId;

    public String getAddress() {
        return address;
    }

    public String getAddressExtra() {
        return addressExtra;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getClientAddressId() {
        return clientAddressId;
    }

    /**
     * Region names, then address and addressExtra, joined with no separator. Null parts are
     * skipped, so a missing town does not show as "null".
     */
    public String getFullAddress() {
        StringBuilder sb = new StringBuilder();
        // The parts go in a fixed order: province, city, area, town, address, extra. For example
        // "P", "C", "A", null, "Rd 1", null gives "PCARd 1".
        for (String part : new String[]{provinceName, cityName, areaName, town, address, addressExtra}) {
            if (part != null) {
                sb.append(part);
            }
        }
        // If every part is null, the result is the empty string, never null.
        return sb.toString();
    }

    public int getGender() {
        return gender;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getTown() {
        return town;
    }

    public int getTownId() {
        return townId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressExtra(String addressExtra) {
        this.addressExtra = addressExtra;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setClientAddressId(int clientAddressId) {
        this.clientAddressId = clientAddressId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }
}
