/*
 * Collects a TabLayout's tabs in position order, skipping any position where getTabAt returns
 * null.
 */
package app.quanonex.church.common.extension.android

import com.google.android.material.tabs.TabLayout

val TabLayout.tabs: List<TabLayout.Tab> get() {
    return mutableListOf<TabLayout.Tab>().apply {
        for (position in 0 until tabCount) {
            getTabAt(position)?.let { add(it) }
        }
    }
}
