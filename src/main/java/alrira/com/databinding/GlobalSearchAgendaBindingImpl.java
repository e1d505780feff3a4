/*
 * Binds one agenda search-result row from four inputs: a result object, a visibility flag, a
 * parent view group and a type string. Each setter stores its value, sets one bit of mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later takes a snapshot of those
 * bits, clears them and updates only the views whose inputs changed. Text fields of the result
 * fill the title, description, location and time views, and each is hidden when its text is null
 * or empty. The result's id and group name, plus the parent view group, go to
 * GlobalSearchBinders.onclick for the row and its arrow icon, while the type string and visibility
 * flag drive the separator.
 */
package alrira.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import alrira.com.R;

public class GlobalSearchAgendaBindingImpl extends GlobalSearchAgendaBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 9 to 25 come from ids, while
        // slots 0 to 8 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.rowlay, 10);
        sViewsWithIds.put(R.id.starttime_layout, 11);
        sViewsWithIds.put(R.id.icon, 12);
        sViewsWithIds.put(R.id.add_to_schView, 13);
        sViewsWithIds.put(R.id.dividerView, 14);
        sViewsWithIds.put(R.id.trackText, 15);
        sViewsWithIds.put(R.id.speaker, 16);
        sViewsWithIds.put(R.id.moderator, 17);
        sViewsWithIds.put(R.id.complexitylevel, 18);
        sViewsWithIds.put(R.id.certificationtype, 19);
        sViewsWithIds.put(R.id.sessiontype, 20);
        sViewsWithIds.put(R.id.sessionlevel, 21);
        sViewsWithIds.put(R.id.sessionaudience, 22);
        sViewsWithIds.put(R.id.sessioncategory, 23);
        sViewsWithIds.put(R.id.sessiontag, 24);
        sViewsWithIds.put(R.id.more, 25);
    }

    /**
     * The array size of 26 makes slots 0 through 25 exist, and 25 is the highest index used below.
     */
    public GlobalSearchAgendaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private GlobalSearchAgendaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. Each slot is cast to the view type the base
        // constructor expects for that argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            );
        // The nine views in slots 0 to 8 are exactly those not listed in sViewsWithIds. Their tags
        // are set to null once they have been placed in the array.
        this.agendalay.setTag(null);
        this.arrowicon.setTag(null);
        this.descText.setTag(null);
        this.listrow.setTag(null);
        this.locTxt.setTag(null);
        this.separator.setTag(null);
        this.stTimeTxt.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the invalidateAll bit and
        // schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x10 alone passes every mask
                // tested in executeBindings: 0x15, 0x12, 0x11 and 0x18.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the invalidateAll bit, means executeBindings still has views to
        // update.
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
        // These ids are the same ones each setter passes to notifyPropertyChanged. An id outside
        // these four returns false, so the caller knows this layout has no such variable. A value
        // of the wrong type fails the cast with ClassCastException.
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

    @Override
    public void setGlobalSearchResultPojo(@Nullable com.alrira.globalsearch.GlobalSearchResultPojo GlobalSearchResultPojo) {
        // The field is written before the flag is set, so any bind that sees bit 0x1 also sees the
        // new value. The lock is the one executeBindings uses to read and clear the flags, so a
        // bit set during a bind is kept for the next pass.
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setRootView(@Nullable android.view.ViewGroup RootView) {
        // A new root view sets bit 0x4, which falls under the 0x15 mask. That re-registers the
        // click handlers but changes no text.
        this.mRootView = RootView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.String Type) {
        // Bit 0x8 is tested only through the 0x18 mask, which updates the separator text.
        this.mType = Type;
        synchronized(this) {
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
        // The flags are copied and cleared under the lock, so setters called while views are being
        // updated set fresh bits for the next bind instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works with one consistent set of
        // values.
        com.alrira.globalsearch.GlobalSearchResultPojo GlobalSearchResultPojo = mGlobalSearchResultPojo;
        java.lang.Boolean Visible = mVisible;
        android.view.ViewGroup RootView = mRootView;
        java.lang.String Type = mType;
        int GlobalSearchResultPojoCompanyNameAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int GlobalSearchResultPojoPersonNameAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int androidViewViewVISIBLEAndroidViewViewGONEGlobalSearchResultPojoJobTitle = 0;
        int androidViewViewVISIBLEAndroidViewViewGONEGlobalSearchResultPojoTimeNew = 0;
        int VisibleAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        java.lang.String GlobalSearchResultPojoJobTitle = null;
        java.lang.String GlobalSearchResultPojoPersonName = null;
        java.lang.String GlobalSearchResultPojoGroupName = null;
        java.lang.String GlobalSearchResultPojoTimeNew = null;
        java.lang.String GlobalSearchResultPojoCompanyName = null;
        java.lang.String GlobalSearchResultPojoTime = null;
        java.lang.String GlobalSearchResultPojoPKPersonId = null;
        boolean VisibleBoolean = false;

        // Mask 0x15 covers the result (0x1), the root view (0x4) and invalidateAll (0x10). The
        // click handlers need the result's id and group name as well as the root view, so a
        // root-view change alone still re-reads those two fields.
        if ((dirtyFlags & 0x15L) != 0) {

            // Text fields are read only when the result changed or everything is invalidated. A
            // null result leaves every string null, so all four length tests fail and the matching
            // views are hidden.
            if ((dirtyFlags & 0x11L) != 0) {

                if (GlobalSearchResultPojo != null) {
                    // read GlobalSearchResultPojo.Time
                    GlobalSearchResultPojoTime = GlobalSearchResultPojo.getTime();
                    // read GlobalSearchResultPojo.CompanyName
                    GlobalSearchResultPojoCompanyName = GlobalSearchResultPojo.CompanyName;
                    // read GlobalSearchResultPojo.PersonName
                    GlobalSearchResultPojoPersonName = GlobalSearchResultPojo.PersonName;
                    // read GlobalSearchResultPojo.JobTitle
                    GlobalSearchResultPojoJobTitle = GlobalSearchResultPojo.JobTitle;
                    // read GlobalSearchResultPojo.TimeNew
                    GlobalSearchResultPojoTimeNew = GlobalSearchResultPojo.getTimeNew();
                }

                // read GlobalSearchResultPojo.CompanyName.length() > 0
                boolean GlobalSearchResultPojoCompanyNameLengthInt0 = ((GlobalSearchResultPojoCompanyName != null) ? GlobalSearchResultPojoCompanyName.length() : 0) > 0;
                // read GlobalSearchResultPojo.PersonName.length() > 0
                boolean GlobalSearchResultPojoPersonNameLengthInt0 = ((GlobalSearchResultPojoPersonName != null) ? GlobalSearchResultPojoPersonName.length() : 0) > 0;
                // read GlobalSearchResultPojo.JobTitle.length() > 0
                boolean GlobalSearchResultPojoJobTitleLengthInt0 = ((GlobalSearchResultPojoJobTitle != null) ? GlobalSearchResultPojoJobTitle.length() : 0) > 0;
                // read GlobalSearchResultPojo.TimeNew.length() > 0
                boolean GlobalSearchResultPojoTimeNewLengthInt0 = ((GlobalSearchResultPojoTimeNew != null) ? GlobalSearchResultPojoTimeNew.length() : 0) > 0;
                // Records which side of each length test was taken, in the local copy of the flags
                // only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x11L) != 0) {
                    if(GlobalSearchResultPojoCompanyNameLengthInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(GlobalSearchResultPojoPersonNameLengthInt0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(GlobalSearchResultPojoJobTitleLengthInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(GlobalSearchResultPojoTimeNewLengthInt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read GlobalSearchResultPojo.CompanyName.length() > 0 ? View.VISIBLE : View.GONE
                GlobalSearchResultPojoCompanyNameAndroidViewViewVISIBLEAndroidViewViewGONE = ((GlobalSearchResultPojoCompanyNameLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read GlobalSearchResultPojo.PersonName.length() > 0 ? View.VISIBLE : View.GONE
                GlobalSearchResultPojoPersonNameAndroidViewViewVISIBLEAndroidViewViewGONE = ((GlobalSearchResultPojoPersonNameLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read GlobalSearchResultPojo.JobTitle.length() > 0 ? View.VISIBLE : View.GONE
                androidViewViewVISIBLEAndroidViewViewGONEGlobalSearchResultPojoJobTitle = ((GlobalSearchResultPojoJobTitleLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read GlobalSearchResultPojo.TimeNew.length() > 0 ? View.VISIBLE : View.GONE
                androidViewViewVISIBLEAndroidViewViewGONEGlobalSearchResultPojoTimeNew = ((GlobalSearchResultPojoTimeNewLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // Runs on any 0x15 change, so a root-view change with an unchanged result still
                // supplies the current id and group name.
                if (GlobalSearchResultPojo != null) {
                    // read GlobalSearchResultPojo.GroupName
                    GlobalSearchResultPojoGroupName = GlobalSearchResultPojo.GroupName;
                    // read GlobalSearchResultPojo.PKPersonId
                    GlobalSearchResultPojoPKPersonId = GlobalSearchResultPojo.PKPersonId;
                }
        }
        // Mask 0x12 is the visible bit (0x2) or invalidateAll. safeUnbox turns a null Boolean into
        // false, so a null flag hides the separator.
        if ((dirtyFlags & 0x12L) != 0) {

            // read Visible? true : false
            VisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(Visible);
            if((dirtyFlags & 0x12L) != 0) {
                if(VisibleBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read Visible? true : false ? View.VISIBLE : View.GONE
            VisibleAndroidViewViewVISIBLEAndroidViewViewGONE = ((VisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The row container and the arrow icon receive the same handler arguments, so a tap on
            // either acts the same. With a null result, both receive a null id and group name.
            com.alrira.globalsearch.GlobalSearchBinders.onclick(this.agendalay, GlobalSearchResultPojoPKPersonId, GlobalSearchResultPojoGroupName, RootView);
            com.alrira.globalsearch.GlobalSearchBinders.onclick(this.arrowicon, GlobalSearchResultPojoPKPersonId, GlobalSearchResultPojoGroupName, RootView);
        }
        // For example, a CompanyName of "ABC" has length 3, so descText shows it and is VISIBLE.
        // An empty or null CompanyName still sets the text but makes the view GONE. stTimeTxt gets
        // the Time text with no visibility rule.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, GlobalSearchResultPojoCompanyName);
            this.descText.setVisibility(GlobalSearchResultPojoCompanyNameAndroidViewViewVISIBLEAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locTxt, GlobalSearchResultPojoJobTitle);
            this.locTxt.setVisibility(androidViewViewVISIBLEAndroidViewViewGONEGlobalSearchResultPojoJobTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stTimeTxt, GlobalSearchResultPojoTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, GlobalSearchResultPojoTimeNew);
            this.timeText.setVisibility(androidViewViewVISIBLEAndroidViewViewGONEGlobalSearchResultPojoTimeNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, GlobalSearchResultPojoPersonName);
            this.titleText.setVisibility(GlobalSearchResultPojoPersonNameAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        // Mask 0x18 is the type bit (0x8) or invalidateAll. The separator's text and visibility
        // sit under separate masks, so changing one input leaves the other untouched.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separator, Type);
        }
        if((dirtyFlags & 0x12L) != 0) {

            this.separator.setVisibility(VisibleAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): globalSearchResultPojo
        flag 1 (0x2L): visible
        flag 2 (0x4L): rootView
        flag 3 (0x8L): type
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
