/*
 * Holds typed final references to the five required children of the fundraiser page layout,
 * including the content view and the scroll and refresh containers. inflate creates the root, adds
 * it to a parent only on request, and passes it to bind, which resolves each child in a set order.
 * bind returns a binding only if all five resolve, so every field of an instance is non-null.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.fundraiser.FundraiserContentView;

/**
 * Binding for R.layout.page_fundraiser.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class PageFundraiserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View fundraiserActivityIndicator;

  @NonNull
  public final FundraiserContentView fundraiserContentView;

  @NonNull
  public final BetterNestedScrollView fundraiserNestedScrollView;

  @NonNull
  public final SwipeRefreshLayout fundraiserSwipeRefreshLayout;

  @NonNull
  public final View fundraiserFakeToolbarForElevation;

  /**
   * Called only from bind; rootView, fundraiserActivityIndicator and
   * fundraiserFakeToolbarForElevation are all View and interchangeable to the compiler, so their
   * positions must be kept.
   */
  private PageFundraiserBinding(@NonNull View rootView, @NonNull View fundraiserActivityIndicator,
      @NonNull FundraiserContentView fundraiserContentView,
      @NonNull BetterNestedScrollView fundraiserNestedScrollView,
      @NonNull SwipeRefreshLayout fundraiserSwipeRefreshLayout,
      @NonNull View fundraiserFakeToolbarForElevation) {
    this.rootView = rootView;
    // Setting this field first, out of parameter order, changes nothing because the fields are
    // independent.
    this.fundraiserFakeToolbarForElevation = fundraiserFakeToolbarForElevation;
    this.fundraiserActivityIndicator = fundraiserActivityIndicator;
    this.fundraiserContentView = fundraiserContentView;
    this.fundraiserNestedScrollView = fundraiserNestedScrollView;
    this.fundraiserSwipeRefreshLayout = fundraiserSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFundraiserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFundraiserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.page_fundraiser, parent, false);
    // A null parent here, with attachToParent true, throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFundraiserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fundraiserActivityIndicator;
      View fundraiserActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserActivityIndicator == null) {
        break missingId;
      }

      id = R.id.fundraiserContentView;
      // A view with this id but of a class other than FundraiserContentView throws
      // ClassCastException at this assignment, because the generic lookup casts to the declared
      // type.
      FundraiserContentView fundraiserContentView = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserContentView == null) {
        break missingId;
      }

      id = R.id.fundraiserNestedScrollView;
      BetterNestedScrollView fundraiserNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserNestedScrollView == null) {
        break missingId;
      }

      id = R.id.fundraiserSwipeRefreshLayout;
      SwipeRefreshLayout fundraiserSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fundraiserFakeToolbarForElevation;
      View fundraiserFakeToolbarForElevation = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserFakeToolbarForElevation == null) {
        break missingId;
      }

      // Arguments are matched by position, not by name, against the private constructor above.
      return new PageFundraiserBinding(rootView, fundraiserActivityIndicator, fundraiserContentView,
          fundraiserNestedScrollView, fundraiserSwipeRefreshLayout, fundraiserFakeToolbarForElevation);
    }
    // Reached only by a break. Example: if fundraiserContentView is found but
    // fundraiserNestedScrollView is not, id holds the scroll view's id and the two remaining
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
