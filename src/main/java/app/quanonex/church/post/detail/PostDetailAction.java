package app.quanonex.church.post.detail;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action for screen-level events. Selectors 0 to 8 each map to exactly one handler, in
 * the order of the switch.
 */
public final class PostDetailAction implements Function0 {
    public final int selector;
    public final PostDetailActivity activity;

    public PostDetailAction(PostDetailActivity postDetailActivity, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PostDetailActivity.onRefresh(activity);
            case 1:
                return PostDetailActivity.onLoadMoreComments(activity);
            case 2:
                return PostDetailActivity.onEditPostSelected(activity);
            case 3:
                return PostDetailActivity.onDeletePostSelected(activity);
            case 4:
                return PostDetailActivity.onReportPostSelected(activity);
            case 5:
                return PostDetailActivity.onSharePostSelected(activity);
            case 6:
                return PostDetailActivity.onDeletePostConfirmed(activity);
            case 7:
                return PostDetailActivity.onMutePostSelected(activity);
            case 8:
                return PostDetailActivity.onRetry(activity);
            // Any other selector, including negatives, is treated as back-pressed handling. A new
            // action therefore needs its own case before this default.
            default:
                return PostDetailActivity.onBackPressedHandled(activity);
        }
    }
}
