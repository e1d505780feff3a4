/*
 * Concrete binding for the exhibitorsofflinelistrow layout. It maps the root and eleven id-tagged
 * views into an array, hands them to the abstract holder and tracks a single dirty bit. No
 * variables or observable fields are declared, so a binding pass only clears that bit and writes
 * to no view.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public class ExhibitorsofflinelistrowBindingImpl extends ExhibitorsofflinelistrowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, and the constructor below reads those
        // same slots. For example, R.id.separator goes to slot 1 and arrives as the separator
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 1);
        sViewsWithIds.put(R.id.exhibitorsListRowRl, 2);
        sViewsWithIds.put(R.id.viewedimage_layout, 3);
        sViewsWithIds.put(R.id.viewedimage, 4);
        sViewsWithIds.put(R.id.nophoto_label, 5);
        sViewsWithIds.put(R.id.viewedname, 6);
        sViewsWithIds.put(R.id.des__, 7);
        sViewsWithIds.put(R.id.jobtitle, 8);
        sViewsWithIds.put(R.id.viewednameandstate, 9);
        sViewsWithIds.put(R.id.viewednext, 10);
        sViewsWithIds.put(R.id.arrowicon, 11);
    }

    public ExhibitorsofflinelistrowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 for the root plus the eleven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ExhibitorsofflinelistrowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (com.renveLia.view.MyTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.renveLia.view.MyTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.renveLia.view.MyTextView) bindings[5]
            , (com.renveLia.view.MyTextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.renveLia.view.MyTextViewBold) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // listrow is the root in slot 0. Its tag is cleared after mapping, and setRootTag then
        // links the root view back to this binding.
        this.listrow.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit, so hasPendingBindings reports true until the first binding pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x1 is the only flag this layout has, so the all-ones
                // start value collapses to it.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag under the lock is all a pass does. Afterwards hasPendingBindings reports
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
