/*
 * Root type that tags every media item with its MediaType.
 */
package app.quanonex.church.model

sealed class Media(val type: MediaType)
