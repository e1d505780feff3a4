/*
 * Base type for a dialog header layout. It holds final references to the header's views, the
 * bindable header title, and static factories that inflate the layout or wrap an already inflated
 * view. Callers obtain a concrete binding through these factories and set the title through the
 * abstract setter, which the subclass implements to mark the title dirty and request a rebind.
 * getHeaderTitle returns the last stored value.
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public abstract class HeaderDialogCloseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addNoteDialog;

  @NonNull
  public final ImageView backButtonDialog;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView deleteDialog;

  @NonNull
  public final ImageView docUploadHeader;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView jujamatitle;

  @NonNull
  public final ImageView share;

  @NonNull
  public final View view;

  @Bindable
  protected String mHeaderTitle;

  /**
   * The subclass has already located the views and passes them in; this constructor only stores
   * them. _localFieldCount tells the base class how many observable fields to track.
   */
  protected HeaderDialogCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addNoteDialog, ImageView backButtonDialog, ImageView closeView,
      ImageView deleteDialog, ImageView docUploadHeader, RelativeLayout header, TextView jujamatitle,
      ImageView share, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNoteDialog = addNoteDialog;
    this.backButtonDialog = backButtonDialog;
    this.closeView = closeView;
    this.deleteDialog = deleteDialog;
    this.docUploadHeader = docUploadHeader;
    this.header = header;
    this.jujamatitle = jujamatitle;
    this.share = share;
    this.view = view;
  }

  public abstract void setHeaderTitle(@Nullable String headerTitle);

  @Nullable
  public String getHeaderTitle() {
    return mHeaderTitle;
  }

  @NonNull
  public static HeaderDialogCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderDialogCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates header_dialog_close and returns its binding. With attachToRoot
    // false, the parent is used only for layout parameters.
    return ViewDataBinding.<HeaderDialogCloseBinding>inflateInternal(inflater, R.layout.header_dialog_close, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderDialogCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderDialogCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<HeaderDialogCloseBinding>inflateInternal(inflater, R.layout.header_dialog_close, null, false, component);
  }

  public static HeaderDialogCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderDialogCloseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which must have been inflated from header_dialog_close; the result
    // is cast to this type.
    return (HeaderDialogCloseBinding)bind(component, view, R.layout.header_dialog_close);
  }
}
