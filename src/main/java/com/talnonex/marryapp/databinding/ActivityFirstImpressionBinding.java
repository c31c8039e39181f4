/*
 * Gives typed access to the views of the first impression layout and holds a slot for its model.
 * The views include a refresh-and-load list, an emoji-capable text input and an empty-state area.
 * Static factories inflate R.layout.activity_first_impression, or wrap a view already inflated,
 * and cast the result. The subclass below fills in the view lookup, setModel and the listener
 * wiring, and getModel returns whatever setModel last stored, or null before that.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.FirstImpressionModelView;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public abstract class ActivityFirstImpressionBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView av2;

  @NonNull
  public final EmojiconEditText content;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView keywordIcon;

  /**
   * This is an inner LinearLayout whose field name comes from its view id; it does not refer to
   * the layout resource.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final RelativeLayout noBody;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RefreshLoadLayout refreshLayout;

  /**
   * Here root is the top FrameLayout of the layout, unlike the facial prefecture binding, where
   * root is an inner view.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView send;

  @NonNull
  public final ImageView smile;

  /**
   * Set only through the subclass's setModel; the annotation lets its replacement be reported as a
   * property change.
   */
  @Bindable
  protected FirstImpressionModelView mModel;

  /**
   * Takes the views already located by the subclass and stores each in a final field, so the
   * binding always points at the same view instances.
   */
  protected ActivityFirstImpressionBinding(DataBindingComponent bindingComponent, View rootView,
      int localFieldId, AVLoadingIndicatorView av2, EmojiconEditText content, ImageView emojiIcon,
      FrameLayout emojicons, RelativeLayout footer, TextView footerText, ImageView keywordIcon,
      LinearLayout layout, LinearLayout nav, RelativeLayout noBody, ImageView noImage,
      RecyclerView recycler, RefreshLoadLayout refreshLayout, FrameLayout root, ImageView send,
      ImageView smile) {
    super(bindingComponent, rootView, localFieldId);
    this.av2 = av2;
    this.content = content;
    this.emojiIcon = emojiIcon;
    this.emojicons = emojicons;
    this.footer = footer;
    this.footerText = footerText;
    this.keywordIcon = keywordIcon;
    this.layout = layout;
    this.nav = nav;
    this.noBody = noBody;
    this.noImage = noImage;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.root = root;
    this.send = send;
    this.smile = smile;
  }

  public abstract void setModel(@Nullable FirstImpressionModelView model);

  @Nullable
  public FirstImpressionModelView getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the returned view is left
   * unattached.
   */
  @NonNull
  public static ActivityFirstImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirstImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFirstImpressionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_first_impression, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFirstImpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must place the returned root view into a hierarchy.
   */
  @NonNull
  public static ActivityFirstImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFirstImpressionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_first_impression, null, false, bindingComponent);
  }

  public static ActivityFirstImpressionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from activity_first_impression instead of creating a new
   * one.
   */
  public static ActivityFirstImpressionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFirstImpressionBinding)bind(bindingComponent, view, R.layout.activity_first_impression);
  }
}
