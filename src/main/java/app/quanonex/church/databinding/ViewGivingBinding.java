/*
 * Binds the giving screen's layout, which holds an app bar, a tab strip with a pager, a bottom
 * sheet with donation choices, and fundraiser controls, into one object of typed fields. Callers
 * get a binding from an inflate overload or from bind on an existing root, and getRoot returns
 * that root for placing it in the view tree. bind performs twenty-three lookups in a fixed order.
 * It calls the private constructor only when all succeed, so no field is ever null. The first view
 * not found stops the lookups and raises a NullPointerException that names its id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.EasyViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.view_giving.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewGivingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as the Material AppBarLayout, so its specific methods are usable without a cast, and the
   * layout must put a view of that class or a subclass under this id.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bottomSheet;

  @NonNull
  public final View bottomSheetTopView;

  @NonNull
  public final View createFundraiserButton;

  /**
   * Typed as Button, while several other buttons here are plain View; only those typed Button can
   * take Button methods without a cast.
   */
  @NonNull
  public final Button donateButton;

  @NonNull
  public final View editFundraiserButton;

  @NonNull
  public final View giveOnceActivityIndicator;

  @NonNull
  public final Button giveOnceButton;

  @NonNull
  public final TextView givingBalanceShortageTextView;

  @NonNull
  public final View givingBottomSheetContainer;

  /**
   * Typed only as View, so setting its text requires a cast to the class used in the layout.
   */
  @NonNull
  public final View givingChooseDonateOptionTextView;

  @NonNull
  public final View givingDonateOptionSheetOverlay;

  @NonNull
  public final View givingEditFundraiserContainer;

  @NonNull
  public final View historyButton;

  @NonNull
  public final View recurringDonationButton;

  @NonNull
  public final View shareButton;

  @NonNull
  public final Button showMoreCharitiesButton;

  @NonNull
  public final View singleDonationButton;

  /**
   * The same id name is also used by the fullscreen media gallery binding. This causes no clash,
   * because each bind searches only below its own root.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final View stopFundraiserButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * EasyViewPager is an app class, and a view with this id of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final EasyViewPager viewPager;

  /**
   * All twenty-three views are passed by position, and most parameters are typed View. Reordering
   * the arguments, or the parameters without the call in bind, still compiles but puts views in
   * the wrong fields.
   */
  private ViewGivingBinding(@NonNull View rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull View bottomSheet, @NonNull View bottomSheetTopView,
      @NonNull View createFundraiserButton, @NonNull Button donateButton,
      @NonNull View editFundraiserButton, @NonNull View giveOnceActivityIndicator,
      @NonNull Button giveOnceButton, @NonNull TextView givingBalanceShortageTextView,
      @NonNull View givingBottomSheetContainer, @NonNull View givingChooseDonateOptionTextView,
      @NonNull View givingDonateOptionSheetOverlay, @NonNull View givingEditFundraiserContainer,
      @NonNull View historyButton, @NonNull View recurringDonationButton, @NonNull View shareButton,
      @NonNull Button showMoreCharitiesButton, @NonNull View singleDonationButton,
      @NonNull View statusBarView, @NonNull View stopFundraiserButton, @NonNull TabLayout tabLayout,
      @NonNull TextView titleTextView, @NonNull EasyViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheet = bottomSheet;
    this.bottomSheetTopView = bottomSheetTopView;
    this.createFundraiserButton = createFundraiserButton;
    this.donateButton = donateButton;
    this.editFundraiserButton = editFundraiserButton;
    this.giveOnceActivityIndicator = giveOnceActivityIndicator;
    this.giveOnceButton = giveOnceButton;
    this.givingBalanceShortageTextView = givingBalanceShortageTextView;
    this.givingBottomSheetContainer = givingBottomSheetContainer;
    this.givingChooseDonateOptionTextView = givingChooseDonateOptionTextView;
    this.givingDonateOptionSheetOverlay = givingDonateOptionSheetOverlay;
    this.givingEditFundraiserContainer = givingEditFundraiserContainer;
    this.historyButton = historyButton;
    this.recurringDonationButton = recurringDonationButton;
    this.shareButton = shareButton;
    this.showMoreCharitiesButton = showMoreCharitiesButton;
    this.singleDonationButton = singleDonationButton;
    this.statusBarView = statusBarView;
    this.stopFundraiserButton = stopFundraiserButton;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and no attaching, so the caller must add getRoot to a
    // container and give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_giving, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGivingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The lookups run from appBarLayout to viewPager. Any break skips the return, so code after
    // the block runs only when a view is absent, with id holding that view's id.
    missingId: {
      id = R.id.appBarLayout;
      // The generic result is cast to AppBarLayout, so a view with this id of another class throws
      // ClassCastException here instead of being reported as missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomSheetTopView;
      View bottomSheetTopView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTopView == null) {
        break missingId;
      }

      id = R.id.createFundraiserButton;
      View createFundraiserButton = ViewBindings.findChildViewById(rootView, id);
      if (createFundraiserButton == null) {
        break missingId;
      }

      id = R.id.donateButton;
      // A Button typed lookup, like giveOnceButton and showMoreCharitiesButton below, fails with
      // ClassCastException if the layout puts a non-Button view under this id.
      Button donateButton = ViewBindings.findChildViewById(rootView, id);
      if (donateButton == null) {
        break missingId;
      }

      id = R.id.editFundraiserButton;
      View editFundraiserButton = ViewBindings.findChildViewById(rootView, id);
      if (editFundraiserButton == null) {
        break missingId;
      }

      id = R.id.giveOnceActivityIndicator;
      View giveOnceActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (giveOnceActivityIndicator == null) {
        break missingId;
      }

      id = R.id.giveOnceButton;
      Button giveOnceButton = ViewBindings.findChildViewById(rootView, id);
      if (giveOnceButton == null) {
        break missingId;
      }

      id = R.id.givingBalanceShortageTextView;
      TextView givingBalanceShortageTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingBalanceShortageTextView == null) {
        break missingId;
      }

      id = R.id.givingBottomSheetContainer;
      View givingBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (givingBottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.givingChooseDonateOptionTextView;
      View givingChooseDonateOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingChooseDonateOptionTextView == null) {
        break missingId;
      }

      id = R.id.givingDonateOptionSheetOverlay;
      View givingDonateOptionSheetOverlay = ViewBindings.findChildViewById(rootView, id);
      if (givingDonateOptionSheetOverlay == null) {
        break missingId;
      }

      id = R.id.givingEditFundraiserContainer;
      View givingEditFundraiserContainer = ViewBindings.findChildViewById(rootView, id);
      if (givingEditFundraiserContainer == null) {
        break missingId;
      }

      id = R.id.historyButton;
      View historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.recurringDonationButton;
      View recurringDonationButton = ViewBindings.findChildViewById(rootView, id);
      if (recurringDonationButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.showMoreCharitiesButton;
      Button showMoreCharitiesButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreCharitiesButton == null) {
        break missingId;
      }

      id = R.id.singleDonationButton;
      View singleDonationButton = ViewBindings.findChildViewById(rootView, id);
      if (singleDonationButton == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.stopFundraiserButton;
      View stopFundraiserButton = ViewBindings.findChildViewById(rootView, id);
      if (stopFundraiserButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // If this id appears more than once below the root, the first match the search reaches is
      // the one bound.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // R.id.viewPager is shared with the fullscreen media gallery layout, but only views below
      // this rootView are searched, so the match here must be an EasyViewPager.
      EasyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Adding a view means adding a
      // field, a parameter, an assignment, a lookup and an argument in matching positions.
      return new ViewGivingBinding(rootView, appBarLayout, bottomSheet, bottomSheetTopView,
          createFundraiserButton, donateButton, editFundraiserButton, giveOnceActivityIndicator,
          giveOnceButton, givingBalanceShortageTextView, givingBottomSheetContainer,
          givingChooseDonateOptionTextView, givingDonateOptionSheetOverlay,
          givingEditFundraiserContainer, historyButton, recurringDonationButton, shareButton,
          showMoreCharitiesButton, singleDonationButton, statusBarView, stopFundraiserButton,
          tabLayout, titleTextView, viewPager);
    }
    // Example: if all views up to givingBalanceShortageTextView are found but
    // givingBottomSheetContainer is not, id is R.id.givingBottomSheetContainer, the last thirteen
    // lookups never run, and the message ends with id/givingBottomSheetContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
