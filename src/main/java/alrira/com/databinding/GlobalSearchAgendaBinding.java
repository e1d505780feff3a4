/*
 * Declares the typed view handles and the four bindable variables for an agenda row of the
 * global_search_agenda layout, plus static factories that inflate or bind it. The constructor
 * receives all 26 views once and stores them in final fields. The result object, visible flag,
 * root view and type string sit in protected @Bindable fields behind public getters. Their setters
 * are abstract, so a subclass decides how a change is recorded and when the views are rebound.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.global_search_agenda, and the shorter forms supply DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrira.globalsearch.GlobalSearchResultPojo;

import alrira.com.R;

/**
 * Its variables have the same names and types as the row binding, so one result object can be set
 * on either binding type the same way.
 */
public abstract class GlobalSearchAgendaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addToSchView;

  @NonNull
  public final LinearLayout agendalay;

  @NonNull
  public final ImageView arrowicon;

  @NonNull
  public final TextView certificationtype;

  @NonNull
  public final TextView complexitylevel;

  @NonNull
  public final TextView descText;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout listrow;

  @NonNull
  public final TextView locTxt;

  @NonNull
  public final TextView moderator;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout rowlay;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView sessionaudience;

  @NonNull
  public final TextView sessioncategory;

  @NonNull
  public final TextView sessionlevel;

  @NonNull
  public final TextView sessiontag;

  @NonNull
  public final TextView sessiontype;

  @NonNull
  public final TextView speaker;

  @NonNull
  public final TextView stTimeTxt;

  /**
   * The only RelativeLayout handle here; the others are TextView, ImageView, LinearLayout or plain
   * View.
   */
  @NonNull
  public final RelativeLayout starttimeLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView trackText;

  @Bindable
  protected GlobalSearchResultPojo mGlobalSearchResultPojo;

  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected ViewGroup mRootView;

  @Bindable
  protected String mType;

  /**
   * The arguments must be the views already found in the inflated layout, in this exact order; a
   * swapped pair of same-typed views would bind to the wrong widgets.
   */
  protected GlobalSearchAgendaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addToSchView, LinearLayout agendalay, ImageView arrowicon, TextView certificationtype,
      TextView complexitylevel, TextView descText, View divider, View dividerView, ImageView icon,
      LinearLayout listrow, TextView locTxt, TextView moderator, ImageView more,
      LinearLayout rowlay, TextView separator, TextView sessionaudience,
      TextView sessioncategory, TextView sessionlevel, TextView sessiontag, TextView sessiontype,
      TextView speaker, TextView stTimeTxt, RelativeLayout starttimeLayout, TextView timeText,
      TextView titleText, TextView trackText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToSchView = addToSchView;
    this.agendalay = agendalay;
    this.arrowicon = arrowicon;
    this.certificationtype = certificationtype;
    this.complexitylevel = complexitylevel;
    this.descText = descText;
    this.divider = divider;
    this.dividerView = dividerView;
    this.icon = icon;
    this.listrow = listrow;
    this.locTxt = locTxt;
    this.moderator = moderator;
    this.more = more;
    this.rowlay = rowlay;
    this.separator = separator;
    this.sessionaudience = sessionaudience;
    this.sessioncategory = sessioncategory;
    this.sessionlevel = sessionlevel;
    this.sessiontag = sessiontag;
    this.sessiontype = sessiontype;
    this.speaker = speaker;
    this.stTimeTxt = stTimeTxt;
    this.starttimeLayout = starttimeLayout;
    this.timeText = timeText;
    this.titleText = titleText;
    this.trackText = trackText;
  }

  /**
   * Abstract here; an implementation is expected to store the value and arrange for the views to
   * be refreshed.
   */
  public abstract void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo globalSearchResultPojo);

  @Nullable
  public GlobalSearchResultPojo getGlobalSearchResultPojo() {
    return mGlobalSearchResultPojo;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setRootView(@Nullable ViewGroup rootView);

  @Nullable
  public ViewGroup getRootView() {
    return mRootView;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }

  /**
   * With attachToRoot true the inflated row is added to root; otherwise root only supplies layout
   * parameters, as with LayoutInflater.
   */
  @NonNull
  public static GlobalSearchAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that accepts an explicit binding component; the plain overload above forwards
   * here with the default one.
   */
  @NonNull
  @Deprecated
  public static GlobalSearchAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GlobalSearchAgendaBinding>inflateInternal(inflater, R.layout.global_search_agenda, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, forwarding through the component overload below.
   */
  @NonNull
  public static GlobalSearchAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GlobalSearchAgendaBinding>inflateInternal(inflater, R.layout.global_search_agenda, null, false, component);
  }

  /**
   * Wraps an already inflated view, which is expected to be the root of global_search_agenda,
   * using the default component.
   */
  @NonNull
  public static GlobalSearchAgendaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast to this type, so it relies on the layout id
   * matching global_search_agenda.
   */
  @NonNull
  @Deprecated
  public static GlobalSearchAgendaBinding bind(@NonNull View view, @Nullable Object component) {
    return (GlobalSearchAgendaBinding)bind(component, view, R.layout.global_search_agenda);
  }
}
