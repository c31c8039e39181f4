/*
 * Turns a layout resource ID and the tag on a layout's root view into the matching binding object,
 * and answers the reverse lookups from tag to layout ID and from binding-variable ID to name. The
 * mapper first translates an R.layout ID into a small local index (1 to 53) through a sparse
 * table. It then switches on that index, checks that the root view's tag is the expected string,
 * and constructs that layout's binding class. Indices 1 to 50 are handled inline and 51 to 53 by a
 * second switch method. All lookup tables are static and filled in static initializers when their
 * class is first loaded, so every instance shares them.
 */
package com.talnonex.marryapp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.talnonex.marryapp.databinding.ActivityActivitiesItemBindingImpl;
import com.talnonex.marryapp.databinding.ActivityActivitiesPageBindingImpl;
import com.talnonex.marryapp.databinding.ActivityAddPaperBindingImpl;
import com.talnonex.marryapp.databinding.ActivityAuthCenterBindingImpl;
import com.talnonex.marryapp.databinding.ActivityChatBindingImpl;
import com.talnonex.marryapp.databinding.ActivityEduAuthBindingImpl;
import com.talnonex.marryapp.databinding.ActivityExchangeWeChatBindingImpl;
import com.talnonex.marryapp.databinding.ActivityFacialPrefectureBindingImpl;
import com.talnonex.marryapp.databinding.ActivityFirstImpressionBindingImpl;
import com.talnonex.marryapp.databinding.ActivityForgetBindingImpl;
import com.talnonex.marryapp.databinding.ActivityGoaGoBindingImpl;
import com.talnonex.marryapp.databinding.ActivityHeartToMeBindingImpl;
import com.talnonex.marryapp.databinding.ActivityLoginBindingImpl;
import com.talnonex.marryapp.databinding.ActivityLogoutBindingImpl;
import com.talnonex.marryapp.databinding.ActivityLogoutPageBindingImpl;
import com.talnonex.marryapp.databinding.ActivityMainBindingImpl;
import com.talnonex.marryapp.databinding.ActivityMoreInformationBindingImpl;
import com.talnonex.marryapp.databinding.ActivityMyHeartBindingImpl;
import com.talnonex.marryapp.databinding.ActivityMyPrefectureBindingImpl;
import com.talnonex.marryapp.databinding.ActivityOtherAuthBindingImpl;
import com.talnonex.marryapp.databinding.ActivityOtherAuthCenterBindingImpl;
import com.talnonex.marryapp.databinding.ActivityPaperListBindingImpl;
import com.talnonex.marryapp.databinding.ActivityPersonalInfomationBindingImpl;
import com.talnonex.marryapp.databinding.ActivityPhotoSettingBindingImpl;
import com.talnonex.marryapp.databinding.ActivityPrefectureListBindingImpl;
import com.talnonex.marryapp.databinding.ActivityRecentVisitBindingImpl;
import com.talnonex.marryapp.databinding.ActivityRegisterBindingImpl;
import com.talnonex.marryapp.databinding.ActivityReportBindingImpl;
import com.talnonex.marryapp.databinding.ActivitySchoolPrefectureBindingImpl;
import com.talnonex.marryapp.databinding.ActivitySearchBindingImpl;
import com.talnonex.marryapp.databinding.ActivitySearchKeyBindingImpl;
import com.talnonex.marryapp.databinding.ActivityShieldListBindingImpl;
import com.talnonex.marryapp.databinding.ActivityStepFiveBindingImpl;
import com.talnonex.marryapp.databinding.ActivityStepFourBindingImpl;
import com.talnonex.marryapp.databinding.ActivityStepOneBindingImpl;
import com.talnonex.marryapp.databinding.ActivityStepSixBindingImpl;
import com.talnonex.marryapp.databinding.ActivityStepThreeBindingImpl;
import com.talnonex.marryapp.databinding.ActivityStepTwoBindingImpl;
import com.talnonex.marryapp.databinding.ActivityVipinformationBindingImpl;
import com.talnonex.marryapp.databinding.ActivityVisitingBindingImpl;
import com.talnonex.marryapp.databinding.ChatItemBindingImpl;
import com.talnonex.marryapp.databinding.FragmentContactListBindingImpl;
import com.talnonex.marryapp.databinding.FragmentDetailBindingImpl;
import com.talnonex.marryapp.databinding.FragmentExpectTaBindingImpl;
import com.talnonex.marryapp.databinding.FragmentMainBindingImpl;
import com.talnonex.marryapp.databinding.FragmentMeetBindingImpl;
import com.talnonex.marryapp.databinding.FragmentPersonalInformationBindingImpl;
import com.talnonex.marryapp.databinding.FragmentPrefectureBindingImpl;
import com.talnonex.marryapp.databinding.FragmentUserDetailBindingImpl;
import com.talnonex.marryapp.databinding.ItemContactsListFragmentBindingImpl;
import com.talnonex.marryapp.databinding.ItemFirstImpressionBindingImpl;
import com.talnonex.marryapp.databinding.MeetItemBindingImpl;
import com.talnonex.marryapp.databinding.RecentVisitItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Layout mapper for this module: keeps four parallel tables in step: the LAYOUT_ constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the tag strings tested in the two switches, and InnerLayoutIdLookup.
 * Adding a layout means adding an entry to each of them. An entry missing from the sparse table
 * makes getDataBinder return null, and a mismatched tag string makes it throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. Zero therefore means "not one of this module's layouts" in getDataBinder, and no real
   * layout may use it.
   */
  private static final int LAYOUT_ACTIVITYACTIVITIESITEM = 1;

  private static final int LAYOUT_ACTIVITYACTIVITIESPAGE = 2;

  private static final int LAYOUT_ACTIVITYADDPAPER = 3;

  private static final int LAYOUT_ACTIVITYAUTHCENTER = 4;

  private static final int LAYOUT_ACTIVITYCHAT = 5;

  private static final int LAYOUT_ACTIVITYEDUAUTH = 6;

  private static final int LAYOUT_ACTIVITYEXCHANGEWECHAT = 7;

  private static final int LAYOUT_ACTIVITYFACIALPREFECTURE = 8;

  private static final int LAYOUT_ACTIVITYFIRSTIMPRESSION = 9;

  private static final int LAYOUT_ACTIVITYFORGET = 10;

  private static final int LAYOUT_ACTIVITYGOAGO = 11;

  private static final int LAYOUT_ACTIVITYHEARTTOME = 12;

  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYLOGOUT = 14;

  private static final int LAYOUT_ACTIVITYLOGOUTPAGE = 15;

  /**
   * Indices follow the alphabetical order of the layout file names, so activity_main sits at 16
   * between activity_logout_page (15) and activity_more_information (17).
   */
  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYMOREINFORMATION = 17;

  private static final int LAYOUT_ACTIVITYMYHEART = 18;

  private static final int LAYOUT_ACTIVITYMYPREFECTURE = 19;

  private static final int LAYOUT_ACTIVITYOTHERAUTH = 20;

  private static final int LAYOUT_ACTIVITYOTHERAUTHCENTER = 21;

  private static final int LAYOUT_ACTIVITYPAPERLIST = 22;

  private static final int LAYOUT_ACTIVITYPERSONALINFOMATION = 23;

  private static final int LAYOUT_ACTIVITYPHOTOSETTING = 24;

  private static final int LAYOUT_ACTIVITYPREFECTURELIST = 25;

  private static final int LAYOUT_ACTIVITYRECENTVISIT = 26;

  private static final int LAYOUT_ACTIVITYREGISTER = 27;

  private static final int LAYOUT_ACTIVITYREPORT = 28;

  private static final int LAYOUT_ACTIVITYSCHOOLPREFECTURE = 29;

  private static final int LAYOUT_ACTIVITYSEARCH = 30;

  private static final int LAYOUT_ACTIVITYSEARCHKEY = 31;

  private static final int LAYOUT_ACTIVITYSHIELDLIST = 32;

  private static final int LAYOUT_ACTIVITYSTEPFIVE = 33;

  private static final int LAYOUT_ACTIVITYSTEPFOUR = 34;

  private static final int LAYOUT_ACTIVITYSTEPONE = 35;

  private static final int LAYOUT_ACTIVITYSTEPSIX = 36;

  private static final int LAYOUT_ACTIVITYSTEPTHREE = 37;

  private static final int LAYOUT_ACTIVITYSTEPTWO = 38;

  private static final int LAYOUT_ACTIVITYVIPINFORMATION = 39;

  private static final int LAYOUT_ACTIVITYVISITING = 40;

  /**
   * After the forty activity_ layouts (1 to 40), the remaining layouts continue the same
   * alphabetical numbering: chat_item, then the fragment_ layouts, then the item_ layouts,
   * meet_item and recent_visit_item.
   */
  private static final int LAYOUT_CHATITEM = 41;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 42;

  private static final int LAYOUT_FRAGMENTDETAIL = 43;

  private static final int LAYOUT_FRAGMENTEXPECTTA = 44;

  private static final int LAYOUT_FRAGMENTMAIN = 45;

  private static final int LAYOUT_FRAGMENTMEET = 46;

  private static final int LAYOUT_FRAGMENTPERSONALINFORMATION = 47;

  private static final int LAYOUT_FRAGMENTPREFECTURE = 48;

  private static final int LAYOUT_FRAGMENTUSERDETAIL = 49;

  /**
   * Index 50 is the last one handled by the switch inside getDataBinder; a layout numbered above
   * it must get its case in internalGetViewDataBinding1 instead.
   */
  private static final int LAYOUT_ITEMCONTACTSLISTFRAGMENT = 50;

  /**
   * Indices 51 to 53 are resolved only by internalGetViewDataBinding1, which getDataBinder calls
   * after its own switch finds no match.
   */
  private static final int LAYOUT_ITEMFIRSTIMPRESSION = 51;

  private static final int LAYOUT_MEETITEM = 52;

  /**
   * 53 is the highest index and also the number of layouts, which is why both lookup tables are
   * sized for 53 entries.
   */
  private static final int LAYOUT_RECENTVISITITEM = 53;

  /**
   * Maps R.layout IDs (the keys) to the local indices above (the values). The initial capacity of
   * 53 equals the number of put calls in the static block, so the array never has to grow while
   * the table is being filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Each put pairs one layout resource with its constant. Because the keys are resource IDs,
    // duplicate keys cannot occur unless two lines name the same layout, in which case the later
    // put would overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activities_item, LAYOUT_ACTIVITYACTIVITIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activities_page, LAYOUT_ACTIVITYACTIVITIESPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_paper, LAYOUT_ACTIVITYADDPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_center, LAYOUT_ACTIVITYAUTHCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edu_auth, LAYOUT_ACTIVITYEDUAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_we_chat, LAYOUT_ACTIVITYEXCHANGEWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_facial_prefecture, LAYOUT_ACTIVITYFACIALPREFECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_impression, LAYOUT_ACTIVITYFIRSTIMPRESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget, LAYOUT_ACTIVITYFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goa_go, LAYOUT_ACTIVITYGOAGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_to_me, LAYOUT_ACTIVITYHEARTTOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_page, LAYOUT_ACTIVITYLOGOUTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_information, LAYOUT_ACTIVITYMOREINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_heart, LAYOUT_ACTIVITYMYHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_prefecture, LAYOUT_ACTIVITYMYPREFECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_auth, LAYOUT_ACTIVITYOTHERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_auth_center, LAYOUT_ACTIVITYOTHERAUTHCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paper_list, LAYOUT_ACTIVITYPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_infomation, LAYOUT_ACTIVITYPERSONALINFOMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_setting, LAYOUT_ACTIVITYPHOTOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prefecture_list, LAYOUT_ACTIVITYPREFECTURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_visit, LAYOUT_ACTIVITYRECENTVISIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school_prefecture, LAYOUT_ACTIVITYSCHOOLPREFECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_key, LAYOUT_ACTIVITYSEARCHKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shield_list, LAYOUT_ACTIVITYSHIELDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_five, LAYOUT_ACTIVITYSTEPFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_four, LAYOUT_ACTIVITYSTEPFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_one, LAYOUT_ACTIVITYSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_six, LAYOUT_ACTIVITYSTEPSIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_three, LAYOUT_ACTIVITYSTEPTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_two, LAYOUT_ACTIVITYSTEPTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vipinformation, LAYOUT_ACTIVITYVIPINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visiting, LAYOUT_ACTIVITYVISITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item, LAYOUT_CHATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expect_ta, LAYOUT_FRAGMENTEXPECTTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meet, LAYOUT_FRAGMENTMEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_information, LAYOUT_FRAGMENTPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prefecture, LAYOUT_FRAGMENTPREFECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_detail, LAYOUT_FRAGMENTUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contacts_list_fragment, LAYOUT_ITEMCONTACTSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_first_impression, LAYOUT_ITEMFIRSTIMPRESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meet_item, LAYOUT_MEETITEM);
    // This is the fifty-third and last entry; a layout absent from this block yields 0 in the
    // lookup and is treated as foreign by getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_visit_item, LAYOUT_RECENTVISITITEM);
  }

  /**
   * Builds the binding for one inflated root view. It works in two steps: translate layoutId to a
   * local index, then verify the root tag for that index and construct the binding class. It
   * returns null when layoutId is not one of this module's layouts. It throws when the layout is
   * known but the view has no tag or the wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0. For example, a layout from another module fails the > 0
    // test below and the method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so a foreign view with no
      // tag still just yields null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be matched to a binding class, so this
        // fails immediately instead of falling through to the switch.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control leaves the switch only for
      // indices 51 to 53, which have no case here.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACTIVITIESITEM: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // a different suffix, simply compares false and leads to the exception below rather than
          // a ClassCastException.
          if ("layout/activity_activities_item_0".equals(tag)) {
            return new ActivityActivitiesItemBindingImpl(component, view);
          }
          // Reached when the layout ID matches but the tag does not. The message names the
          // expected layout and prints whatever tag was found, for example "Received:
          // layout/activity_chat_0" if a chat root was passed with this layout's ID.
          throw new IllegalArgumentException("The tag for activity_activities_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVITIESPAGE: {
          if ("layout/activity_activities_page_0".equals(tag)) {
            return new ActivityActivitiesPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_activities_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPAPER: {
          if ("layout/activity_add_paper_0".equals(tag)) {
            return new ActivityAddPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHCENTER: {
          if ("layout/activity_auth_center_0".equals(tag)) {
            return new ActivityAuthCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDUAUTH: {
          if ("layout/activity_edu_auth_0".equals(tag)) {
            return new ActivityEduAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edu_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGEWECHAT: {
          if ("layout/activity_exchange_we_chat_0".equals(tag)) {
            return new ActivityExchangeWeChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_we_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACIALPREFECTURE: {
          if ("layout/activity_facial_prefecture_0".equals(tag)) {
            return new ActivityFacialPrefectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_facial_prefecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTIMPRESSION: {
          if ("layout/activity_first_impression_0".equals(tag)) {
            return new ActivityFirstImpressionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_impression is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGET: {
          if ("layout/activity_forget_0".equals(tag)) {
            return new ActivityForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOAGO: {
          if ("layout/activity_goa_go_0".equals(tag)) {
            return new ActivityGoaGoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goa_go is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEARTTOME: {
          if ("layout/activity_heart_to_me_0".equals(tag)) {
            return new ActivityHeartToMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_heart_to_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUT: {
          if ("layout/activity_logout_0".equals(tag)) {
            return new ActivityLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUTPAGE: {
          if ("layout/activity_logout_page_0".equals(tag)) {
            return new ActivityLogoutPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_page is invalid. Received: " + tag);
        }
        // Same pattern as every case: the tag must be exactly the layout name with the "layout/"
        // prefix and "_0" suffix, the same string stored as a key in InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREINFORMATION: {
          if ("layout/activity_more_information_0".equals(tag)) {
            return new ActivityMoreInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYHEART: {
          if ("layout/activity_my_heart_0".equals(tag)) {
            return new ActivityMyHeartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPREFECTURE: {
          if ("layout/activity_my_prefecture_0".equals(tag)) {
            return new ActivityMyPrefectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_prefecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERAUTH: {
          if ("layout/activity_other_auth_0".equals(tag)) {
            return new ActivityOtherAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERAUTHCENTER: {
          if ("layout/activity_other_auth_center_0".equals(tag)) {
            return new ActivityOtherAuthCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_auth_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERLIST: {
          if ("layout/activity_paper_list_0".equals(tag)) {
            return new ActivityPaperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFOMATION: {
          if ("layout/activity_personal_infomation_0".equals(tag)) {
            return new ActivityPersonalInfomationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_infomation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSETTING: {
          if ("layout/activity_photo_setting_0".equals(tag)) {
            return new ActivityPhotoSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREFECTURELIST: {
          if ("layout/activity_prefecture_list_0".equals(tag)) {
            return new ActivityPrefectureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prefecture_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTVISIT: {
          if ("layout/activity_recent_visit_0".equals(tag)) {
            return new ActivityRecentVisitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recent_visit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOLPREFECTURE: {
          if ("layout/activity_school_prefecture_0".equals(tag)) {
            return new ActivitySchoolPrefectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_school_prefecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHKEY: {
          if ("layout/activity_search_key_0".equals(tag)) {
            return new ActivitySearchKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIELDLIST: {
          if ("layout/activity_shield_list_0".equals(tag)) {
            return new ActivityShieldListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shield_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPFIVE: {
          if ("layout/activity_step_five_0".equals(tag)) {
            return new ActivityStepFiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_step_five is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPFOUR: {
          if ("layout/activity_step_four_0".equals(tag)) {
            return new ActivityStepFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_step_four is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPONE: {
          if ("layout/activity_step_one_0".equals(tag)) {
            return new ActivityStepOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_step_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPSIX: {
          if ("layout/activity_step_six_0".equals(tag)) {
            return new ActivityStepSixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_step_six is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPTHREE: {
          if ("layout/activity_step_three_0".equals(tag)) {
            return new ActivityStepThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_step_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPTWO: {
          if ("layout/activity_step_two_0".equals(tag)) {
            return new ActivityStepTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_step_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPINFORMATION: {
          if ("layout/activity_vipinformation_0".equals(tag)) {
            return new ActivityVipinformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vipinformation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISITING: {
          if ("layout/activity_visiting_0".equals(tag)) {
            return new ActivityVisitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_visiting is invalid. Received: " + tag);
        }
        // The first layout after the activity_ group; its tag prefix is "layout/chat_item" because
        // the file name has no activity_ part.
        case  LAYOUT_CHATITEM: {
          if ("layout/chat_item_0".equals(tag)) {
            return new ChatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTLIST: {
          if ("layout/fragment_contact_list_0".equals(tag)) {
            return new FragmentContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPECTTA: {
          if ("layout/fragment_expect_ta_0".equals(tag)) {
            return new FragmentExpectTaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_expect_ta is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEET: {
          if ("layout/fragment_meet_0".equals(tag)) {
            return new FragmentMeetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALINFORMATION: {
          if ("layout/fragment_personal_information_0".equals(tag)) {
            return new FragmentPersonalInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFECTURE: {
          if ("layout/fragment_prefecture_0".equals(tag)) {
            return new FragmentPrefectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prefecture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDETAIL: {
          if ("layout/fragment_user_detail_0".equals(tag)) {
            return new FragmentUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
        }
        // The last case handled inline; indices above 50 skip this switch entirely and reach the
        // delegation below.
        case  LAYOUT_ITEMCONTACTSLISTFRAGMENT: {
          if ("layout/item_contacts_list_fragment_0".equals(tag)) {
            return new ItemContactsListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contacts_list_fragment is invalid. Received: " + tag);
        }
      }
    // Only indices 51 to 53 get here, since indices 1 to 50 either returned or threw above. The
    // already-checked non-null tag is passed along so the second method does not read it again.
    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the lookup gave 0, that is when layoutId is not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Second half of the dispatch in getDataBinder, with the same contract: return the binding when
   * the tag matches, throw IllegalArgumentException when it does not. It relies on the caller
   * having already rejected a null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51: item_first_impression, the first layout beyond the inline switch.
      case  LAYOUT_ITEMFIRSTIMPRESSION: {
        if ("layout/item_first_impression_0".equals(tag)) {
          return new ItemFirstImpressionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_first_impression is invalid. Received: " + tag);
      }
      case  LAYOUT_MEETITEM: {
        if ("layout/meet_item_0".equals(tag)) {
          return new MeetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meet_item is invalid. Received: " + tag);
      }
      // Index 53, the highest local index; a new layout added after it would need both a new
      // constant and a case in this switch.
      case  LAYOUT_RECENTVISITITEM: {
        if ("layout/recent_visit_item_0".equals(tag)) {
          return new RecentVisitItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_visit_item is invalid. Received: " + tag);
      }
    }
    // Returned for any index other than 51, 52 or 53. From getDataBinder this cannot happen,
    // because indices 1 to 50 never reach this method and the lookup produces nothing above 53.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. Every path returns null. Its
   * only other effect is the exception thrown when the layout is known here and the first view has
   * no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before any lookup, which also keeps views[0]
    // below from being read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the layout is not in this module's
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout ID. For example,
   * "layout/activity_login_0" yields R.layout.activity_login. A null tag or any string not in the
   * table yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered here without touching the map, so the caller always gets 0 rather
    // than an exception.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag; the result is kept as an Integer so that null
    // can be tested before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids a NullPointerException from auto-unboxing and maps every unknown tag
    // to 0, the same "not found" value used elsewhere in this class.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable by its numeric ID in InnerBrLookup. For example, 2
   * yields "model" and 0 yields "_all". An ID not in the table, such as 4, yields null, because
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers whose layouts and variable IDs are consulted alongside this one. The list
   * always holds exactly one new mapper from the base-adapters library, and the list capacity of 1
   * matches that single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the ID-to-name table for binding variables. As a nested static class, it is initialized
   * only the first time convertBrIdToString touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for 5 while the block below adds 4 entries (IDs 0 to 3). Capacity is only an initial
     * size, so lookups of IDs 4 and above simply return null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // ID 0, named "_all", is the entry listed before the named variables msg, model and value
      // (IDs 1 to 3).
      sKeys.put(0, "_all");
      sKeys.put(1, "msg");
      sKeys.put(2, "model");
      sKeys.put(3, "value");
    }
  }

  /**
   * The inverse of the tag checks in the two switches: each key is the exact tag string a case
   * expects, and each value is that layout's R.layout ID. Like InnerBrLookup, it is filled the
   * first time getLayoutId reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 53, HashMap rounds up to 64 buckets; at the default load factor
     * of 0.75 the resize threshold is 48. The 53 puts below therefore cross it once and trigger
     * one resize to 128 buckets, which affects only speed, not the lookups.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Keys use the same "layout/<name>_0" form tested in getDataBinder. A key that differs by
      // even one character makes getLayoutId return 0 for a tag that getDataBinder would accept.
      sKeys.put("layout/activity_activities_item_0", R.layout.activity_activities_item);
      sKeys.put("layout/activity_activities_page_0", R.layout.activity_activities_page);
      sKeys.put("layout/activity_add_paper_0", R.layout.activity_add_paper);
      sKeys.put("layout/activity_auth_center_0", R.layout.activity_auth_center);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_edu_auth_0", R.layout.activity_edu_auth);
      sKeys.put("layout/activity_exchange_we_chat_0", R.layout.activity_exchange_we_chat);
      sKeys.put("layout/activity_facial_prefecture_0", R.layout.activity_facial_prefecture);
      sKeys.put("layout/activity_first_impression_0", R.layout.activity_first_impression);
      sKeys.put("layout/activity_forget_0", R.layout.activity_forget);
      sKeys.put("layout/activity_goa_go_0", R.layout.activity_goa_go);
      sKeys.put("layout/activity_heart_to_me_0", R.layout.activity_heart_to_me);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_logout_0", R.layout.activity_logout);
      sKeys.put("layout/activity_logout_page_0", R.layout.activity_logout_page);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_more_information_0", R.layout.activity_more_information);
      sKeys.put("layout/activity_my_heart_0", R.layout.activity_my_heart);
      sKeys.put("layout/activity_my_prefecture_0", R.layout.activity_my_prefecture);
      sKeys.put("layout/activity_other_auth_0", R.layout.activity_other_auth);
      sKeys.put("layout/activity_other_auth_center_0", R.layout.activity_other_auth_center);
      sKeys.put("layout/activity_paper_list_0", R.layout.activity_paper_list);
      sKeys.put("layout/activity_personal_infomation_0", R.layout.activity_personal_infomation);
      sKeys.put("layout/activity_photo_setting_0", R.layout.activity_photo_setting);
      sKeys.put("layout/activity_prefecture_list_0", R.layout.activity_prefecture_list);
      sKeys.put("layout/activity_recent_visit_0", R.layout.activity_recent_visit);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_school_prefecture_0", R.layout.activity_school_prefecture);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_key_0", R.layout.activity_search_key);
      sKeys.put("layout/activity_shield_list_0", R.layout.activity_shield_list);
      sKeys.put("layout/activity_step_five_0", R.layout.activity_step_five);
      sKeys.put("layout/activity_step_four_0", R.layout.activity_step_four);
      sKeys.put("layout/activity_step_one_0", R.layout.activity_step_one);
      sKeys.put("layout/activity_step_six_0", R.layout.activity_step_six);
      sKeys.put("layout/activity_step_three_0", R.layout.activity_step_three);
      sKeys.put("layout/activity_step_two_0", R.layout.activity_step_two);
      sKeys.put("layout/activity_vipinformation_0", R.layout.activity_vipinformation);
      sKeys.put("layout/activity_visiting_0", R.layout.activity_visiting);
      sKeys.put("layout/chat_item_0", R.layout.chat_item);
      sKeys.put("layout/fragment_contact_list_0", R.layout.fragment_contact_list);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_expect_ta_0", R.layout.fragment_expect_ta);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_meet_0", R.layout.fragment_meet);
      sKeys.put("layout/fragment_personal_information_0", R.layout.fragment_personal_information);
      sKeys.put("layout/fragment_prefecture_0", R.layout.fragment_prefecture);
      sKeys.put("layout/fragment_user_detail_0", R.layout.fragment_user_detail);
      sKeys.put("layout/item_contacts_list_fragment_0", R.layout.item_contacts_list_fragment);
      sKeys.put("layout/item_first_impression_0", R.layout.item_first_impression);
      sKeys.put("layout/meet_item_0", R.layout.meet_item);
      // Fifty-third and last entry, matching the count and the order of the
      // INTERNAL_LAYOUT_ID_LOOKUP block above.
      sKeys.put("layout/recent_visit_item_0", R.layout.recent_visit_item);
    }
  }
}
