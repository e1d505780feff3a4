/*
 * Binds a search-result row that shows an icon and a name from a result object, plus a separator
 * whose text and visibility come from a type string and a visibility flag. Each setter stores a
 * value, sets one bit in mDirtyFlags under the object lock and requests a rebind. executeBindings
 * takes a snapshot of the bits, clears them, then updates only the views whose inputs changed. The
 * result's id, group name, person name and job title, together with the parent view group, go to
 * GlobalSearchBinders.onclick on the inner RelativeLayout. The job title also goes to
 * GlobalSearchBinders.loadImagePresentation for the list icon.
 */
package alrira.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import alrira.com.R;

public class GlobalSearchSessionPresentationsBindingImpl extends GlobalSearchSessionPresentationsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only icon is found by id, at slot 5. Slots 0 to 4 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.icon, 5);
    }
    /**
     * This view is held here because it is the target of the click handler and has no field in the
     * base class.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public GlobalSearchSessionPresentationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots, 0 to 5, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GlobalSearchSessionPresentationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.listicon.setTag(null);
        this.listname.setTag(null);
        this.listrow.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to the invalidateAll bit, so the first bind fills every view.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 8 maps to setStype. An unknown id returns false, and a value of the wrong
        // type fails its cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setGlobalSearchResultPojo((com.alrira.globalsearch.GlobalSearchResultPojo) variable);
        }
        else if (8 == variableId) {
            setStype((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setRootView((android.view.ViewGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGlobalSearchResultPojo(@Nullable com.alrira.globalsearch.GlobalSearchResultPojo GlobalSearchResultPojo) {
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStype(@Nullable java.lang.String Stype) {
        // Bit 0x2 is tested only by the 0x12 mask, which sets the separator text.
        this.mStype = Stype;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setRootView(@Nullable android.view.ViewGroup RootView) {
        // Bit 0x8 reaches only the 0x19 mask, so a new root view re-registers the click handler
        // and changes no text.
        this.mRootView = RootView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use, so bits set during
        // this pass stay for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alrira.globalsearch.GlobalSearchResultPojo GlobalSearchResultPojo = mGlobalSearchResultPojo;
        java.lang.String Stype = mStype;
        java.lang.Boolean Visible = mVisible;
        android.view.ViewGroup RootView = mRootView;
        java.lang.String GlobalSearchResultPojoGroupName = null;
        int androidViewViewVISIBLEAndroidViewViewGONE = 0;
        java.lang.String GlobalSearchResultPojoPersonName = null;
        java.lang.String GlobalSearchResultPojoJobTitle = null;
        java.lang.String GlobalSearchResultPojoPKPersonId = null;
        boolean Visible1 = false;


        // Mask 0x19 covers the result (0x1), the root view (0x8) and invalidateAll (0x10). All
        // four result fields are read here, even when only the root view changed, because the
        // click handler needs them. A null result leaves all four null.
        if ((dirtyFlags & 0x19L) != 0) {

                if (GlobalSearchResultPojo != null) {
                    // read GlobalSearchResultPojo.GroupName
                    GlobalSearchResultPojoGroupName = GlobalSearchResultPojo.GroupName;
                    // read GlobalSearchResultPojo.PersonName
                    GlobalSearchResultPojoPersonName = GlobalSearchResultPojo.PersonName;
                    // read GlobalSearchResultPojo.JobTitle
                    GlobalSearchResultPojoJobTitle = GlobalSearchResultPojo.JobTitle;
                    // read GlobalSearchResultPojo.PKPersonId
                    GlobalSearchResultPojoPKPersonId = GlobalSearchResultPojo.PKPersonId;
                }
        }
        // Mask 0x14 is the visible bit (0x4) or invalidateAll. safeUnbox maps a null flag to
        // false, which hides the separator.
        if((dirtyFlags & 0x14L) != 0) {

            // read Visible? true : false
            Visible1 = androidx.databinding.ViewDataBinding.safeUnbox(Visible);
            // Marks the chosen branch in the local flags only.
            if((dirtyFlags & 0x14L) != 0) {
                if(Visible1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            androidViewViewVISIBLEAndroidViewViewGONE = (Visible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Runs only for mask 0x11, meaning a new result or invalidateAll, so a root-view change
        // leaves the icon and name as they are.
        if ((dirtyFlags & 0x11L) != 0) {

            com.alrira.globalsearch.GlobalSearchBinders.loadImagePresentation(this.listicon, GlobalSearchResultPojoJobTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listname, GlobalSearchResultPojoPersonName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // For example, after setRootView alone the flags are 0x8. That passes 0x19 but not
            // 0x11, so only this handler is rebuilt, using the current result fields.
            com.alrira.globalsearch.GlobalSearchBinders.onclick(this.mboundView2, GlobalSearchResultPojoPKPersonId, GlobalSearchResultPojoGroupName, RootView, GlobalSearchResultPojoPersonName, GlobalSearchResultPojoJobTitle);
        }
        if((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separator, Stype);
        }
        // The separator's text and visibility use separate masks, so setting Stype does not
        // reapply visibility, and setting the flag does not reset the text.
        if((dirtyFlags & 0x14L) != 0) {

            this.separator.setVisibility(androidViewViewVISIBLEAndroidViewViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): globalSearchResultPojo
        flag 1 (0x2L): stype
        flag 2 (0x4L): visible
        flag 3 (0x8L): rootView
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
