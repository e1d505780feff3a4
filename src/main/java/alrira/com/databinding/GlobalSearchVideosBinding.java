/*
 * Declares the view fields and bindable variables of the global_search_videos layout, plus static
 * inflate and bind factories that create a binding for it. Each inflate overload without a
 * component fetches DataBindingUtil's default component and forwards to the deprecated overload,
 * which calls inflateInternal with the layout id. bind casts the result of the inherited bind. The
 * variable setters are abstract and are implemented by GlobalSearchVideosBindingImpl, while the
 * getters return the stored field.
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

/**
 * Each view field is final and assigned once in the constructor, so it refers to the same view for
 * the whole life of the binding.
 */
public abstract class GlobalSearchVideosBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowicon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout details;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout listrow;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView videoduration;

  @NonNull
  public final ImageView viewedimage;

  @NonNull
  public final TextView viewedname;

  /**
   * The bindable fields all start null. When the pojo is null, the Impl's executeBindings gets
   * null for every text, image and click value.
   */
  @Bindable
  protected GlobalSearchResultPojo mGlobalSearchResultPojo;

  @Bindable
  protected String mType;

  /**
   * Boxed, so null is possible; the Impl unboxes it with safeUnbox, which turns null into false.
   */
  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected ViewGroup mRootView;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * GlobalSearchVideosBindingImpl passes 0.
   */
  protected GlobalSearchVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowicon, TextView desc, RelativeLayout details, RelativeLayout imageLayout,
      LinearLayout listrow, ImageView playIcon, TextView separator, TextView videoduration,
      ImageView viewedimage, TextView viewedname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowicon = arrowicon;
    this.desc = desc;
    this.details = details;
    this.imageLayout = imageLayout;
    this.listrow = listrow;
    this.playIcon = playIcon;
    this.separator = separator;
    this.videoduration = videoduration;
    this.viewedimage = viewedimage;
    this.viewedname = viewedname;
  }

  /**
   * Setting a variable only schedules a rebind; call executePendingBindings if the views must show
   * the value at once.
   */
  public abstract void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo globalSearchResultPojo);

  @Nullable
  public GlobalSearchResultPojo getGlobalSearchResultPojo() {
    return mGlobalSearchResultPojo;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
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

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static GlobalSearchVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GlobalSearchVideosBinding>inflateInternal(inflater, R.layout.global_search_videos, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static GlobalSearchVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GlobalSearchVideosBinding>inflateInternal(inflater, R.layout.global_search_videos, null, false, component);
  }

  /**
   * view must be the root of a global_search_videos layout.
   */
  public static GlobalSearchVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GlobalSearchVideosBinding bind(@NonNull View view, @Nullable Object component) {
    return (GlobalSearchVideosBinding)bind(component, view, R.layout.global_search_videos);
  }
}
