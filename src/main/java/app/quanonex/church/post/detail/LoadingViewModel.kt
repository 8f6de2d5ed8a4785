/*
 * Carries a loading flag as one of the post detail view models.
 */
package app.quanonex.church.post.detail

data class LoadingViewModel(val isLoadingComments: Boolean) : PostDetailViewModel()
