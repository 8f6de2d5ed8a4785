/*
 * Binds the start-transaction layout, whose root is a CoordinatorLayout, to twenty-two typed child
 * fields. The inflate methods create the tree from R.layout.activity_start_transaction and pass
 * its root to bind. bind resolves each child by id in field order and builds the object through
 * the private constructor only when none is missing. Otherwise bind throws a NullPointerException
 * that carries the resource name of the first id it failed to find. The resulting fields are final
 * and non-null, so callers read them directly without null checks once they have a binding.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodRecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityStartTransactionBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's top element must be that type.
   * getRoot returns this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * There are two separate ProgressBar fields, this one and continueActivityIndicator, each with
   * its own id. Each is bound independently, and either one being absent fails bind.
   */
  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar continueActivityIndicator;

  @NonNull
  public final FloatingActionButton continueButton;

  @NonNull
  public final MaterialTextView dividerTextView;

  @NonNull
  public final ConstraintLayout dividerView;

  @NonNull
  public final AppCompatImageView giveOnceArrowImageView;

  @NonNull
  public final ConstraintLayout giveOnceContainer;

  @NonNull
  public final MaterialTextView giveOnceDescriptionTextView;

  @NonNull
  public final FrameLayout giveOnceExpandedOverlayContainer;

  @NonNull
  public final MaterialTextView giveOnceTextView;

  /**
   * leftDividerView, rightDividerView and topUpBalanceAndGiveButton are typed as plain View and
   * are found without a cast. Any view type with their ids satisfies bind.
   */
  @NonNull
  public final View leftDividerView;

  /**
   * This field and scrollView use the app's own view classes. The layout must declare these exact
   * classes, or subclasses of them, for bind's casts to pass.
   */
  @NonNull
  public final PaymentMethodRecyclerView paymentMethodRecyclerView;

  @NonNull
  public final View rightDividerView;

  @NonNull
  public final BetterNestedScrollView scrollView;

  /**
   * The field is named toolbar, but bind looks it up under R.id.toolbar_main. A missing toolbar is
   * therefore reported under that id, not under the field name.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View topUpBalanceAndGiveButton;

  @NonNull
  public final AppCompatImageView topUpBalanceAndGiveCheckBoxImageView;

  @NonNull
  public final ConstraintLayout topUpBalanceAndGiveContainer;

  @NonNull
  public final MaterialTextView topUpBalanceAndGiveDescriptionTextView;

  @NonNull
  public final MaterialTextView topUpBalanceAndGiveRecommendedTextView;

  @NonNull
  public final MaterialTextView topUpBalanceAndGiveTextView;

  /**
   * The constructor is private and only bind calls it, at a point where every argument has already
   * been checked as non-null. Argument order must match the parameter list exactly, because
   * several parameters share a type. For example, two ProgressBars, five ConstraintLayouts and
   * seven MaterialTextViews could be swapped without a compile error.
   */
  private ActivityStartTransactionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull ConstraintLayout container,
      @NonNull ProgressBar continueActivityIndicator, @NonNull FloatingActionButton continueButton,
      @NonNull MaterialTextView dividerTextView, @NonNull ConstraintLayout dividerView,
      @NonNull AppCompatImageView giveOnceArrowImageView,
      @NonNull ConstraintLayout giveOnceContainer,
      @NonNull MaterialTextView giveOnceDescriptionTextView,
      @NonNull FrameLayout giveOnceExpandedOverlayContainer,
      @NonNull MaterialTextView giveOnceTextView, @NonNull View leftDividerView,
      @NonNull PaymentMethodRecyclerView paymentMethodRecyclerView,
      @NonNull View rightDividerView, @NonNull BetterNestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar, @NonNull View topUpBalanceAndGiveButton,
      @NonNull AppCompatImageView topUpBalanceAndGiveCheckBoxImageView,
      @NonNull ConstraintLayout topUpBalanceAndGiveContainer,
      @NonNull MaterialTextView topUpBalanceAndGiveDescriptionTextView,
      @NonNull MaterialTextView topUpBalanceAndGiveRecommendedTextView,
      @NonNull MaterialTextView topUpBalanceAndGiveTextView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.container = container;
    this.continueActivityIndicator = continueActivityIndicator;
    this.continueButton = continueButton;
    this.dividerTextView = dividerTextView;
    this.dividerView = dividerView;
    this.giveOnceArrowImageView = giveOnceArrowImageView;
    this.giveOnceContainer = giveOnceContainer;
    this.giveOnceDescriptionTextView = giveOnceDescriptionTextView;
    this.giveOnceExpandedOverlayContainer = giveOnceExpandedOverlayContainer;
    this.giveOnceTextView = giveOnceTextView;
    this.leftDividerView = leftDividerView;
    this.paymentMethodRecyclerView = paymentMethodRecyclerView;
    this.rightDividerView = rightDividerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.topUpBalanceAndGiveButton = topUpBalanceAndGiveButton;
    this.topUpBalanceAndGiveCheckBoxImageView = topUpBalanceAndGiveCheckBoxImageView;
    this.topUpBalanceAndGiveContainer = topUpBalanceAndGiveContainer;
    this.topUpBalanceAndGiveDescriptionTextView = topUpBalanceAndGiveDescriptionTextView;
    this.topUpBalanceAndGiveRecommendedTextView = topUpBalanceAndGiveRecommendedTextView;
    this.topUpBalanceAndGiveTextView = topUpBalanceAndGiveTextView;
  }

  /**
   * getRoot returns the same CoordinatorLayout that bind received, narrowed from View. Callers can
   * pass it to setContentView or add it to a container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This overload creates a detached root: with no parent, the layout's root layout parameters are
   * not resolved against any container, and nothing is attached.
   */
  @NonNull
  public static ActivityStartTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated root itself. Passing true would
    // make it return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_start_transaction, parent, false);
    // A true attachToParent assumes parent is non-null, because addView is called on it without a
    // check. The view is attached before bind runs, so a failing bind leaves it already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartTransactionBinding bind(@NonNull View rootView) {
    // The labeled block missingId works as an early exit. Any break jumps past the return to the
    // throw below, with id still set to the lookup that failed.
    int id;
    missingId: {
      // Lookups run in field order. If both activityIndicator and toolbar are missing, only
      // activityIndicator's id reaches the message, because the first break stops the search.
      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continueActivityIndicator;
      ProgressBar continueActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (continueActivityIndicator == null) {
        break missingId;
      }

      id = R.id.continueButton;
      FloatingActionButton continueButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dividerTextView;
      MaterialTextView dividerTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dividerTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      ConstraintLayout dividerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.giveOnceArrowImageView;
      AppCompatImageView giveOnceArrowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giveOnceArrowImageView == null) {
        break missingId;
      }

      id = R.id.giveOnceContainer;
      ConstraintLayout giveOnceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giveOnceContainer == null) {
        break missingId;
      }

      id = R.id.giveOnceDescriptionTextView;
      MaterialTextView giveOnceDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (giveOnceDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.giveOnceExpandedOverlayContainer;
      FrameLayout giveOnceExpandedOverlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (giveOnceExpandedOverlayContainer == null) {
        break missingId;
      }

      id = R.id.giveOnceTextView;
      MaterialTextView giveOnceTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (giveOnceTextView == null) {
        break missingId;
      }

      // This lookup has no cast, matching the plain View field type, so only a missing id can fail
      // this step.
      id = R.id.leftDividerView;
      View leftDividerView = ViewBindings.findChildViewById(rootView, id);
      if (leftDividerView == null) {
        break missingId;
      }

      id = R.id.paymentMethodRecyclerView;
      PaymentMethodRecyclerView paymentMethodRecyclerView = (PaymentMethodRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRecyclerView == null) {
        break missingId;
      }

      id = R.id.rightDividerView;
      View rightDividerView = ViewBindings.findChildViewById(rootView, id);
      if (rightDividerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      BetterNestedScrollView scrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This step assigns R.id.toolbar_main, so a failure reports that name. The cast requires a
      // MaterialToolbar or a subclass.
      id = R.id.toolbar_main;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This step has no cast, so the button may be any view type in the layout.
      id = R.id.topUpBalanceAndGiveButton;
      View topUpBalanceAndGiveButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpBalanceAndGiveButton == null) {
        break missingId;
      }

      id = R.id.topUpBalanceAndGiveCheckBoxImageView;
      AppCompatImageView topUpBalanceAndGiveCheckBoxImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topUpBalanceAndGiveCheckBoxImageView == null) {
        break missingId;
      }

      id = R.id.topUpBalanceAndGiveContainer;
      ConstraintLayout topUpBalanceAndGiveContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topUpBalanceAndGiveContainer == null) {
        break missingId;
      }

      id = R.id.topUpBalanceAndGiveDescriptionTextView;
      MaterialTextView topUpBalanceAndGiveDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (topUpBalanceAndGiveDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.topUpBalanceAndGiveRecommendedTextView;
      MaterialTextView topUpBalanceAndGiveRecommendedTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (topUpBalanceAndGiveRecommendedTextView == null) {
        break missingId;
      }

      id = R.id.topUpBalanceAndGiveTextView;
      MaterialTextView topUpBalanceAndGiveTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (topUpBalanceAndGiveTextView == null) {
        break missingId;
      }

      // All twenty-two lookups have succeeded at this point. The root cast throws
      // ClassCastException if bind was called on a view that is not a CoordinatorLayout.
      return new ActivityStartTransactionBinding((CoordinatorLayout) rootView, activityIndicator,
          container, continueActivityIndicator, continueButton, dividerTextView, dividerView,
          giveOnceArrowImageView, giveOnceContainer, giveOnceDescriptionTextView,
          giveOnceExpandedOverlayContainer, giveOnceTextView, leftDividerView,
          paymentMethodRecyclerView, rightDividerView, scrollView, toolbar, topUpBalanceAndGiveButton,
          topUpBalanceAndGiveCheckBoxImageView, topUpBalanceAndGiveContainer,
          topUpBalanceAndGiveDescriptionTextView, topUpBalanceAndGiveRecommendedTextView,
          topUpBalanceAndGiveTextView);
    }
    // getResourceName converts the numeric id into its full resource name for the
    // NullPointerException message, so the report names the resource the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
