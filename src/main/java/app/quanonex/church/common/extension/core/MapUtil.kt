package app.quanonex.church.common.extension.core

/**
 * The entries whose value is not null.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterValuesNotNull(): Map<K, V> =
    filterValues { it != null } as Map<K, V>

/**
 * The key of the first entry matching [predicate], or null when none matches.
 */
inline fun <K, V> Map<K, V>.firstKeyOrNull(predicate: (K, V) -> Boolean): K? =
    entries.firstOrNull { (key, value) -> predicate(key, value) }?.key

/**
 * Applies a merge function given as a Kotlin function to the old and the new value.
 */
@Suppress("UNCHECKED_CAST")
fun applyMergeFunction(mergeFunction: Any, oldValue: Any?, newValue: Any?): Any? =
    (mergeFunction as (Any?, Any?) -> Any?)(oldValue, newValue)

/**
 * Applies a compute function given as a Kotlin function to a key and its current value.
 */
@Suppress("UNCHECKED_CAST")
fun applyComputeFunction(computeFunction: Any, key: Any?, value: Any?): Any? =
    (computeFunction as (Any?, Any?) -> Any?)(key, value)
