/*
 * Derives display strings for a MinimalUser and decides whether it matches a search query. The
 * initials use the first letter of the first name plus the first letter of the last name's sort
 * word. That sort word is the first capitalized word of the last name, or else its last word. The
 * search compares a cleaned form of the query with each name and, optionally, each function.
 */
@file:JvmName("MinimalUserKt")

package app.quanonex.church.user

import app.quanonex.church.common.extension.core.toDiacriticAndCaseInsensitiveString

val MinimalUser.name: String
    get() = "$firstName $lastName"

/**
 * For "Anna" and "van Dijk", the sort word is "Dijk", so the result is "AD". An empty part adds no
 * letter.
 */
val MinimalUser.initials: String
    get() = (firstName.firstOrNull()?.toString() ?: "") + (wordOfLastNameToSortOn.firstOrNull()?.toString() ?: "")

val MinimalUser.wordOfLastNameToSortOn: String
    get() = firstCapitalizedWordOfLastName ?: lastWordOfLastName

/**
 * Splitting on single spaces gives the words, so "van Dijk" yields "Dijk". An empty word has no
 * first char, so it is never picked.
 */
val MinimalUser.firstCapitalizedWordOfLastName: String?
    get() = lastName.split(" ").firstOrNull { it.firstOrNull()?.isUpperCase() == true }

val MinimalUser.lastWordOfLastName: String
    get() = lastName.split(" ").lastOrNull() ?: lastName

/**
 * Both sides go through the same cleaning, and contains also ignores case. A cleaned query that is
 * empty is contained in every string, so every user matches.
 */
fun MinimalUser.hasMatch(query: String, includeFunctionsSearch: Boolean = true): Boolean {
    val cleanedQuery = query.toDiacriticAndCaseInsensitiveString()
    val cleanedFirstName = firstName.toDiacriticAndCaseInsensitiveString()
    val cleanedLastName = lastName.toDiacriticAndCaseInsensitiveString()
    val cleanedFullName = "$cleanedFirstName $cleanedLastName"
    val cleanedWordsOfName = cleanedFullName.split(" ")

    val fullNameMatches = cleanedFullName.contains(cleanedQuery, ignoreCase = true)
    val firstNameMatches = cleanedFirstName.contains(cleanedQuery, ignoreCase = true)
    val lastNameMatches = cleanedLastName.contains(cleanedQuery, ignoreCase = true)
    val isWordOfNameMatching = cleanedWordsOfName.any { it.contains(cleanedQuery, ignoreCase = true) }

    // Passing false limits the search to the names, so a query that only hits a function returns
    // false.
    val isFunctionsMatching = if (includeFunctionsSearch) {
        functions.any {
            it.toDiacriticAndCaseInsensitiveString().contains(cleanedQuery, ignoreCase = true)
        }
    } else false

    return fullNameMatches || isWordOfNameMatching || firstNameMatches || lastNameMatches || isFunctionsMatching
}
