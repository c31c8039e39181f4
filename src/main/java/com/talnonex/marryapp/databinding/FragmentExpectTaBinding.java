/*
 * Gives callers typed, final references to the views of the fragment_expect_ta layout, plus a
 * nullable model slot of type ExpectTaFragmentModelView. Instances come only from the static
 * inflate and bind factories, which go through DataBindingUtil and cast the result to this type.
 * The concrete subclass supplies setModel and the logic that updates the views. Each overload
 * without a component argument forwards to its sibling with DataBindingUtil.getDefaultComponent(),
 * so the paired overloads differ only in the component used.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.fragment.info.ExpectTaFragmentModelView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public abstract class FragmentExpectTaBinding extends ViewDataBinding {
  /**
   * Most rows of the layout are held only as View, so code that needs a subclass method must cast
   * first.
   */
  @NonNull
  public final View age;

  @NonNull
  public final View drinkWine;

  @NonNull
  public final TextView edit;

  @NonNull
  public final EmojiconTextView editContent;

  @NonNull
  public final View edu;

  @NonNull
  public final View height;

  @NonNull
  public final View hometown;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View location;

  @NonNull
  public final View smoke;

  @NonNull
  public final TextView title;

  @NonNull
  public final View yearIncome;

  @Bindable
  protected ExpectTaFragmentModelView mModel;

  /**
   * The subclass looks up the view arguments and passes them in; each is stored once here.
   * localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentExpectTaBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View age, View drinkWine, TextView edit, EmojiconTextView editContent,
      View edu, View height, View hometown, ImageView leftIcon, View location, View smoke,
      TextView title, View yearIncome) {
    super(bindingComponent, root, localFieldCount);
    this.age = age;
    this.drinkWine = drinkWine;
    this.edit = edit;
    this.editContent = editContent;
    this.edu = edu;
    this.height = height;
    this.hometown = hometown;
    this.leftIcon = leftIcon;
    this.location = location;
    this.smoke = smoke;
    this.title = title;
    this.yearIncome = yearIncome;
  }

  public abstract void setModel(@Nullable ExpectTaFragmentModelView model);

  /**
   * Returns null until setModel has stored a model, and again after setModel(null).
   */
  @Nullable
  public ExpectTaFragmentModelView getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the new view tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentExpectTaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExpectTaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id decides which binding class DataBindingUtil builds, which is why this cast
    // matches.
    return (FragmentExpectTaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_expect_ta, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentExpectTaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view itself.
   */
  @NonNull
  public static FragmentExpectTaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentExpectTaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_expect_ta, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_expect_ta, using the default component.
   */
  public static FragmentExpectTaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentExpectTaBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's static bind with this layout id to map the existing view tree to a
    // binding of this type.
    return (FragmentExpectTaBinding)bind(bindingComponent, view, R.layout.fragment_expect_ta);
  }
}
