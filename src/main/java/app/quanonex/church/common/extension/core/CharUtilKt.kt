/*
 * Strips accents from a character and checks its base letter against alphabet.
 */
package app.quanonex.church.common.extension.core

import java.text.Normalizer

fun Char.normalize(): Char {
    // NFD decomposes 'é' into 'e' plus a combining accent, so keeping the first char yields 'e'.
    return Normalizer.normalize(this.toString(), Normalizer.Form.NFD).toCharArray()
        .firstOrNull() ?: this
}

fun Char.isInAlphabet(): Boolean =
    this.normalize().lowercaseChar() in alphabet
