/*
 * Binds five views of a layout inflated from R.layout.view_enter_email to final public fields.
 * Inflating and binding follow one path: inflate builds the root and can attach it to a parent,
 * then bind looks up each id, constructing the binding only if all are present and throwing with
 * the first missing id otherwise.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

/**
 * Binding for R.layout.view_enter_email.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewEnterEmailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View emailAttentionTextView;

  @NonNull
  public final View emailHintTextView;

  /**
   * The only field typed narrower than View; bind casts the found view to TextField at assignment,
   * so a view of another class throws ClassCastException.
   */
  @NonNull
  public final TextField emailTextField;

  @NonNull
  public final View enterEmailActivityIndicator;

  @NonNull
  public final View enterEmailContinueButton;

  /**
   * Private, so instances come only from bind, which guarantees that all five views were found.
   */
  private ViewEnterEmailBinding(@NonNull View rootView, @NonNull View emailAttentionTextView,
      @NonNull View emailHintTextView, @NonNull TextField emailTextField,
      @NonNull View enterEmailActivityIndicator, @NonNull View enterEmailContinueButton) {
    this.rootView = rootView;
    this.emailAttentionTextView = emailAttentionTextView;
    this.emailHintTextView = emailHintTextView;
    this.emailTextField = emailTextField;
    this.enterEmailActivityIndicator = enterEmailActivityIndicator;
    this.enterEmailContinueButton = enterEmailContinueButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_enter_email, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block to the throw after it; the block's return is the
    // only way past that throw.
    missingId: {
      id = R.id.emailAttentionTextView;
      View emailAttentionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAttentionTextView == null) {
        break missingId;
      }

      id = R.id.emailHintTextView;
      View emailHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailHintTextView == null) {
        break missingId;
      }

      id = R.id.emailTextField;
      TextField emailTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.enterEmailActivityIndicator;
      View enterEmailActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailActivityIndicator == null) {
        break missingId;
      }

      id = R.id.enterEmailContinueButton;
      View enterEmailContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailContinueButton == null) {
        break missingId;
      }

      // All five lookups succeeded; the arguments follow the constructor's parameter order, where
      // four are plain Views that the compiler cannot tell apart.
      return new ViewEnterEmailBinding(rootView, emailAttentionTextView, emailHintTextView,
          emailTextField, enterEmailActivityIndicator, enterEmailContinueButton);
    }
    // id holds the id of the lookup that failed, e.g. "Missing required view with ID:
    // app.quanonex.church:id/emailTextField" when only the text field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
