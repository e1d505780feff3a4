/*
 * Binds one video result row of the global search list. The setters or setVariable store one of
 * four variables (result pojo, visible flag, root ViewGroup, type string), OR its bit into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * then refreshes only the views whose inputs changed. The pojo supplies the company name, person
 * name, photo id and the click values for mboundView2; the type string becomes the separator text,
 * and the visible flag sets the separator's visibility.
 */
package alrira.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public class GlobalSearchVideosBindingImpl extends GlobalSearchVideosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five views with no binding expression are found by id and put in slots 6 to 10, after
        // slots 0 to 5, which hold the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.imageLayout, 6);
        sViewsWithIds.put(R.id.playIcon, 7);
        sViewsWithIds.put(R.id.videoduration, 8);
        sViewsWithIds.put(R.id.details, 9);
        sViewsWithIds.put(R.id.arrowicon, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public GlobalSearchVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11-slot array must reach index 10, the highest id-mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GlobalSearchVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only the views in slots 0 to 5 have their tags cleared; the id-mapped views, arrowicon
        // included, are left alone here.
        this.desc.setTag(null);
        this.listrow.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.separator.setTag(null);
        this.viewedimage.setTag(null);
        this.viewedname.setTag(null);
        setRootTag(root);
        // Ends construction with a full invalidate, so the first executeBindings fills every bound
        // view.
        invalidateAll();
    }

    /**
     * Bit 0x10 lies in all four masks that executeBindings tests, so it alone forces every block
     * to run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Returns false for an unknown id so the caller can tell the variable is not part of this row.
     * An object of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setGlobalSearchResultPojo((com.alrira.globalsearch.GlobalSearchResultPojo) variable);
        }
        else if (10 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setRootView((android.view.ViewGroup) variable);
        }
        else if (9 == variableId) {
            setType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGlobalSearchResultPojo(@Nullable com.alrira.globalsearch.GlobalSearchResultPojo GlobalSearchResultPojo) {
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches only mask 0x12, so it only affects the separator's visibility.
     */
    public void setVisible(@Nullable java.lang.Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * The root view reaches only the click binding on mboundView2, so bit 0x4 re-runs just the
     * 0x15 blocks.
     */
    public void setRootView(@Nullable android.view.ViewGroup rootView) {
        this.mRootView = rootView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x8 matches only mask 0x18, so a new type changes only the separator text.
     */
    public void setType(@Nullable java.lang.String type) {
        this.mType = type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so bits set after this point
        // belong to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.alrira.globalsearch.GlobalSearchResultPojo globalSearchResultPojo = mGlobalSearchResultPojo;
        java.lang.Boolean visible = mVisible;
        android.view.ViewGroup rootView = mRootView;
        java.lang.String type = mType;
        java.lang.String photoGuid = null;
        java.lang.String personName = null;
        java.lang.String jobTitle = null;
        java.lang.String groupName = null;
        java.lang.String companyName = null;
        boolean visibleBooleanSafeUnbox = false;
        int visibleBooleanSafeUnbox0Int08 = 0;
        if ((dirtyFlags & 0x15L) != 0) {



                // A null pojo leaves photoGuid, personName, jobTitle and groupName null, and those
                // nulls flow into the views and the click binding.
                if (globalSearchResultPojo != null) {
                    // read globalSearchResultPojo.PhotoGuid
                    photoGuid = globalSearchResultPojo.PhotoGuid;
                    // read globalSearchResultPojo.PersonName
                    personName = globalSearchResultPojo.PersonName;
                    // read globalSearchResultPojo.JobTitle
                    jobTitle = globalSearchResultPojo.JobTitle;
                    // read globalSearchResultPojo.GroupName
                    groupName = globalSearchResultPojo.GroupName;
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {



                // The company name is read on its own because only the 0x11 block uses it, so a
                // root-view change (0x4) skips this read.
                if (globalSearchResultPojo != null) {
                    // read globalSearchResultPojo.CompanyName
                    companyName = globalSearchResultPojo.CompanyName;
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // read safeUnbox(visible)
                visibleBooleanSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x12L) != 0) {
                if(visibleBooleanSafeUnbox) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

                // read safeUnbox(visible) ? 0 : 8
                visibleBooleanSafeUnbox0Int08 = ((visibleBooleanSafeUnbox) ? (0) : (8));
        }

        // Mask 0x11 is inside 0x15, so photoGuid and personName were already read above before
        // being applied here.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, companyName);
            com.alrira.globalsearch.GlobalSearchBinders.loadImageGeneric(this.viewedimage, photoGuid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewedname, personName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The click handler receives jobTitle, groupName, rootView, personName and photoGuid
            // in that order; null values are passed through as they are.
            com.alrira.globalsearch.GlobalSearchBinders.onclick(this.mboundView2, jobTitle, groupName, rootView, personName, photoGuid);
        }
        // Example: setType alone leaves the flags at 0x8, which matches only 0x18, so only the
        // separator text changes.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separator, type);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Applies the value worked out in the 0x12 block, so it runs only on a change to
            // visible or on a full invalidate.
            this.separator.setVisibility(visibleBooleanSafeUnbox0Int08);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): globalSearchResultPojo
        flag 1 (0x2L): visible
        flag 2 (0x4L): rootView
        flag 3 (0x8L): type
        flag 4 (0x10L): null
        flag 5 (0x20L): visible ? 0 : 8
        flag 6 (0x40L): visible ? 0 : 8
    flag mapping end*/
}
