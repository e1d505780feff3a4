/*
 * Binds one global-search result row. Four variables (a GlobalSearchResultPojo, a Boolean visible
 * flag, a root ViewGroup and a type string) arrive through the setters or setVariable, and each
 * setter ORs its own bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock, then updates only the views that depend on the changed
 * variables. The pojo's name, group, person id and photo id feed the GlobalSearchBinders click and
 * image handlers, the type string becomes the separator text, and the visible flag and name
 * emptiness set the separator and name visibility.
 */
package alrira.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public class GlobalSearchSponserBindingImpl extends GlobalSearchSponserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and put in slots 6 and 7, after slots 0
        // to 5, which hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewedimage_layout, 6);
        sViewsWithIds.put(R.id.patron_icon, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public GlobalSearchSponserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an 8-slot array (indices 0 to 7) that the private constructor casts
        // into fields, so the count must cover the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GlobalSearchSponserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared only on the views in slots 0 to 5; the id-mapped views in slots 6 and 7
        // are left alone here.
        this.arrowicon.setTag(null);
        this.listrow.setTag(null);
        // mboundView2 (slot 2) is kept in this class because executeBindings attaches a click
        // handler to it.
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.orgLogo.setTag(null);
        this.separator.setTag(null);
        this.viewedname.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x10, so the first
        // executeBindings runs every block.
        invalidateAll();
    }

    /**
     * Bit 0x10 alone forces a full pass because every mask tested in executeBindings (0x15, 0x11,
     * 0x12, 0x18) includes it; the assignment also overwrites any bits set before it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter call or invalidateAll until executeBindings zeroes the flags,
     * and reads under the same lock the setters use.
     */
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
     * Maps a variable id to its typed setter and returns false for ids this row does not declare.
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

    /**
     * The flag is ORed, so several setter calls before the next pass all take effect in one
     * executeBindings.
     */
    public void setGlobalSearchResultPojo(@Nullable com.alrira.globalsearch.GlobalSearchResultPojo GlobalSearchResultPojo) {
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setVisible(@Nullable java.lang.Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 lies inside mask 0x15, so a new root view re-runs the click and image binders, which
     * take it as an argument.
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
     * Bit 0x8 lies only inside mask 0x18, so a new type only resets the separator text.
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
        // No observable fields are registered (the local field count passed to super is 0), so
        // there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter that runs during this pass sets
        // fresh bits for the next pass and is not lost.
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
        java.lang.String groupName = null;
        java.lang.String pKPersonId = null;
        boolean personNameNotEmpty = false;
        int personNameVisibility = 0;
        boolean visibleBooleanSafeUnbox = false;
        int visibleBooleanSafeUnbox0Int08 = 0;
        // Runs on a change to the pojo or root view, or on a full invalidate. A null pojo leaves
        // all four values null, and those nulls are still passed to the binders below.
        if ((dirtyFlags & 0x15L) != 0) {



                if (globalSearchResultPojo != null) {
                    // read globalSearchResultPojo.PhotoGuid
                    photoGuid = globalSearchResultPojo.PhotoGuid;
                    // read globalSearchResultPojo.PersonName
                    personName = globalSearchResultPojo.PersonName;
                    // read globalSearchResultPojo.GroupName
                    groupName = globalSearchResultPojo.GroupName;
                    // read globalSearchResultPojo.PKPersonId
                    pKPersonId = globalSearchResultPojo.PKPersonId;
                }
        }
        // Mask 0x11 is a subset of 0x15, so personName has already been read here. Example: a null
        // or empty name gives length 0 and visibility 8 (View.GONE), while "Ali" gives 3 > 0 and
        // visibility 0 (View.VISIBLE).
        if ((dirtyFlags & 0x11L) != 0) {

                    // read (globalSearchResultPojo.PersonName) has at least one character
                    personNameNotEmpty = ((personName != null) ? personName.length() : 0) > 0;
                if((dirtyFlags & 0x11L) != 0) {
                    if(personNameNotEmpty) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                    // the name is hidden when it is empty
                    personNameVisibility = ((personNameNotEmpty) ? (0) : (8));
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

        // The arrow icon and mboundView2 get the same click binding from the same values, and the
        // logo image also depends on the root view, which is why bit 0x4 is part of this mask.
        if ((dirtyFlags & 0x15L) != 0) {

            com.alrira.globalsearch.GlobalSearchBinders.onclick(this.arrowicon, pKPersonId, groupName, rootView, personName, photoGuid);
            com.alrira.globalsearch.GlobalSearchBinders.onclick(this.mboundView2, pKPersonId, groupName, rootView, personName, photoGuid);
            com.alrira.globalsearch.GlobalSearchBinders.loadImage(this.orgLogo, photoGuid, pKPersonId, groupName, rootView);
        }
        // Example: after setType alone the flags are 0x8; 0x8 & 0x15 and 0x8 & 0x11 are both 0,
        // while 0x8 & 0x18 is 0x8, so only this text update and no other block runs.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separator, type);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.separator.setVisibility(visibleBooleanSafeUnbox0Int08);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Text and visibility both come from the same personName, so an empty name is set as
            // text and hidden in the same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewedname, personName);
            this.viewedname.setVisibility(personNameVisibility);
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
        flag 7 (0x80L): (globalSearchResultPojo.PersonName) not empty ? 0 : 8
        flag 8 (0x100L): (globalSearchResultPojo.PersonName) not empty ? 0 : 8
    flag mapping end*/
}
