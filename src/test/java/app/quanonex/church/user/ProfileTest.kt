/*
 * Seeds a member on TestServer, signs in and goes from the profile page to the edit screen and
 * back. It fills the about and address fields and saves with the done menu item. It then checks
 * both the about text shown on the page and the user record stored on the server.
 */
package app.quanonex.church.user

import android.widget.TextView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.calendar.Api
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.user.editprofile.EditProfileViewImpl
import app.quanonex.church.user.profile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class ProfileTest {
    /** J5 → J6: the profile button opens my profile; edit changes the about text and address, saved on return. */
    @Test
    fun editMyProfileFromMyProfilePage() {
        val id = TestServer.server.seedMember("j5@example.org", "Secret123!")
        val d = GroupSetup.signIn("j5@example.org", "Secret123!")
        d.click(R.id.profileButton)
        val profile = d.awaitScreen(UserProfileActivity::class.java)
        // The title must show the seeded member's name before editing starts.
        d.await("name shown") { view<TextView>(R.id.title_text_view).text.toString() == "Member j5" }

        d.click(R.id.edit_profile_button)
        val edit = d.awaitScreen(EditProfileViewImpl::class.java)
        d.view<TextField>(R.id.editProfileAboutTextField).text = "Sings bass in the choir"
        d.view<TextField>(R.id.editProfileStreetTextField).text = "Oudegracht 12"
        d.view<TextField>(R.id.editProfileZipCodeTextField).text = "3511 AB"
        d.view<TextField>(R.id.editProfileCityTextField).text = "Utrecht"
        // Lets the work started by the four text changes settle before done is tapped.
        d.settle()
        d.menu(R.id.donkeyMenuItemDone)
        d.awaitScreen(UserProfileActivity::class.java)
        d.await("about shown") { view<TextView>(R.id.description_text_view).text.toString() == "Sings bass in the choir" }

        @Suppress("UNCHECKED_CAST")
        val user = Api.call("GET", "v1/users/$id", Api.token("j5@example.org", "Secret123!")) as Map<String, Any?>
        assertEquals("Sings bass in the choir", user["about"])
        // The address is compared as a whole map, so an extra key or a missing field fails the
        // test.
        assertEquals(mapOf("street" to "Oudegracht 12", "zipCode" to "3511 AB", "city" to "Utrecht"), user["address"])
        // The same UserProfileActivity instance is still current, so saving returned to the
        // existing page instead of opening a new one.
        assertEquals(profile, d.activity)
    }
}
