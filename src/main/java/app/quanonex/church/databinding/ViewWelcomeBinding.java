/*
 * Gives typed access to the fifteen views of the welcome layout: a content container, a continue
 * button, two text views, logo views and a set of image views including six wave images. Both
 * inflate overloads build the tree and hand its root to bind, which looks up each id in field
 * order and only then calls the private constructor. The first missing id ends bind with a
 * NullPointerException naming it, and a view of the wrong type ends it with a ClassCastException,
 * so a returned binding always has every field set.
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
 * Binding for R.layout.view_welcome.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewWelcomeBinding implements ViewBinding {
  /**
   * The view handed to bind, stored as given and returned by getRoot; it is never looked up
   * itself.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed View, so the lookup only requires some view with this id.
   */
  @NonNull
  public final View contentContainer;

  /**
   * Despite its name it is held as a plain View, so any widget may sit under this id and callers
   * get no ImageView methods from this field.
   */
  @NonNull
  public final View welcomeChurchImageView;

  @NonNull
  public final TextView welcomeChurchMadeWithLoveTextView;

  @NonNull
  public final View welcomeContinueButton;

  /**
   * This and the other ImageView fields require an ImageView or a subclass under their ids;
   * another widget type makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final ImageView welcomeMadeWithLoveImageView;

  @NonNull
  public final ImageView welcomeQuanoNexLogoImageView;

  /**
   * The logo is split across two ids, this plain View and the ImageView field just above, each
   * looked up and required on its own.
   */
  @NonNull
  public final View welcomeQuanoNexLogoView;

  @NonNull
  public final ImageView welcomeQuanoNexTextImageView;

  @NonNull
  public final TextView welcomeTermsAndConditionsTextView;

  /**
   * Six wave image fields follow, three for the bottom and three for the top, each in dark, light
   * and middle variants; all six are required and checked one by one.
   */
  @NonNull
  public final ImageView welcomeWaveBottomDarkImageView;

  @NonNull
  public final ImageView welcomeWaveBottomLightImageView;

  @NonNull
  public final ImageView welcomeWaveBottomMiddleImageView;

  @NonNull
  public final ImageView welcomeWaveTopDarkImageView;

  @NonNull
  public final ImageView welcomeWaveTopLightImageView;

  @NonNull
  public final ImageView welcomeWaveTopMiddleImageView;

  /**
   * Private, with sixteen parameters that bind fills in field order; adding a view means changing
   * the field list, this signature and the call in bind together.
   */
  private ViewWelcomeBinding(@NonNull View rootView, @NonNull View contentContainer,
      @NonNull View welcomeChurchImageView, @NonNull TextView welcomeChurchMadeWithLoveTextView,
      @NonNull View welcomeContinueButton, @NonNull ImageView welcomeMadeWithLoveImageView,
      @NonNull ImageView welcomeQuanoNexLogoImageView, @NonNull View welcomeQuanoNexLogoView,
      @NonNull ImageView welcomeQuanoNexTextImageView,
      @NonNull TextView welcomeTermsAndConditionsTextView,
      @NonNull ImageView welcomeWaveBottomDarkImageView,
      @NonNull ImageView welcomeWaveBottomLightImageView,
      @NonNull ImageView welcomeWaveBottomMiddleImageView,
      @NonNull ImageView welcomeWaveTopDarkImageView,
      @NonNull ImageView welcomeWaveTopLightImageView,
      @NonNull ImageView welcomeWaveTopMiddleImageView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.welcomeChurchImageView = welcomeChurchImageView;
    this.welcomeChurchMadeWithLoveTextView = welcomeChurchMadeWithLoveTextView;
    this.welcomeContinueButton = welcomeContinueButton;
    this.welcomeMadeWithLoveImageView = welcomeMadeWithLoveImageView;
    this.welcomeQuanoNexLogoImageView = welcomeQuanoNexLogoImageView;
    this.welcomeQuanoNexLogoView = welcomeQuanoNexLogoView;
    this.welcomeQuanoNexTextImageView = welcomeQuanoNexTextImageView;
    this.welcomeTermsAndConditionsTextView = welcomeTermsAndConditionsTextView;
    this.welcomeWaveBottomDarkImageView = welcomeWaveBottomDarkImageView;
    this.welcomeWaveBottomLightImageView = welcomeWaveBottomLightImageView;
    this.welcomeWaveBottomMiddleImageView = welcomeWaveBottomMiddleImageView;
    this.welcomeWaveTopDarkImageView = welcomeWaveTopDarkImageView;
    this.welcomeWaveTopLightImageView = welcomeWaveTopLightImageView;
    this.welcomeWaveTopMiddleImageView = welcomeWaveTopMiddleImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout parameters and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_welcome, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The first check; a root with no matching children stops here and the message names
      // contentContainer.
      id = R.id.contentContainer;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.welcomeChurchImageView;
      View welcomeChurchImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeChurchImageView == null) {
        break missingId;
      }

      id = R.id.welcomeChurchMadeWithLoveTextView;
      TextView welcomeChurchMadeWithLoveTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeChurchMadeWithLoveTextView == null) {
        break missingId;
      }

      // Lookups go in declaration order, so when several ids are missing only the earliest is
      // reported; correcting it and running again may expose the next one.
      id = R.id.welcomeContinueButton;
      View welcomeContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContinueButton == null) {
        break missingId;
      }

      id = R.id.welcomeMadeWithLoveImageView;
      ImageView welcomeMadeWithLoveImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMadeWithLoveImageView == null) {
        break missingId;
      }

      id = R.id.welcomeQuanoNexLogoImageView;
      ImageView welcomeQuanoNexLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeQuanoNexLogoImageView == null) {
        break missingId;
      }

      id = R.id.welcomeQuanoNexLogoView;
      View welcomeQuanoNexLogoView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeQuanoNexLogoView == null) {
        break missingId;
      }

      id = R.id.welcomeQuanoNexTextImageView;
      ImageView welcomeQuanoNexTextImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeQuanoNexTextImageView == null) {
        break missingId;
      }

      id = R.id.welcomeTermsAndConditionsTextView;
      TextView welcomeTermsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTermsAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveBottomDarkImageView;
      ImageView welcomeWaveBottomDarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWaveBottomDarkImageView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveBottomLightImageView;
      ImageView welcomeWaveBottomLightImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWaveBottomLightImageView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveBottomMiddleImageView;
      ImageView welcomeWaveBottomMiddleImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWaveBottomMiddleImageView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveTopDarkImageView;
      ImageView welcomeWaveTopDarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWaveTopDarkImageView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveTopLightImageView;
      ImageView welcomeWaveTopLightImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWaveTopLightImageView == null) {
        break missingId;
      }

      // Example: a layout that lacks only the top middle wave runs all fourteen earlier lookups
      // and breaks here, and the views already found are dropped.
      id = R.id.welcomeWaveTopMiddleImageView;
      ImageView welcomeWaveTopMiddleImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWaveTopMiddleImageView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new ViewWelcomeBinding(rootView, contentContainer, welcomeChurchImageView,
          welcomeChurchMadeWithLoveTextView, welcomeContinueButton, welcomeMadeWithLoveImageView,
          welcomeQuanoNexLogoImageView, welcomeQuanoNexLogoView, welcomeQuanoNexTextImageView,
          welcomeTermsAndConditionsTextView, welcomeWaveBottomDarkImageView,
          welcomeWaveBottomLightImageView, welcomeWaveBottomMiddleImageView,
          welcomeWaveTopDarkImageView, welcomeWaveTopLightImageView, welcomeWaveTopMiddleImageView);
    }
    // id holds the last value assigned before the break, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
