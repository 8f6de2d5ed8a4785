package app.quanonex.church.post.detail;

import app.quanonex.church.user.MinimalUser;

import kotlin.jvm.functions.Function0;

/**
 * One callable that opens either the profile or the chat for the captured user. Selector 0 opens
 * the profile; any other value opens the chat.
 */
public final class PostDetailUserTask implements Function0 {
    public final int selector;
    public final PostDetailActivity activity;
    public final MinimalUser user;

    public PostDetailUserTask(PostDetailActivity postDetailActivity, MinimalUser minimalUser, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
        this.user = minimalUser;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PostDetailActivity.openUserProfile(activity, user);
            default:
                return PostDetailActivity.openUserChat(activity, user);
        }
    }
}
