/*
 * Concrete binding for the people list row. It finds the row's twelve views in one tree walk and
 * hands them to the base type. With no variables or observed fields, its dirty flag only records
 * whether a binding pass is pending, and a pass just clears it.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public class PeopleListOfflineBindingImpl extends PeopleListOfflineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 11 are views found by id; slot 0 is the root listrow, found by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewedimage_layout, 1);
    sViewsWithIds.put(R.id.personImageView, 2);
    sViewsWithIds.put(R.id.nophoto_label, 3);
    sViewsWithIds.put(R.id.nameText, 4);
    sViewsWithIds.put(R.id.jobtitleTxt, 5);
    sViewsWithIds.put(R.id.comanyNameTxt, 6);
    sViewsWithIds.put(R.id.emailTxt, 7);
    sViewsWithIds.put(R.id.phoneNumberTxt, 8);
    sViewsWithIds.put(R.id.numberTxt, 9);
    sViewsWithIds.put(R.id.moreIcon, 10);
    sViewsWithIds.put(R.id.separator, 11);
  }

  public PeopleListOfflineBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots, matching the twelve views the private constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private PeopleListOfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (com.renveLia.view.MyTextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        );
    // Clears the root's binding tag once it has been located.
    this.listrow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets a single bit, so hasPendingBindings reports true until the next executeBindings.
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
    // Returns true for any id without storing anything, since this binding has no variable fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to push into views; clearing the flags under the lock ends the pending
    // state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
