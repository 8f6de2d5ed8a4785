package app.quanonex.church.model

/**
 * Represents a search criteria match with the query and the match that client queries
 */
data class QueryMatch(val query: String, val match: String)
