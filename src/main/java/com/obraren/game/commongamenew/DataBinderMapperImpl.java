/*
 * Turns a layout resource id plus an inflated root view into the matching typed binding object for
 * this module's screens, dialogs and fragments. A static table first converts the framework's
 * layout id into a small local number from 1 to 40. getDataBinder then switches on that number,
 * checks the root view's tag, and constructs the binding class for that layout. getLayoutId goes
 * the other way, from a tag string to a layout id through a second table. collectDependencies
 * hands back three other mappers so layouts from the listed libraries can be resolved as well.
 */
package com.obraren.game.commongamenew;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obraren.game.commongamenew.databinding.ActivityBidSplashBindingImpl;
import com.obraren.game.commongamenew.databinding.ActivityDramaDetailsBindingImpl;
import com.obraren.game.commongamenew.databinding.ActivityDramaHistoryBindingImpl;
import com.obraren.game.commongamenew.databinding.ActivityHistoryBindingImpl;
import com.obraren.game.commongamenew.databinding.ActivityNewUserBindingImpl;
import com.obraren.game.commongamenew.databinding.ActivitySearchBindingImpl;
import com.obraren.game.commongamenew.databinding.ActivityVipPageBindingImpl;
import com.obraren.game.commongamenew.databinding.ActivityWithdrawBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogAdLoadingBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogAdLookSuccessBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogCountdownRewardBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogDramaPauseBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogFinishRewardBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogLaunchRewardBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogNewUserBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogNewUserHbBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogNewUserWithdrawGuideBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogPauseVideoBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogPurchaseTipsBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogRewardBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogRewardExtraBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogRewardSuccessBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogRewardUnlockBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogUnlockDramaBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogUnlockDramaNewBindingImpl;
import com.obraren.game.commongamenew.databinding.DialogVipOutOfDateBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentChaseDramasBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentDramaBrowseBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentDramaCoverBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentDramaListBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentDramaPartBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentDramaRecommendBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentHistoryDramasBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentMainBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentMineBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentTheaterBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentVideoBindingImpl;
import com.obraren.game.commongamenew.databinding.FragmentVipBindingImpl;
import com.obraren.game.commongamenew.databinding.LoadViewLayoutBindingImpl;
import com.obraren.game.commongamenew.databinding.NoNetViewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper, so the data binding framework calls it with layout
 * ids and views. Its state is the static lookup tables below, filled once when the class is
 * initialised and read-only afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers for each layout, one per binding class, used only as switch labels in
   * getDataBinder. They start at 1 on purpose: SparseIntArray.get returns 0 for a missing key, so
   * 0 has to mean "not one of ours" and no real layout may use it.
   */
  private static final int LAYOUT_ACTIVITYBIDSPLASH = 1;

  private static final int LAYOUT_ACTIVITYDRAMADETAILS = 2;

  private static final int LAYOUT_ACTIVITYDRAMAHISTORY = 3;

  private static final int LAYOUT_ACTIVITYHISTORY = 4;

  private static final int LAYOUT_ACTIVITYNEWUSER = 5;

  private static final int LAYOUT_ACTIVITYSEARCH = 6;

  private static final int LAYOUT_ACTIVITYVIPPAGE = 7;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 8;

  private static final int LAYOUT_DIALOGADLOADING = 9;

  private static final int LAYOUT_DIALOGADLOOKSUCCESS = 10;

  private static final int LAYOUT_DIALOGCOUNTDOWNREWARD = 11;

  private static final int LAYOUT_DIALOGDRAMAPAUSE = 12;

  private static final int LAYOUT_DIALOGFINISHREWARD = 13;

  private static final int LAYOUT_DIALOGLAUNCHREWARD = 14;

  private static final int LAYOUT_DIALOGNEWUSER = 15;

  private static final int LAYOUT_DIALOGNEWUSERHB = 16;

  private static final int LAYOUT_DIALOGNEWUSERWITHDRAWGUIDE = 17;

  private static final int LAYOUT_DIALOGPAUSEVIDEO = 18;

  private static final int LAYOUT_DIALOGPURCHASETIPS = 19;

  private static final int LAYOUT_DIALOGREWARD = 20;

  private static final int LAYOUT_DIALOGREWARDEXTRA = 21;

  private static final int LAYOUT_DIALOGREWARDSUCCESS = 22;

  private static final int LAYOUT_DIALOGREWARDUNLOCK = 23;

  private static final int LAYOUT_DIALOGUNLOCKDRAMA = 24;

  private static final int LAYOUT_DIALOGUNLOCKDRAMANEW = 25;

  private static final int LAYOUT_DIALOGVIPOUTOFDATE = 26;

  private static final int LAYOUT_FRAGMENTCHASEDRAMAS = 27;

  private static final int LAYOUT_FRAGMENTDRAMABROWSE = 28;

  private static final int LAYOUT_FRAGMENTDRAMACOVER = 29;

  private static final int LAYOUT_FRAGMENTDRAMALIST = 30;

  private static final int LAYOUT_FRAGMENTDRAMAPART = 31;

  private static final int LAYOUT_FRAGMENTDRAMARECOMMEND = 32;

  private static final int LAYOUT_FRAGMENTHISTORYDRAMAS = 33;

  private static final int LAYOUT_FRAGMENTMAIN = 34;

  private static final int LAYOUT_FRAGMENTMINE = 35;

  private static final int LAYOUT_FRAGMENTTHEATER = 36;

  private static final int LAYOUT_FRAGMENTVIDEO = 37;

  private static final int LAYOUT_FRAGMENTVIP = 38;

  private static final int LAYOUT_LOADVIEWLAYOUT = 39;

  private static final int LAYOUT_NONETVIEWLAYOUT = 40;

  /**
   * Maps a layout resource id to the local number above. The initial capacity of 40 matches the 40
   * put calls below, so filling it never grows the backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Each put ties one layout resource to its local number. Adding a layout needs three matching
    // edits: a new constant, a put here, and a case in getDataBinder, plus an entry in
    // InnerLayoutIdLookup for the reverse direction.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bid_splash, LAYOUT_ACTIVITYBIDSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drama_details, LAYOUT_ACTIVITYDRAMADETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drama_history, LAYOUT_ACTIVITYDRAMAHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_user, LAYOUT_ACTIVITYNEWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_page, LAYOUT_ACTIVITYVIPPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ad_loading, LAYOUT_DIALOGADLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ad_look_success, LAYOUT_DIALOGADLOOKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_countdown_reward, LAYOUT_DIALOGCOUNTDOWNREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_drama_pause, LAYOUT_DIALOGDRAMAPAUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_finish_reward, LAYOUT_DIALOGFINISHREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_launch_reward, LAYOUT_DIALOGLAUNCHREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user, LAYOUT_DIALOGNEWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_hb, LAYOUT_DIALOGNEWUSERHB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_withdraw_guide, LAYOUT_DIALOGNEWUSERWITHDRAWGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pause_video, LAYOUT_DIALOGPAUSEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchase_tips, LAYOUT_DIALOGPURCHASETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward, LAYOUT_DIALOGREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_extra, LAYOUT_DIALOGREWARDEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_success, LAYOUT_DIALOGREWARDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_unlock, LAYOUT_DIALOGREWARDUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_drama, LAYOUT_DIALOGUNLOCKDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_drama_new, LAYOUT_DIALOGUNLOCKDRAMANEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_out_of_date, LAYOUT_DIALOGVIPOUTOFDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chase_dramas, LAYOUT_FRAGMENTCHASEDRAMAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_browse, LAYOUT_FRAGMENTDRAMABROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_cover, LAYOUT_FRAGMENTDRAMACOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_list, LAYOUT_FRAGMENTDRAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_part, LAYOUT_FRAGMENTDRAMAPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_recommend, LAYOUT_FRAGMENTDRAMARECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_dramas, LAYOUT_FRAGMENTHISTORYDRAMAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_theater, LAYOUT_FRAGMENTTHEATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_view_layout, LAYOUT_LOADVIEWLAYOUT);
    // Last entry. The table now holds 40 pairs, the same count as the constants and the switch
    // cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_net_view_layout, LAYOUT_NONETVIEWLAYOUT);
  }

  /**
   * Lists the mappers of other modules whose layouts may be bound in this app. The framework can
   * consult them when this mapper returns null or 0 for an id it does not own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three add calls, so the list is built without resizing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // One mapper per dependency module, created fresh on each call. They keep no state shared with
    // this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.relax.relaxbaseui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a numeric binding-variable id into its name, for messages and lookups the framework
   * does.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only key 0 is registered in InnerBrLookup, so any other id gives back null from
    // SparseArray.get rather than throwing.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Creates the binding for a layout that has a single root view. Example: for the fragment_main
   * layout id, the table yields 34, the switch picks LAYOUT_FRAGMENTMAIN, and if the tag matches,
   * a FragmentMainBindingImpl wrapping this view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this mapper does not own is missing from the table, so the lookup returns the
    // SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Handles only our layouts. For a foreign id (local number 0) the whole block is skipped and
    // the method returns null, leaving the id to another mapper.
    if(localizedLayoutId > 0) {
      // The tag set on the root view is what proves which layout the view came from. It is read
      // once and reused by every case.
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to any layout, so this fails with a
      // RuntimeException before the switch runs. That keeps the missing-tag case apart from the
      // wrong-tag case below.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(""));
      }
      // Each of the 40 cases has the same shape: compare the tag to that layout's expected string,
      // return the new binding on a match, otherwise throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBIDSPLASH: {
          // The expected string is the receiver of equals, so a tag of any type is compared
          // safely. A non-String tag never matches and falls through to the throw.
          if(StringDecoder.decode("").equals(tag)) {
            // The binding constructor takes both the component and the root view. It is only
            // called once the tag has matched, so each binding class sees the layout it was built
            // for.
            return new ActivityBidSplashBindingImpl(component, view);
          }
          // A tag that is present but does not match is reported as an IllegalArgumentException.
          // The actual tag value is appended to the message so the failing layout can be found.
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYDRAMADETAILS: {
          if(StringDecoder.decode("").equals(tag)) {
            return new ActivityDramaDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYDRAMAHISTORY: {
          if(StringDecoder.decode("").equals(tag)) {
            return new ActivityDramaHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if(StringDecoder.decode("").equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYNEWUSER: {
          if(StringDecoder.decode("").equals(tag)) {
            return new ActivityNewUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if(StringDecoder.decode("").equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYVIPPAGE: {
          if(StringDecoder.decode("").equals(tag)) {
            return new ActivityVipPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        // Same pattern for the withdraw activity layout: a matching tag builds
        // ActivityWithdrawBindingImpl, and any other tag throws.
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if(StringDecoder.decode("").equals(tag)) {
            return new ActivityWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGADLOADING: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogAdLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGADLOOKSUCCESS: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogAdLookSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGCOUNTDOWNREWARD: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogCountdownRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGDRAMAPAUSE: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogDramaPauseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGFINISHREWARD: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogFinishRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGLAUNCHREWARD: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogLaunchRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGNEWUSER: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogNewUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGNEWUSERHB: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogNewUserHbBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        // Same pattern for the new-user withdraw-guide dialog. The case label must stay equal to
        // the number stored for dialog_new_user_withdraw_guide in the lookup table, or this
        // binding is never reached.
        case  LAYOUT_DIALOGNEWUSERWITHDRAWGUIDE: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogNewUserWithdrawGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGPAUSEVIDEO: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogPauseVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGPURCHASETIPS: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogPurchaseTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGREWARD: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGREWARDEXTRA: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogRewardExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGREWARDSUCCESS: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogRewardSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGREWARDUNLOCK: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogRewardUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGUNLOCKDRAMA: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogUnlockDramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGUNLOCKDRAMANEW: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogUnlockDramaNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_DIALOGVIPOUTOFDATE: {
          if(StringDecoder.decode("").equals(tag)) {
            return new DialogVipOutOfDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTCHASEDRAMAS: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentChaseDramasBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTDRAMABROWSE: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentDramaBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTDRAMACOVER: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentDramaCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTDRAMALIST: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentDramaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTDRAMAPART: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentDramaPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTDRAMARECOMMEND: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentDramaRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYDRAMAS: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentHistoryDramasBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        // Same pattern for the main fragment layout, local number 34.
        case  LAYOUT_FRAGMENTMAIN: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTTHEATER: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentTheaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if(StringDecoder.decode("").equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        case  LAYOUT_LOADVIEWLAYOUT: {
          if(StringDecoder.decode("").equals(tag)) {
            return new LoadViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
        // Last case, local number 40. Because every one of the 1 to 40 values stored in the table
        // has a case that either returns or throws, a known layout never leaves the switch
        // normally.
        case  LAYOUT_NONETVIEWLAYOUT: {
          if(StringDecoder.decode("").equals(tag)) {
            return new NoNetViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("") + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Returning null here,
    // instead of throwing, lets a dependency mapper take over.
    return null;
  }

  /**
   * Converts a tag string back into a layout resource id. It returns 0 whenever the tag is
   * unknown, and 0 is the value the framework treats as no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot be a HashMap key lookup with meaning here, so it is answered with 0
    // straight away.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers, and get returns null for a tag that was never put.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Null becomes 0. A hit is unboxed to the stored resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts whose binding spans several root views. The framework passes the roots in
   * order, and only the first root's tag is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An absent or empty array has no root to read, so it returns null without touching the table.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-local-number step as the single-view overload, with 0 again meaning the layout
    // belongs elsewhere.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] is safe to read because the length check above has already returned for an empty
      // array.
      final Object tag = views[0].getTag();
      // As in the single-view overload, an untagged root for one of our layouts is a hard failure
      // rather than a null result.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(""));
      }
    }
    // No switch follows the tag check, so every path that gets this far returns null. That
    // includes our own layouts when the tag is present.
    return null;
  }

  /**
   * Holds the variable-id-to-name table in a nested class so it is only built the first time
   * convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry added below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding-variable id this mapper can name. convertBrIdToString returns
      // null for every other id.
      sKeys.put(0, StringDecoder.decode(""));
    }
  }

  /**
   * Reverse table used by getLayoutId, in its own nested class so it is filled on first use and
   * not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 40 with the default 0.75 load factor gives a threshold of 48, which is
     * above the 40 put calls below, so filling it causes no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Each put keys a layout resource id by its tag string, in the same order as the forward
      // table. Tags are compared with String equality, so a tag has to match its key exactly.
      sKeys.put(StringDecoder.decode(""), R.layout.activity_bid_splash);
      sKeys.put(StringDecoder.decode(""), R.layout.activity_drama_details);
      sKeys.put(StringDecoder.decode(""), R.layout.activity_drama_history);
      sKeys.put(StringDecoder.decode(""), R.layout.activity_history);
      sKeys.put(StringDecoder.decode(""), R.layout.activity_new_user);
      sKeys.put(StringDecoder.decode(""), R.layout.activity_search);
      sKeys.put(StringDecoder.decode(""), R.layout.activity_vip_page);
      sKeys.put(StringDecoder.decode(""), R.layout.activity_withdraw);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_ad_loading);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_ad_look_success);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_countdown_reward);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_drama_pause);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_finish_reward);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_launch_reward);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_new_user);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_new_user_hb);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_new_user_withdraw_guide);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_pause_video);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_purchase_tips);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_reward);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_reward_extra);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_reward_success);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_reward_unlock);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_unlock_drama);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_unlock_drama_new);
      sKeys.put(StringDecoder.decode(""), R.layout.dialog_vip_out_of_date);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_chase_dramas);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_drama_browse);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_drama_cover);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_drama_list);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_drama_part);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_drama_recommend);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_history_dramas);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_main);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_mine);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_theater);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_video);
      sKeys.put(StringDecoder.decode(""), R.layout.fragment_vip);
      sKeys.put(StringDecoder.decode(""), R.layout.load_view_layout);
      // Last of the 40 entries. It mirrors the last pair in INTERNAL_LAYOUT_ID_LOOKUP, so a layout
      // added to one table needs a matching entry in the other.
      sKeys.put(StringDecoder.decode(""), R.layout.no_net_view_layout);
    }
  }
}
