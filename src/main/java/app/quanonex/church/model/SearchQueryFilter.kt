/*
 * Splits a query into normalized tokens and pairs each token with the first name, surname or
 * function word that begins with it. Filtering a user list uses hasMatch on the whole query
 * instead.
 */
package app.quanonex.church.model

import app.quanonex.church.common.extension.core.filterValuesNotNull
import app.quanonex.church.common.extension.core.toDiacriticAndCaseInsensitiveString
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.hasMatch

data class SearchQueryFilter(val query: String = "") {

    // Split the whole query into query per token.
    private fun getSubQueries(): List<String> {
        // Splitting on single spaces leaves empty pieces for runs of spaces, which the blank
        // filter drops, so "  Ann  Lee " yields two tokens.
        return query
            .toDiacriticAndCaseInsensitiveString()
            .split(" ").filter {
                it.isNotBlank()
            }
    }

    /**
     * Factorize logic of mapping local property.
     *
     * @param values String list
     * @param queryOnStart Boolean
     * @return List<QueryMatch>
     */
    private fun mapValueByQuery(
        values: List<String>,
        queryOnStart: Boolean = true
    ): List<QueryMatch> =
        getSubQueries().associateWith { currentQuery ->
            values.firstOrNull { value ->
                value.toDiacriticAndCaseInsensitiveString().let {
                    // Both comparisons ignore case; every caller here keeps the default prefix
                    // mode.
                    if (queryOnStart) {
                        // query should match beginning of the string
                        it.toDiacriticAndCaseInsensitiveString().startsWith(currentQuery, true)
                    } else {
                        // query match anywhere
                        it.contains(currentQuery, true)
                    }
                }
            }
        }.filterValuesNotNull().map {
            // Repeated tokens collapse into one map key and tokens with no matching word are
            // dropped; match keeps the word as written, query the normalized token.
            QueryMatch(it.key, it.value)
        }

    fun applyTo(input: List<MinimalUser>) = input.filter { minimalUser ->
        minimalUser.hasMatch(query)
    }

    fun queriesForFirstName(user: MinimalUser) =
        mapValueByQuery(
            values = user.firstName.split(" ").filter { it.isNotBlank() }
        )

    fun queriesForLastName(user: MinimalUser) =
        mapValueByQuery(
            values = user.lastName.split(" ").filter { it.isNotBlank() }
        )

    fun queriesForFunctions(user: MinimalUser) =
        mapValueByQuery(
            values = (user.functions.flatMap {
                // Unlike the name lists, blank pieces from extra spaces are not filtered out here.
                it.split(" ")
            })
        )
}
