/*
 * Returns the entry whose string matches exactly. Unknown or differently cased input gives null.
 */
package app.quanonex.church.model

fun String.toMimeType(): MimeType? {
    return MimeType.entries.firstOrNull { type ->
        type.value == this
    }
}
