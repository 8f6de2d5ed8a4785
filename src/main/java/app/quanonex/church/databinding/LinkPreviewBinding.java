/*
 * Binds the link preview layout, exposing ten of its child views as typed fields so callers reach
 * them directly. inflate creates the tree from the layout and hands its root to bind. bind looks
 * up each id in a fixed order and builds the binding only when all ten are present. Otherwise it
 * throws, naming the first missing id. The binding keeps the root and the ten views for its
 * lifetime and never looks them up again.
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
 * Binding for R.layout.link_preview.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class LinkPreviewBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot. After inflate it is the layout root, not the
   * optional parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View button;

  @NonNull
  public final View container;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Typed as ImageView, unlike placeholderImageView, which is held as a plain View. Only this one
   * accepts image content without a cast.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View linkPreviewActivityIndicator;

  @NonNull
  public final TextView linkPreviewCanonicalUrlTextView;

  @NonNull
  public final View linkPreviewDeleteButton;

  @NonNull
  public final TextView linkPreviewInfoTextView;

  @NonNull
  public final View placeholderImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so only bind constructs it, and each argument has already been checked for null.
   */
  private LinkPreviewBinding(@NonNull View rootView, @NonNull View button, @NonNull View container,
      @NonNull TextView descriptionTextView, @NonNull ImageView imageView,
      @NonNull View linkPreviewActivityIndicator, @NonNull TextView linkPreviewCanonicalUrlTextView,
      @NonNull View linkPreviewDeleteButton, @NonNull TextView linkPreviewInfoTextView,
      @NonNull View placeholderImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.linkPreviewActivityIndicator = linkPreviewActivityIndicator;
    this.linkPreviewCanonicalUrlTextView = linkPreviewCanonicalUrlTextView;
    this.linkPreviewDeleteButton = linkPreviewDeleteButton;
    this.linkPreviewInfoTextView = linkPreviewInfoTextView;
    this.placeholderImageView = placeholderImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout parameters cannot be taken from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.link_preview, parent, false);
    // attachToParent true needs a non-null parent, because addView is invoked on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out past the return to the throw, with id left at the failed lookup.
    // For example, if button is found but container is not, id is R.id.container, and the eight
    // later lookups are skipped.
    missingId: {
      id = R.id.button;
      // Looks only inside the children of rootView, so a root that is not a ViewGroup yields null
      // here and the first id is reported.
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Assignment casts the found view to ImageView, so a view of another type under this id
      // throws ClassCastException, not the exception below.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linkPreviewActivityIndicator;
      View linkPreviewActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewActivityIndicator == null) {
        break missingId;
      }

      id = R.id.linkPreviewCanonicalUrlTextView;
      TextView linkPreviewCanonicalUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewCanonicalUrlTextView == null) {
        break missingId;
      }

      id = R.id.linkPreviewDeleteButton;
      View linkPreviewDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewDeleteButton == null) {
        break missingId;
      }

      id = R.id.linkPreviewInfoTextView;
      TextView linkPreviewInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewInfoTextView == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      View placeholderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. Several neighbouring parameters share the
      // type View or TextView, so the argument order must match the constructor, since a swap of
      // two of the same type still compiles.
      return new LinkPreviewBinding(rootView, button, container, descriptionTextView, imageView,
          linkPreviewActivityIndicator, linkPreviewCanonicalUrlTextView, linkPreviewDeleteButton,
          linkPreviewInfoTextView, placeholderImageView, titleTextView);
    }
    // getResourceName converts the numeric id to its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
