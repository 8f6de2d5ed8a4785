package app.quanonex.church.model

/**
 * A version such as "2.22.0", compared part by part as numbers; missing or non-numeric parts count
 * as 0, so "14" compares equal to "14.0.0".
 */
data class SemanticVersion(val versionString: String) : Comparable<SemanticVersion> {

    private val parts: List<Int>
        get() = versionString.trim().split(".").map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }

    override fun compareTo(other: SemanticVersion): Int {
        val ours = parts
        val theirs = other.parts
        for (index in 0 until maxOf(ours.size, theirs.size)) {
            val difference = ours.getOrElse(index) { 0 }.compareTo(theirs.getOrElse(index) { 0 })
            if (difference != 0) return difference
        }
        return 0
    }

    override fun toString(): String = versionString
}
