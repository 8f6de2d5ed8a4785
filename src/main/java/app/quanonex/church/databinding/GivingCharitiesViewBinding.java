/*
 * Binds the giving_charities_view layout and exposes a delete image button, a give MaterialButton,
 * an image and a text. givingCharitiesContainer is the ConstraintLayout root itself. inflate
 * builds the tree and calls bind, which finds the four children by id and throws on the first
 * absent one.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class GivingCharitiesViewBinding implements ViewBinding {
  /**
   * Same instance as givingCharitiesContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout givingCharitiesContainer;

  @NonNull
  public final AppCompatImageButton givingCharitiesDeleteButton;

  @NonNull
  public final MaterialButton givingCharitiesGiveButton;

  @NonNull
  public final ImageView givingCharitiesImageView;

  @NonNull
  public final MaterialTextView givingCharitiesTextView;

  /**
   * Private; instances come only from bind once all four children are found.
   */
  private GivingCharitiesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout givingCharitiesContainer,
      @NonNull AppCompatImageButton givingCharitiesDeleteButton,
      @NonNull MaterialButton givingCharitiesGiveButton,
      @NonNull ImageView givingCharitiesImageView,
      @NonNull MaterialTextView givingCharitiesTextView) {
    this.rootView = rootView;
    this.givingCharitiesContainer = givingCharitiesContainer;
    this.givingCharitiesDeleteButton = givingCharitiesDeleteButton;
    this.givingCharitiesGiveButton = givingCharitiesGiveButton;
    this.givingCharitiesImageView = givingCharitiesImageView;
    this.givingCharitiesTextView = givingCharitiesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GivingCharitiesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GivingCharitiesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.giving_charities_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GivingCharitiesViewBinding bind(@NonNull View rootView) {
    // This cast sits outside the labeled block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any child lookup. The id-based error only ever concerns the four
    // children.
    ConstraintLayout givingCharitiesContainer = (ConstraintLayout) rootView;
    int id;
    // A failed lookup exits this block, leaving id at the identifier that was being searched for.
    missingId: {
      id = R.id.giving_charities_delete_button;
      AppCompatImageButton givingCharitiesDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (givingCharitiesDeleteButton == null) {
        break missingId;
      }

      id = R.id.giving_charities_give_button;
      MaterialButton givingCharitiesGiveButton = ViewBindings.findChildViewById(rootView, id);
      if (givingCharitiesGiveButton == null) {
        break missingId;
      }

      id = R.id.giving_charities_image_view;
      ImageView givingCharitiesImageView = ViewBindings.findChildViewById(rootView, id);
      if (givingCharitiesImageView == null) {
        break missingId;
      }

      id = R.id.giving_charities_text_view;
      MaterialTextView givingCharitiesTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingCharitiesTextView == null) {
        break missingId;
      }

      return new GivingCharitiesViewBinding((ConstraintLayout) rootView, givingCharitiesContainer,
          givingCharitiesDeleteButton, givingCharitiesGiveButton, givingCharitiesImageView,
          givingCharitiesTextView);
    }
    // Example: if giving_charities_give_button is absent, the delete button has already been
    // found, and the message names the give button's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
