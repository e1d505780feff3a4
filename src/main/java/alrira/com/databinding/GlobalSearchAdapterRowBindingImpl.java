/*
 * Implements the row binding. Each setter stores its variable, sets one bit in mDirtyFlags and
 * requests a rebind. Later, executeBindings copies and clears those bits under the lock and pushes
 * only the affected values into the views. Bits 0x1, 0x2, 0x4 and 0x8 track the result object, the
 * visible flag, the root view and the type string, and 0x10 marks a full refresh from
 * invalidateAll. The result object's texts drive both the TextViews and their VISIBLE/GONE states,
 * and the visible flag drives only the separator's visibility. The person id, group name and root
 * view go to GlobalSearchBinders for click handling and image loading.
 */
package alrira.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrira.globalsearch.GlobalSearchBinders;
import com.alrira.view.CircularImageView;

import alrira.com.R;

public class GlobalSearchAdapterRowBindingImpl extends GlobalSearchAdapterRowBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the viewedimage_layout id to slot 9, so mapBindings places that view by its id; slots 0
     * to 8 are filled from the other views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewedimage_layout, 9);
    }
    /**
     * Slot 4 is kept private because it is only a target for the click binder and has no public
     * field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;

    /**
     * mapBindings walks the inflated tree into an array of 10 slots, indices 0 to 9, which the
     * private constructor below reads by position.
     */
    public GlobalSearchAdapterRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GlobalSearchAdapterRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because no observable fields are tracked; for example,
        // slot 0 is listrow and slot 9 is viewedimageLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (CircularImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find each view, so they no longer carry binding
        // markers.
        this.arrowicon.setTag(null);
        this.jobtitle.setTag(null);
        this.listrow.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.nophotoLabel.setTag(null);
        this.separator.setTag(null);
        this.viewedimage.setTag(null);
        this.viewedname.setTag(null);
        this.viewednameandstate.setTag(null);
        // Associates the root with this binding, so a later bind on the same view can find the
        // existing instance.
        setRootTag(root);
        // Forces the first executeBindings to write every view, even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x10 alone; every mask tested in
                // executeBindings contains 0x10, so each branch runs.
                mDirtyFlags = 0x10L;
        }
        // Only schedules executeBindings; the views do not change before that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means the views still show
            // older values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
        // The field is written before the bit is set, so the pass triggered by this bit sees the
        // new value; the lock guards mDirtyFlags against the swap in executeBindings.
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to observers of this binding before the rebind is scheduled.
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
    public void setRootView(@Nullable android.view.ViewGroup rootView) {
        this.mRootView = rootView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setType(@Nullable java.lang.String Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the lock, so a setter running during this pass
        // sets fresh bits for another pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alrira.globalsearch.GlobalSearchResultPojo globalSearchResultPojo = mGlobalSearchResultPojo;
        java.lang.Boolean visible = mVisible;
        android.view.ViewGroup rootView = mRootView;
        java.lang.String Type = mType;
        java.lang.String groupName = null;
        java.lang.String photoGUIDText = null;
        java.lang.String personName = null;
        java.lang.String jobTitle = null;
        java.lang.String companyName = null;
        java.lang.String photoGuid = null;
        java.lang.String pkPersonId = null;
        int viewednameVisibility = 0;
        int jobtitleVisibility = 0;
        int viewednameandstateVisibility = 0;
        int nophotoLabelVisibility = 0;
        int viewedimageVisibility = 0;
        int separatorVisibility = 0;
        boolean visibleSafeUnbox = false;
        boolean personNameNotEmpty = false;
        boolean jobTitleNotEmpty = false;
        boolean companyNameNotEmpty = false;
        boolean photoGuidNotEmpty = false;

        // 0x15 is 0x10|0x4|0x1, so this block runs when the result object or root view changes, or
        // on a full refresh; the click and image binders need both.
        if ((dirtyFlags & 0x15L) != 0) {
            // 0x11 limits the text work to a changed result object or a full refresh; a change to
            // the root view alone skips it.
            if ((dirtyFlags & 0x11L) != 0) {
                // A null result object leaves every string null, which hides each text view, shows
                // the no-photo label and hides the image.
                if (globalSearchResultPojo != null) {
                    photoGUIDText = globalSearchResultPojo.PhotoGUIDText;
                    personName = globalSearchResultPojo.PersonName;
                    jobTitle = globalSearchResultPojo.JobTitle;
                    companyName = globalSearchResultPojo.CompanyName;
                }

                // Null and "" both count as empty; for example, PersonName "" gives false, so
                // viewedname becomes GONE.
                personNameNotEmpty = (personName != null ? personName.length() : 0) > 0;
                jobTitleNotEmpty = (jobTitle != null ? jobTitle.length() : 0) > 0;
                companyNameNotEmpty = (companyName != null ? companyName.length() : 0) > 0;

                if (personNameNotEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                if (jobTitleNotEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if (companyNameNotEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                viewednameVisibility = ((personNameNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                jobtitleVisibility = ((jobTitleNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewednameandstateVisibility = ((companyNameNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // These three values are read whenever the outer mask holds, because the binders below
            // need them even if only the root view changed.
            if (globalSearchResultPojo != null) {
                photoGuid = globalSearchResultPojo.PhotoGuid;
                groupName = globalSearchResultPojo.GroupName;
                pkPersonId = globalSearchResultPojo.PKPersonId;
            }

            // For example, a PhotoGuid of "ab" gives nophotoLabel GONE and viewedimage VISIBLE,
            // and a null or "" value gives the reverse.
            if ((dirtyFlags & 0x11L) != 0) {
                photoGuidNotEmpty = (photoGuid != null ? photoGuid.length() : 0) > 0;
                if (photoGuidNotEmpty) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }

                // the initials label is shown only when there is no photo
                nophotoLabelVisibility = ((photoGuidNotEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewedimageVisibility = ((photoGuidNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x12 covers a changed visible flag or a full refresh; safeUnbox turns a null Boolean
        // into false, so the separator becomes GONE.
        if ((dirtyFlags & 0x12L) != 0) {
            visibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if (visibleSafeUnbox) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

            separatorVisibility = ((visibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // arrowicon and mboundView4 get the same click binding with the same id, group and root
        // view, so both respond alike.
        if ((dirtyFlags & 0x15L) != 0) {
            GlobalSearchBinders.onclick(this.arrowicon, pkPersonId, groupName, rootView);
            GlobalSearchBinders.onclick(this.mboundView4, pkPersonId, groupName, rootView);
            GlobalSearchBinders.loadImage(this.viewedimage, photoGuid, pkPersonId, groupName, rootView);
        }
        // Text and visibility are written together from values computed in the same pass, so they
        // stay consistent.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobtitle, jobTitle);
            this.jobtitle.setVisibility(jobtitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nophotoLabel, photoGUIDText);
            this.nophotoLabel.setVisibility(nophotoLabelVisibility);
            // Receives the same photoGUIDText that was just set as the label's text.
            GlobalSearchBinders.changeImageBackground(this.nophotoLabel, photoGUIDText);
            this.viewedimage.setVisibility(viewedimageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewedname, personName);
            this.viewedname.setVisibility(viewednameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewednameandstate, companyName);
            this.viewednameandstate.setVisibility(viewednameandstateVisibility);
        }
        // 0x18 is 0x10|0x8, so the separator text follows only the type string, while its
        // visibility follows the visible flag in the next block.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separator, Type);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.separator.setVisibility(separatorVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Overwritten with 0x10 by invalidateAll in the constructor before any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
}
