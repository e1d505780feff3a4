/*
 * Base type for a people list row. It holds references to the row's text views, images and
 * layouts, and static factories that inflate people_list_offline or wrap an already inflated view.
 * There are no bindable values, so all data reaches the row by writing to these view fields
 * directly. The concrete subclass finds the views and hands them to the constructor.
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renveLia.view.MyTextView;

import alrira.com.R;

public abstract class PeopleListOfflineBinding extends ViewDataBinding {
  @NonNull
  public final TextView comanyNameTxt;

  @NonNull
  public final TextView emailTxt;

  @NonNull
  public final TextView jobtitleTxt;

  /**
   * Root of the row; the subclass passes its bindings slot 0 here.
   */
  @NonNull
  public final LinearLayout listrow;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nophotoLabel;

  @NonNull
  public final TextView numberTxt;

  @NonNull
  public final ImageView personImageView;

  @NonNull
  public final TextView phoneNumberTxt;

  @NonNull
  public final MyTextView separator;

  @NonNull
  public final RelativeLayout viewedimageLayout;

  /**
   * Stores the twelve views the subclass has already found; the base class keeps the root and the
   * local field count.
   */
  protected PeopleListOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView comanyNameTxt, TextView emailTxt, TextView jobtitleTxt, LinearLayout listrow,
      ImageView moreIcon, TextView nameText, TextView nophotoLabel, TextView numberTxt,
      ImageView personImageView, TextView phoneNumberTxt, MyTextView separator,
      RelativeLayout viewedimageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comanyNameTxt = comanyNameTxt;
    this.emailTxt = emailTxt;
    this.jobtitleTxt = jobtitleTxt;
    this.listrow = listrow;
    this.moreIcon = moreIcon;
    this.nameText = nameText;
    this.nophotoLabel = nophotoLabel;
    this.numberTxt = numberTxt;
    this.personImageView = personImageView;
    this.phoneNumberTxt = phoneNumberTxt;
    this.separator = separator;
    this.viewedimageLayout = viewedimageLayout;
  }

  @NonNull
  public static PeopleListOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeopleListOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates people_list_offline and returns its binding. With attachToRoot
    // false, the parent supplies only layout parameters.
    return ViewDataBinding.<PeopleListOfflineBinding>inflateInternal(inflater, R.layout.people_list_offline, root, attachToRoot, component);
  }

  @NonNull
  public static PeopleListOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeopleListOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<PeopleListOfflineBinding>inflateInternal(inflater, R.layout.people_list_offline, null, false, component);
  }

  public static PeopleListOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeopleListOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from people_list_offline; the result is cast to this type.
    return (PeopleListOfflineBinding)bind(component, view, R.layout.people_list_offline);
  }
}
