/*
 * Gives typed access to every view of the activity_event_detail layout, including a nested binding
 * for an included sub-layout. The inflate overloads build the view tree and pass its root to bind.
 * bind resolves each required child by id in a fixed order and stops at the first absent one,
 * throwing with its resource name. Otherwise it hands all of them to the private constructor. The
 * root is also the content coordinator, so getRoot and contentCoordinator return one object, and
 * the blocking activity indicator is exposed as its own binding object rather than a bare view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.main.calendar.attendance.EventAttendanceView;
import app.quanonex.church.main.calendar.attendance.EventAttendeesView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityEventDetailBinding implements ViewBinding {
  /**
   * Top of the layout; private, returned by getRoot, and also stored in contentCoordinator by
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final AppCompatImageView attachmentsImageView;

  @NonNull
  public final BetterTextView attachmentsTextView;

  @NonNull
  public final ConstraintLayout attendanceSheetContainer;

  @NonNull
  public final FrameLayout attendanceSheetShadowContainer;

  @NonNull
  public final EventAttendanceView attendanceView;

  @NonNull
  public final ConstraintLayout attendeesContainer;

  @NonNull
  public final AppCompatImageView attendeesImageView;

  @NonNull
  public final BetterTextView attendeesTextView;

  @NonNull
  public final EventAttendeesView attendeesView;

  /**
   * Holds a nested binding over an included sub-layout rather than a view, so anything inside that
   * sub-layout is reached through this object instead of being looked up again from rootView.
   */
  @NonNull
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;

  @NonNull
  public final MaterialTextView calendarTextView;

  /**
   * Filled by casting the root, not by a child lookup, so it is the same object that rootView
   * holds and getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final MaterialTextView dateTextView;

  @NonNull
  public final ConstraintLayout dateTimeContainer;

  @NonNull
  public final LinearLayout dateTimeLinearLayout;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final AppCompatImageView descriptionImageView;

  @NonNull
  public final BetterTextView descriptionTextView;

  /**
   * Declared as plain View, so these dividers give callers only View methods without a cast; bind
   * checks only that each id is present.
   */
  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final LinearLayout endDateTimeContainer;

  @NonNull
  public final MaterialTextView endDateTimeTextView;

  @NonNull
  public final AppCompatImageView eventDetailDateImageView;

  @NonNull
  public final MaterialTextView fromTextView;

  @NonNull
  public final MaterialTextView groupNameTextView;

  @NonNull
  public final MaterialTextView isAllDayAndRecurringTextView;

  @NonNull
  public final ConstraintLayout locationContainer;

  @NonNull
  public final AppCompatImageView locationImageView;

  @NonNull
  public final MaterialTextView locationTextView;

  @NonNull
  public final BetterRecyclerView pdfRecyclerView;

  @NonNull
  public final ConstraintLayout pdfsContainer;

  @NonNull
  public final MaterialButton saveToCalendarButton;

  /**
   * Typed as BetterNestedScrollView here while the amount binding's scrollView is a
   * NestedScrollView; both look up R.id.scrollView, one shared constant in the module's R class,
   * and each assignment casts to its own field type, so a view of another type fails in bind with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final BetterNestedScrollView scrollView;

  @NonNull
  public final LinearLayout startDateTimeContainer;

  @NonNull
  public final MaterialTextView startDateTimeTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialTextView timeTextView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final MaterialTextView toTextView;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every lookup
   * has succeeded; each final field is therefore non-null for the object's whole life.
   */
  private ActivityEventDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull AppCompatImageView attachmentsImageView,
      @NonNull BetterTextView attachmentsTextView,
      @NonNull ConstraintLayout attendanceSheetContainer,
      @NonNull FrameLayout attendanceSheetShadowContainer,
      @NonNull EventAttendanceView attendanceView, @NonNull ConstraintLayout attendeesContainer,
      @NonNull AppCompatImageView attendeesImageView, @NonNull BetterTextView attendeesTextView,
      @NonNull EventAttendeesView attendeesView,
      @NonNull ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      @NonNull MaterialTextView calendarTextView, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull MaterialTextView dateTextView, @NonNull ConstraintLayout dateTimeContainer,
      @NonNull LinearLayout dateTimeLinearLayout,
      @NonNull ConstraintLayout descriptionContainer,
      @NonNull AppCompatImageView descriptionImageView,
      @NonNull BetterTextView descriptionTextView, @NonNull View dividerView1,
      @NonNull View dividerView2, @NonNull LinearLayout endDateTimeContainer,
      @NonNull MaterialTextView endDateTimeTextView,
      @NonNull AppCompatImageView eventDetailDateImageView, @NonNull MaterialTextView fromTextView,
      @NonNull MaterialTextView groupNameTextView,
      @NonNull MaterialTextView isAllDayAndRecurringTextView,
      @NonNull ConstraintLayout locationContainer, @NonNull AppCompatImageView locationImageView,
      @NonNull MaterialTextView locationTextView, @NonNull BetterRecyclerView pdfRecyclerView,
      @NonNull ConstraintLayout pdfsContainer, @NonNull MaterialButton saveToCalendarButton,
      @NonNull BetterNestedScrollView scrollView,
      @NonNull LinearLayout startDateTimeContainer,
      @NonNull MaterialTextView startDateTimeTextView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialTextView timeTextView,
      @NonNull MaterialTextView titleTextView, @NonNull MaterialTextView toTextView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.attachmentsImageView = attachmentsImageView;
    this.attachmentsTextView = attachmentsTextView;
    this.attendanceSheetContainer = attendanceSheetContainer;
    this.attendanceSheetShadowContainer = attendanceSheetShadowContainer;
    this.attendanceView = attendanceView;
    this.attendeesContainer = attendeesContainer;
    this.attendeesImageView = attendeesImageView;
    this.attendeesTextView = attendeesTextView;
    this.attendeesView = attendeesView;
    // Stores the nested binding built in bind, not the included view that bind looked up.
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.calendarTextView = calendarTextView;
    this.contentCoordinator = contentCoordinator;
    this.dateTextView = dateTextView;
    this.dateTimeContainer = dateTimeContainer;
    this.dateTimeLinearLayout = dateTimeLinearLayout;
    this.descriptionContainer = descriptionContainer;
    this.descriptionImageView = descriptionImageView;
    this.descriptionTextView = descriptionTextView;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.endDateTimeContainer = endDateTimeContainer;
    this.endDateTimeTextView = endDateTimeTextView;
    this.eventDetailDateImageView = eventDetailDateImageView;
    this.fromTextView = fromTextView;
    this.groupNameTextView = groupNameTextView;
    this.isAllDayAndRecurringTextView = isAllDayAndRecurringTextView;
    this.locationContainer = locationContainer;
    this.locationImageView = locationImageView;
    this.locationTextView = locationTextView;
    this.pdfRecyclerView = pdfRecyclerView;
    this.pdfsContainer = pdfsContainer;
    this.saveToCalendarButton = saveToCalendarButton;
    this.scrollView = scrollView;
    this.startDateTimeContainer = startDateTimeContainer;
    this.startDateTimeTextView = startDateTimeTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.toTextView = toTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no layout params from any container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only lets the inflater build fitting layout params, and
    // the addView below does the attaching, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup leaves this block with id set to the failed one; for example, if
    // attendeesView is absent, the nine lookups before it succeed, id stays R.id.attendeesView,
    // and the blocking indicator and every later view are never looked up.
    missingId: {
      id = R.id.activityIndicator;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // the root's own field is filled by a cast rather than a lookup.
      ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.attachmentsImageView;
      AppCompatImageView attachmentsImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsImageView == null) {
        break missingId;
      }

      id = R.id.attachmentsTextView;
      BetterTextView attachmentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTextView == null) {
        break missingId;
      }

      id = R.id.attendanceSheetContainer;
      ConstraintLayout attendanceSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendanceSheetContainer == null) {
        break missingId;
      }

      id = R.id.attendanceSheetShadowContainer;
      FrameLayout attendanceSheetShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendanceSheetShadowContainer == null) {
        break missingId;
      }

      id = R.id.attendanceView;
      EventAttendanceView attendanceView = ViewBindings.findChildViewById(rootView, id);
      if (attendanceView == null) {
        break missingId;
      }

      id = R.id.attendeesContainer;
      ConstraintLayout attendeesContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendeesContainer == null) {
        break missingId;
      }

      id = R.id.attendeesImageView;
      AppCompatImageView attendeesImageView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesImageView == null) {
        break missingId;
      }

      id = R.id.attendeesTextView;
      BetterTextView attendeesTextView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesTextView == null) {
        break missingId;
      }

      id = R.id.attendeesView;
      EventAttendeesView attendeesView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesView == null) {
        break missingId;
      }

      id = R.id.blockingActivityIndicator;
      // Found as a plain View because it is the top of an included sub-layout; it is checked for
      // presence here, then handed to the nested binding class's bind to build the object stored
      // in blockingActivityIndicator.
      View blockingActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blockingActivityIndicator == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so any exception it throws escapes bind
      // directly, ahead of any later missing view, and is not turned into the id-based message at
      // the end.
      ViewBlockingActivityIndicatorBinding binding_blockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicator);

      id = R.id.calendarTextView;
      MaterialTextView calendarTextView = ViewBindings.findChildViewById(rootView, id);
      if (calendarTextView == null) {
        break missingId;
      }

      // A cast of the root, as in the amount binding: no lookup, and a top element that is not a
      // CoordinatorLayout throws ClassCastException instead of the missing-view error.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.dateTextView;
      MaterialTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dateTimeContainer;
      ConstraintLayout dateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeContainer == null) {
        break missingId;
      }

      id = R.id.dateTimeLinearLayout;
      LinearLayout dateTimeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLinearLayout == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      ConstraintLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.descriptionImageView;
      AppCompatImageView descriptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      BetterTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.dividerView1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.dividerView2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.endDateTimeContainer;
      LinearLayout endDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimeContainer == null) {
        break missingId;
      }

      id = R.id.endDateTimeTextView;
      MaterialTextView endDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.eventDetailDateImageView;
      AppCompatImageView eventDetailDateImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDateImageView == null) {
        break missingId;
      }

      id = R.id.fromTextView;
      MaterialTextView fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromTextView == null) {
        break missingId;
      }

      id = R.id.groupNameTextView;
      MaterialTextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.isAllDayAndRecurringTextView;
      MaterialTextView isAllDayAndRecurringTextView = ViewBindings.findChildViewById(rootView, id);
      if (isAllDayAndRecurringTextView == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      ConstraintLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationImageView;
      AppCompatImageView locationImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      MaterialTextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      // Only presence and type are checked; bind sets no adapter or layout manager on it, leaving
      // that to whoever holds the binding.
      id = R.id.pdfRecyclerView;
      BetterRecyclerView pdfRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pdfRecyclerView == null) {
        break missingId;
      }

      id = R.id.pdfsContainer;
      ConstraintLayout pdfsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfsContainer == null) {
        break missingId;
      }

      id = R.id.saveToCalendarButton;
      MaterialButton saveToCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (saveToCalendarButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      BetterNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startDateTimeContainer;
      LinearLayout startDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeContainer == null) {
        break missingId;
      }

      id = R.id.startDateTimeTextView;
      MaterialTextView startDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // Looked up like any other child; bind attaches no refresh listener, so refresh handling
      // belongs to the code holding this binding.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      MaterialTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every lookup succeeded, so no field of the
      // new binding is null.
      id = R.id.toTextView;
      MaterialTextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; contentCoordinator carries the same
      // object from the earlier cast.
      return new ActivityEventDetailBinding((CoordinatorLayout) rootView, activityIndicator,
          attachmentsImageView, attachmentsTextView, attendanceSheetContainer,
          attendanceSheetShadowContainer, attendanceView, attendeesContainer, attendeesImageView,
          attendeesTextView, attendeesView, binding_blockingActivityIndicator, calendarTextView,
          contentCoordinator, dateTextView, dateTimeContainer, dateTimeLinearLayout,
          descriptionContainer, descriptionImageView, descriptionTextView, dividerView1, dividerView2,
          endDateTimeContainer, endDateTimeTextView, eventDetailDateImageView, fromTextView,
          groupNameTextView, isAllDayAndRecurringTextView, locationContainer, locationImageView,
          locationTextView, pdfRecyclerView, pdfsContainer, saveToCalendarButton, scrollView,
          startDateTimeContainer, startDateTimeTextView, swipeRefreshLayout, timeTextView,
          titleTextView, toTextView);
    }
    // Runs only after a break; if toTextView is the only absent view, id still holds
    // R.id.toTextView here and getResourceName yields its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so it propagates out of bind and inflate unless a caller
    // catches it; when several views are absent, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
