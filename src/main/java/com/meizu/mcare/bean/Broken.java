/*
 * Mutable holder of 31 fields. Each getter and setter copies the value straight in or out with no
 * checks or conversion. Unlike the BaseBean subclasses in this package it does not implement
 * Serializable, so it cannot be passed where a Serializable is required.
 */
package com.meizu.mcare.bean;

public class Broken {
    /**
     * All time values are kept as raw strings, and nothing here parses or checks their format.
     * Ordering or comparing them is left to callers.
     */
    private String active_time;
    private String addtime;
    private String brand;
    /**
     * Typed Object, so whatever value is set comes back uncast, and callers must check its runtime
     * type before use. The same holds for flyme_uid, guaranteeNo and is_push.
     */
    private Object callback;
    private String channel_type;
    private String code;
    private String company;
    private String device_name;
    /**
     * fee stays text. Any arithmetic needs the caller to parse it and to handle a null or
     * non-numeric value.
     */
    private String fee;
    private Object flyme_uid;
    private String g_status;
    private Object guaranteeNo;
    private String id;
    private String idCard;
    private String image;
    /**
     * imei and o_imei, like sn and o_sn, are set independently, and nothing keeps the pairs
     * consistent.
     */
    private String imei;
    private String insure_type;
    /**
     * The only primitive field. When never set it reads 0, so an absent value can't be told apart
     * from a real 0, while insure_type stays null.
     */
    private int insure_type_id;
    private Object is_push;
    private String model;
    private String name;
    private String o_imei;
    private String o_sn;
    private String orderNo;
    private String parentOrderId;
    private String phone;
    private String sale_time;
    private String service_time;
    private String sn;
    /**
     * status is a String, so compare it as text, e.g. "1".equals(getStatus()), not against an int.
     */
    private String status;
    private String update_time;

    public String getActive_time() {
        return active_time;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Returns the stored object as is. The caller chooses the cast.
     */
    public Object getCallback() {
        return callback;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getFee() {
        return fee;
    }

    public Object getFlyme_uid() {
        return flyme_uid;
    }

    public String getG_status() {
        return g_status;
    }

    public Object getGuaranteeNo() {
        return guaranteeNo;
    }

    public String getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getImage() {
        return image;
    }

    public String getImei() {
        return imei;
    }

    public String getInsure_type() {
        return insure_type;
    }

    /**
     * Returns a primitive, never null, so no unboxing check is needed.
     */
    public int getInsure_type_id() {
        return insure_type_id;
    }

    public Object getIs_push() {
        return is_push;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getO_imei() {
        return o_imei;
    }

    public String getO_sn() {
        return o_sn;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public String getPhone() {
        return phone;
    }

    public String getSale_time() {
        return sale_time;
    }

    public String getService_time() {
        return service_time;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Accepts any object, including null, with no type enforced on the way in.
     */
    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFlyme_uid(Object flyme_uid) {
        this.flyme_uid = flyme_uid;
    }

    public void setG_status(String g_status) {
        this.g_status = g_status;
    }

    public void setGuaranteeNo(Object guaranteeNo) {
        this.guaranteeNo = guaranteeNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInsure_type(String insure_type) {
        this.insure_type = insure_type;
    }

    public void setInsure_type_id(int insure_type_id) {
        this.insure_type_id = insure_type_id;
    }

    public void setIs_push(Object is_push) {
        this.is_push = is_push;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setO_imei(String o_imei) {
        this.o_imei = o_imei;
    }

    public void setO_sn(String o_sn) {
        this.o_sn = o_sn;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Stored as given with no trimming, so an empty string stays distinct from null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
