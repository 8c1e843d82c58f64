/*
 * Resolves Android layout resource ids to data-binding objects, and tag strings back to layout
 * ids. A layout id is first turned into a small index from 1 to 62 through idToIndex.
 * getDataBinder then checks the root view's tag and sends indices 1 to 50 to
 * createFirstGroupBinding and 51 to 62 to createSecondGroupBinding, where each case builds one
 * binding class only if the tag string matches the layout it expects. getLayoutId goes the other
 * way through the LayoutIdLookup table, and convertBrIdToString names the two binding-variable ids
 * held in BrIdLookup. Unknown layouts yield null or 0, and collectDependencies lists two further
 * mappers for ids outside these tables.
 */
package com.meizu.mcare;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Under the androidx DataBinderMapper contract, callers pass a layout resource id plus the
 * inflated view. This subclass answers only for the 62 layouts listed in its tables and returns
 * null or 0 for any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to an index from 1 to 62, so the switch statements can use small
   * constant cases instead of resource ids. SparseIntArray.get returns 0 for a missing key, so 0
   * means "not a layout of this mapper". Every index stored here must therefore be positive and
   * unique, and must equal the case label that builds its binding.
   */
  private static final SparseIntArray idToIndex = new SparseIntArray(60);

  static {
    // The index value decides the group. Entries 1 to 50 are built in createFirstGroupBinding and
    // 51 and above in createSecondGroupBinding, so renumbering an entry means moving its case to
    // the matching method.
    idToIndex.put(R.layout.activity_add_or_edit_address, 1);
    idToIndex.put(R.layout.activity_address, 2);
    idToIndex.put(R.layout.activity_app_service_mode, 3);
    idToIndex.put(R.layout.activity_appraise, 4);
    idToIndex.put(R.layout.activity_appraise_success, 5);
    idToIndex.put(R.layout.activity_broken_order_detail, 6);
    idToIndex.put(R.layout.activity_coupons_verify, 7);
    idToIndex.put(R.layout.activity_device_detail, 8);
    idToIndex.put(R.layout.activity_distribution_route, 9);
    idToIndex.put(R.layout.activity_download, 10);
    idToIndex.put(R.layout.activity_main2, 11);
    idToIndex.put(R.layout.activity_material_price, 12);
    idToIndex.put(R.layout.activity_me, 13);
    idToIndex.put(R.layout.activity_me_info, 14);
    idToIndex.put(R.layout.activity_message_webview, 15);
    idToIndex.put(R.layout.activity_online_webview, 16);
    idToIndex.put(R.layout.activity_onsite_fault_type, 17);
    idToIndex.put(R.layout.activity_onsite_repair, 18);
    idToIndex.put(R.layout.activity_order, 19);
    idToIndex.put(R.layout.activity_order_detail, 20);
    idToIndex.put(R.layout.activity_order_status, 21);
    idToIndex.put(R.layout.activity_order_success, 22);
    idToIndex.put(R.layout.activity_pay_order, 23);
    idToIndex.put(R.layout.activity_pic, 24);
    idToIndex.put(R.layout.activity_privacy, 25);
    idToIndex.put(R.layout.activity_product_order_detail, 26);
    idToIndex.put(R.layout.activity_query_order, 27);
    idToIndex.put(R.layout.activity_query_order_result, 28);
    idToIndex.put(R.layout.activity_recommend_more, 29);
    idToIndex.put(R.layout.activity_remote_assistance, 30);
    idToIndex.put(R.layout.activity_repair, 31);
    idToIndex.put(R.layout.activity_repair_order_detail, 32);
    idToIndex.put(R.layout.activity_reservation_repair, 33);
    idToIndex.put(R.layout.activity_screen_safety_repair, 34);
    idToIndex.put(R.layout.activity_select_city, 35);
    idToIndex.put(R.layout.activity_select_vcode, 36);
    idToIndex.put(R.layout.activity_self_help_main, 37);
    idToIndex.put(R.layout.activity_self_help_search, 38);
    idToIndex.put(R.layout.activity_send_repair, 39);
    idToIndex.put(R.layout.activity_setting, 40);
    idToIndex.put(R.layout.activity_store_detail, 41);
    idToIndex.put(R.layout.activity_use_coupons, 42);
    idToIndex.put(R.layout.activity_vcode_order_detail, 43);
    idToIndex.put(R.layout.activity_video1, 44);
    idToIndex.put(R.layout.activity_webview, 45);
    idToIndex.put(R.layout.activty_video_list, 46);
    idToIndex.put(R.layout.fragment_banner, 47);
    idToIndex.put(R.layout.fragment_discover, 48);
    idToIndex.put(R.layout.fragment_home_nearshop, 49);
    idToIndex.put(R.layout.fragment_main_selected, 50);
    idToIndex.put(R.layout.fragment_main_service, 51);
    idToIndex.put(R.layout.fragment_mine, 52);
    idToIndex.put(R.layout.fragment_order_detail_onsite, 53);
    idToIndex.put(R.layout.fragment_order_detail_reservation, 54);
    idToIndex.put(R.layout.fragment_order_detail_send, 55);
    idToIndex.put(R.layout.fragment_order_detail_store, 56);
    idToIndex.put(R.layout.fragment_video_home, 57);
    idToIndex.put(R.layout.layout_container, 58);
    idToIndex.put(R.layout.layout_message_container, 59);
    idToIndex.put(R.layout.recyclerview, 60);
    // These two entries continue the sequence after recyclerview at 60. Since (61 - 1) / 50 = 1
    // and (62 - 1) / 50 = 1, both land in the second group, where cases 61 and 62 handle them.
    idToIndex.put(R.layout.activity_appointment, 61);
    idToIndex.put(R.layout.activity_appointment_succeed, 62);
  }

  /**
   * Builds the binding for indices 1 through 50. Each case accepts exactly one tag string of the
   * form "layout/<name>_0" and otherwise throws IllegalArgumentException naming the layout and the
   * received tag. A view whose tag belongs to a different layout than the id claims therefore
   * fails at once instead of getting a mismatched binding. The caller has already rejected a null
   * tag.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // localizedLayoutId is the index from idToIndex, not the raw resource id. An R.layout value
    // passed here would miss every case and fall through to null.
    switch(localizedLayoutId) {
      case  1: {
        // The literal is the receiver of equals, so a tag that is not a String compares unequal
        // and reaches the throw below instead of raising a ClassCastException.
        if ("layout/activity_add_or_edit_address_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityAddOrEditAddressBindingImpl(bindingComponent, view);
        }
        // The tag is formatted by string concatenation, which prints its toString value. A null
        // tag never gets this far because getDataBinder throws first.
        throw new IllegalArgumentException("The tag for activity_add_or_edit_address is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_address_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_app_service_mode_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityAppServiceModeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_service_mode is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_appraise_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityAppraiseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_appraise is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_appraise_success_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityAppraiseSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_appraise_success is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_broken_order_detail_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityBrokenOrderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_broken_order_detail is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_coupons_verify_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityCouponsVerifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupons_verify is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_device_detail_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityDeviceDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_distribution_route_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityDistributionRouteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_distribution_route is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_download_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityDownloadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_main2_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityMain2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_material_price_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityMaterialPriceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_material_price is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_me_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityMeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_me is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_me_info_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityMeInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_me_info is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_message_webview_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityMessageWebviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_webview is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_online_webview_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityOnlineWebviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_online_webview is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_onsite_fault_type_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityOnsiteFaultTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_onsite_fault_type is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_onsite_repair_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityOnsiteRepairBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_onsite_repair is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_order_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityOrderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_order_status_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityOrderStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_status is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_order_success_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityOrderSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_success is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_pay_order_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityPayOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_order is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_pic_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityPicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pic is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_privacy_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityPrivacyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_product_order_detail_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityProductOrderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_order_detail is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_query_order_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityQueryOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_query_order is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_query_order_result_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityQueryOrderResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_query_order_result is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_recommend_more_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityRecommendMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recommend_more is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_remote_assistance_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityRemoteAssistanceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_remote_assistance is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/activity_repair_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityRepairBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/activity_repair_order_detail_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityRepairOrderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair_order_detail is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/activity_reservation_repair_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityReservationRepairBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reservation_repair is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/activity_screen_safety_repair_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityScreenSafetyRepairBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_screen_safety_repair is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/activity_select_city_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivitySelectCityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/activity_select_vcode_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivitySelectVcodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_vcode is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/activity_self_help_main_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivitySelfHelpMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_help_main is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/activity_self_help_search_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivitySelfHelpSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_help_search is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/activity_send_repair_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivitySendRepairBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_repair is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivitySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/activity_store_detail_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityStoreDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_detail is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/activity_use_coupons_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityUseCouponsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_coupons is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/activity_vcode_order_detail_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityVcodeOrderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vcode_order_detail is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/activity_video1_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityVideo1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video1 is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityWebviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/activty_video_list_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivtyVideoListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activty_video_list is invalid. Received: " + tag);
      }
      // Fragment layouts start here but follow the same tag rule; the index alone, not the kind of
      // layout, decides which method holds the case.
      case  47: {
        if ("layout/fragment_banner_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_banner is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentDiscoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/fragment_home_nearshop_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentHomeNearshopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_nearshop is invalid. Received: " + tag);
      }
      // Index 50 is the last in this group: (50 - 1) / 50 = 0. A case 51 added to this method
      // would never be reached, because getDataBinder sends 51 to the second method.
      case  50: {
        if ("layout/fragment_main_selected_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentMainSelectedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_selected is invalid. Received: " + tag);
      }
    }
    // Reached only for an index that has no case in this method. The null tells the caller there
    // is no binding; it is not an error.
    return null;
  }

  /**
   * Uses the same pattern as createFirstGroupBinding for indices 51 through 62. The tag is
   * compared before construction, so no binding object is created for a mismatched view.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Any index below 51 or above 62 matches no case here and returns null.
    switch(localizedLayoutId) {
      case  51: {
        if ("layout/fragment_main_service_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentMainServiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_service is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentMineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_order_detail_onsite_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentOrderDetailOnsiteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail_onsite is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_order_detail_reservation_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentOrderDetailReservationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail_reservation is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_order_detail_send_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentOrderDetailSendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail_send is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/fragment_order_detail_store_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentOrderDetailStoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail_store is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_video_home_0".equals(tag)) {
          return new com.meizu.mcare.databinding.FragmentVideoHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_home is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/layout_container_0".equals(tag)) {
          return new com.meizu.mcare.databinding.LayoutContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_container is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/layout_message_container_0".equals(tag)) {
          return new com.meizu.mcare.databinding.LayoutMessageContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_container is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/recyclerview_0".equals(tag)) {
          return new com.meizu.mcare.databinding.RecyclerviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview is invalid. Received: " + tag);
      }
      // Index 61 sits in this method because (61 - 1) / 50 = 1. Only the tag
      // "layout/activity_appointment_0" yields a binding for it.
      case  61: {
        if ("layout/activity_appointment_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityAppointmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/activity_appointment_succeed_0".equals(tag)) {
          return new com.meizu.mcare.databinding.ActivityAppointmentSucceedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_succeed is invalid. Received: " + tag);
      }
    }
    // Any index without a case falls through to here, and the null is returned unchanged by
    // getDataBinder.
    return null;
  }

  /**
   * Builds a new list on each call holding two further mappers, in the order they are added.
   * Callers can consult them for layouts and binding-variable ids that this class's tables do not
   * contain.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below. Another dependency needs only another add,
    // since the list grows on its own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from androidx data binding comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second mapper is the other package's own class of the same name. Its layouts are
    // resolved by its own tables, not by idToIndex here.
    result.add(new cn.talmeno.library.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the name up in BrIdLookup, which knows only ids 0 and 1. SparseArray.get returns null
   * for any other id, so callers must handle null. The first call also loads BrIdLookup's table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.brNames.get(localId);
  }

  /**
   * Resolves a single-root binding in three steps: map layoutId to its index, require a non-null
   * tag on the view, then pick the group method by (index - 1) / 50. For example,
   * activity_store_detail maps to 41 and (41 - 1) / 50 = 0, so createFirstGroupBinding builds it.
   * fragment_mine maps to 52 and (52 - 1) / 50 = 1, so createSecondGroupBinding builds it. A
   * layout id missing from idToIndex returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // get yields 0 when layoutId is absent, and 0 is never stored as a value, so the check below
    // separates known layouts from unknown ones.
    int localizedLayoutId = idToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, view must not be null, because getTag is called on it directly.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected string, so
      // this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50
      switch((localizedLayoutId - 1) / 50) {
        // Indices 1 to 50 give a quotient of 0.
        case  0: {
          return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Indices 51 to 62 give a quotient of 1. A quotient of 2 or more matches no case and falls
        // through to the null below.
        case  1: {
          return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here means either an unknown layout or an index outside both groups.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, for callers that hold only a view's tag.
   * It returns 0 for a null tag and for any string not in LayoutIdLookup, which keeps the same
   * 0-means-absent rule as idToIndex.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before touching layoutIds means a null tag does not trigger LayoutIdLookup's class
    // initialisation.
    if (tag == null) {
      return 0;
    }
    // Keys must match exactly, including the "layout/" prefix and the "_0" suffix; any other
    // spelling misses and returns 0 below.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss becomes 0. tmpVal is
    // unboxed only on the non-null branch of the conditional.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant that checks its input but never builds a binding. A null or empty array
   * returns null, a known layout whose first view has no tag throws, and every other path returns
   * null. Only views[0] is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The length check comes before indexing, so views[0] below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same index lookup as the single-view overload; an unknown layout skips the tag
    // check and returns null.
    int localizedLayoutId = idToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, views[0] must not be null, since getTag is called on it without a
      // check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known ones with a tagged first view alike, so this
    // overload always yields null unless it throws.
    return null;
  }

  /**
   * Holder class whose static block runs on the first read of layoutIds. The 62-entry map is
   * therefore built only when getLayoutId is called with a non-null tag.
   */
  private static class LayoutIdLookup {
    /**
     * Keys are the exact tag strings the create methods compare against, and values are the
     * R.layout ids. Each key must appear only once, because a repeated put would silently replace
     * the earlier value. The map is only read after its static block has run.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(60);

    static {
      // Each entry must mirror one idToIndex entry and the tag in its case. A layout added
      // elsewhere without an entry here makes getLayoutId return 0 for its tag.
      layoutIds.put("layout/activity_add_or_edit_address_0", R.layout.activity_add_or_edit_address);
      layoutIds.put("layout/activity_address_0", R.layout.activity_address);
      layoutIds.put("layout/activity_app_service_mode_0", R.layout.activity_app_service_mode);
      layoutIds.put("layout/activity_appraise_0", R.layout.activity_appraise);
      layoutIds.put("layout/activity_appraise_success_0", R.layout.activity_appraise_success);
      layoutIds.put("layout/activity_broken_order_detail_0", R.layout.activity_broken_order_detail);
      layoutIds.put("layout/activity_coupons_verify_0", R.layout.activity_coupons_verify);
      layoutIds.put("layout/activity_device_detail_0", R.layout.activity_device_detail);
      layoutIds.put("layout/activity_distribution_route_0", R.layout.activity_distribution_route);
      layoutIds.put("layout/activity_download_0", R.layout.activity_download);
      layoutIds.put("layout/activity_main2_0", R.layout.activity_main2);
      layoutIds.put("layout/activity_material_price_0", R.layout.activity_material_price);
      layoutIds.put("layout/activity_me_0", R.layout.activity_me);
      layoutIds.put("layout/activity_me_info_0", R.layout.activity_me_info);
      layoutIds.put("layout/activity_message_webview_0", R.layout.activity_message_webview);
      layoutIds.put("layout/activity_online_webview_0", R.layout.activity_online_webview);
      layoutIds.put("layout/activity_onsite_fault_type_0", R.layout.activity_onsite_fault_type);
      layoutIds.put("layout/activity_onsite_repair_0", R.layout.activity_onsite_repair);
      layoutIds.put("layout/activity_order_0", R.layout.activity_order);
      layoutIds.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      layoutIds.put("layout/activity_order_status_0", R.layout.activity_order_status);
      layoutIds.put("layout/activity_order_success_0", R.layout.activity_order_success);
      layoutIds.put("layout/activity_pay_order_0", R.layout.activity_pay_order);
      layoutIds.put("layout/activity_pic_0", R.layout.activity_pic);
      layoutIds.put("layout/activity_privacy_0", R.layout.activity_privacy);
      layoutIds.put("layout/activity_product_order_detail_0", R.layout.activity_product_order_detail);
      layoutIds.put("layout/activity_query_order_0", R.layout.activity_query_order);
      layoutIds.put("layout/activity_query_order_result_0", R.layout.activity_query_order_result);
      layoutIds.put("layout/activity_recommend_more_0", R.layout.activity_recommend_more);
      layoutIds.put("layout/activity_remote_assistance_0", R.layout.activity_remote_assistance);
      layoutIds.put("layout/activity_repair_0", R.layout.activity_repair);
      layoutIds.put("layout/activity_repair_order_detail_0", R.layout.activity_repair_order_detail);
      layoutIds.put("layout/activity_reservation_repair_0", R.layout.activity_reservation_repair);
      layoutIds.put("layout/activity_screen_safety_repair_0", R.layout.activity_screen_safety_repair);
      layoutIds.put("layout/activity_select_city_0", R.layout.activity_select_city);
      layoutIds.put("layout/activity_select_vcode_0", R.layout.activity_select_vcode);
      layoutIds.put("layout/activity_self_help_main_0", R.layout.activity_self_help_main);
      layoutIds.put("layout/activity_self_help_search_0", R.layout.activity_self_help_search);
      layoutIds.put("layout/activity_send_repair_0", R.layout.activity_send_repair);
      layoutIds.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIds.put("layout/activity_store_detail_0", R.layout.activity_store_detail);
      layoutIds.put("layout/activity_use_coupons_0", R.layout.activity_use_coupons);
      layoutIds.put("layout/activity_vcode_order_detail_0", R.layout.activity_vcode_order_detail);
      layoutIds.put("layout/activity_video1_0", R.layout.activity_video1);
      layoutIds.put("layout/activity_webview_0", R.layout.activity_webview);
      layoutIds.put("layout/activty_video_list_0", R.layout.activty_video_list);
      layoutIds.put("layout/fragment_banner_0", R.layout.fragment_banner);
      layoutIds.put("layout/fragment_discover_0", R.layout.fragment_discover);
      layoutIds.put("layout/fragment_home_nearshop_0", R.layout.fragment_home_nearshop);
      layoutIds.put("layout/fragment_main_selected_0", R.layout.fragment_main_selected);
      layoutIds.put("layout/fragment_main_service_0", R.layout.fragment_main_service);
      layoutIds.put("layout/fragment_mine_0", R.layout.fragment_mine);
      layoutIds.put("layout/fragment_order_detail_onsite_0", R.layout.fragment_order_detail_onsite);
      layoutIds.put("layout/fragment_order_detail_reservation_0", R.layout.fragment_order_detail_reservation);
      layoutIds.put("layout/fragment_order_detail_send_0", R.layout.fragment_order_detail_send);
      layoutIds.put("layout/fragment_order_detail_store_0", R.layout.fragment_order_detail_store);
      layoutIds.put("layout/fragment_video_home_0", R.layout.fragment_video_home);
      layoutIds.put("layout/layout_container_0", R.layout.layout_container);
      layoutIds.put("layout/layout_message_container_0", R.layout.layout_message_container);
      layoutIds.put("layout/recyclerview_0", R.layout.recyclerview);
      layoutIds.put("layout/activity_appointment_0", R.layout.activity_appointment);
      layoutIds.put("layout/activity_appointment_succeed_0", R.layout.activity_appointment_succeed);
    }
  }

  /**
   * Holder class for binding-variable names, loaded on the first convertBrIdToString call.
   */
  private static class BrIdLookup {
    /**
     * Holds only ids 0 and 1. A new variable id needs a put here, or its name resolves to null.
     * SparseArray keeps the int keys unboxed, unlike a HashMap.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(2);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "handler");
    }
  }
}
