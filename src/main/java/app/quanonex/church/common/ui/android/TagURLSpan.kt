package app.quanonex.church.common.ui.android

/**
 * The span of a tagged user (a mention). Its url is the user's share link, so the text can be
 * written back as the markdown `[@name](url)`.
 */
class TagURLSpan(url: String?) : BetterURLSpan(url)
