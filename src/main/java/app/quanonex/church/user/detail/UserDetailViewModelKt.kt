/*
 * Builds a UserDetailViewModel from one of three sources: a MinimalUser with an optional full User
 * and groups, a full User, or the page's opening parameters. In every case isLoading is true
 * exactly when no full User is attached, and missing groups become an empty list.
 */
package app.quanonex.church.user.detail

import app.quanonex.church.model.Group
import app.quanonex.church.model.User
import app.quanonex.church.model.name
import app.quanonex.church.model.toMinimalUser
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.initials
import app.quanonex.church.user.name

/**
 * When user is null, the model is marked loading and shows only the minimal fields.
 */
fun MinimalUser.toUserDetaiLViewModel(user: User?, groups: List<Group>?): UserDetailViewModel {
    return UserDetailViewModel(
        id,
        user == null,
        image,
        name,
        initials,
        functions,
        about,
        user,
        groups ?: emptyList()
    )
}

fun User.toUserDetaiLViewModel(groups: List<Group>): UserDetailViewModel {
    // Initials are taken from the minimal form of this user.
    return UserDetailViewModel(_id, false, image, name, toMinimalUser().initials, functions, about, this, groups)
}

fun UserDetailParameters.toUserDetailViewModel(): UserDetailViewModel? {
    // The id comes from the parameters first, then from the minimal user. With neither present,
    // for example parameters carrying only an image, the result is null.
    val userId = userId ?: minimalUser?.id ?: return null
    return UserDetailViewModel(
        userId,
        true,
        image ?: minimalUser?.image,
        name ?: minimalUser?.name,
        minimalUser?.initials,
        minimalUser?.functions ?: emptyList(),
        minimalUser?.about,
        user = null,
        emptyList()
    )
}
