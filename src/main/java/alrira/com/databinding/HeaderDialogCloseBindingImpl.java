/*
 * Concrete binding for the dialog header: it finds its views once, then keeps the title TextView
 * in step with headerTitle. Two dirty bits drive it: 0x1, set by setHeaderTitle, and 0x2, set by
 * invalidateAll. executeBindings updates the text when either bit is set and clears both under the
 * object's lock.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public class HeaderDialogCloseBindingImpl extends HeaderDialogCloseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 2 to 8 hold views found by id. Slot 0 (header) and slot 1 (jujamatitle) are found by
    // their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton_dialog, 2);
    sViewsWithIds.put(R.id.add_note_dialog, 3);
    sViewsWithIds.put(R.id.share, 4);
    sViewsWithIds.put(R.id.view, 5);
    sViewsWithIds.put(R.id.doc_upload_header, 6);
    sViewsWithIds.put(R.id.delete_dialog, 7);
    sViewsWithIds.put(R.id.closeView, 8);
  }

  public HeaderDialogCloseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private HeaderDialogCloseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, so onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[5]
        );
    this.header.setTag(null);
    // Clears the tags that were used to locate these two views.
    this.jujamatitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Only variable id 3 is taken here; any other id returns false.
    if (3 == variableId) {
      setHeaderTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeaderTitle(@Nullable String HeaderTitle) {
    this.mHeaderTitle = HeaderTitle;
    synchronized(this) {
      // Bit 0x1 marks the title as changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String headerTitle = mHeaderTitle;
    // The mask 0x3 covers both the title bit and the invalidate bit. After invalidateAll alone
    // (0x2), the text is therefore still set from the stored title.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jujamatitle, headerTitle);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
