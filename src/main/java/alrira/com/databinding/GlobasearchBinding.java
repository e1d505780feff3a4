/*
 * Holds the views and bindable variables of the globasearch layout: a search EditText with a close
 * icon, a RecyclerView, a SwipeRefreshLayout, and two included layouts exposed as bindings of
 * their own for the no-data area and the dialog header. The variable setters are abstract, and
 * each getter returns the last stored value, which is null until set. Each inflate overload
 * without a component fetches DataBindingUtil's default component and forwards to the deprecated
 * overload, which inflates R.layout.globasearch through inflateInternal. bind wraps an existing
 * root view of that layout.
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alrira.com.R;

public abstract class GlobasearchBinding extends ViewDataBinding {
  /**
   * Included layouts are held as their own binding objects, so their views and variables are
   * reached through these fields.
   */
  @NonNull
  public final GloabalSearchNodataBinding gloabalSearchNodata;

  @NonNull
  public final EditText globalSearchEditText;

  @NonNull
  public final HeaderDialogCloseBinding headerDialogClose;

  @NonNull
  public final RecyclerView recyclerViewGlobalSearch;

  /**
   * root is a LinearLayout from the layout, passed in separately from _root; getRoot() returns the
   * binding's root view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @Bindable
  protected String mHeaderTitle;

  /**
   * These boxed Booleans may be null until they are set, so callers of the getters must handle
   * null.
   */
  @Bindable
  protected Boolean mHasData;

  @Bindable
  protected Boolean mNodatavisibility;

  @Bindable
  protected String mNodatatext;

  /**
   * Every view field is final and assigned once here from the views passed in by the subclass.
   */
  protected GlobasearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GloabalSearchNodataBinding gloabalSearchNodata, EditText globalSearchEditText,
      HeaderDialogCloseBinding headerDialogClose, RecyclerView recyclerViewGlobalSearch,
      LinearLayout root, ImageView searchClose, SwipeRefreshLayout swipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gloabalSearchNodata = gloabalSearchNodata;
    this.globalSearchEditText = globalSearchEditText;
    this.headerDialogClose = headerDialogClose;
    this.recyclerViewGlobalSearch = recyclerViewGlobalSearch;
    this.root = root;
    this.searchClose = searchClose;
    this.swipe = swipe;
  }

  public abstract void setHeaderTitle(@Nullable String headerTitle);

  @Nullable
  public String getHeaderTitle() {
    return mHeaderTitle;
  }

  public abstract void setHasData(@Nullable Boolean hasData);

  @Nullable
  public Boolean getHasData() {
    return mHasData;
  }

  public abstract void setNodatavisibility(@Nullable Boolean nodatavisibility);

  @Nullable
  public Boolean getNodatavisibility() {
    return mNodatavisibility;
  }

  public abstract void setNodatatext(@Nullable String nodatatext);

  @Nullable
  public String getNodatatext() {
    return mNodatatext;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static GlobasearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobasearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GlobasearchBinding>inflateInternal(inflater, R.layout.globasearch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static GlobasearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobasearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GlobasearchBinding>inflateInternal(inflater, R.layout.globasearch, null, false, component);
  }

  /**
   * view must be the root of a globasearch layout.
   */
  public static GlobasearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GlobasearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (GlobasearchBinding)bind(component, view, R.layout.globasearch);
  }
}
