/*
 * Pairs the OS and app semantic versions with an integer code.
 */
package app.quanonex.church.model

data class InstalledAppInfo(
    val osVersion: SemanticVersion,
    val appVersion: SemanticVersion,
    val code: Int
)
