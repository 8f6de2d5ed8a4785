/*
 * Gives typed access to the views of the two-step verification settings layout: SMS and software
 * token rows with their buttons and text, a title, and a blocking activity indicator that is
 * itself wrapped in a nested binding. inflate creates the tree and defers to bind, which checks
 * nine ids in declaration order and wraps the indicator's view before moving on. If any id is
 * missing, bind throws a NullPointerException naming it and no binding is created.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.view_two_steps_verification_settings.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewTwoStepsVerificationSettingsBinding implements ViewBinding {
  /**
   * The view handed to bind, stored unchanged and returned by getRoot; it is never looked up
   * itself.
   */
  @NonNull
  private final View rootView;

  /**
   * Unlike the other fields this is a binding, not a view; its root is the view found under
   * R.id.blockingActivityIndicator, and callers reach the indicator's parts through it.
   */
  @NonNull
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;

  @NonNull
  public final View deleteSMSButton;

  /**
   * This and the other TextView fields require a TextView or a subclass under their ids; a
   * different widget makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final View smsMethodContainer;

  @NonNull
  public final View softwareTokenArrowImageView;

  @NonNull
  public final View softwareTokenContainerView;

  @NonNull
  public final View softwareTokenDeleteButton;

  @NonNull
  public final TextView softwareTokenStatusTextView;

  @NonNull
  public final TextView twoStepsVerificationSettingsTitleTextView;

  /**
   * Private, so every instance comes from bind after all nine lookups have succeeded.
   */
  private ViewTwoStepsVerificationSettingsBinding(@NonNull View rootView,
      @NonNull ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      @NonNull View deleteSMSButton, @NonNull TextView phoneNumberTextView,
      @NonNull View smsMethodContainer, @NonNull View softwareTokenArrowImageView,
      @NonNull View softwareTokenContainerView, @NonNull View softwareTokenDeleteButton,
      @NonNull TextView softwareTokenStatusTextView,
      @NonNull TextView twoStepsVerificationSettingsTitleTextView) {
    this.rootView = rootView;
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.deleteSMSButton = deleteSMSButton;
    this.phoneNumberTextView = phoneNumberTextView;
    this.smsMethodContainer = smsMethodContainer;
    this.softwareTokenArrowImageView = softwareTokenArrowImageView;
    this.softwareTokenContainerView = softwareTokenContainerView;
    this.softwareTokenDeleteButton = softwareTokenDeleteButton;
    this.softwareTokenStatusTextView = softwareTokenStatusTextView;
    this.twoStepsVerificationSettingsTitleTextView = twoStepsVerificationSettingsTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoStepsVerificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout parameters here and is not attached; the caller must add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoStepsVerificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_two_steps_verification_settings, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoStepsVerificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blockingActivityIndicator;
      View blockingActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blockingActivityIndicator == null) {
        break missingId;
      }
      // The nested bind runs before deleteSMSButton is looked up, so any exception it throws is
      // not caught here and leaves this method first; if a later id is missing, the nested binding
      // just built is discarded.
      ViewBlockingActivityIndicatorBinding binding_blockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicator);

      // From here on, a failed lookup reports its own id through the shared variable.
      id = R.id.deleteSMSButton;
      View deleteSMSButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSMSButton == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.smsMethodContainer;
      View smsMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsMethodContainer == null) {
        break missingId;
      }

      id = R.id.softwareTokenArrowImageView;
      View softwareTokenArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (softwareTokenArrowImageView == null) {
        break missingId;
      }

      id = R.id.softwareTokenContainerView;
      View softwareTokenContainerView = ViewBindings.findChildViewById(rootView, id);
      if (softwareTokenContainerView == null) {
        break missingId;
      }

      id = R.id.softwareTokenDeleteButton;
      View softwareTokenDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (softwareTokenDeleteButton == null) {
        break missingId;
      }

      id = R.id.softwareTokenStatusTextView;
      TextView softwareTokenStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (softwareTokenStatusTextView == null) {
        break missingId;
      }

      // Example: a layout holding every view but the title gets through eight lookups and the
      // nested bind, then breaks here with id set to
      // R.id.twoStepsVerificationSettingsTitleTextView.
      id = R.id.twoStepsVerificationSettingsTitleTextView;
      TextView twoStepsVerificationSettingsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoStepsVerificationSettingsTitleTextView == null) {
        break missingId;
      }

      return new ViewTwoStepsVerificationSettingsBinding(rootView,
          binding_blockingActivityIndicator, deleteSMSButton, phoneNumberTextView,
          smsMethodContainer, softwareTokenArrowImageView, softwareTokenContainerView,
          softwareTokenDeleteButton, softwareTokenStatusTextView,
          twoStepsVerificationSettingsTitleTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
