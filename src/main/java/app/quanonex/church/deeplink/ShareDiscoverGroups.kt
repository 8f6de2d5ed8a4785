/*
 * Singleton DeepLink case with no data; as a data object it prints its name.
 */
package app.quanonex.church.deeplink

data object ShareDiscoverGroups: DeepLink()
