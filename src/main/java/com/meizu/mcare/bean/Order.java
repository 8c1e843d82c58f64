/*
 * A Serializable model of one repair order, filled by Gson from JSON. Its nested types hold the
 * outlet, shipping details, repair record and status timeline. Most members only store and return
 * fields. A few methods turn raw codes into display text or flags: the repair type label, 无 for an
 * empty insure or vcode, the pay, cancel and comment checks, and the current step in the timeline.
 * Nothing is cached, so each derived value reads the fields at the moment of the call, and a
 * setter changes the next result.
 */
package com.meizu.mcare.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, and a field value whose class is not
 * Serializable makes the write fail. That is why Outlet, ExpressBean, RepairBean and StatusList
 * also implement Serializable.
 */
public class Order implements Serializable {
	private String addtime;
	@SerializedName(value = "allot_aid")
	private String allotAid;
	@SerializedName(value = "apply_code")
	private String applyCode;
	/**
	 * The field keeps the JSON spelling, so it needs no annotation. isScreenSafety reads it.
	 */
	private String apply_sign;
	@SerializedName(value = "appoint_date")
	private String appointDate;
	@SerializedName(value = "appoint_timebuckets")
	private String appointTimebuckets;
	// 1 表示可支付
	@SerializedName(value = "pay_button")
	private int canPay;
	private String city;
	private ExpressBean express;
	private String fault;
	@SerializedName(value = "fault_remark")
	private String faultRemark;
	@SerializedName(value = "flyme_uid")
	private String flymeUid;
	@SerializedName(value = "flyme_username")
	private String flymeUsername;
	private String id;
	private String insure;
	private String invoice;
	@SerializedName(value = "ml_sync")
	private String mlSync;
	private String mobile;
	@SerializedName(value = "mobile_image")
	private String mobileImage;
	@SerializedName(value = "mobile_name")
	private String mobileName;
	@SerializedName(value = "order_no")
	private String orderNo;
	private Outlet outlet;
	@SerializedName(value = "outlets_code")
	private String outletsCode;
	private String province;
	@SerializedName(value = "reject_reason")
	private String rejectReason;
	private String remark;
	private RepairBean repair;
	@SerializedName(value = "repair_code")
	private String repairCode;
	@SerializedName(value = "repair_no")
	private String repairNo;
	private String sn;
	@SerializedName(value = "can_evalute")
	private boolean canEvalute = false;
	private String source;
	/**
	 * The status code is text. isCanCancel accepts only "1", and isCanComment rejects "5".
	 */
	private String status;
	/**
	 * This is null when the JSON has no statusList. getLastStauts and isCanComment both allow
	 * that.
	 */
	private List<StatusList> statusList;
	private String sync;
	private String updatetime;
	private String username;
	private String vcode;
	private String verifier;
	private String verifytime;
	private String year;

	/**
	 * The codes are strings because repairCode is a String. getRepairCodeString compares it with
	 * "1", not with the number 1.
	 */
	public static final String REPAIRCODE_REAPIR = "1";// 维修
	public static final String REPAIRCODE_NEW = "2";// 换新
	public static final String REPAIRCODE_DATA_MOVE = "9";// 资料迁移

	// 取件方式,自行邮寄
	public static final int TAKE_TYPE_EX = 0;
	// 取件方式,上门取件
	public static final int TAKE_TYPE_HOME = 1;

	public String getAddtime() {
		return addtime;
	}

	public String getAllotAid() {
		return allotAid;
	}

	public String getApplyCode() {
		return applyCode;
	}

	public String getApply_sign() {
		return apply_sign;
	}

	public String getAppointDate() {
		return appointDate;
	}

	public String getAppointTimebuckets() {
		return appointTimebuckets;
	}

	public String getCity() {
		return city;
	}

	public ExpressBean getExpress() {
		return express;
	}

	public String getFault() {
		return fault;
	}

	public String getFaultRemark() {
		return faultRemark;
	}

	public String getFlymeUid() {
		return flymeUid;
	}

	public String getFlymeUsername() {
		return flymeUsername;
	}

	public String getId() {
		return id;
	}

	public String getInsure() {
		// TextUtils.isEmpty is true for both null and "", so either case shows 无. Any other text,
		// including spaces only, is returned unchanged.
		if (TextUtils.isEmpty(insure)) {
			return "无";
		}
		return insure;
	}

	public String getInvoice() {
		return invoice;
	}

	public boolean isCanCancel() {
		// The null check comes first, so a missing status gives false. The match is exact, so "01"
		// or " 1" also give false.
		return status != null && status.equals("1");
	}

	// 返回状态为 0 的条目之前的最后一个条目
	public StatusList getLastStauts() {
		// The loop walks the list in order, remembering the last entry it saw, and at the first
		// entry with status 0 returns what it remembered. Example: statuses 1, 1, 0, 0 return the
		// second entry, and statuses 1, 1, 1 return the third. A list that starts with status 0
		// returns null, and so do a null or empty list.
		StatusList lastOrderStatus = null;
		if (statusList != null && statusList.size() > 0) {
			for (StatusList item : statusList) {
				// Entries are expected to be non-null, because a null element would throw
				// NullPointerException at this call.
				if (item.getStatus() == 0) {
					return lastOrderStatus;
				}
				lastOrderStatus = item;
			}

			if (lastOrderStatus == null) {
				lastOrderStatus = statusList.get(statusList.size() - 1);
			}
		}
		return lastOrderStatus;
	}

	public String getMlSync() {
		return mlSync;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobileImage() {
		return mobileImage;
	}

	public String getMobileName() {
		return mobileName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public Outlet getOutlet() {
		return outlet;
	}

	public String getOutletsCode() {
		return outletsCode;
	}

	public String getProvince() {
		return province;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public String getRemark() {
		return remark;
	}

	public RepairBean getRepair() {
		return repair;
	}

	public String getRepairCode() {
		return repairCode;
	}

	public String getRepairCodeString() {
		// The equals call sits on the constant, so a null repairCode does not throw. "1" gives 维修,
		// "2" gives 换新 and "9" gives 资料迁移. Null or any other code falls through to the empty
		// string.
		if (REPAIRCODE_REAPIR.equals(repairCode)) {
			return "维修";
		} else if (REPAIRCODE_NEW.equals(repairCode)) {
			return "换新";
		} else if (REPAIRCODE_DATA_MOVE.equals(repairCode)) {
			return "资料迁移";
		}
		return "";
	}

	public boolean isCanPay() {
		// The test is strict equality, so values such as 2 or -1 also give false.
		return canPay == 1;
	}

	public String getRepairNo() {
		return repairNo;
	}

	public String getSn() {
		return sn;
	}

	public boolean isScreenSafety() {
		// This is true only when apply_sign is exactly "2". Null, "" and any other code give
		// false.
		return !TextUtils.isEmpty(apply_sign) && "2".equals(apply_sign);
	}

	public String getSource() {
		return source;
	}

	public String getStatus() {
		return status;
	}

	public List<StatusList> getStatusList() {
		return statusList;
	}

	public String getSync() {
		return sync;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getUsername() {
		return username;
	}

	public String getVcode() {
		// This works the same way as getInsure: null or empty vcode becomes 无, and other text
		// passes through.
		if (TextUtils.isEmpty(vcode)) {
			return "无";
		}
		return vcode;
	}

	public String getVerifier() {
		return verifier;
	}

	public String getVerifytime() {
		return verifytime;
	}

	public String getYear() {
		return year;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAllotAid(String allotAid) {
		this.allotAid = allotAid;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	public void setApply_sign(String apply_sign) {
		this.apply_sign = apply_sign;
	}

	public void setAppointDate(String appointDate) {
		this.appointDate = appointDate;
	}

	public void setAppointTimebuckets(String appointTimebuckets) {
		this.appointTimebuckets = appointTimebuckets;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setExpress(ExpressBean express) {
		this.express = express;
	}

	public void setFault(String fault) {
		this.fault = fault;
	}

	public void setFaultRemark(String faultRemark) {
		this.faultRemark = faultRemark;
	}

	public void setFlymeUid(String flymeUid) {
		this.flymeUid = flymeUid;
	}

	public void setFlymeUsername(String flymeUsername) {
		this.flymeUsername = flymeUsername;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInsure(String insure) {
		this.insure = insure;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public void setMlSync(String mlSync) {
		this.mlSync = mlSync;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobileImage(String mobileImage) {
		this.mobileImage = mobileImage;
	}

	public void setMobileName(String mobileName) {
		this.mobileName = mobileName;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOutlet(Outlet outlet) {
		this.outlet = outlet;
	}

	public void setOutletsCode(String outletsCode) {
		this.outletsCode = outletsCode;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRepair(RepairBean repair) {
		this.repair = repair;
	}

	public void setRepairCode(String repairCode) {
		this.repairCode = repairCode;
	}

	public void setRepairNo(String repairNo) {
		this.repairNo = repairNo;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusList(List<StatusList> statusList) {
		this.statusList = statusList;
	}

	public void setSync(String sync) {
		this.sync = sync;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public void setVerifier(String verifier) {
		this.verifier = verifier;
	}

	public void setVerifytime(String verifytime) {
		this.verifytime = verifytime;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * This is true once any status entry is named "已返机" while the order status is neither null nor
	 * "5". A null statusList gives false.
	 */
	public boolean isCanComment() {
		// Example: with status "3" and entries named 已受理 then 已返机, the loop returns true at the
		// second entry. The same list with status "5" or null scans every entry and returns false.
		// The status test sits inside the loop, so every matching entry gets the same answer.
		if (statusList == null) {
			return false;
		}
		for (StatusList item : statusList) {
			// The name must match exactly, with no trimming. Entries with a null name are skipped.
			if (item.getName() != null && item.getName().equals("已返机")) {
				if (status != null && !status.equals("5")) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The fields are public and also have getters and setters, so callers may use either.
	 */
	public static class Outlet implements Serializable {
		public String eid;
		public String name;

		public String getEid() {
			return eid;
		}

		public String getName() {
			return name;
		}

		public void setEid(String eid) {
			this.eid = eid;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * Shipping details for the order, with fields named as snake_case JSON keys. Here addtime is
	 * an int, while Order.addtime is a String.
	 */
	public static class ExpressBean implements Serializable {
		private String ab;
		private int addtime;
		private String appoint_date;
		private String appoint_timebuckets;
		private String express_company;
		private String express_no;
		private int id;
		private int is_collection;
		private int is_take;
		private String rec_address;
		private String rec_area_code;
		private String rec_city;
		private String rec_county;
		private String rec_province;
		private String rec_tel;
		private String rec_town;
		private String rec_username;
		private String repair_no;
		private String send_address;
		private String send_area_code;
		private String send_city;
		private String send_county;
		private String send_province;
		private String send_remark;
		private String send_tel;
		private String send_town;
		private String send_username;
		private String year;

		public String getAb() {
			return ab;
		}

		public int getAddtime() {
			return addtime;
		}

		public String getAppoint_date() {
			return appoint_date;
		}

		public String getAppoint_timebuckets() {
			return appoint_timebuckets;
		}

		public String getExpress_company() {
			return express_company;
		}

		public String getExpress_no() {
			return express_no;
		}

		public int getId() {
			return id;
		}

		public int getIs_collection() {
			return is_collection;
		}

		public int getIs_take() {
			return is_take;
		}

		public String getRecFullAddress() {
			// The five parts are joined in the order province, city, county, town, address, with
			// no separator. Example: "P", "C", "Q", "T", "12 Road" gives "PCQT12 Road".
			return rec_province + rec_city + rec_county + rec_town
					+ rec_address;
		}

		public String getRec_address() {
			return rec_address;
		}

		public String getRec_area_code() {
			return rec_area_code;
		}

		public String getRec_city() {
			return rec_city;
		}

		public String getRec_county() {
			return rec_county;
		}

		public String getRec_province() {
			return rec_province;
		}

		public String getRec_tel() {
			return rec_tel;
		}

		public String getRec_town() {
			return rec_town;
		}

		public String getRec_username() {
			return rec_username;
		}

		public String getRepair_no() {
			return repair_no;
		}

		public String getSendFullAddress() {
			// The sender parts are joined in the same fixed order as getRecFullAddress, with no
			// separator.
			return send_province + send_city + send_county + send_town
					+ send_address;
		}

		public String getSend_address() {
			return send_address;
		}

		public String getSend_area_code() {
			return send_area_code;
		}

		public String getSend_city() {
			return send_city;
		}

		public String getSend_county() {
			return send_county;
		}

		public String getSend_province() {
			return send_province;
		}

		public String getSend_remark() {
			return send_remark;
		}

		public String getSend_tel() {
			return send_tel;
		}

		public String getSend_town() {
			return send_town;
		}

		public String getSend_username() {
			return send_username;
		}

		public String getTakeString() {
			// Only is_take equal to 1 gives the home pickup label. Any other value, including a
			// missing key that leaves 0, gives the self-mail label.
			return is_take == 1 ? "上门取件" : "自行邮寄";
		}

		public String getYear() {
			return year;
		}

		public void setAb(String ab) {
			this.ab = ab;
		}

		public void setAddtime(int addtime) {
			this.addtime = addtime;
		}

		public void setAppoint_date(String appoint_date) {
			this.appoint_date = appoint_date;
		}

		public void setAppoint_timebuckets(String appoint_timebuckets) {
			this.appoint_timebuckets = appoint_timebuckets;
		}

		public void setExpress_company(String express_company) {
			this.express_company = express_company;
		}

		public void setExpress_no(String express_no) {
			this.express_no = express_no;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIs_collection(int is_collection) {
			this.is_collection = is_collection;
		}

		public void setIs_take(int is_take) {
			this.is_take = is_take;
		}

		public void setRec_address(String rec_address) {
			this.rec_address = rec_address;
		}

		public void setRec_area_code(String rec_area_code) {
			this.rec_area_code = rec_area_code;
		}

		public void setRec_city(String rec_city) {
			this.rec_city = rec_city;
		}

		public void setRec_county(String rec_county) {
			this.rec_county = rec_county;
		}

		public void setRec_province(String rec_province) {
			this.rec_province = rec_province;
		}

		public void setRec_tel(String rec_tel) {
			this.rec_tel = rec_tel;
		}

		public void setRec_town(String rec_town) {
			this.rec_town = rec_town;
		}

		public void setRec_username(String rec_username) {
			this.rec_username = rec_username;
		}

		public void setRepair_no(String repair_no) {
			this.repair_no = repair_no;
		}

		public void setSend_address(String send_address) {
			this.send_address = send_address;
		}

		public void setSend_area_code(String send_area_code) {
			this.send_area_code = send_area_code;
		}

		public void setSend_city(String send_city) {
			this.send_city = send_city;
		}

		public void setSend_county(String send_county) {
			this.send_county = send_county;
		}

		public void setSend_province(String send_province) {
			this.send_province = send_province;
		}

		public void setSend_remark(String send_remark) {
			this.send_remark = send_remark;
		}

		public void setSend_tel(String send_tel) {
			this.send_tel = send_tel;
		}

		public void setSend_town(String send_town) {
			this.send_town = send_town;
		}

		public void setSend_username(String send_username) {
			this.send_username = send_username;
		}

		public void setYear(String year) {
			this.year = year;
		}

	}

	/**
	 * The repair record from the service side, with nested entity names flattened into single
	 * field names such as baseInfoEntityclientName.
	 */
	public static class RepairBean implements Serializable {
		private String acDate;
		private String acReasonFirst;
		private String acStatus;
		private String acType;
		private String baseInfoEntityclientName;
		private String baseInfoEntitymobilePhone;
		private String baseInfoEntitytakeExpressCompany;
		private String billcode;
		private String chargeEntitygaIsOffer;
		private String chargeEntitygaOfferDate;
		private String chargeEntitygaRealDate;
		private String chargeEntitygaReceivableCost;
		private String dcDate;
		private String dcType;
		private String expressCompany;
		private String expressNumber;
		private String faultCause;
		private String machineEntityimei;
		private String machineEntitymeid;
		private String machineEntitysn;
		private String maintainMaterial;
		private String sourceSerbillCode;
		private String takeExpress;
		private String takeTime;
		private String uuid;

		public String getAcDate() {
			return acDate;
		}

		public String getAcReasonFirst() {
			return acReasonFirst;
		}

		public String getAcStatus() {
			return acStatus;
		}

		public String getAcType() {
			return acType;
		}

		public String getBaseInfoEntityclientName() {
			return baseInfoEntityclientName;
		}

		public String getBaseInfoEntitymobilePhone() {
			return baseInfoEntitymobilePhone;
		}

		public String getBaseInfoEntitytakeExpressCompany() {
			return baseInfoEntitytakeExpressCompany;
		}

		public String getBillcode() {
			return billcode;
		}

		public String getChargeEntitygaIsOffer() {
			return chargeEntitygaIsOffer;
		}

		public String getChargeEntitygaOfferDate() {
			return chargeEntitygaOfferDate;
		}

		public String getChargeEntitygaRealDate() {
			return chargeEntitygaRealDate;
		}

		public String getChargeEntitygaReceivableCost() {
			// A null or empty cost reads as the string "0", so callers never get null or "" for
			// it. Any other text is returned unchanged.
			if (TextUtils.isEmpty(chargeEntitygaReceivableCost)) {
				return "0";
			}
			return chargeEntitygaReceivableCost;
		}

		public String getDcDate() {
			return dcDate;
		}

		public String getDcType() {
			return dcType;
		}

		public String getExpressCompany() {
			return expressCompany;
		}

		public String getExpressNumber() {
			return expressNumber;
		}

		public String getFaultCause() {
			return faultCause;
		}

		public String getMachineEntityimei() {
			return machineEntityimei;
		}

		public String getMachineEntitymeid() {
			return machineEntitymeid;
		}

		public String getMachineEntitysn() {
			return machineEntitysn;
		}

		public String getMaintainMaterial() {
			// A null material becomes "", and "" stays "", so this getter never returns null.
			if (TextUtils.isEmpty(maintainMaterial)) {
				return "";
			}
			return maintainMaterial;
		}

		public String getSourceSerbillCode() {
			return sourceSerbillCode;
		}

		public String getTakeExpress() {
			return takeExpress;
		}

		public String getTakeTime() {
			return takeTime;
		}

		public String getUuid() {
			return uuid;
		}

		public void setAcDate(String acDate) {
			this.acDate = acDate;
		}

		public void setAcReasonFirst(String acReasonFirst) {
			this.acReasonFirst = acReasonFirst;
		}

		public void setAcStatus(String acStatus) {
			this.acStatus = acStatus;
		}

		public void setAcType(String acType) {
			this.acType = acType;
		}

		public void setBaseInfoEntityclientName(
				String baseInfoEntityclientName) {
			this.baseInfoEntityclientName = baseInfoEntityclientName;
		}

		public void setBaseInfoEntitymobilePhone(
				String baseInfoEntitymobilePhone) {
			this.baseInfoEntitymobilePhone = baseInfoEntitymobilePhone;
		}

		public void setBaseInfoEntitytakeExpressCompany(
				String baseInfoEntitytakeExpressCompany) {
			this.baseInfoEntitytakeExpressCompany = baseInfoEntitytakeExpressCompany;
		}

		public void setBillcode(String billcode) {
			this.billcode = billcode;
		}

		public void setChargeEntitygaIsOffer(String chargeEntitygaIsOffer) {
			this.chargeEntitygaIsOffer = chargeEntitygaIsOffer;
		}

		public void setChargeEntitygaOfferDate(String chargeEntitygaOfferDate) {
			this.chargeEntitygaOfferDate = chargeEntitygaOfferDate;
		}

		public void setChargeEntitygaRealDate(String chargeEntitygaRealDate) {
			this.chargeEntitygaRealDate = chargeEntitygaRealDate;
		}

		public void setChargeEntitygaReceivableCost(
				String chargeEntitygaReceivableCost) {
			this.chargeEntitygaReceivableCost = chargeEntitygaReceivableCost;
		}

		public void setDcDate(String dcDate) {
			this.dcDate = dcDate;
		}

		public void setDcType(String dcType) {
			this.dcType = dcType;
		}

		public void setExpressCompany(String expressCompany) {
			this.expressCompany = expressCompany;
		}

		public void setExpressNumber(String expressNumber) {
			this.expressNumber = expressNumber;
		}

		public void setFaultCause(String faultCause) {
			this.faultCause = faultCause;
		}

		public void setMachineEntityimei(String machineEntityimei) {
			this.machineEntityimei = machineEntityimei;
		}

		public void setMachineEntitymeid(String machineEntitymeid) {
			this.machineEntitymeid = machineEntitymeid;
		}

		public void setMachineEntitysn(String machineEntitysn) {
			this.machineEntitysn = machineEntitysn;
		}

		public void setMaintainMaterial(String maintainMaterial) {
			this.maintainMaterial = maintainMaterial;
		}

		public void setSourceSerbillCode(String sourceSerbillCode) {
			this.sourceSerbillCode = sourceSerbillCode;
		}

		public void setTakeExpress(String takeExpress) {
			this.takeExpress = takeExpress;
		}

		public void setTakeTime(String takeTime) {
			this.takeTime = takeTime;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

	}

	/**
	 * One step of the order timeline. getLastStauts treats status 0 as the end of the steps
	 * reached, and isCanComment looks for a step by its name.
	 */
	public static class StatusList implements Serializable {
		private String name;
		private String tips;
		private int status;
		private String time;

		public StatusList(String name, String tips, int status, String time) {
			this.name = name;
			this.tips = tips;
			this.status = status;
			this.time = time;
		}
		
		/**
		 * Declaring the four-argument constructor removes Java's implicit no-arg constructor. This
		 * one puts it back for Gson and for callers that fill the entry through its setters.
		 */
		public StatusList() {
			
		}

		public String getName() {
			return name;
		}

		public int getStatus() {
			return status;
		}

		public String getTime() {
			return time;
		}

		public String getTips() {
			return tips;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setTips(String tips) {
			this.tips = tips;
		}

	}
}
