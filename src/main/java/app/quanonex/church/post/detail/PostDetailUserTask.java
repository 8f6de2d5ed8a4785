package app.quanonex.church.post.detail;

import app.quanonex.church.user.MinimalUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two steps of hiding the tag-users selector for the captured user, who may be null. Selector
 * 0 hides the selector; any other value runs once it is hidden and shows the user as not a member.
 */
public final class PostDetailUserTask implements Function0<Unit> {
    public final int selector;
    public final PostDetailActivity activity;
    public final MinimalUser user;

    public PostDetailUserTask(PostDetailActivity postDetailActivity, MinimalUser minimalUser, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
        this.user = minimalUser;
    }

    @Override
    public final Unit invoke() {
        switch (selector) {
            case 0:
                PostDetailActivity.hideTagUserSelector(activity, user);
                return Unit.INSTANCE;
            default:
                PostDetailActivity.showTaggedUserNotAMember(activity, user);
                return Unit.INSTANCE;
        }
    }
}
