package app.quanonex.church.common.ui.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the last visible row comes within [visibleThreshold] rows of the end of
 * the list, and again only after the list has grown. resetState starts over, for example after a
 * refresh or a new query.
 */
abstract class EndlessScrollListener(
    private val visibleThreshold: Int = 5,
) : RecyclerView.OnScrollListener() {

    private var previousTotalItemCount = 0
    private var isLoading = true

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // The list shrank, for example after the data was replaced.
        if (totalItemCount < previousTotalItemCount) {
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) isLoading = true
        }

        // The list grew, so the previous load is done.
        if (isLoading && totalItemCount > previousTotalItemCount) {
            isLoading = false
            previousTotalItemCount = totalItemCount
        }

        if (!isLoading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            isLoading = true
            onLoadMore()
        }
    }

    fun resetState() {
        previousTotalItemCount = 0
        isLoading = true
    }
}
