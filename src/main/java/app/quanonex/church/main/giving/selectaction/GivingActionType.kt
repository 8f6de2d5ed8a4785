package app.quanonex.church.main.giving.selectaction

/**
 * What a giving action attaches to a post: the church's charities, one fundraiser, or a new
 * fundraiser that is created first.
 */
enum class GivingActionType {
    CHARITIES,
    FUNDRAISER,
    CREATE_FUNDRAISER,
}
