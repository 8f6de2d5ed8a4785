package app.quanonex.church.post.creatoredit;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The list is stored at construction. Mode 0 passes it to the not-a-member update, and any other
 * value passes it to the tag view-model update.
 */
public final class CreateOrEditPostListSupplier implements Function0 {
    public final CreateOrEditPostActivity activity;
    public final List list;
    public final int mode;

    public CreateOrEditPostListSupplier(CreateOrEditPostActivity activity, List list, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return CreateOrEditPostActivity.updateTaggedUsersNotAMember(this.activity, this.list);
            default:
                return CreateOrEditPostActivity.updateTagUserViewModels(this.activity, this.list);
        }
    }
}
