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

import kotlin.jvm.functions.Function1;

/** Post content callback of the posts page, chosen by index. */
public final class PostsPageItemFunction implements Function1 {
    public final int index;
    public final MyChurchView.Delegate delegate;
    public final Post post;

    public PostsPageItemFunction(MyChurchView.Delegate delegate, Post post, int i) {
        this.index = i;
        this.delegate = delegate;
        this.post = post;
    }

    /**
     * This sets the same fields as the other constructor, with post and delegate swapped in the
     * parameter list. The argument types alone choose the overload.
     */
    public PostsPageItemFunction(Post post, MyChurchView.Delegate delegate, int i) {
        this.index = i;
        this.post = post;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument type depends on the index. 0, 11 and 12 expect SharedFundraiser; 1 and 4
        // SharedGroup; 2 and 5 SharedEvent; 3 and 6 EventAttendanceState; 7 LikeType; 8 and 13
        // ImageOrVideo; 9 and 14 Pdf; any other index LinkPreviewResponse. A mismatch throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                return PostsPageViewHolder.bindSharedFundraiser$lambda$0(this.delegate, this.post, (SharedFundraiser) object);
            case 1:
                return PostsPageViewHolder.bindSharedGroup$lambda$0(this.delegate, this.post, (SharedGroup) object);
            case 2:
                return PostsPageViewHolder.bindSharedEvent$lambda$0(this.delegate, this.post, (SharedEvent) object);
            case 3:
                return PostsPageViewHolder.bindEventAttendance$lambda$0(this.delegate, this.post, (EventAttendanceState) object);
            case 4:
                return PostsPageViewHolder.bindSharedGroup$lambda$1(this.delegate, this.post, (SharedGroup) object);
            case 5:
                return PostsPageViewHolder.bindSharedEvent$lambda$1(this.delegate, this.post, (SharedEvent) object);
            case 6:
                return PostsPageViewHolder.bindEventAttendance$lambda$1(this.delegate, this.post, (EventAttendanceState) object);
            case 7:
                return PostsPageViewHolder.bindLike$lambda$0(this.delegate, this.post, (LikeType) object);
            case 8:
                return PostsPageViewHolder.bindMedia$lambda$0(this.delegate, this.post, (ImageOrVideo) object);
            case 9:
                return PostsPageViewHolder.bindPdf$lambda$0(this.delegate, this.post, (Pdf) object);
            case 10:
                return PostsPageViewHolder.bindLinkPreview$lambda$0(this.delegate, this.post, (LinkPreviewResponse) object);
            case 11:
                return PostsPageViewHolder.bindSharedFundraiser$lambda$1(this.delegate, this.post, (SharedFundraiser) object);
            case 12:
                return PostsPageViewHolder.bindSharedFundraiser$lambda$2(this.delegate, this.post, (SharedFundraiser) object);
            case 13:
                return PostsPageViewHolder.bindMedia$lambda$1(this.delegate, this.post, (ImageOrVideo) object);
            case 14:
                return PostsPageViewHolder.bindPdf$lambda$1(this.delegate, this.post, (Pdf) object);
            default:
                return PostsPageViewHolder.bindLinkPreview$lambda$1(this.delegate, this.post, (LinkPreviewResponse) object);
        }
    }
}
