/*
 * Delivers one item from a post's content to the matching PostsPageViewHolder handler, together
 * with the captured delegate and post. Sixteen indices map onto eight handlers, several reached
 * from two indices, and the argument is cast to whatever type the chosen handler takes. The two
 * constructors build the same state and differ only in parameter order.
 */
package app.quanonex.church.main.mychurch;

import app.quanonex.church.linkpreview.LinkPreviewResponse;
import app.quanonex.church.main.calendar.attendance.EventAttendanceState;
import app.quanonex.church.main.giving.SharedFundraiser;
import app.quanonex.church.model.ImageOrVideo;
import app.quanonex.church.model.LikeType;
import app.quanonex.church.model.Pdf;
import app.quanonex.church.post.Post;
import app.quanonex.church.post.SharedEvent;
import app.quanonex.church.post.SharedGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Post content callback of the posts page, chosen by index. */
public final class PostsPageItemFunction implements Function1<Object, Unit> {
    public final int index;
    public final MyChurchView.Delegate delegate;
    public final Post post;

    public PostsPageItemFunction(MyChurchView.Delegate delegate, Post post, int i) {
        this.index = i;
        this.delegate = delegate;
        this.post = post;
    }

    /**
     * Same fields as the other constructor with the argument order swapped, so either call shape
     * yields an identical object.
     */
    public PostsPageItemFunction(Post post, MyChurchView.Delegate delegate, int i) {
        this.index = i;
        this.post = post;
        this.delegate = delegate;
    }

    @Override
    public final Unit invoke(Object object) {
        // Indices pair up on shared handlers: 1 and 4 go to shared groups, 2 and 5 to shared
        // events, 3 and 6 to attendance, 8 and 13 to images or videos, 9 and 14 to PDFs, 11 and 12
        // to giving, and 10 and the default case to link previews.
        switch (this.index) {
            case 0:
                PostsPageViewHolder.onFundraiserClicked(this.delegate, this.post, (SharedFundraiser) object);
                return Unit.INSTANCE;
            case 1:
                PostsPageViewHolder.onSharedGroupClicked(this.delegate, this.post, (SharedGroup) object);
                return Unit.INSTANCE;
            case 2:
                PostsPageViewHolder.onSharedEventClicked(this.delegate, this.post, (SharedEvent) object);
                return Unit.INSTANCE;
            case 3:
                PostsPageViewHolder.onAttendanceClicked(this.delegate, this.post, (EventAttendanceState) object);
                return Unit.INSTANCE;
            case 4:
                PostsPageViewHolder.onSharedGroupClicked(this.delegate, this.post, (SharedGroup) object);
                return Unit.INSTANCE;
            case 5:
                PostsPageViewHolder.onSharedEventClicked(this.delegate, this.post, (SharedEvent) object);
                return Unit.INSTANCE;
            case 6:
                PostsPageViewHolder.onAttendanceClicked(this.delegate, this.post, (EventAttendanceState) object);
                return Unit.INSTANCE;
            case 7:
                PostsPageViewHolder.onLikeClicked(this.delegate, this.post, (LikeType) object);
                return Unit.INSTANCE;
            // Indices 9 and 14 pass a Pdf to the same-named handler, while this case passes an
            // ImageOrVideo; an argument of the other kind fails the cast.
            case 8:
                PostsPageViewHolder.onMediaClicked(this.delegate, this.post, (ImageOrVideo) object);
                return Unit.INSTANCE;
            case 9:
                PostsPageViewHolder.onMediaClicked(this.delegate, this.post, (Pdf) object);
                return Unit.INSTANCE;
            case 10:
                PostsPageViewHolder.onLinkPreviewClicked(this.delegate, this.post, (LinkPreviewResponse) object);
                return Unit.INSTANCE;
            case 11:
                PostsPageViewHolder.onGiveToFundraiserClicked(this.delegate, this.post, (SharedFundraiser) object);
                return Unit.INSTANCE;
            case 12:
                PostsPageViewHolder.onGiveToFundraiserClicked(this.delegate, this.post, (SharedFundraiser) object);
                return Unit.INSTANCE;
            case 13:
                PostsPageViewHolder.onMediaClicked(this.delegate, this.post, (ImageOrVideo) object);
                return Unit.INSTANCE;
            case 14:
                PostsPageViewHolder.onMediaClicked(this.delegate, this.post, (Pdf) object);
                return Unit.INSTANCE;
            // Any index from 16 up, or a negative one, is treated as a link preview, so the
            // argument must then be a LinkPreviewResponse.
            default:
                PostsPageViewHolder.onLinkPreviewClicked(this.delegate, this.post, (LinkPreviewResponse) object);
                return Unit.INSTANCE;
        }
    }
}
