/*
 * Abstract holder for one company row of the global search list. It exposes seven views and four
 * bindable values: the result object, a Boolean that drives the separator's visibility, a root
 * view group and a type string. Getters read the protected fields, while the abstract setters let
 * the concrete binding mark which inputs changed before it redraws. The static inflate and bind
 * overloads default the binding component and ask ViewDataBinding for the binding of the
 * global_search_adapter_company_row layout, either by inflating it or by wrapping an existing
 * view.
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

import com.alrira.globalsearch.GlobalSearchResultPojo;

import alrira.com.R;

public abstract class GlobalSearchAdapterCompanyRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowicon;
    @NonNull
    public final TextView jobtitle;
    /**
     * listrow is the row's root view, taken from slot 0 of the concrete binding's array.
     */
    @NonNull
    public final LinearLayout listrow;
    @NonNull
    public final ImageView orgLogo;
    /**
     * This text view shows the type string, and the visible flag decides whether it is shown.
     */
    @NonNull
    public final TextView separator;
    @NonNull
    public final TextView viewedname;
    @NonNull
    public final TextView viewednameandstate;

    @Bindable
    protected GlobalSearchResultPojo mGlobalSearchResultPojo;
    @Bindable
    protected Boolean mVisible;
    /**
     * The root view group is never drawn into. The concrete binding only passes it on to the click
     * and image binders along with the row's ids.
     */
    @Bindable
    protected ViewGroup mRootView;
    @Bindable
    protected String mType;

    /**
     * Views arrive in parameter order, not layout order. The concrete binding passes slots 7, 5,
     * 0, 2, 1, 4 and 6 here.
     */
    protected GlobalSearchAdapterCompanyRowBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView arrowicon, TextView jobtitle, LinearLayout listrow,
        ImageView orgLogo, TextView separator, TextView viewedname, TextView viewednameandstate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowicon = arrowicon;
        this.jobtitle = jobtitle;
        this.listrow = listrow;
        this.orgLogo = orgLogo;
        this.separator = separator;
        this.viewedname = viewedname;
        this.viewednameandstate = viewednameandstate;
    }
    public abstract void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo GlobalSearchResultPojo);
    @Nullable
    public GlobalSearchResultPojo getGlobalSearchResultPojo() {
        return mGlobalSearchResultPojo;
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
    public abstract void setType(@Nullable String Type);
    @Nullable
    public String getType() {
        return mType;
    }

    /**
     * With attachToRoot false, root (when given) only supplies layout parameters, and the caller
     * attaches the row itself.
     */
    @NonNull
    public static GlobalSearchAdapterCompanyRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GlobalSearchAdapterCompanyRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GlobalSearchAdapterCompanyRowBinding>inflateInternal(inflater, R.layout.global_search_adapter_company_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row has no parent layout parameters until it is added
     * somewhere.
     */
    @NonNull
    public static GlobalSearchAdapterCompanyRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GlobalSearchAdapterCompanyRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<GlobalSearchAdapterCompanyRowBinding>inflateInternal(inflater, R.layout.global_search_adapter_company_row, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static GlobalSearchAdapterCompanyRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GlobalSearchAdapterCompanyRowBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (GlobalSearchAdapterCompanyRowBinding)bind(component, view, R.layout.global_search_adapter_company_row);
    }
}
