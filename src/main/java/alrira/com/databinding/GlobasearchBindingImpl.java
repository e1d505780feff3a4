/*
 * Connects a search screen layout to its data. The layout has a root LinearLayout, a
 * RelativeLayout wrapper, an edit text, a close icon, a swipe-refresh container, a recycler view
 * and two included layouts: a dialog header and a no-data panel. Most setters store a value, set a
 * dirty bit and ask for a rebind. executeBindings later reads and clears the bits, pushes the
 * values into the two included bindings, then runs their own bindings. Every read or write of
 * mDirtyFlags is done under the object's lock, so bits set by setters are not lost by a concurrent
 * binding pass.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public class GlobasearchBindingImpl extends GlobasearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has eight slots: 0 is the root, 1 the RelativeLayout, 2 and 3 the two
        // includes, and 4 to 7 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Declares an include of header_dialog_close under slot 0, the root, with its binding
        // placed in slot 2. The next call does the same under slot 1 for the no-data layout,
        // placed in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"header_dialog_close"},
            new int[] {2},
            new int[] {R.layout.header_dialog_close});
        sIncludes.setIncludes(1, 
            new String[] {"gloabal_search_nodata"},
            new int[] {3},
            new int[] {R.layout.gloabal_search_nodata});
        // Views that have ids but no binding expression, mapped to the slots 4 to 7 that the
        // private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.global_search_edit_text, 4);
        sViewsWithIds.put(R.id.search_close, 5);
        sViewsWithIds.put(R.id.swipe, 6);
        sViewsWithIds.put(R.id.recycler_view_global_search, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public GlobasearchBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the eight-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GlobasearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two included bindings that
        // onFieldChange handles as ids 0 and 1.
        super(bindingComponent, root, 2
            , (alrira.com.databinding.GloabalSearchNodataBinding) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (alrira.com.databinding.HeaderDialogCloseBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        // Registers each include as a child of this binding, so its changes are tied to this one.
        setContainedBinding(this.gloabalSearchNodata);
        setContainedBinding(this.headerDialogClose);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Clears the tags mapBindings used to find these views.
        this.mboundView1.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind pushes all current values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, yet every guarded block in executeBindings tests a mask that
                // contains 0x40, so all of them run once.
                mDirtyFlags = 0x40L;
        }
        // The includes are invalidated too, because their own state is not covered by this
        // binding's flags.
        headerDialogClose.invalidateAll();
        gloabalSearchNodata.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has dirty bits or either include has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerDialogClose.hasPendingBindings()) {
            return true;
        }
        if (gloabalSearchNodata.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids taken here are 2 for hasData, 5 for nodatatext, 4 for headerTitle and 6 for
        // nodatavisibility. Any other id returns false, so the caller can tell it was not taken.
        if (2 == variableId) {
            setHasData((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setNodatatext((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setHeaderTitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setNodatavisibility((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasData(@Nullable java.lang.Boolean HasData) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mHasData = HasData;
    }
    @Override
    public void setNodatatext(@Nullable java.lang.String Nodatatext) {
        this.mNodatatext = Nodatatext;
        synchronized(this) {
            // Bit 0x8 marks nodatatext; executeBindings tests it through the mask 0x48.
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners that id 5 changed before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setHeaderTitle(@Nullable java.lang.String HeaderTitle) {
        this.mHeaderTitle = HeaderTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setNodatavisibility(@Nullable java.lang.Boolean Nodatavisibility) {
        this.mNodatavisibility = Nodatavisibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to both includes so they observe with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        headerDialogClose.setLifecycleOwner(lifecycleOwner);
        gloabalSearchNodata.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header include and 1 is the no-data include; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderDialogClose((alrira.com.databinding.HeaderDialogCloseBinding) object, fieldId);
            case 1 :
                return onChangeGloabalSearchNodata((alrira.com.databinding.GloabalSearchNodataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderDialogClose(alrira.com.databinding.HeaderDialogCloseBinding HeaderDialogClose, int fieldId) {
        // Only field id 0 of the include sets a dirty bit and returns true; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGloabalSearchNodata(alrira.com.databinding.GloabalSearchNodataBinding GloabalSearchNodata, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset in one locked step, so bits a setter sets during this
            // pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nodatatext = mNodatatext;
        java.lang.String headerTitle = mHeaderTitle;
        java.lang.Boolean nodatavisibility = mNodatavisibility;
        // 0x50 is headerTitle (0x10) plus invalidateAll (0x40); the next line's 0x60 is
        // nodatavisibility (0x20) plus 0x40.
        long dirtyFlagsForHeaderTitle = dirtyFlags & 0x50L;
        long dirtyFlagsForNodatavisibility = dirtyFlags & 0x60L;

        // For example, after setNodatatext alone the flags are 0x8. Then 0x8 & 0x48 is nonzero, so
        // this block runs, while 0x8 & 0x60 and 0x8 & 0x50 are zero and the other two blocks are
        // skipped.
        if ((dirtyFlags & 0x48L) != 0) {
            this.gloabalSearchNodata.setNodatatext(nodatatext);
        }
        if ((dirtyFlagsForNodatavisibility) != 0) {
            this.gloabalSearchNodata.setNodatavisibility(nodatavisibility);
        }
        if ((dirtyFlagsForHeaderTitle) != 0) {
            this.headerDialogClose.setHeaderTitle(headerTitle);
        }
        // Runs after the values are pushed, so the includes render them in this same pass.
        executeBindingsOn(headerDialogClose);
        executeBindingsOn(gloabalSearchNodata);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerDialogClose
        flag 1 (0x2L): gloabalSearchNodata
        flag 3 (0x8L): nodatatext
        flag 4 (0x10L): headerTitle
        flag 5 (0x20L): nodatavisibility
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
