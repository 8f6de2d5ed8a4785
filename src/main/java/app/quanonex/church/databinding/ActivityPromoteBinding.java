/*
 * Binds the promote screen's layout, activity_promote, to typed view references. inflate creates
 * the hierarchy and delegates to bind, which looks up eleven required children by id in a fixed
 * order and passes them to the private constructor. Any absent child stops binding with an
 * exception naming its resource. Callers then read the final fields and use getRoot for the root
 * CoordinatorLayout.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupButton;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.post.content.PostContentView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field of an instance is non-null, because the only constructor is private and bind calls
 * it only after checking each lookup.
 */
public final class ActivityPromoteBinding {
  private final CoordinatorLayout rootView;

  public final ConstraintLayout attendanceSheetContainer;

  public final FrameLayout attendanceSheetShadowContainer;

  public final ConstraintLayout container;

  public final ConstraintLayout postContainer;

  public final PostContentView postContentView;

  public final BetterTextView postMessageTextView;

  public final BetterNestedScrollView scrollView;

  public final SelectGroupButton selectGroupButton;

  public final MaterialButton shareButton;

  public final MaterialButton skipButton;

  public final MaterialTextView titleTextView;

  /**
   * Parameters follow the same order as bind's lookups; shareButton and skipButton share a type,
   * so swapping them would compile but wire the wrong buttons.
   */
  private ActivityPromoteBinding(CoordinatorLayout rootView,
      ConstraintLayout attendanceSheetContainer,
      FrameLayout attendanceSheetShadowContainer, ConstraintLayout container,
      ConstraintLayout postContainer, PostContentView postContentView,
      BetterTextView postMessageTextView, BetterNestedScrollView scrollView,
      SelectGroupButton selectGroupButton, MaterialButton shareButton,
      MaterialButton skipButton, MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.attendanceSheetContainer = attendanceSheetContainer;
    this.attendanceSheetShadowContainer = attendanceSheetShadowContainer;
    this.container = container;
    this.postContainer = postContainer;
    this.postContentView = postContentView;
    this.postMessageTextView = postMessageTextView;
    this.scrollView = scrollView;
    this.selectGroupButton = selectGroupButton;
    this.shareButton = shareButton;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityPromoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPromoteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, which lets parent supply layout
    // parameters even when attachToParent is false; a true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from attendanceSheetContainer to titleTextView; if scrollView and shareButton were
   * both missing, the error would name scrollView because it is checked first.
   */
  public static ActivityPromoteBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id was not found.
    missingId: {
      // Assigning id before the lookup keeps it pointing at the view that failed when the block is
      // left.
      id = R.id.attendanceSheetContainer;
      ConstraintLayout attendanceSheetContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attendanceSheetContainer == null) {
        break missingId;
      }

      id = R.id.attendanceSheetShadowContainer;
      FrameLayout attendanceSheetShadowContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (attendanceSheetShadowContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.postContainer;
      ConstraintLayout postContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.postContentView;
      // Casts fix the expected class of each child; a view of another class with a matching id
      // throws ClassCastException instead of the missing-view error.
      PostContentView postContentView = (PostContentView) ViewBindings.findChildViewById(rootView, id);
      if (postContentView == null) {
        break missingId;
      }

      id = R.id.postMessageTextView;
      BetterTextView postMessageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (postMessageTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      BetterNestedScrollView scrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectGroupButton;
      SelectGroupButton selectGroupButton = (SelectGroupButton) ViewBindings.findChildViewById(rootView, id);
      if (selectGroupButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven children were found.
      return new ActivityPromoteBinding((CoordinatorLayout) rootView, attendanceSheetContainer,
          attendanceSheetShadowContainer, container, postContainer, postContentView,
          postMessageTextView, scrollView, selectGroupButton, shareButton, skipButton, titleTextView
          );
    }
    // Resolves the numeric id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence of any required child becomes a NullPointerException here rather than a binding with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
