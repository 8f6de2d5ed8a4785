package app.quanonex.church.common.extension.donkey

import app.quanonex.church.model.Group
import app.quanonex.church.model.isHome
import app.quanonex.church.model.isMyChurch

/**
 * The user's home group in this list, or null when it is not in it.
 */
val List<Group>.homeGroup: Group?
    get() = firstOrNull { it.isHome }

/**
 * The "my church" group in this list, which stands for all of the user's groups together, or null
 * when it is not in it.
 */
val List<Group>.myChurchGroup: Group?
    get() = firstOrNull { it.isMyChurch }
