/*
 * Declares the views and bindable variables of a search-result row layout, and the static entry
 * points that inflate or bind that layout, while leaving the setters to a subclass. The
 * constructor stores the five views it is handed, and the getters return whatever values the
 * subclass setters last stored.
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GlobalSearchSessionPresentationsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView listicon;
    @NonNull
    public final TextView listname;
    @NonNull
    public final LinearLayout listrow;
    @NonNull
    public final TextView separator;
    @Bindable
    protected com.alrira.globalsearch.GlobalSearchResultPojo mGlobalSearchResultPojo;
    @Bindable
    protected String mStype;
    @Bindable
    protected Boolean mVisible;
    @Bindable
    protected ViewGroup mRootView;

    /**
     * The views arrive already located by the caller, and _localFieldCount is passed straight to
     * ViewDataBinding.
     */
    protected GlobalSearchSessionPresentationsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ImageView listicon, TextView listname, LinearLayout listrow, TextView separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.listicon = listicon;
        this.listname = listname;
        this.listrow = listrow;
        this.separator = separator;
    }
    /**
     * Abstract so the subclass can mark its own dirty bit and request a rebind as well as store
     * the value.
     */
    public abstract void setGlobalSearchResultPojo(@Nullable com.alrira.globalsearch.GlobalSearchResultPojo GlobalSearchResultPojo);
    @Nullable
    public com.alrira.globalsearch.GlobalSearchResultPojo getGlobalSearchResultPojo() {
        return mGlobalSearchResultPojo;
    }
    public abstract void setStype(@Nullable String Stype);
    @Nullable
    public String getStype() {
        return mStype;
    }
    public abstract void setVisible(@Nullable Boolean Visible);
    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }
    public abstract void setRootView(@Nullable ViewGroup RootView);
    @Nullable
    public ViewGroup getRootView() {
        return mRootView;
    }
    @NonNull
    public static GlobalSearchSessionPresentationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil. attachToRoot has the usual
        // LayoutInflater meaning of adding the inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GlobalSearchSessionPresentationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GlobalSearchSessionPresentationsBinding>inflateInternal(inflater, alrira.com.R.layout.global_search_session_presentations, root, attachToRoot, component);
    }
    @NonNull
    public static GlobalSearchSessionPresentationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GlobalSearchSessionPresentationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<GlobalSearchSessionPresentationsBinding>inflateInternal(inflater, alrira.com.R.layout.global_search_session_presentations, null, false, component);
    }
    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static GlobalSearchSessionPresentationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GlobalSearchSessionPresentationsBinding bind(@NonNull View view, @Nullable Object component) {
        return (GlobalSearchSessionPresentationsBinding)bind(component, view, alrira.com.R.layout.global_search_session_presentations);
    }
}
