/*
 * Concrete binding for gloabal_search_nodata that pushes the no-data text into the text view and
 * turns the visibility flag into VISIBLE or GONE on the container. The text and visibility setters
 * store a value, OR a bit into mDirtyFlags under the object lock, notify listeners and request a
 * rebind. executeBindings later takes and clears those bits and updates only views whose inputs
 * changed. Bit 0x8 stands for everything and is what invalidateAll sets, so the first pass after
 * construction writes both views.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GloabalSearchNodataBindingImpl extends GloabalSearchNodataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings locates both views without ids, placing the container in
        // slot 0 and the text view in slot 1.
        sViewsWithIds = null;
    }

    public GloabalSearchNodataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GloabalSearchNodataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.nodataLayout.setTag(null);
        this.nodataTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes ids to setters. 5 and 6 match what the text and visibility setters pass to
        // notifyPropertyChanged. Any other id returns false so the caller knows it was not taken.
        if (2 == variableId) {
            setHasData((Boolean) variable);
        }
        else if (5 == variableId) {
            setNodatatext((String) variable);
        }
        else if (6 == variableId) {
            setNodatavisibility((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasData(@Nullable Boolean HasData) {
        this.mHasData = HasData;
    }
    public void setNodatatext(@Nullable String Nodatatext) {
        this.mNodatatext = Nodatatext;
        synchronized(this) {
            // OR keeps bits from earlier setters not yet bound. Setting the text and then the
            // visibility before one pass leaves 0x6, and both views update together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setNodatavisibility(@Nullable Boolean Nodatavisibility) {
        this.mNodatavisibility = Nodatavisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setter running during this pass marks its
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nodatatext = mNodatatext;
        java.lang.Boolean nodatavisibility = mNodatavisibility;

        int nodatavisibilityNodataLayoutJavaLangObjectNullInt0NodataLayoutVISIBLEInt8 = 0;

        // 0xc matches a visibility change (0x4) or a full pass (0x8). safeUnbox turns a null
        // Boolean into false, so an unset flag yields GONE.
        if ((dirtyFlags & 0xcL) != 0) {
                        dirtyFlags |= androidx.databinding.ViewDataBinding.safeUnbox(nodatavisibility)
                            ? 0x20L
                            : 0x10L;


                                        // read nodatavisibility ? View.VISIBLE : View.GONE
            nodatavisibilityNodataLayoutJavaLangObjectNullInt0NodataLayoutVISIBLEInt8 = ((androidx.databinding.ViewDataBinding.safeUnbox(nodatavisibility)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.nodataLayout.setVisibility(nodatavisibilityNodataLayoutJavaLangObjectNullInt0NodataLayoutVISIBLEInt8);
        }
        // 0xa matches a text change (0x2) or a full pass (0x8). Here only the text view is
        // written, never the container.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nodataTextView, nodatatext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasData
        flag 1 (0x2L): nodatatext
        flag 2 (0x4L): nodatavisibility
        flag 3 (0x8L): null
        flag 4 (0x10L): nodatavisibility ? View.VISIBLE : View.GONE
        flag 5 (0x20L): nodatavisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
