/*
 * Holds typed references to the twelve views of the exhibitorsofflinelistrow layout. It offers
 * static ways to get such a holder, either by inflating the layout or by wrapping a view already
 * inflated from it. Each inflate and bind overload without a component argument fills in
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin asks
 * ViewDataBinding for the binding of this layout id. The concrete subclass supplies every view to
 * the protected constructor, so the public fields are set once and never reassigned.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renveLia.view.MyTextView;
import com.renveLia.view.MyTextViewBold;

import alrira.com.R;

public abstract class ExhibitorsofflinelistrowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowicon;
    @NonNull
    public final MyTextView des;
    @NonNull
    public final LinearLayout exhibitorsListRowRl;
    @NonNull
    public final MyTextView jobtitle;
    /**
     * listrow is the root of the row, taken from slot 0 of the bindings array the concrete
     * subclass builds.
     */
    @NonNull
    public final LinearLayout listrow;
    @NonNull
    public final MyTextView nophotoLabel;
    @NonNull
    public final MyTextView separator;
    @NonNull
    public final ImageView viewedimage;
    @NonNull
    public final RelativeLayout viewedimageLayout;
    @NonNull
    public final MyTextViewBold viewedname;
    @NonNull
    public final TextView viewednameandstate;
    @NonNull
    public final TextView viewednext;

    /**
     * Parameters follow the field order. The subclass passes them as casts from its bindings
     * array, so reordering them here means reordering those casts too.
     */
    protected ExhibitorsofflinelistrowBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView arrowicon, MyTextView des,
        LinearLayout exhibitorsListRowRl, MyTextView jobtitle, LinearLayout listrow,
        MyTextView nophotoLabel, MyTextView separator, ImageView viewedimage,
        RelativeLayout viewedimageLayout, MyTextViewBold viewedname, TextView viewednameandstate,
        TextView viewednext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowicon = arrowicon;
        this.des = des;
        this.exhibitorsListRowRl = exhibitorsListRowRl;
        this.jobtitle = jobtitle;
        this.listrow = listrow;
        this.nophotoLabel = nophotoLabel;
        this.separator = separator;
        this.viewedimage = viewedimage;
        this.viewedimageLayout = viewedimageLayout;
        this.viewedname = viewedname;
        this.viewednameandstate = viewednameandstate;
        this.viewednext = viewednext;
    }

    /**
     * With attachToRoot true the inflated row is added to root. With false, root (when given) only
     * supplies layout parameters and the caller adds the row itself.
     */
    @NonNull
    public static ExhibitorsofflinelistrowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExhibitorsofflinelistrowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExhibitorsofflinelistrowBinding>inflateInternal(inflater, R.layout.exhibitorsofflinelistrow, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row's root has no parent layout parameters until it is added
     * somewhere.
     */
    @NonNull
    public static ExhibitorsofflinelistrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExhibitorsofflinelistrowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ExhibitorsofflinelistrowBinding>inflateInternal(inflater, R.layout.exhibitorsofflinelistrow, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from exhibitorsofflinelistrow instead of inflating a
     * new one.
     */
    public static ExhibitorsofflinelistrowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExhibitorsofflinelistrowBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned for this layout id to this holder type.
        return (ExhibitorsofflinelistrowBinding)bind(component, view, R.layout.exhibitorsofflinelistrow);
    }
}
