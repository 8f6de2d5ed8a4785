/*
 * Implements all three tab callbacks as empty methods, so subclasses override only the ones they
 * need.
 */
package app.quanonex.church.common.extension.android

import com.google.android.material.tabs.TabLayout

abstract class OnTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
