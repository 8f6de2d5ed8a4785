/*
 * Captures a list and later delivers it to CreateOrEditPostActivity when invoked. Mode 0 delivers
 * it as tagged users who are not group members, and any other mode delivers it as tag user view
 * models.
 */
package app.quanonex.church.post.creatoredit;

import app.quanonex.church.common.ui.tagusers.TagUserViewModel;
import app.quanonex.church.user.MinimalUser;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateOrEditPostListSupplier implements Function0<Unit> {
    public final CreateOrEditPostActivity activity;
    /**
     * The list is raw and the casts below are unchecked, so element types are not verified when
     * stored or cast; a ClassCastException would surface only where elements are read.
     */
    public final List list;
    public final int mode;

    public CreateOrEditPostListSupplier(CreateOrEditPostActivity activity, List list, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    @SuppressWarnings("unchecked")
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                CreateOrEditPostActivity.updateTaggedUsersNotAMember(this.activity, (List<MinimalUser>) this.list);
                return Unit.INSTANCE;
            default:
                CreateOrEditPostActivity.updateTagUserViewModels(this.activity, (List<TagUserViewModel>) this.list);
                return Unit.INSTANCE;
        }
    }
}
