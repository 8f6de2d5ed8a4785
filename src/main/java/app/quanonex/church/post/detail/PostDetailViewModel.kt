/*
 * Sealed base for post detail items. Every subclass must be in this package and module.
 */
package app.quanonex.church.post.detail

sealed class PostDetailViewModel
