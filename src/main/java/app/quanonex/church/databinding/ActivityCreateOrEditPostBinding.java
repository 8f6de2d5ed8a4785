/*
 * Holds direct references to every view of the create-or-edit-post screen layout, so callers can
 * reach the text field, media, sharing, giving and tagging views without repeated lookups. A
 * caller either uses one of the inflate methods, which build the view tree from
 * R.layout.activity_create_or_edit_post and pass it to bind, or calls bind on a tree it already
 * has. bind checks each required id in a fixed order. It either builds an instance whose public
 * final fields point at the found views, or it throws and names the first id it could not find.
 * Once built, an instance only hands out those references and never looks views up again.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.GivingCharitiesView;
import app.quanonex.church.common.ui.SharedFundraiserView;
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupButton;
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.common.ui.tagusers.TagUserSelectorView;
import app.quanonex.church.common.ui.tagusers.TaggedUserNotAMemberView;
import app.quanonex.church.common.ui.widget.BetterEditText;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.linkpreview.LinkPreviewView;
import app.quanonex.church.post.SharedDiscoverGroupsView;
import app.quanonex.church.post.SharedEventView;
import app.quanonex.church.post.SharedGroupView;
import app.quanonex.church.post.SharedPostView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Each instance is tied to the
 * single view tree it was bound to and holds strong references to those views for as long as the
 * binding itself is referenced.
 */
public final class ActivityCreateOrEditPostBinding {
    /**
     * Every public field is assigned once, in the constructor, from the matching lookup in bind,
     * so none of them is null after construction. Each field name equals the layout id it was
     * found under, except contentCoordinator.
     */
    public final AppCompatImageButton atButton;
    public final FrameLayout contentContainer;
    /**
     * Not looked up by id: bind fills this with the root view itself, so it is the same object
     * that getRootView returns. It depends on the layout's root being a CoordinatorLayout.
     */
    public final CoordinatorLayout contentCoordinator;
    public final ConstraintLayout createOrEditPostBottomToolbar;
    public final ConstraintLayout createOrEditPostContainer;
    public final View createOrEditPostStatusBarView;
    public final View dividerViewAt;
    public final View dividerViewGivingAction;
    public final View dividerViewMedia;
    public final View dividerViewPdf;
    public final View dividerViewTakePicture;
    public final GivingCharitiesView givingCharitiesView;
    public final SharedFundraiserView givingFundraiserView;
    public final ImageAndVideoView imageOrVideoView;
    public final BetterEditText messageTextField;
    public final BetterNestedScrollView nestedScrollView;
    public final PdfView pdfView;
    /**
     * Kept private and exposed through getRoot and getRootView; it holds the same reference as
     * contentCoordinator.
     */
    private final CoordinatorLayout rootView;
    public final View remainingSpaceView;
    public final AppCompatImageButton selectGivingActionButton;
    public final SelectGroupButton selectGroupButtonView;
    public final AppCompatImageButton selectMediaButton;
    public final AppCompatImageButton selectPdfButton;
    public final SharedDiscoverGroupsView sharedDiscoverGroupsView;
    public final SharedEventView sharedEventView;
    public final SharedGroupView sharedGroupView;
    public final SharedPostView sharedPostView;
    public final View spaceForTagginView;
    public final TagUserSelectorView tagUserSelectorView;
    public final TaggedUserNotAMemberView taggedUserNotAMemberView;
    public final AppCompatImageButton takePictureButton;
    public final LinkPreviewView webLinkPreview;

    /**
     * Returns the root typed as a plain View by delegating to getRootView; callers that need the
     * CoordinatorLayout type can call getRootView directly and skip a cast.
     */
    public View getRoot() {
        return getRootView();
    }

    /**
     * For when no parent is known: it passes a null parent and false. The tree is therefore
     * inflated without layout params from any parent and left detached, and the caller must place
     * getRoot into a container or window itself.
     */
    public static ActivityCreateOrEditPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, because with true the LayoutInflater would return
     * the parent rather than the layout root, and bind needs the layout root. The parent is still
     * passed so the root gets layout params generated for that parent's type. Attaching, when
     * requested, happens afterwards through addView. A null parent is only valid when
     * attachToParent is false, since addView would otherwise be called on null.
     */
    public static ActivityCreateOrEditPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_or_edit_post, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent before bind runs; the lookups in bind
            // search from the root itself, so they work the same whether or not it is attached.
            parent.addView(root);
        }
        // If the inflated layout lacks any required id, bind throws here. When attachToParent was
        // true, the root has already been added to parent by that point.
        return bind(root);
    }

    /**
     * Only stores references and does no checking, so every argument must already have been
     * checked by bind. rootView comes first, followed by the views in the same order as the
     * fields. The call in bind must match this order argument by argument, because many parameters
     * share the type View and a swapped pair would still compile.
     */
    private ActivityCreateOrEditPostBinding(CoordinatorLayout rootView, AppCompatImageButton atButton, FrameLayout contentContainer, CoordinatorLayout contentCoordinator, ConstraintLayout createOrEditPostBottomToolbar, ConstraintLayout createOrEditPostContainer, View createOrEditPostStatusBarView, View dividerViewAt, View dividerViewGivingAction, View dividerViewMedia, View dividerViewPdf, View dividerViewTakePicture, GivingCharitiesView givingCharitiesView, SharedFundraiserView givingFundraiserView, ImageAndVideoView imageOrVideoView, BetterEditText messageTextField, BetterNestedScrollView nestedScrollView, PdfView pdfView, View remainingSpaceView, AppCompatImageButton selectGivingActionButton, SelectGroupButton selectGroupButtonView, AppCompatImageButton selectMediaButton, AppCompatImageButton selectPdfButton, SharedDiscoverGroupsView sharedDiscoverGroupsView, SharedEventView sharedEventView, SharedGroupView sharedGroupView, SharedPostView sharedPostView, View spaceForTagginView, TagUserSelectorView tagUserSelectorView, TaggedUserNotAMemberView taggedUserNotAMemberView, AppCompatImageButton takePictureButton, LinkPreviewView webLinkPreview) {
        this.rootView = rootView;
        this.atButton = atButton;
        this.contentContainer = contentContainer;
        this.contentCoordinator = contentCoordinator;
        this.createOrEditPostBottomToolbar = createOrEditPostBottomToolbar;
        this.createOrEditPostContainer = createOrEditPostContainer;
        this.createOrEditPostStatusBarView = createOrEditPostStatusBarView;
        this.dividerViewAt = dividerViewAt;
        this.dividerViewGivingAction = dividerViewGivingAction;
        this.dividerViewMedia = dividerViewMedia;
        this.dividerViewPdf = dividerViewPdf;
        this.dividerViewTakePicture = dividerViewTakePicture;
        this.givingCharitiesView = givingCharitiesView;
        this.givingFundraiserView = givingFundraiserView;
        this.imageOrVideoView = imageOrVideoView;
        this.messageTextField = messageTextField;
        this.nestedScrollView = nestedScrollView;
        this.pdfView = pdfView;
        this.remainingSpaceView = remainingSpaceView;
        this.selectGivingActionButton = selectGivingActionButton;
        this.selectGroupButtonView = selectGroupButtonView;
        this.selectMediaButton = selectMediaButton;
        this.selectPdfButton = selectPdfButton;
        this.sharedDiscoverGroupsView = sharedDiscoverGroupsView;
        this.sharedEventView = sharedEventView;
        this.sharedGroupView = sharedGroupView;
        this.sharedPostView = sharedPostView;
        this.spaceForTagginView = spaceForTagginView;
        this.tagUserSelectorView = tagUserSelectorView;
        this.taggedUserNotAMemberView = taggedUserNotAMemberView;
        this.takePictureButton = takePictureButton;
        this.webLinkPreview = webLinkPreview;
    }

    /**
     * Returns the exact root given to bind, typed as CoordinatorLayout; it is the same object as
     * contentCoordinator.
     */
    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    /**
     * Works on a tree the caller has already inflated, so rootView must be the root of
     * activity_create_or_edit_post or a layout with the same ids and view classes. Each lookup
     * searches below rootView by id and is followed by a null check, adding one nesting level per
     * view; only when every check passes does control reach the constructor. The local id is
     * overwritten just before each lookup, so when a branch fails it still holds the id that was
     * being searched. Example: if atButton and contentContainer are found but
     * createOrEditPostBottomToolbar is not, id holds R.id.createOrEditPostBottomToolbar when
     * control falls to the throw.
     */
    public static ActivityCreateOrEditPostBinding bind(View rootView) {
        // Lookups run in the same order as the fields and stop at the first missing view. A call
        // therefore reports exactly one missing id, even when several are absent, and fixing that
        // one may reveal the next.
        int id = R.id.atButton;
        // The cast is not covered by the null test. If the layout declares a view of another class
        // under this id, the cast throws ClassCastException instead of the missing-view
        // NullPointerException below.
        AppCompatImageButton atButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.atButton);
        if (atButton != null) {
            id = R.id.contentContainer;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentContainer);
            if (contentContainer != null) {
                // Uses the root itself instead of a lookup, so a root that is not a
                // CoordinatorLayout fails here with ClassCastException, after atButton and
                // contentContainer have already been found. It needs no null check: two lookups
                // under this root have just returned views, so it is a non-null container.
                CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;
                id = R.id.createOrEditPostBottomToolbar;
                ConstraintLayout createOrEditPostBottomToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.createOrEditPostBottomToolbar);
                if (createOrEditPostBottomToolbar != null) {
                    id = R.id.createOrEditPostContainer;
                    ConstraintLayout createOrEditPostContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.createOrEditPostContainer);
                    if (createOrEditPostContainer != null) {
                        id = R.id.createOrEditPostStatusBarView;
                        // Plain View lookups like this one have no cast, so for them only absence
                        // can fail.
                        View createOrEditPostStatusBarView = ViewBindings.findChildViewById(rootView, R.id.createOrEditPostStatusBarView);
                        if (createOrEditPostStatusBarView != null) {
                            id = R.id.dividerViewAt;
                            View dividerViewAt = ViewBindings.findChildViewById(rootView, R.id.dividerViewAt);
                            if (dividerViewAt != null) {
                                id = R.id.dividerViewGivingAction;
                                View dividerViewGivingAction = ViewBindings.findChildViewById(rootView, R.id.dividerViewGivingAction);
                                if (dividerViewGivingAction != null) {
                                    id = R.id.dividerViewMedia;
                                    View dividerViewMedia = ViewBindings.findChildViewById(rootView, R.id.dividerViewMedia);
                                    if (dividerViewMedia != null) {
                                        id = R.id.dividerViewPdf;
                                        View dividerViewPdf = ViewBindings.findChildViewById(rootView, R.id.dividerViewPdf);
                                        if (dividerViewPdf != null) {
                                            id = R.id.dividerViewTakePicture;
                                            View dividerViewTakePicture = ViewBindings.findChildViewById(rootView, R.id.dividerViewTakePicture);
                                            if (dividerViewTakePicture != null) {
                                                id = R.id.givingCharitiesView;
                                                // The app's own view classes are cast in the same
                                                // way as the framework ones, so the layout must
                                                // declare each of these ids with exactly that class
                                                // or a subclass of it.
                                                GivingCharitiesView givingCharitiesView = (GivingCharitiesView) ViewBindings.findChildViewById(rootView, R.id.givingCharitiesView);
                                                if (givingCharitiesView != null) {
                                                    id = R.id.givingFundraiserView;
                                                    SharedFundraiserView givingFundraiserView = (SharedFundraiserView) ViewBindings.findChildViewById(rootView, R.id.givingFundraiserView);
                                                    if (givingFundraiserView != null) {
                                                        id = R.id.imageOrVideoView;
                                                        ImageAndVideoView imageOrVideoView = (ImageAndVideoView) ViewBindings.findChildViewById(rootView, R.id.imageOrVideoView);
                                                        if (imageOrVideoView != null) {
                                                            id = R.id.messageTextField;
                                                            // The message field is required like every other
                                                            // view here; there are no optional views in this
                                                            // binding, so a layout variant without the field
                                                            // cannot be bound.
                                                            BetterEditText messageTextField = (BetterEditText) ViewBindings.findChildViewById(rootView, R.id.messageTextField);
                                                            if (messageTextField != null) {
                                                                id = R.id.nestedScrollView;
                                                                BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
                                                                if (nestedScrollView != null) {
                                                                    id = R.id.pdfView;
                                                                    PdfView pdfView = (PdfView) ViewBindings.findChildViewById(rootView, R.id.pdfView);
                                                                    if (pdfView != null) {
                                                                        id = R.id.remainingSpaceView;
                                                                        View remainingSpaceView = ViewBindings.findChildViewById(rootView, R.id.remainingSpaceView);
                                                                        if (remainingSpaceView != null) {
                                                                            id = R.id.selectGivingActionButton;
                                                                            AppCompatImageButton selectGivingActionButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.selectGivingActionButton);
                                                                            if (selectGivingActionButton != null) {
                                                                                id = R.id.selectGroupButtonView;
                                                                                SelectGroupButton selectGroupButtonView = (SelectGroupButton) ViewBindings.findChildViewById(rootView, R.id.selectGroupButtonView);
                                                                                if (selectGroupButtonView != null) {
                                                                                    id = R.id.selectMediaButton;
                                                                                    AppCompatImageButton selectMediaButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.selectMediaButton);
                                                                                    if (selectMediaButton != null) {
                                                                                        id = R.id.selectPdfButton;
                                                                                        AppCompatImageButton selectPdfButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.selectPdfButton);
                                                                                        if (selectPdfButton != null) {
                                                                                            id = R.id.sharedDiscoverGroupsView;
                                                                                            SharedDiscoverGroupsView sharedDiscoverGroupsView = (SharedDiscoverGroupsView) ViewBindings.findChildViewById(rootView, R.id.sharedDiscoverGroupsView);
                                                                                            if (sharedDiscoverGroupsView != null) {
                                                                                                id = R.id.sharedEventView;
                                                                                                SharedEventView sharedEventView = (SharedEventView) ViewBindings.findChildViewById(rootView, R.id.sharedEventView);
                                                                                                if (sharedEventView != null) {
                                                                                                    id = R.id.sharedGroupView;
                                                                                                    SharedGroupView sharedGroupView = (SharedGroupView) ViewBindings.findChildViewById(rootView, R.id.sharedGroupView);
                                                                                                    if (sharedGroupView != null) {
                                                                                                        id = R.id.sharedPostView;
                                                                                                        SharedPostView sharedPostView = (SharedPostView) ViewBindings.findChildViewById(rootView, R.id.sharedPostView);
                                                                                                        if (sharedPostView != null) {
                                                                                                            id = R.id.spaceForTagginView;
                                                                                                            View spaceForTagginView = ViewBindings.findChildViewById(rootView, R.id.spaceForTagginView);
                                                                                                            if (spaceForTagginView != null) {
                                                                                                                id = R.id.tagUserSelectorView;
                                                                                                                TagUserSelectorView tagUserSelectorView = (TagUserSelectorView) ViewBindings.findChildViewById(rootView, R.id.tagUserSelectorView);
                                                                                                                if (tagUserSelectorView != null) {
                                                                                                                    id = R.id.taggedUserNotAMemberView;
                                                                                                                    TaggedUserNotAMemberView taggedUserNotAMemberView = (TaggedUserNotAMemberView) ViewBindings.findChildViewById(rootView, R.id.taggedUserNotAMemberView);
                                                                                                                    if (taggedUserNotAMemberView != null) {
                                                                                                                        id = R.id.takePictureButton;
                                                                                                                        AppCompatImageButton takePictureButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.takePictureButton);
                                                                                                                        if (takePictureButton != null) {
                                                                                                                            id = R.id.webLinkPreview;
                                                                                                                            // This is the final lookup. A missing webLinkPreview
                                                                                                                            // is reported only when every earlier view was
                                                                                                                            // found, and its success is the sole path to the
                                                                                                                            // constructor.
                                                                                                                            LinkPreviewView webLinkPreview = (LinkPreviewView) ViewBindings.findChildViewById(rootView, R.id.webLinkPreview);
                                                                                                                            if (webLinkPreview != null) {
                                                                                                                                // The root is passed twice, once as rootView and
                                                                                                                                // once as contentCoordinator, which is why
                                                                                                                                // getRootView and the contentCoordinator field
                                                                                                                                // return the same object.
                                                                                                                                return new ActivityCreateOrEditPostBinding(contentCoordinator, atButton, contentContainer, contentCoordinator, createOrEditPostBottomToolbar, createOrEditPostContainer, createOrEditPostStatusBarView, dividerViewAt, dividerViewGivingAction, dividerViewMedia, dividerViewPdf, dividerViewTakePicture, givingCharitiesView, givingFundraiserView, imageOrVideoView, messageTextField, nestedScrollView, pdfView, remainingSpaceView, selectGivingActionButton, selectGroupButtonView, selectMediaButton, selectPdfButton, sharedDiscoverGroupsView, sharedEventView, sharedGroupView, sharedPostView, spaceForTagginView, tagUserSelectorView, taggedUserNotAMemberView, takePictureButton, webLinkPreview);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id left
        // in id into its full resource name, which ends in id/ followed by the entry name, so the
        // message names the layout id rather than an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind and of both inflate methods get this same exception. For example, a
        // layout without pdfView, but with every view checked before it, produces a message ending
        // in id/pdfView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
