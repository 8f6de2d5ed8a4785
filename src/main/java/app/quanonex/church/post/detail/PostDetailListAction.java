package app.quanonex.church.post.detail;

import app.quanonex.church.common.ui.tagusers.TagUserViewModel;
import app.quanonex.church.main.calendar.attendance.EventAttendance;
import app.quanonex.church.post.PostLike;
import app.quanonex.church.user.MinimalUser;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred update with a list captured at construction: the rows (0), the tag-user suggestions
 * (1), the tagged users who are not members (2), the event attendances (3) and the likes (any
 * other value). Only the reference is stored here, not a copy.
 */
public final class PostDetailListAction implements Function0<Unit> {
    public final int selector;
    public final PostDetailActivity activity;
    public final List items;

    public PostDetailListAction(PostDetailActivity postDetailActivity, List list, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
        this.items = list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke() {
        switch (selector) {
            case 0:
                PostDetailActivity.updateViewModels(activity, (List<PostDetailViewModel>) items);
                return Unit.INSTANCE;
            case 1:
                PostDetailActivity.updateTagUserViewModels(activity, (List<TagUserViewModel>) items);
                return Unit.INSTANCE;
            case 2:
                PostDetailActivity.updateTaggedUsersNotAMember(activity, (List<MinimalUser>) items);
                return Unit.INSTANCE;
            case 3:
                PostDetailActivity.updateEventAttendances(activity, (List<EventAttendance>) items);
                return Unit.INSTANCE;
            // Selector 4 and above, and any negative value, all update the likes.
            default:
                PostDetailActivity.updateLikes(activity, (List<PostLike>) items);
                return Unit.INSTANCE;
        }
    }
}
