/*
 * Gives typed access to the views of the facial prefecture layout and holds a slot for its model,
 * plus static factories that inflate that layout or attach to a view already inflated. Each
 * factory passes R.layout.activity_facial_prefecture to DataBindingUtil or the base bind and casts
 * the result. The concrete subclass supplies the view lookup, setModel and the rebind logic.
 * Callers inflate or bind first, then call setModel; getModel only reports what setModel last
 * stored, or null before that.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.prefecture.FacialPrefectureModeView;

public abstract class ActivityFacialPrefectureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView btnCard;

  @NonNull
  public final ImageView btnVip;

  @NonNull
  public final RelativeLayout buy;

  @NonNull
  public final TextView cardDesc;

  @NonNull
  public final TextView giveVipDay;

  @NonNull
  public final RelativeLayout giveVipDayLayout;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView nowPrice;

  @NonNull
  public final TextView permanentPlatinumPrice;

  @NonNull
  public final TextView previousPrice;

  /**
   * The three privilege entries are held as plain View, so callers that need widget-specific
   * methods must cast them.
   */
  @NonNull
  public final View privilege1;

  @NonNull
  public final View privilege2;

  @NonNull
  public final View privilege3;

  /**
   * Despite its name this is an inner LinearLayout, not the top view of the layout; the top view
   * is the ScrollView that the implementing class keeps as mboundView0.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvValid1;

  @NonNull
  public final TextView tvValid2;

  @NonNull
  public final FrameLayout vipLayout;

  @Bindable
  protected FacialPrefectureModeView mModel;

  /**
   * Receives views the subclass has already located and stores each one in a final field, so the
   * binding always points at the same view instances.
   */
  protected ActivityFacialPrefectureBinding(DataBindingComponent bindingComponent, View rootView,
      int localFieldId, ImageView arrow1, ImageView arrow2, ImageView btnCard, ImageView btnVip,
      RelativeLayout buy, TextView cardDesc, TextView giveVipDay,
      RelativeLayout giveVipDayLayout, TextView mainTitle, TextView nowPrice,
      TextView permanentPlatinumPrice, TextView previousPrice, View privilege1, View privilege2,
      View privilege3, LinearLayout root, TextView tv, TextView tvBuy, TextView tvValid1,
      TextView tvValid2, FrameLayout vipLayout) {
    super(bindingComponent, rootView, localFieldId);
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.btnCard = btnCard;
    this.btnVip = btnVip;
    this.buy = buy;
    this.cardDesc = cardDesc;
    this.giveVipDay = giveVipDay;
    this.giveVipDayLayout = giveVipDayLayout;
    this.mainTitle = mainTitle;
    this.nowPrice = nowPrice;
    this.permanentPlatinumPrice = permanentPlatinumPrice;
    this.previousPrice = previousPrice;
    this.privilege1 = privilege1;
    this.privilege2 = privilege2;
    this.privilege3 = privilege3;
    this.root = root;
    this.tv = tv;
    this.tvBuy = tvBuy;
    this.tvValid1 = tvValid1;
    this.tvValid2 = tvValid2;
    this.vipLayout = vipLayout;
  }

  public abstract void setModel(@Nullable FacialPrefectureModeView model);

  @Nullable
  public FacialPrefectureModeView getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the new view is not added to root,
   * which then only supplies layout parameters.
   */
  @NonNull
  public static ActivityFacialPrefectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFacialPrefectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFacialPrefectureBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_facial_prefecture, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFacialPrefectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityFacialPrefectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFacialPrefectureBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_facial_prefecture, null, false, bindingComponent);
  }

  public static ActivityFacialPrefectureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_facial_prefecture instead of inflating a new one;
   * the cast relies on the view coming from that layout.
   */
  public static ActivityFacialPrefectureBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFacialPrefectureBinding)bind(bindingComponent, view, R.layout.activity_facial_prefecture);
  }
}
