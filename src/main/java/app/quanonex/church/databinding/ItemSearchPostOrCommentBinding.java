/*
 * Wraps an inflated search-result item layout so callers reach its creator text, message text,
 * image-and-video, PDF and link-preview views through typed fields instead of repeated id lookups.
 * Both inflate overloads build the view tree and hand its root to bind. bind is the only caller of
 * the private constructor, so an instance exists only after all five lookups have succeeded. bind
 * resolves the children in a fixed order and stops at the first one it cannot find.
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
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.linkpreview.LinkPreviewView;

/**
 * Binding for R.layout.item_search_post_or_comment.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ItemSearchPostOrCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, which after inflate is the layout root and
   * not the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView creatorTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ImageAndVideoView imageAndVideoView;

  @NonNull
  public final PdfView pdfView;

  @NonNull
  public final LinkPreviewView linkPreviewView;

  /**
   * Private, so bind is the only caller, and every field is already known to be non-null before
   * the object exists.
   */
  private ItemSearchPostOrCommentBinding(@NonNull View rootView, @NonNull TextView creatorTextView,
      @NonNull TextView messageTextView, @NonNull ImageAndVideoView imageAndVideoView,
      @NonNull PdfView pdfView, @NonNull LinkPreviewView linkPreviewView) {
    this.rootView = rootView;
    this.creatorTextView = creatorTextView;
    this.messageTextView = messageTextView;
    this.imageAndVideoView = imageAndVideoView;
    this.pdfView = pdfView;
    this.linkPreviewView = linkPreviewView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPostOrCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout parameters from for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPostOrCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_search_post_or_comment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPostOrCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, so the throw runs only when a lookup
    // returned null. For example, if the creator text is found but the message text is not, id
    // still holds R.id.messageTextView.
    missingId: {
      id = R.id.creatorTextView;
      // Searches only the children of rootView and their subtrees, so a root that is not a
      // ViewGroup fails here at the first id.
      TextView creatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (creatorTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.imageAndVideoView;
      // The result is cast to the declared type on assignment, so a view of another type under
      // this id raises ClassCastException instead of the exception below.
      ImageAndVideoView imageAndVideoView = ViewBindings.findChildViewById(rootView, id);
      if (imageAndVideoView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PdfView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.linkPreviewView;
      LinkPreviewView linkPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewView == null) {
        break missingId;
      }

      return new ItemSearchPostOrCommentBinding(rootView, creatorTextView, messageTextView,
          imageAndVideoView, pdfView, linkPreviewView);
    }
    // getResourceName gives the package:type/entry form, turning the numeric id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
