/*
 * Turns a view's layout tag into a layout resource id, and a layout id plus root view into the
 * matching typed data-binding object. getLayoutId accepts tags of the form "layout/<name>_0" and
 * returns the resource id for <name>. The single-view getDataBinder switches on that kind of id
 * and delegates to the static bind method of the binding class for that layout, passing the view
 * and component through. Unknown tags give 0, and unknown ids give null. The view-array overload
 * returns null for every input. No instance state is kept, so each result depends only on the
 * arguments.
 */
package android.databinding;

import android.view.View;

/**
 * Package-private and stateless; an instance is just a holder for the lookup methods, and creating
 * several changes nothing.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  public DataBinderMapper() {
  }
  /**
   * Returns the typed binding for a layout whose root view is already inflated, or null when
   * layoutId is not one of the listed layouts. Each case forwards view and bindingComponent
   * unchanged to that binding class's static bind, so any checking of the view's structure happens
   * inside bind, not here. For example, passing the activity_main id calls
   * ActivityMainBinding.bind(view, bindingComponent) and returns its result as a ViewDataBinding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java requires case labels to be constant expressions, so every layout id used here must be a
    // compile-time constant field; an id field that is not final would stop this switch from
    // compiling.
    switch(layoutId) {
      // Each case returns straight away, so there is no fall-through between layouts; a new layout
      // needs its own case and return here, plus a tag entry in getLayoutId, before a tag lookup
      // can reach its binding.
      case  com.meizu.mcare.R.layout.activity_add_or_edit_address:
        return com.meizu.mcare.databinding.ActivityAddOrEditAddressBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_address:
        return com.meizu.mcare.databinding.ActivityAddressBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_appointment:
        return com.meizu.mcare.databinding.ActivityAppointmentBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_appointment_succeed:
        return com.meizu.mcare.databinding.ActivityAppointmentSucceedBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_appraise:
        return com.meizu.mcare.databinding.ActivityAppraiseBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_appraise_success:
        return com.meizu.mcare.databinding.ActivityAppraiseSuccessBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_broken_order_detail:
        return com.meizu.mcare.databinding.ActivityBrokenOrderDetailBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_device_detail:
        return com.meizu.mcare.databinding.ActivityDeviceDetailBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_main:
        return com.meizu.mcare.databinding.ActivityMainBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_me:
        return com.meizu.mcare.databinding.ActivityMeBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_me_info:
        return com.meizu.mcare.databinding.ActivityMeInfoBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_message:
        return com.meizu.mcare.databinding.ActivityMessageBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_message_webview:
        return com.meizu.mcare.databinding.ActivityMessageWebviewBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_onsite_fault_type:
        return com.meizu.mcare.databinding.ActivityOnsiteFaultTypeBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_onsite_repair:
        return com.meizu.mcare.databinding.ActivityOnsiteRepairBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_order_detail:
        return com.meizu.mcare.databinding.ActivityOrderDetailBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_order_status:
        return com.meizu.mcare.databinding.ActivityOrderStatusBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_order_success:
        return com.meizu.mcare.databinding.ActivityOrderSuccessBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_pay_order:
        return com.meizu.mcare.databinding.ActivityPayOrderBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_product_order_detail:
        return com.meizu.mcare.databinding.ActivityProductOrderDetailBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_query_order:
        return com.meizu.mcare.databinding.ActivityQueryOrderBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_repair:
        return com.meizu.mcare.databinding.ActivityRepairBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_repair_order_detail:
        return com.meizu.mcare.databinding.ActivityRepairOrderDetailBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_reservation_repair:
        return com.meizu.mcare.databinding.ActivityReservationRepairBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_select_city:
        return com.meizu.mcare.databinding.ActivitySelectCityBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_self_help_main:
        return com.meizu.mcare.databinding.ActivitySelfHelpMainBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_self_help_search:
        return com.meizu.mcare.databinding.ActivitySelfHelpSearchBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_send_repair:
        return com.meizu.mcare.databinding.ActivitySendRepairBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_service:
        return com.meizu.mcare.databinding.ActivityServiceBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_setting:
        return com.meizu.mcare.databinding.ActivitySettingBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_store_detail:
        return com.meizu.mcare.databinding.ActivityStoreDetailBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_vcode_order_detail:
        return com.meizu.mcare.databinding.ActivityVcodeOrderDetailBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_video1:
        return com.meizu.mcare.databinding.ActivityVideo1Binding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.activity_webview:
        return com.meizu.mcare.databinding.ActivityWebviewBinding.bind(view, bindingComponent);
      // The constant and class names must match the layout resource name exactly as it is spelled,
      // including this one, because both are derived from it.
      case  com.meizu.mcare.R.layout.activty_video_list:
        return com.meizu.mcare.databinding.ActivtyVideoListBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.fragment_banner:
        return com.meizu.mcare.databinding.FragmentBannerBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.fragment_home_nearshop:
        return com.meizu.mcare.databinding.FragmentHomeNearshopBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.fragment_order_detail_onsite:
        return com.meizu.mcare.databinding.FragmentOrderDetailOnsiteBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.fragment_order_detail_reservation:
        return com.meizu.mcare.databinding.FragmentOrderDetailReservationBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.fragment_order_detail_send:
        return com.meizu.mcare.databinding.FragmentOrderDetailSendBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.fragment_order_detail_store:
        return com.meizu.mcare.databinding.FragmentOrderDetailStoreBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.fragment_video_home:
        return com.meizu.mcare.databinding.FragmentVideoHomeBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.layout_container:
        return com.meizu.mcare.databinding.LayoutContainerBinding.bind(view, bindingComponent);
      case  com.meizu.mcare.R.layout.layout_message_container:
        return com.meizu.mcare.databinding.LayoutMessageContainerBinding.bind(view, bindingComponent);
      // The last listed layout; any id not matched by a case above, including 0, skips the switch
      // and reaches the null return below.
      case  com.meizu.mcare.R.layout.recyclerview:
        return com.meizu.mcare.databinding.RecyclerviewBinding.bind(view, bindingComponent);
    }
    // Also the result when getLayoutId returned 0 for an unknown tag: getDataBinder(c, v,
    // getLayoutId("layout/unknown_0")) becomes getDataBinder(c, v, 0), which returns null.
    return null;
  }
  /**
   * Has no cases, so it returns null for any component, array and id, including a null or empty
   * array. A caller that holds several root views gets no binding from this class and must handle
   * the null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Maps a view tag string to a layout resource id, or 0 when the tag is null or not one of the
   * listed strings. Matching is exact and case-sensitive: "layout/activity_main_0" returns the
   * activity_main id, while "layout/activity_main_1" or "activity_main_0" match no equals check
   * and return 0.
   */
  int getLayoutId(String tag) {
    // Needed because tag.hashCode() below would throw NullPointerException on a null tag; here
    // null is treated like any unknown tag.
    if (tag == null) {
      return 0;
    }
    // Switching on the int hash makes one jump to a candidate case instead of comparing the tag
    // with every string. The equals check inside each case then confirms the match, because
    // different strings can share a hash code.
    final int code = tag.hashCode();
    switch(code) {
      // Each case label must be exactly the String.hashCode of the tag compared inside it, or that
      // tag can never be found. The labels also have to be distinct, since duplicate case labels
      // do not compile. Two tags with the same hash would share one case holding two equals
      // checks. The ascending order of the labels has no effect on the result.
      case -2048236422: {
        if(tag.equals("layout/activity_address_0")) {
          return com.meizu.mcare.R.layout.activity_address;
        }
        // A tag that has this hash but different text breaks out of the switch and reaches return
        // 0, instead of falling into the next case's comparison.
        break;
      }
      case -2013463012: {
        if(tag.equals("layout/activity_reservation_repair_0")) {
          return com.meizu.mcare.R.layout.activity_reservation_repair;
        }
        break;
      }
      case -1854302124: {
        if(tag.equals("layout/activity_me_0")) {
          return com.meizu.mcare.R.layout.activity_me;
        }
        break;
      }
      case -1825569448: {
        if(tag.equals("layout/activity_order_success_0")) {
          return com.meizu.mcare.R.layout.activity_order_success;
        }
        break;
      }
      case -1757204696: {
        if(tag.equals("layout/activity_appointment_succeed_0")) {
          return com.meizu.mcare.R.layout.activity_appointment_succeed;
        }
        break;
      }
      case -1535783382: {
        if(tag.equals("layout/activity_send_repair_0")) {
          return com.meizu.mcare.R.layout.activity_send_repair;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return com.meizu.mcare.R.layout.activity_setting;
        }
        break;
      }
      case -1376077845: {
        if(tag.equals("layout/activity_appraise_success_0")) {
          return com.meizu.mcare.R.layout.activity_appraise_success;
        }
        break;
      }
      case -1314026813: {
        if(tag.equals("layout/activity_add_or_edit_address_0")) {
          return com.meizu.mcare.R.layout.activity_add_or_edit_address;
        }
        break;
      }
      case -1227258999: {
        if(tag.equals("layout/activity_repair_0")) {
          return com.meizu.mcare.R.layout.activity_repair;
        }
        break;
      }
      case -1166985076: {
        if(tag.equals("layout/activity_onsite_repair_0")) {
          return com.meizu.mcare.R.layout.activity_onsite_repair;
        }
        break;
      }
      case -1075937787: {
        if(tag.equals("layout/fragment_home_nearshop_0")) {
          return com.meizu.mcare.R.layout.fragment_home_nearshop;
        }
        break;
      }
      case -912336069: {
        if(tag.equals("layout/activity_me_info_0")) {
          return com.meizu.mcare.R.layout.activity_me_info;
        }
        break;
      }
      case -799971747: {
        if(tag.equals("layout/activity_query_order_0")) {
          return com.meizu.mcare.R.layout.activity_query_order;
        }
        break;
      }
      case -410006822: {
        if(tag.equals("layout/activity_repair_order_detail_0")) {
          return com.meizu.mcare.R.layout.activity_repair_order_detail;
        }
        break;
      }
      case -384751234: {
        if(tag.equals("layout/fragment_video_home_0")) {
          return com.meizu.mcare.R.layout.fragment_video_home;
        }
        break;
      }
      case -128853614: {
        if(tag.equals("layout/activity_broken_order_detail_0")) {
          return com.meizu.mcare.R.layout.activity_broken_order_detail;
        }
        break;
      }
      case -98229945: {
        if(tag.equals("layout/fragment_banner_0")) {
          return com.meizu.mcare.R.layout.fragment_banner;
        }
        break;
      }
      case -67825715: {
        if(tag.equals("layout/activity_message_0")) {
          return com.meizu.mcare.R.layout.activity_message;
        }
        break;
      }
      case 29706279: {
        if(tag.equals("layout/activity_appraise_0")) {
          return com.meizu.mcare.R.layout.activity_appraise;
        }
        break;
      }
      case 332263293: {
        if(tag.equals("layout/activity_pay_order_0")) {
          return com.meizu.mcare.R.layout.activity_pay_order;
        }
        break;
      }
      // The "1" is part of the layout name, so the tag keeps it before the "_0" suffix.
      case 364323026: {
        if(tag.equals("layout/activity_video1_0")) {
          return com.meizu.mcare.R.layout.activity_video1;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.meizu.mcare.R.layout.activity_main;
        }
        break;
      }
      case 479458021: {
        if(tag.equals("layout/activity_appointment_0")) {
          return com.meizu.mcare.R.layout.activity_appointment;
        }
        break;
      }
      case 512380935: {
        if(tag.equals("layout/activity_message_webview_0")) {
          return com.meizu.mcare.R.layout.activity_message_webview;
        }
        break;
      }
      case 718131274: {
        if(tag.equals("layout/fragment_order_detail_reservation_0")) {
          return com.meizu.mcare.R.layout.fragment_order_detail_reservation;
        }
        break;
      }
      case 731779886: {
        if(tag.equals("layout/activity_product_order_detail_0")) {
          return com.meizu.mcare.R.layout.activity_product_order_detail;
        }
        break;
      }
      // Tag text follows the layout name's own spelling, so a tag built from any other spelling of
      // this name returns 0.
      case 741951283: {
        if(tag.equals("layout/activty_video_list_0")) {
          return com.meizu.mcare.R.layout.activty_video_list;
        }
        break;
      }
      case 773037472: {
        if(tag.equals("layout/activity_device_detail_0")) {
          return com.meizu.mcare.R.layout.activity_device_detail;
        }
        break;
      }
      case 849916383: {
        if(tag.equals("layout/fragment_order_detail_store_0")) {
          return com.meizu.mcare.R.layout.fragment_order_detail_store;
        }
        break;
      }
      case 989523115: {
        if(tag.equals("layout/activity_store_detail_0")) {
          return com.meizu.mcare.R.layout.activity_store_detail;
        }
        break;
      }
      case 1017864788: {
        if(tag.equals("layout/activity_select_city_0")) {
          return com.meizu.mcare.R.layout.activity_select_city;
        }
        break;
      }
      case 1121899020: {
        if(tag.equals("layout/fragment_order_detail_send_0")) {
          return com.meizu.mcare.R.layout.fragment_order_detail_send;
        }
        break;
      }
      case 1178002171: {
        if(tag.equals("layout/activity_service_0")) {
          return com.meizu.mcare.R.layout.activity_service;
        }
        break;
      }
      case 1223038783: {
        if(tag.equals("layout/activity_webview_0")) {
          return com.meizu.mcare.R.layout.activity_webview;
        }
        break;
      }
      case 1272901610: {
        if(tag.equals("layout/fragment_order_detail_onsite_0")) {
          return com.meizu.mcare.R.layout.fragment_order_detail_onsite;
        }
        break;
      }
      // Both container layouts are looked up only through their full tag strings; a shared prefix
      // between two tags gives no partial match.
      case 1297122602: {
        if(tag.equals("layout/layout_message_container_0")) {
          return com.meizu.mcare.R.layout.layout_message_container;
        }
        break;
      }
      case 1350286586: {
        if(tag.equals("layout/activity_vcode_order_detail_0")) {
          return com.meizu.mcare.R.layout.activity_vcode_order_detail;
        }
        break;
      }
      case 1509509342: {
        if(tag.equals("layout/activity_order_detail_0")) {
          return com.meizu.mcare.R.layout.activity_order_detail;
        }
        break;
      }
      case 1558770358: {
        if(tag.equals("layout/activity_onsite_fault_type_0")) {
          return com.meizu.mcare.R.layout.activity_onsite_fault_type;
        }
        break;
      }
      case 1565467136: {
        if(tag.equals("layout/activity_self_help_main_0")) {
          return com.meizu.mcare.R.layout.activity_self_help_main;
        }
        break;
      }
      case 1727031650: {
        if(tag.equals("layout/layout_container_0")) {
          return com.meizu.mcare.R.layout.layout_container;
        }
        break;
      }
      case 1783471167: {
        if(tag.equals("layout/activity_order_status_0")) {
          return com.meizu.mcare.R.layout.activity_order_status;
        }
        break;
      }
      case 2072175791: {
        if(tag.equals("layout/activity_self_help_search_0")) {
          return com.meizu.mcare.R.layout.activity_self_help_search;
        }
        break;
      }
      // The last case; a tag whose hash matches no label skips straight out of the switch without
      // any equals call.
      case 2145203098: {
        if(tag.equals("layout/recyclerview_0")) {
          return com.meizu.mcare.R.layout.recyclerview;
        }
        break;
      }
    }
    // 0 means no match. Android never assigns 0 as a resource id, so it cannot be confused with a
    // real layout, and getDataBinder returns null when given it.
    return 0;
  }
}
