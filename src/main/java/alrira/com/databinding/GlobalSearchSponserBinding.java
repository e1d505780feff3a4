/*
 * Gives typed access to the seven views of the global_search_sponser layout and holds four
 * bindable values: a search result record, a type string, a visibility flag and a root ViewGroup.
 * Each view reference is set once in the constructor. The setters are abstract, so a subclass
 * decides how new values reach the views, while the getters only return the stored fields. The
 * inflate overloads build a new tree from R.layout.global_search_sponser, and the bind overloads
 * wrap one that is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrira.globalsearch.GlobalSearchResultPojo;

import alrira.com.R;

public abstract class GlobalSearchSponserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowicon;

  @NonNull
  public final LinearLayout listrow;

  @NonNull
  public final ImageView orgLogo;

  @NonNull
  public final ImageView patronIcon;

  @NonNull
  public final TextView separator;

  @NonNull
  public final RelativeLayout viewedimageLayout;

  @NonNull
  public final TextView viewedname;

  /**
   * Null until the setter is called; the getter returns it unchanged.
   */
  @Bindable
  protected GlobalSearchResultPojo mGlobalSearchResultPojo;

  /**
   * Named type here, where the social-feed binding uses stype.
   */
  @Bindable
  protected String mType;

  /**
   * Boxed, so callers may leave it null.
   */
  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected ViewGroup mRootView;

  /**
   * The views must arrive in parameter order, since each one is assigned straight to its
   * same-named field after the base class is set up.
   */
  protected GlobalSearchSponserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowicon, LinearLayout listrow, ImageView orgLogo, ImageView patronIcon,
      TextView separator, RelativeLayout viewedimageLayout, TextView viewedname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowicon = arrowicon;
    this.listrow = listrow;
    this.orgLogo = orgLogo;
    this.patronIcon = patronIcon;
    this.separator = separator;
    this.viewedimageLayout = viewedimageLayout;
    this.viewedname = viewedname;
  }

  /**
   * Implementations are expected to store the value and schedule a rebind.
   */
  public abstract void setGlobalSearchResultPojo(GlobalSearchResultPojo globalSearchResultPojo);

  @Nullable
  public GlobalSearchResultPojo getGlobalSearchResultPojo() {
    return mGlobalSearchResultPojo;
  }

  public abstract void setType(String type);

  @Nullable
  public String getType() {
    return mType;
  }

  public abstract void setVisible(Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setRootView(ViewGroup rootView);

  @Nullable
  public ViewGroup getRootView() {
    return mRootView;
  }

  /**
   * attachToRoot follows LayoutInflater rules: when it is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static GlobalSearchSponserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchSponserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, tying this binding type to R.layout.global_search_sponser.
    return ViewDataBinding.<GlobalSearchSponserBinding>inflateInternal(inflater, R.layout.global_search_sponser, root, attachToRoot, component);
  }

  @NonNull
  public static GlobalSearchSponserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchSponserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<GlobalSearchSponserBinding>inflateInternal(inflater, R.layout.global_search_sponser, null, false, component);
  }

  /**
   * Wraps an existing view tree, such as a recycled row, instead of inflating a new one.
   */
  public static GlobalSearchSponserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GlobalSearchSponserBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding returned by the base method is cast to this type.
    return (GlobalSearchSponserBinding)bind(component, view, R.layout.global_search_sponser);
  }
}
