/*
 * Binds the money-transfer-failed layout and exposes its container, title text, description text
 * and image as typed fields. Either inflate overload builds the tree from the layout and passes
 * its root to bind, which is also callable on its own with a tree built elsewhere. bind resolves
 * the four ids in order and constructs the binding only if all four are found. Otherwise it throws
 * for the first missing one. The fields are final and set once, so the binding always refers to
 * the views found at bind time.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.money_transfer_failed_view.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class MoneyTransferFailedViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the layout root passed to bind, not any parent it was attached to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View moneyTransferFailedContainer;

  @NonNull
  public final TextView moneyTransferFailedDescriptionTextView;

  @NonNull
  public final ImageView moneyTransferFailedImageView;

  @NonNull
  public final TextView moneyTransferFailedTitleTextView;

  /**
   * Private, so bind is the only caller, and no field can be null once the object exists.
   */
  private MoneyTransferFailedViewBinding(@NonNull View rootView,
      @NonNull View moneyTransferFailedContainer,
      @NonNull TextView moneyTransferFailedDescriptionTextView,
      @NonNull ImageView moneyTransferFailedImageView,
      @NonNull TextView moneyTransferFailedTitleTextView) {
    this.rootView = rootView;
    this.moneyTransferFailedContainer = moneyTransferFailedContainer;
    this.moneyTransferFailedDescriptionTextView = moneyTransferFailedDescriptionTextView;
    this.moneyTransferFailedImageView = moneyTransferFailedImageView;
    this.moneyTransferFailedTitleTextView = moneyTransferFailedTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyTransferFailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyTransferFailedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.money_transfer_failed_view, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyTransferFailedViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // On a failed lookup the break skips the rest of the block, including the return, and id still
    // names the failed view. If the container is found but the description is not, id is
    // R.id.moneyTransferFailedDescriptionTextView, and the image and title are never looked up.
    missingId: {
      id = R.id.moneyTransferFailedContainer;
      View moneyTransferFailedContainer = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferFailedContainer == null) {
        break missingId;
      }

      id = R.id.moneyTransferFailedDescriptionTextView;
      // The found view is cast to TextView on assignment, so a view of another type under this id
      // throws ClassCastException before the null check runs.
      TextView moneyTransferFailedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferFailedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.moneyTransferFailedImageView;
      ImageView moneyTransferFailedImageView = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferFailedImageView == null) {
        break missingId;
      }

      id = R.id.moneyTransferFailedTitleTextView;
      TextView moneyTransferFailedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferFailedTitleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new MoneyTransferFailedViewBinding(rootView, moneyTransferFailedContainer,
          moneyTransferFailedDescriptionTextView, moneyTransferFailedImageView,
          moneyTransferFailedTitleTextView);
    }
    // getResourceName yields the package:type/entry form, so the message names the view instead of
    // printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
