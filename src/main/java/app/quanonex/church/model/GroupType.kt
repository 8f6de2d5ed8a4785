/*
 * Names five group kinds; several share a setting icon and text.
 */
package app.quanonex.church.model

enum class GroupType {
    MY_CHURCH, HOME, START, INVITATION_ONLY, OPEN
}
