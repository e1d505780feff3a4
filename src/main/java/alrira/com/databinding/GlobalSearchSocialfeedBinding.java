/*
 * Gives typed access to the views of the global_search_socialfeed layout and holds the four values
 * that drive them: a search result record, an stype string, a visibility flag and a root
 * ViewGroup. Each view reference is set once in the constructor and never changes afterwards. The
 * setters are abstract, so a subclass decides how a new value reaches the views; the getters here
 * only return the stored fields. The static inflate overloads build a new view tree from
 * R.layout.global_search_socialfeed. The bind overloads wrap a view tree that is already inflated,
 * and the overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.alrira.view.CircularImageView;

import alrira.com.R;

/**
 * Declared abstract because it holds no binding logic itself, so it can only be obtained through
 * inflate or bind, which return a concrete subclass.
 */
public abstract class GlobalSearchSocialfeedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout InnerRelativeLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView daysagoText;

  @NonNull
  public final TextView documentText;

  @NonNull
  public final FrameLayout imgLayout;

  @NonNull
  public final LinearLayout listrow;

  @NonNull
  public final LinearLayout listrow1;

  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nophotoLabel;

  @NonNull
  public final TextView pdes;

  @NonNull
  public final TextView pdesSub;

  @NonNull
  public final ImageView pimg;

  @NonNull
  public final ImageView playicon;

  @NonNull
  public final RelativeLayout previewLay;

  @NonNull
  public final TextView ptitle;

  @NonNull
  public final TextView ptitle2;

  @NonNull
  public final TextView recentCommentText;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView sponsorText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button takepollBtn;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final ImageView thumbimageViewlarge;

  @NonNull
  public final RelativeLayout thumblargeLayout;

  @NonNull
  public final CircularImageView viewedimage;

  @NonNull
  public final WebView webview;

  /**
   * The result record that most views read from; the getter returns null until the setter has been
   * called.
   */
  @Bindable
  protected GlobalSearchResultPojo mGlobalSearchResultPojo;

  /**
   * In the implementation this string becomes the text of separator.
   */
  @Bindable
  protected String mStype;

  /**
   * Boxed, so it can be null; the implementation unboxes null to false, which hides separator with
   * GONE.
   */
  @Bindable
  protected Boolean mVisible;

  /**
   * Not shown itself; the implementation passes it on to the GlobalSearchBinders helpers together
   * with the record's fields.
   */
  @Bindable
  protected ViewGroup mRootView;

  /**
   * The views must be passed in the same order as the parameters, because each one is stored
   * straight into its same-named field. _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected GlobalSearchSocialfeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout InnerRelativeLayout, TextView captionText, TextView daysagoText,
      TextView documentText, FrameLayout imgLayout, LinearLayout listrow, LinearLayout listrow1,
      ImageView moreOptions, TextView nameText, TextView nophotoLabel, TextView pdes,
      TextView pdesSub, ImageView pimg, ImageView playicon, RelativeLayout previewLay,
      TextView ptitle, TextView ptitle2, TextView recentCommentText, TextView separator,
      TextView sponsorText, TextView statusText, Button takepollBtn, LinearLayout textLayout,
      ImageView thumbimageViewlarge, RelativeLayout thumblargeLayout, CircularImageView viewedimage,
      WebView webview) {
    // The base class must be set up first, before any view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.InnerRelativeLayout = InnerRelativeLayout;
    this.captionText = captionText;
    this.daysagoText = daysagoText;
    this.documentText = documentText;
    this.imgLayout = imgLayout;
    this.listrow = listrow;
    this.listrow1 = listrow1;
    this.moreOptions = moreOptions;
    this.nameText = nameText;
    this.nophotoLabel = nophotoLabel;
    this.pdes = pdes;
    this.pdesSub = pdesSub;
    this.pimg = pimg;
    this.playicon = playicon;
    this.previewLay = previewLay;
    this.ptitle = ptitle;
    this.ptitle2 = ptitle2;
    this.recentCommentText = recentCommentText;
    this.separator = separator;
    this.sponsorText = sponsorText;
    this.statusText = statusText;
    this.takepollBtn = takepollBtn;
    this.textLayout = textLayout;
    this.thumbimageViewlarge = thumbimageViewlarge;
    this.thumblargeLayout = thumblargeLayout;
    this.viewedimage = viewedimage;
    this.webview = webview;
  }

  /**
   * Implementations store the record and schedule a rebind rather than updating the views at once.
   */
  public abstract void setGlobalSearchResultPojo(GlobalSearchResultPojo globalSearchResultPojo);

  @Nullable
  public GlobalSearchResultPojo getGlobalSearchResultPojo() {
    return mGlobalSearchResultPojo;
  }

  public abstract void setStype(String stype);

  @Nullable
  public String getStype() {
    return mStype;
  }

  public abstract void setVisible(Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setRootView(ViewGroup rootView);

  @Nullable
  public ViewGroup getRootView() {
    return mRootView;
  }

  /**
   * With attachToRoot set to false, the root is used only to build layout parameters, following
   * the usual LayoutInflater rules; it may be null.
   */
  @NonNull
  public static GlobalSearchSocialfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchSocialfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so this is the one place where the layout id is tied to this
    // binding type.
    return ViewDataBinding.<GlobalSearchSocialfeedBinding>inflateInternal(inflater, R.layout.global_search_socialfeed, root, attachToRoot, component);
  }

  @NonNull
  public static GlobalSearchSocialfeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchSocialfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<GlobalSearchSocialfeedBinding>inflateInternal(inflater, R.layout.global_search_socialfeed, null, false, component);
  }

  /**
   * For a view tree that was inflated earlier, for example a recycled list row, so that it is not
   * inflated a second time.
   */
  public static GlobalSearchSocialfeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GlobalSearchSocialfeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, so the result is cast to this type.
    return (GlobalSearchSocialfeedBinding)bind(component, view, R.layout.global_search_socialfeed);
  }
}
