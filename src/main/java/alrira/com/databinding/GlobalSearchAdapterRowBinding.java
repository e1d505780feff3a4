/*
 * Declares the typed view handles and the four bindable variables for one row of the
 * global_search_adapter_row layout, plus static factories that inflate or bind that layout. The
 * views arrive once through the constructor and never change afterwards. The variables live in
 * protected fields that the subclass setters assign before scheduling a rebind. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.global_search_adapter_row, and the shorter forms supply DataBindingUtil's default
 * component.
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
import com.alrira.view.CircularImageView;

import alrira.com.R;

/**
 * Abstract so that the setters can be implemented together with the dirty-flag bookkeeping in
 * GlobalSearchAdapterRowBindingImpl.
 */
public abstract class GlobalSearchAdapterRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowicon;

  @NonNull
  public final TextView jobtitle;

  @NonNull
  public final LinearLayout listrow;

  @NonNull
  public final TextView nophotoLabel;

  @NonNull
  public final TextView separator;

  /**
   * Declared as CircularImageView rather than ImageView, so the caller gets that type without a
   * cast.
   */
  @NonNull
  public final CircularImageView viewedimage;

  @NonNull
  public final RelativeLayout viewedimageLayout;

  @NonNull
  public final TextView viewedname;

  @NonNull
  public final TextView viewednameandstate;

  @Bindable
  protected GlobalSearchResultPojo mGlobalSearchResultPojo;

  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected ViewGroup mRootView;

  @Bindable
  protected String mType;

  /**
   * Each view argument must already have been found in the inflated tree; the subclass supplies
   * them from its mapped bindings array.
   */
  protected GlobalSearchAdapterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowicon, TextView jobtitle, LinearLayout listrow, TextView nophotoLabel,
      TextView separator, CircularImageView viewedimage, RelativeLayout viewedimageLayout,
      TextView viewedname, TextView viewednameandstate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowicon = arrowicon;
    this.jobtitle = jobtitle;
    this.listrow = listrow;
    this.nophotoLabel = nophotoLabel;
    this.separator = separator;
    this.viewedimage = viewedimage;
    this.viewedimageLayout = viewedimageLayout;
    this.viewedname = viewedname;
    this.viewednameandstate = viewednameandstate;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views update
   * later, not during this call.
   */
  public abstract void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo globalSearchResultPojo);

  @Nullable
  public GlobalSearchResultPojo getGlobalSearchResultPojo() {
    return mGlobalSearchResultPojo;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setRootView(@Nullable ViewGroup rootView);

  @Nullable
  public ViewGroup getRootView() {
    return mRootView;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }

  /**
   * With attachToRoot true the row is added to root; otherwise root only supplies layout
   * parameters, as with LayoutInflater.
   */
  @NonNull
  public static GlobalSearchAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit binding component; the non-deprecated overloads pass
   * the default one here.
   */
  @NonNull
  @Deprecated
  public static GlobalSearchAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GlobalSearchAdapterRowBinding>inflateInternal(inflater, R.layout.global_search_adapter_row, root, attachToRoot, component);
  }

  @NonNull
  public static GlobalSearchAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the row's own layout parameters are not resolved
   * against a container.
   */
  @NonNull
  @Deprecated
  public static GlobalSearchAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GlobalSearchAdapterRowBinding>inflateInternal(inflater, R.layout.global_search_adapter_row, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, which is expected to be the root of
   * global_search_adapter_row.
   */
  @NonNull
  public static GlobalSearchAdapterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchAdapterRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (GlobalSearchAdapterRowBinding)bind(component, view, R.layout.global_search_adapter_row);
  }
}
