/*
 * Drives the app end to end against the test server to check that search, opened from the Discover
 * tab, finds both posts and groups and opens each kind on its own page. An admin account first
 * seeds the server through GroupSetup with two posts in its home group and a new group. A second
 * account then signs in and the driver walks the screens: the Discover tab, the search screen, the
 * typed query and taps on result rows. The seeding has to happen before the member signs in and
 * searches.
 */
package app.quanonex.church.group

import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.post.detail.PostDetailActivity
import app.quanonex.church.search.SearchActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class SearchTest {
    /**
     * F2: from Discover's search button a member searches "choir": the server's matching post and
     * the group named so are listed; the post opens its page, the group its group page.
     */
    @Test
    fun searchFindsPostsAndGroups() {
        val admin = GroupSetup.account("f2-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        @Suppress("UNCHECKED_CAST")
        val home = (GroupSetup.get("v3/groups?isMember=true", admin) as List<Map<String, Any?>>).single { it["isHome"] == true }["id"] as String
        GroupSetup.createPost(admin, home, "Choir practice moves to Thursday")
        // This post does not contain "choir", so it shows that search filters posts rather than
        // listing them all.
        GroupSetup.createPost(admin, home, "Coffee after the service")
        GroupSetup.createGroup(admin, "Church choir", "We sing")
        GroupSetup.account("f2-mia@example.org", "Secret123!", "Mia", "Member")
        val app = GroupSetup.signIn("f2-mia@example.org", "Secret123!")
        // Setting the selected item of the bottom navigation shows the Discover page, which holds
        // the search button.
        app.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_discover
        // Waits until layout has given the button a width, so the click lands on a laid-out view.
        app.await("search button") { view<View>(R.id.searchButton).width > 0 }
        app.click(R.id.searchButton)
        app.awaitScreen(SearchActivity::class.java)
        app.type(R.id.searchEditText, "choir")

        GroupSetup.row(app, "Church choir")
        assertFalse(app.view<View>(R.id.noResultsTitleTextView).isShown) // "no results" hides beside results
        GroupSetup.tapRow(app, "Choir practice moves to Thursday")
        app.awaitScreen(PostDetailActivity::class.java)
        // Going back from the post page returns to the search screen, so its results can be
        // checked and tapped again.
        @Suppress("DEPRECATION") app.activity.onBackPressed()
        app.awaitScreen(SearchActivity::class.java)
        // The coffee post does not match "choir", so its text must appear nowhere in the window.
        assertEquals(false, GroupSetup.texts(app.activity.window.decorView).contains("Coffee after the service"))
        GroupSetup.tapRow(app, "Church choir")
        app.awaitScreen(GroupDetailActivity::class.java)
    }
}
