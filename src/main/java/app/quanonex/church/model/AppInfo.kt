/*
 * Bundles the running app version, minimum app and OS versions, and store link.
 */
package app.quanonex.church.model

data class AppInfo(
	val currentAppVersion: SemanticVersion,
	val minimumAppVersion: SemanticVersion,
	val minimumOSVersion: SemanticVersion,
	val playStoreUrl: String
)
