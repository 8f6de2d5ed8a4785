/*
 * Gives typed access to the five child views of the view_confirm_account layout. Both inflate
 * overloads end in bind, which looks up each required id under the root. It throws
 * NullPointerException naming the first id it cannot find, and otherwise passes all five views to
 * the private constructor. The binding stores only final view references, so it refers only to the
 * view tree it was built from.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.view_confirm_account.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewConfirmAccountBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the layout's own root, never the
   * parent, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView confirmAccountInfoTextView;

  @NonNull
  public final TextView confirmAccountNothingReceivedTextView;

  @NonNull
  public final View confirmAccountOpenMyInboxButton;

  @NonNull
  public final ProgressBar confirmAccountProgressBar;

  @NonNull
  public final TextView confirmAccountWrongEmailTextView;

  /**
   * The constructor is private, so bind is its only caller and every field is non-null by
   * construction: bind returns only after all five lookups succeed.
   */
  private ViewConfirmAccountBinding(@NonNull View rootView,
      @NonNull TextView confirmAccountInfoTextView,
      @NonNull TextView confirmAccountNothingReceivedTextView,
      @NonNull View confirmAccountOpenMyInboxButton, @NonNull ProgressBar confirmAccountProgressBar,
      @NonNull TextView confirmAccountWrongEmailTextView) {
    this.rootView = rootView;
    this.confirmAccountInfoTextView = confirmAccountInfoTextView;
    this.confirmAccountNothingReceivedTextView = confirmAccountNothingReceivedTextView;
    this.confirmAccountOpenMyInboxButton = confirmAccountOpenMyInboxButton;
    this.confirmAccountProgressBar = confirmAccountProgressBar;
    this.confirmAccountWrongEmailTextView = confirmAccountWrongEmailTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, so the
    // container that later adds the root sets its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_confirm_account, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.confirmAccountInfoTextView;
      // findChildViewById searches the root's descendants. Its generic result is cast to TextView
      // at this assignment, so a view with this id of another class fails with ClassCastException
      // rather than the missing-view message.
      TextView confirmAccountInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountInfoTextView == null) {
        break missingId;
      }

      id = R.id.confirmAccountNothingReceivedTextView;
      TextView confirmAccountNothingReceivedTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountNothingReceivedTextView == null) {
        break missingId;
      }

      id = R.id.confirmAccountOpenMyInboxButton;
      View confirmAccountOpenMyInboxButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountOpenMyInboxButton == null) {
        break missingId;
      }

      id = R.id.confirmAccountProgressBar;
      ProgressBar confirmAccountProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountProgressBar == null) {
        break missingId;
      }

      id = R.id.confirmAccountWrongEmailTextView;
      TextView confirmAccountWrongEmailTextView = ViewBindings.findChildViewById(rootView, id);
      // The checks run in a fixed order, so only the first absent view is named. If both the
      // progress bar and this view are missing, the fourth check breaks out and this one never
      // runs.
      if (confirmAccountWrongEmailTextView == null) {
        break missingId;
      }

      return new ViewConfirmAccountBinding(rootView, confirmAccountInfoTextView,
          confirmAccountNothingReceivedTextView, confirmAccountOpenMyInboxButton,
          confirmAccountProgressBar, confirmAccountWrongEmailTextView);
    }
    // Only a break reaches this line, and id then holds the id that failed; getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
