package app.quanonex.church.post.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument action for screen-level events: refresh (0), building the share, likes and
 * attendances sheets (1 to 3), the post toolbar's likers, share and create-comment buttons (4 to
 * 6) and the three steps of showing the tag-users selector (7, 8 and any other value).
 */
public final class PostDetailAction<T> implements Function0<T> {
    public final int selector;
    public final PostDetailActivity activity;

    public PostDetailAction(PostDetailActivity postDetailActivity, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        switch (selector) {
            case 0:
                PostDetailActivity.onRefresh(activity);
                return (T) Unit.INSTANCE;
            case 1:
                return (T) PostDetailActivity.createShareSheet(activity);
            case 2:
                return (T) PostDetailActivity.createPostLikesSheet(activity);
            case 3:
                return (T) PostDetailActivity.createEventAttendancesSheet(activity);
            case 4:
                PostDetailActivity.onShowPostLikersClicked(activity);
                return (T) Unit.INSTANCE;
            case 5:
                PostDetailActivity.onSharePostSelected(activity);
                return (T) Unit.INSTANCE;
            case 6:
                PostDetailActivity.onCreateCommentClicked(activity);
                return (T) Unit.INSTANCE;
            case 7:
                PostDetailActivity.showTagUsersSelector(activity);
                return (T) Unit.INSTANCE;
            case 8:
                PostDetailActivity.onTaggedUserNotAMemberHidden(activity);
                return (T) Unit.INSTANCE;
            // Any other selector, including negatives, ends the showing of the selector. A new
            // action therefore needs its own case before this default.
            default:
                PostDetailActivity.onTagUsersSelectorShown(activity);
                return (T) Unit.INSTANCE;
        }
    }
}
