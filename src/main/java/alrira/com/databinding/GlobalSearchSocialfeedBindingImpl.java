/*
 * Binds the social-feed search row: it fills a fixed-size array of the layout's views, then copies
 * values from the result record, stype, visible and rootView onto those views. Each setter stores
 * its value, sets one bit in mDirtyFlags, notifies listeners and asks for a rebind.
 * executeBindings later takes all pending bits in one step and recomputes only the view properties
 * that depend on changed inputs. Plain text and visibility are set directly. Image loading, click
 * handling and the caption description are handed to GlobalSearchBinders, which also receives
 * rootView.
 */
package alrira.com.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrira.globalsearch.GlobalSearchBinders;
import com.alrira.view.CircularImageView;

import alrira.com.R;

public class GlobalSearchSocialfeedBindingImpl extends GlobalSearchSocialfeedBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that need no binding expression to array slots 8 to 26. Slots 0 to
        // 7 hold the views that bound values are written to, and mapBindings finds those without
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_layout, 8);
        sViewsWithIds.put(R.id.text_layout, 9);
        sViewsWithIds.put(R.id.status_text, 10);
        sViewsWithIds.put(R.id.more_options, 11);
        sViewsWithIds.put(R.id.InnerRelativeLayout, 12);
        sViewsWithIds.put(R.id.previewLay, 13);
        sViewsWithIds.put(R.id.webview, 14);
        sViewsWithIds.put(R.id.ptitle2, 15);
        sViewsWithIds.put(R.id.pimg, 16);
        sViewsWithIds.put(R.id.pdes_, 17);
        sViewsWithIds.put(R.id.pdes__sub, 18);
        sViewsWithIds.put(R.id.ptitle, 19);
        sViewsWithIds.put(R.id.document_text, 20);
        sViewsWithIds.put(R.id.thumblarge_layout, 21);
        sViewsWithIds.put(R.id.thumbimageViewlarge, 22);
        sViewsWithIds.put(R.id.playicon, 23);
        sViewsWithIds.put(R.id.recent_comment_text, 24);
        sViewsWithIds.put(R.id.takepollBtn, 25);
        sViewsWithIds.put(R.id.sponsor_text, 26);
    }

    public GlobalSearchSocialfeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the bindings array, one slot for each index from 0 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private GlobalSearchSocialfeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, so a layout whose view types
        // differ from these casts fails here with a ClassCastException. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (CircularImageView) bindings[3]
            , (android.webkit.WebView) bindings[14]
            );
        // These are exactly the eight views in slots 0 to 7. Their tags were used to find them
        // during mapping and are cleared here so the views' tags are free again.
        this.captionText.setTag(null);
        this.daysagoText.setTag(null);
        this.listrow.setTag(null);
        this.listrow1.setTag(null);
        this.nameText.setTag(null);
        this.nophotoLabel.setTag(null);
        this.separator.setTag(null);
        this.viewedimage.setTag(null);
        // Links this binding to the root view so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // Schedules the first full bind, so every view is filled even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Only bit 0x10 is set, but every mask checked in executeBindings (0x19, 0x11, 0x12, 0x14)
     * contains 0x10, so the next pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings clears the bits when it takes them.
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
     * The ids 1, 8, 10 and 7 are the same ids the setters pass to notifyPropertyChanged. Any other
     * id returns false, which tells the caller this layout has no such variable. A value of the
     * wrong type throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Bit 0x1 marks the record as changed. requestRebind only schedules executeBindings, so
     * several setters called in a row are applied together in one pass.
     */
    @Override
    public void setGlobalSearchResultPojo(@Nullable com.alrira.globalsearch.GlobalSearchResultPojo GlobalSearchResultPojo) {
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 only affects separator's text.
     */
    @Override
    public void setStype(@Nullable java.lang.String Stype) {
        this.mStype = Stype;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x4 only affects separator's visibility.
     */
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x8 reruns the GlobalSearchBinders calls, which take rootView as an argument.
     */
    @Override
    public void setRootView(@Nullable android.view.ViewGroup RootView) {
        this.mRootView = RootView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered, so there are no field changes to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the same lock the setters use. A setter that runs during
        // this pass therefore sets a new bit and causes another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.alrira.globalsearch.GlobalSearchResultPojo globalSearchResultPojo = mGlobalSearchResultPojo;
        Spanned socialfeedName = null;
        java.lang.String stype = mStype;
        int socialfeedNameLength = 0;
        // length of the photo guid
        int viewednameLength = 0;
        int companyNameLength = 0;
        boolean photoShow = false;
        // visible ? View.VISIBLE : View.GONE
        int visibleViewVISIBLEVISIBLE8 = 0;
        java.lang.String customClickerJobTitle = null;
        android.view.ViewGroup rootView = mRootView;
        java.lang.String customClickerPKPersonId = null;
        java.lang.Boolean visible = mVisible;
        // photoShow ? View.GONE : View.VISIBLE
        int photoShowViewGONEViewVISIBLE = 0;
        // photoShow ? View.VISIBLE : View.GONE
        int photoShowViewVISIBLEViewGONE = 0;
        // companyName.length() > 0 ? View.VISIBLE : View.GONE
        int companyNameViewVISIBLEViewGONE = 0;
        // socialfeedName.length() > 0 ? View.VISIBLE : View.GONE
        int socialfeedNameViewVISIBLEViewGONE = 0;
        // photoShow ? PhotoGuid : PhotoGUIDText
        java.lang.String viewedName = null;
        java.lang.String customClickerPhotoGUIDtext = null;
        java.lang.String customClickerGroupName = null;
        java.lang.String customClickerCompanyName = null;
        java.lang.String customClickerPhotoGuid = null;
        java.lang.String customClickerPersonName = null;

        // 0x19 is the record (0x1), rootView (0x8) or invalidate-all (0x10). With a null record
        // every field stays null, and every text view bound from those fields is later given null
        // text.
        if ((dirtyFlags & 0x19L) != 0) {
                if (globalSearchResultPojo != null) {
                    customClickerPhotoGuid = globalSearchResultPojo.PhotoGuid;
                    customClickerCompanyName = globalSearchResultPojo.CompanyName;
                    customClickerPhotoGUIDtext = globalSearchResultPojo.PhotoGUIDText;
                    customClickerPersonName = globalSearchResultPojo.PersonName;
                    customClickerJobTitle = globalSearchResultPojo.JobTitle;
                    customClickerGroupName = globalSearchResultPojo.GroupName;
                    customClickerPKPersonId = globalSearchResultPojo.PKPersonId;
                }

                if (customClickerPhotoGuid != null) {
                    viewednameLength = customClickerPhotoGuid.length();
                }
            // An empty or null PhotoGuid gives length 0, so photoShow is false; for example ""
            // leads to length 0 and then false.
            photoShow = viewednameLength > 0;
        // This nested check leaves out rootView: when only rootView changes, the visibility values
        // are not computed and the visibility block at 513 is skipped as well.
        if((dirtyFlags & 0x11L) != 0) {
            if(photoShow) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
                // The two values are opposites: with a photo the label is hidden and the circular
                // image is shown, and without a photo the reverse.
                photoShowViewGONEViewVISIBLE = ((photoShow) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                photoShowViewVISIBLEViewGONE = ((photoShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if((dirtyFlags & 0x19L) != 0) {
            if(photoShow) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        // CompanyName is shown in daysagoText, which is hidden when the name is null or empty.
        if((dirtyFlags & 0x11L) != 0) {
                if (customClickerCompanyName != null) {
                    companyNameLength = customClickerCompanyName.length();
                }
            if(companyNameLength > 0) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
                companyNameViewVISIBLEViewGONE = ((companyNameLength > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
                // getSocialfeedName returns a Spanned, so styled text reaches nameText; a null or
                // empty value hides it.
                if((dirtyFlags & 0x11L) != 0) {
                        if (globalSearchResultPojo != null) {
                            socialfeedName = globalSearchResultPojo.getSocialfeedName();
                        }
                        if (socialfeedName != null) {
                            socialfeedNameLength = socialfeedName.length();
                        }
                        if(socialfeedNameLength > 0) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                        socialfeedNameViewVISIBLEViewGONE = ((socialfeedNameLength > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // 0x14 is visible or invalidate-all. safeUnbox turns null into false, so an unset flag
        // gives GONE.
        if ((dirtyFlags & 0x14L) != 0) {
            boolean safeUnboxVisible = ViewDataBinding.safeUnbox(visible);
            if(safeUnboxVisible) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            visibleViewVISIBLEVISIBLE8 = ((safeUnboxVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Falls back to PhotoGUIDText when there is no PhotoGuid. This chosen name goes only
            // to the click helper, not to a text view.
            viewedName = ((photoShow) ? (customClickerPhotoGuid) : (customClickerPhotoGUIDtext));
        }
        // These helpers take rootView, so they run again when either the record or rootView
        // changes.
        if ((dirtyFlags & 0x19L) != 0) {
            GlobalSearchBinders.getDes(this.captionText, customClickerJobTitle, rootView);
            GlobalSearchBinders.socialFeedonclick(this.listrow1, customClickerPKPersonId, customClickerGroupName, rootView, customClickerPersonName, viewedName, customClickerPhotoGUIDtext, customClickerCompanyName, customClickerJobTitle);
            GlobalSearchBinders.loadImage(this.viewedimage, customClickerPhotoGuid, customClickerPKPersonId, customClickerGroupName, rootView);
        }
        // The visibility values used here are computed only under mask 0x11, which matches this
        // block's condition.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.daysagoText, customClickerCompanyName);
            this.daysagoText.setVisibility(companyNameViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nameText, socialfeedName);
            this.nameText.setVisibility(socialfeedNameViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nophotoLabel, customClickerPhotoGUIDtext);
            this.nophotoLabel.setVisibility(photoShowViewGONEViewVISIBLE);
            // Called after nophotoLabel's text is set, with the same PhotoGUIDText value.
            GlobalSearchBinders.changeImageBackground(this.nophotoLabel, customClickerPhotoGUIDtext);
            this.viewedimage.setVisibility(photoShowViewVISIBLEViewGONE);
        }
        // stype and visible have separate bits, so a text change does not reset separator's
        // visibility, and a visibility change does not reset its text.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.separator, stype);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.separator.setVisibility(visibleViewVISIBLEVISIBLE8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: globalSearchResultPojo
        0x2L: stype
        0x4L: visible
        0x8L: rootView
        0x10L: invalidate all
    */
}
