/*
 * Concrete binding for the global search company row. It fills the name, job title and company
 * texts from a GlobalSearchResultPojo and hides each one that is empty. It wires click and image
 * binders with the person id, group name and root view, and shows the type string in the separator
 * with visibility taken from a Boolean. Each setter ORs its own bit into mDirtyFlags, notifies
 * listeners and requests a rebind. executeBindings then masks the taken bits so each view is
 * written only when one of its inputs changed, with 0x10 meaning everything after invalidateAll.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrira.globalsearch.GlobalSearchResultPojo;

public class GlobalSearchAdapterCompanyRowBindingImpl extends GlobalSearchAdapterCompanyRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so mapBindings locates every view, including the unnamed
        // RelativeLayout, without an id table.
        sViewsWithIds = null;
    }
    /**
     * The RelativeLayout from slot 3 has no public field. It is held here so it can receive the
     * same click binding as the arrow icon.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    public GlobalSearchAdapterCompanyRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root listrow 0, separator 1, orgLogo 2, this RelativeLayout 3, viewedname
        // 4, jobtitle 5, viewednameandstate 6, arrowicon 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GlobalSearchAdapterCompanyRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Tags used while mapping are cleared once every view is in place. setRootTag then
        // attaches this binding to the root view.
        this.arrowicon.setTag(null);
        this.jobtitle.setTag(null);
        this.listrow.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.orgLogo.setTag(null);
        this.separator.setTag(null);
        this.viewedname.setTag(null);
        this.viewednameandstate.setTag(null);
        setRootTag(root);
        // Runs a full pass on first bind, so all views get values even before any setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit. Every mask tested in executeBindings (0x15, 0x11,
                // 0x12, 0x18) includes it.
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
        boolean variableSet = true;
        // Routes ids to setters, and each number matches what that setter passes to
        // notifyPropertyChanged, for example 9 for the type. Unknown ids return false.
        if (1 == variableId) {
            setGlobalSearchResultPojo((GlobalSearchResultPojo) variable);
        }
        else if (10 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (7 == variableId) {
            setRootView((ViewGroup) variable);
        }
        else if (9 == variableId) {
            setType((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo GlobalSearchResultPojo) {
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            // A new result sets 0x1, which masks 0x15 and 0x11 both pick up. The texts, their
            // visibilities, the click wiring and the logo are all refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setRootView(@Nullable ViewGroup RootView) {
        this.mRootView = RootView;
        synchronized(this) {
            // 0x4 appears only in mask 0x15. A new root view re-runs the click and image binders
            // but leaves texts and separator untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable String Type) {
        this.mType = Type;
        synchronized(this) {
            // 0x8 appears only in mask 0x18. A new type rewrites the separator text without
            // recomputing its visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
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
            // Take and clear under the lock, so a setter that runs mid-pass marks its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String groupName = null;
        java.lang.String photoGuid = null;
        java.lang.String PKPersonId = null;
        java.lang.String personName = null;
        java.lang.String jobTitle1 = null;
        java.lang.String companyName1 = null;
        int personNameLengthInt0VISIBLEInt8 = 0;
        int jobTitleLengthInt0VISIBLEInt8 = 0;
        int companyNameLengthInt0VISIBLEInt8 = 0;
        int visibleViewGONEViewVISIBLE = 0;
        boolean personNameLengthJava = false;
        boolean jobTitleLengthJava = false;
        boolean companyNameLengthJava = false;
        // Fields are copied into locals once, and the rest of the pass reads only these copies.
        com.alrira.globalsearch.GlobalSearchResultPojo GlobalSearchResultPojo = mGlobalSearchResultPojo;
        java.lang.Boolean visible1 = mVisible;
        android.view.ViewGroup rootView = mRootView;
        java.lang.String type1 = mType;

        // 0x15 covers a result change (0x1), a root view change (0x4) or a full pass (0x10). The
        // ids and photo are read even when only the root view changed, because the binders need
        // them. A null result leaves all three null.
        if ((dirtyFlags & 0x15L) != 0) {
                if (GlobalSearchResultPojo != null) {
                    // read GlobalSearchResultPojo.PhotoGuid
                    photoGuid = GlobalSearchResultPojo.PhotoGuid;
                    // read GlobalSearchResultPojo.GroupName
                    groupName = GlobalSearchResultPojo.GroupName;
                    // read GlobalSearchResultPojo.PKPersonId
                    PKPersonId = GlobalSearchResultPojo.PKPersonId;
                }
            // 0x11 narrows this to a result change or a full pass, the only cases where the texts
            // can differ.
            if ((dirtyFlags & 0x11L) != 0) {
                if (GlobalSearchResultPojo != null) {
                    // read GlobalSearchResultPojo.PersonName
                    personName = GlobalSearchResultPojo.PersonName;
                    // read GlobalSearchResultPojo.JobTitle
                    jobTitle1 = GlobalSearchResultPojo.JobTitle;
                    // read GlobalSearchResultPojo.CompanyName
                    companyName1 = GlobalSearchResultPojo.CompanyName;
                }

                // a null text counts as empty
                personNameLengthJava = ((personName != null ? personName.length() : 0) > 0);
                // Example: a JobTitle of "" gives length 0, so the flag is false and the job title
                // view becomes GONE. "Manager" gives true and VISIBLE.
                jobTitleLengthJava = ((jobTitle1 != null ? jobTitle1.length() : 0) > 0);
                companyNameLengthJava = ((companyName1 != null ? companyName1.length() : 0) > 0);
                if((dirtyFlags & 0x11L) != 0) {
                    if(personNameLengthJava) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(jobTitleLengthJava) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(companyNameLengthJava) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read GlobalSearchResultPojo.PersonName.length() > 0 ? View.VISIBLE : View.GONE
                personNameLengthInt0VISIBLEInt8 = ((personNameLengthJava) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read GlobalSearchResultPojo.JobTitle.length() > 0 ? View.VISIBLE : View.GONE
                jobTitleLengthInt0VISIBLEInt8 = ((jobTitleLengthJava) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read GlobalSearchResultPojo.CompanyName.length() > 0 ? View.VISIBLE : View.GONE
                companyNameLengthInt0VISIBLEInt8 = ((companyNameLengthJava) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x12 covers a visible change or a full pass. safeUnbox turns a null Boolean into false,
        // so an unset flag gives GONE.
        if ((dirtyFlags & 0x12L) != 0) {
                boolean visibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(visible1);
                dirtyFlags |= visibleUnboxed
                    ? 0x100L
                    : 0x80L;

                // read (visible) ? View.VISIBLE : View.GONE
                visibleViewGONEViewVISIBLE = ((visibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The arrow icon and the slot 3 layout get identical onclick arguments, and the logo
        // loader also receives photoGuid. With a null result all ids are passed as null.
        if ((dirtyFlags & 0x15L) != 0) {
            com.alrira.globalsearch.GlobalSearchBinders.onclick(this.arrowicon, PKPersonId, groupName, rootView);
            com.alrira.globalsearch.GlobalSearchBinders.onclick(this.mboundView3, PKPersonId, groupName, rootView);
            com.alrira.globalsearch.GlobalSearchBinders.loadImage(this.orgLogo, photoGuid, PKPersonId, groupName, rootView);
        }
        // Each text view gets its text and then the visibility computed from that same text's
        // length.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobtitle, jobTitle1);
            this.jobtitle.setVisibility(jobTitleLengthInt0VISIBLEInt8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewedname, personName);
            this.viewedname.setVisibility(personNameLengthInt0VISIBLEInt8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewednameandstate, companyName1);
            this.viewednameandstate.setVisibility(companyNameLengthInt0VISIBLEInt8);
        }
        // Separator text and separator visibility use separate masks (0x18 versus 0x12). Changing
        // the type does not re-evaluate visible, and changing visible does not rewrite the text.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separator, type1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.separator.setVisibility(visibleViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): GlobalSearchResultPojo
        flag 1 (0x2L): visible
        flag 2 (0x4L): rootView
        flag 3 (0x8L): type
        flag 4 (0x10L): null
        flag 5 (0x20L): GlobalSearchResultPojo.CompanyName.length() > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): GlobalSearchResultPojo.CompanyName.length() > 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): (visible) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): (visible) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): GlobalSearchResultPojo.PersonName.length() > 0 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): GlobalSearchResultPojo.PersonName.length() > 0 ? View.VISIBLE : View.GONE
        flag 11 (0x800L): GlobalSearchResultPojo.JobTitle.length() > 0 ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): GlobalSearchResultPojo.JobTitle.length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
