/*
 * Sealed base for tab view models, each exposing its TabType as an open property.
 */
package app.quanonex.church.main.grouptabslayout

sealed class TabViewModel(open val type: TabType)
