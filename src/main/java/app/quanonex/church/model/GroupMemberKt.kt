/*
 * Derives a last-name sort key and an approval state from a GroupMember, and maps it to a
 * MinimalUser.
 */
@file:JvmName("GroupMemberKt")

package app.quanonex.church.model

import app.quanonex.church.user.MinimalUser

val GroupMember.firstCapitalizedWordOfLastName
    get() = lastName.split(" ").find { it.firstOrNull()?.isUpperCase() == true }

val GroupMember.lastWordOfLastName
    get() = lastName.split(" ").last()

/**
 * Picks the first word that starts in uppercase, so "van Dijk" gives "Dijk"; if there is none, "de
 * la" gives its last word "la".
 */
val GroupMember.wordOfLastNameToSortOn
    get() = firstCapitalizedWordOfLastName ?: lastWordOfLastName

val GroupMember.isUnapproved
    get() = !isApproved

fun GroupMember.toMinimalUser(): MinimalUser {
    return MinimalUser(
        id = _id,
        emailAddress = emailAddress,
        firstName = firstName,
        lastName = lastName,
        image = image,
        functions = functions,
        about = about
    )
}
