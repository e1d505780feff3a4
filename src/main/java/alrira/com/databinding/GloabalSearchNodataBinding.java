/*
 * Abstract holder for the gloabal_search_nodata layout: a container and a message text view plus
 * three bindable values, namely the text, a has-data flag and a visibility flag. Getters read the
 * protected fields directly. Setters are abstract so the concrete binding can record what changed
 * and schedule a rebind. The static inflate and bind overloads default the component and ask
 * ViewDataBinding for the binding of this layout id, either by inflating the layout or by wrapping
 * an existing view.
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public abstract class GloabalSearchNodataBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout nodataLayout;
    @NonNull
    public final TextView nodataTextView;

    /**
     * Bindable fields stay null until their setter runs. The concrete binding treats a null
     * visibility as false, which hides the container.
     */
    @Bindable
    protected String mNodatatext;
    @Bindable
    protected Boolean mHasData;
    @Bindable
    protected Boolean mNodatavisibility;

    /**
     * Views arrive in the order of the concrete binding's array: the container from slot 0, the
     * text view from slot 1.
     */
    protected GloabalSearchNodataBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout nodataLayout, TextView nodataTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nodataLayout = nodataLayout;
        this.nodataTextView = nodataTextView;
    }
    public abstract void setNodatatext(@Nullable String Nodatatext);
    @Nullable
    public String getNodatatext() {
        return mNodatatext;
    }
    public abstract void setHasData(@Nullable Boolean HasData);
    @Nullable
    public Boolean getHasData() {
        return mHasData;
    }
    public abstract void setNodatavisibility(@Nullable Boolean Nodatavisibility);
    @Nullable
    public Boolean getNodatavisibility() {
        return mNodatavisibility;
    }

    /**
     * With attachToRoot false, root only lends layout parameters and the caller adds the view
     * itself.
     */
    @NonNull
    public static GloabalSearchNodataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GloabalSearchNodataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GloabalSearchNodataBinding>inflateInternal(inflater, R.layout.gloabal_search_nodata, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the container has no parent layout parameters until it is added
     * somewhere.
     */
    @NonNull
    public static GloabalSearchNodataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GloabalSearchNodataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<GloabalSearchNodataBinding>inflateInternal(inflater, R.layout.gloabal_search_nodata, null, false, component);
    }

    /**
     * Wraps a view already inflated from gloabal_search_nodata instead of inflating a new one.
     */
    public static GloabalSearchNodataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GloabalSearchNodataBinding bind(@NonNull View view, @Nullable Object component) {
        return (GloabalSearchNodataBinding)bind(component, view, R.layout.gloabal_search_nodata);
    }
}
