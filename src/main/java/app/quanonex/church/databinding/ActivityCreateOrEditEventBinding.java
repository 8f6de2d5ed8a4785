/*
 * Holds typed references to the views of the activity_create_or_edit_event layout, which include
 * the date, time, location, attendance, recurrence, PDF and upload parts of the screen. Either
 * inflate overload creates the tree and passes its root to bind. bind looks up each view by ID in
 * field-name order and throws at the first one that is absent; if every lookup succeeds, it hands
 * the views to the private constructor. Every field except contentCoordinator comes from an ID
 * lookup, while contentCoordinator is the root itself, so the root must be a CoordinatorLayout.
 * The fields are final, so a binding keeps pointing at one tree for its whole life.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.UploadInfoView;
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupButtonSmall;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterEditText;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that handles bindings in general can reach this layout's root
 * through getRoot without knowing the concrete type.
 */
public final class ActivityCreateOrEditEventBinding implements ViewBinding {
  /**
   * This is the same object as contentCoordinator, because bind casts the one root view into both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout addPdfContainer;

  @NonNull
  public final MaterialTextView allDayTextView;

  @NonNull
  public final LinearLayout attendanceContainer;

  @NonNull
  public final AppCompatImageView attendanceImageView;

  @NonNull
  public final MaterialSwitch attendanceSwitch;

  @NonNull
  public final MaterialTextView attendanceTextField;

  @NonNull
  public final AppCompatImageButton clearLocationButton;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Not found by ID: bind assigns the root view here, so this field and getRoot() return the same
   * CoordinatorLayout. Code that treats them as separate views would be acting on one view twice.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final AppCompatImageView dateImageView;

  @NonNull
  public final LinearLayout dateTimeContainer;

  @NonNull
  public final AppCompatImageView descriptionImageView;

  @NonNull
  public final BetterEditText descriptionTextField;

  @NonNull
  public final MaterialTextView endDateTextView;

  @NonNull
  public final MaterialTextView endTimeTextView;

  @NonNull
  public final MaterialSwitch isAllDaySwitch;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final AppCompatImageView locationImageView;

  @NonNull
  public final MaterialTextView locationTextField;

  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatImageView pdfImageView;

  @NonNull
  public final MaterialTextView pdfTextView;

  @NonNull
  public final BetterRecyclerView pdfsRecyclerView;

  @NonNull
  public final ConstraintLayout recurringContainer;

  @NonNull
  public final MaterialTextView recurringEndsOnTextView;

  @NonNull
  public final AppCompatImageView recurringImageView;

  @NonNull
  public final MaterialTextView recurringTextView;

  @NonNull
  public final SelectGroupButtonSmall selectGroupButtonView;

  @NonNull
  public final MaterialTextView startDateTextView;

  @NonNull
  public final MaterialTextView startTimeTextView;

  /**
   * Typed as a plain View, so bind stores it without a cast and accepts a view of any class under
   * this ID.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final BetterEditText titleTextField;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Like selectGroupButtonView and the fields of the Better classes, this field uses an app view
   * class, so the layout must declare exactly that class or the cast in bind fails.
   */
  @NonNull
  public final UploadInfoView uploadView;

  /**
   * Parameters follow the same alphabetical order as the fields. Many neighbours share a type,
   * such as endDateTextView and endTimeTextView, which are both MaterialTextView. Swapping two
   * such arguments would still compile but would bind the wrong views.
   */
  private ActivityCreateOrEditEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout addPdfContainer, @NonNull MaterialTextView allDayTextView,
      @NonNull LinearLayout attendanceContainer, @NonNull AppCompatImageView attendanceImageView,
      @NonNull MaterialSwitch attendanceSwitch, @NonNull MaterialTextView attendanceTextField,
      @NonNull AppCompatImageButton clearLocationButton, @NonNull ConstraintLayout container,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull AppCompatImageView dateImageView,
      @NonNull LinearLayout dateTimeContainer, @NonNull AppCompatImageView descriptionImageView,
      @NonNull BetterEditText descriptionTextField, @NonNull MaterialTextView endDateTextView,
      @NonNull MaterialTextView endTimeTextView, @NonNull MaterialSwitch isAllDaySwitch,
      @NonNull LinearLayout locationContainer, @NonNull AppCompatImageView locationImageView,
      @NonNull MaterialTextView locationTextField,
      @NonNull BetterNestedScrollView nestedScrollView, @NonNull AppCompatImageView pdfImageView,
      @NonNull MaterialTextView pdfTextView, @NonNull BetterRecyclerView pdfsRecyclerView,
      @NonNull ConstraintLayout recurringContainer,
      @NonNull MaterialTextView recurringEndsOnTextView,
      @NonNull AppCompatImageView recurringImageView, @NonNull MaterialTextView recurringTextView,
      @NonNull SelectGroupButtonSmall selectGroupButtonView,
      @NonNull MaterialTextView startDateTextView, @NonNull MaterialTextView startTimeTextView,
      @NonNull View statusBarView, @NonNull BetterEditText titleTextField,
      @NonNull LinearLayout topContainer, @NonNull UploadInfoView uploadView) {
    this.rootView = rootView;
    this.addPdfContainer = addPdfContainer;
    this.allDayTextView = allDayTextView;
    this.attendanceContainer = attendanceContainer;
    this.attendanceImageView = attendanceImageView;
    this.attendanceSwitch = attendanceSwitch;
    this.attendanceTextField = attendanceTextField;
    this.clearLocationButton = clearLocationButton;
    this.container = container;
    this.contentCoordinator = contentCoordinator;
    this.dateImageView = dateImageView;
    this.dateTimeContainer = dateTimeContainer;
    this.descriptionImageView = descriptionImageView;
    this.descriptionTextField = descriptionTextField;
    this.endDateTextView = endDateTextView;
    this.endTimeTextView = endTimeTextView;
    this.isAllDaySwitch = isAllDaySwitch;
    this.locationContainer = locationContainer;
    this.locationImageView = locationImageView;
    this.locationTextField = locationTextField;
    this.nestedScrollView = nestedScrollView;
    this.pdfImageView = pdfImageView;
    this.pdfTextView = pdfTextView;
    this.pdfsRecyclerView = pdfsRecyclerView;
    this.recurringContainer = recurringContainer;
    this.recurringEndsOnTextView = recurringEndsOnTextView;
    this.recurringImageView = recurringImageView;
    this.recurringTextView = recurringTextView;
    this.selectGroupButtonView = selectGroupButtonView;
    this.startDateTextView = startDateTextView;
    this.startTimeTextView = startTimeTextView;
    this.statusBarView = statusBarView;
    this.titleTextField = titleTextField;
    this.topContainer = topContainer;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout at the top of the layout, the view to hand to whatever hosts
    // this screen.
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent. Attaching happens afterwards so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_create_or_edit_event, parent, false);
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrEditEventBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labelled block lets any of the 33 lookups jump straight to the error path. On that path,
    // id holds the ID of the first view that was not found.
    missingId: {
      id = R.id.addPdfContainer;
      // Each cast must match the class the layout declares for this ID. A mismatch throws
      // ClassCastException instead of the missing-view error below.
      ConstraintLayout addPdfContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addPdfContainer == null) {
        break missingId;
      }

      id = R.id.allDayTextView;
      MaterialTextView allDayTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (allDayTextView == null) {
        break missingId;
      }

      id = R.id.attendanceContainer;
      LinearLayout attendanceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (attendanceContainer == null) {
        break missingId;
      }

      id = R.id.attendanceImageView;
      AppCompatImageView attendanceImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (attendanceImageView == null) {
        break missingId;
      }

      id = R.id.attendanceSwitch;
      MaterialSwitch attendanceSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (attendanceSwitch == null) {
        break missingId;
      }

      id = R.id.attendanceTextField;
      MaterialTextView attendanceTextField = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (attendanceTextField == null) {
        break missingId;
      }

      id = R.id.clearLocationButton;
      AppCompatImageButton clearLocationButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearLocationButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root rather than found by ID. Because this cast sits between lookups, a
      // root of another type throws ClassCastException only after the first eight lookups
      // (addPdfContainer through container) succeed, and before any later missing view can be
      // reported.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.dateImageView;
      AppCompatImageView dateImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dateImageView == null) {
        break missingId;
      }

      id = R.id.dateTimeContainer;
      LinearLayout dateTimeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateTimeContainer == null) {
        break missingId;
      }

      id = R.id.descriptionImageView;
      AppCompatImageView descriptionImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextField;
      BetterEditText descriptionTextField = (BetterEditText) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextField == null) {
        break missingId;
      }

      id = R.id.endDateTextView;
      MaterialTextView endDateTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.endTimeTextView;
      MaterialTextView endTimeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (endTimeTextView == null) {
        break missingId;
      }

      id = R.id.isAllDaySwitch;
      MaterialSwitch isAllDaySwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (isAllDaySwitch == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationImageView;
      AppCompatImageView locationImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.locationTextField;
      MaterialTextView locationTextField = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTextField == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pdfImageView;
      AppCompatImageView pdfImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pdfImageView == null) {
        break missingId;
      }

      id = R.id.pdfTextView;
      MaterialTextView pdfTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdfTextView == null) {
        break missingId;
      }

      id = R.id.pdfsRecyclerView;
      BetterRecyclerView pdfsRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pdfsRecyclerView == null) {
        break missingId;
      }

      id = R.id.recurringContainer;
      ConstraintLayout recurringContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recurringContainer == null) {
        break missingId;
      }

      id = R.id.recurringEndsOnTextView;
      MaterialTextView recurringEndsOnTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (recurringEndsOnTextView == null) {
        break missingId;
      }

      id = R.id.recurringImageView;
      AppCompatImageView recurringImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (recurringImageView == null) {
        break missingId;
      }

      id = R.id.recurringTextView;
      MaterialTextView recurringTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (recurringTextView == null) {
        break missingId;
      }

      id = R.id.selectGroupButtonView;
      SelectGroupButtonSmall selectGroupButtonView = (SelectGroupButtonSmall) ViewBindings.findChildViewById(rootView, id);
      if (selectGroupButtonView == null) {
        break missingId;
      }

      id = R.id.startDateTextView;
      MaterialTextView startDateTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.startTimeTextView;
      MaterialTextView startTimeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      // No cast is needed here, because the field is a plain View.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleTextField;
      BetterEditText titleTextField = (BetterEditText) ViewBindings.findChildViewById(rootView, id);
      if (titleTextField == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.uploadView;
      UploadInfoView uploadView = (UploadInfoView) ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter. Both casts yield the same object that was
      // stored in contentCoordinator.
      return new ActivityCreateOrEditEventBinding((CoordinatorLayout) rootView, addPdfContainer,
          allDayTextView, attendanceContainer, attendanceImageView, attendanceSwitch,
          attendanceTextField, clearLocationButton, container, contentCoordinator, dateImageView,
          dateTimeContainer, descriptionImageView, descriptionTextField, endDateTextView,
          endTimeTextView, isAllDaySwitch, locationContainer, locationImageView, locationTextField,
          nestedScrollView, pdfImageView, pdfTextView, pdfsRecyclerView, recurringContainer,
          recurringEndsOnTextView, recurringImageView, recurringTextView, selectGroupButtonView,
          startDateTextView, startTimeTextView, statusBarView, titleTextField, topContainer,
          uploadView);
    }
    // For example, if uploadView is the only view absent, all 32 earlier lookups pass, id still
    // holds R.id.uploadView, and the message ends in id/uploadView. Only the first missing ID is
    // ever reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
