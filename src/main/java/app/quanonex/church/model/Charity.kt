package app.quanonex.church.model

import android.content.res.Resources
import app.quanonex.church.R

data class Charity(val id: String, val name: String, val description: String) {

    /**
     * A charity is the default one only when its name is exactly the marker DEFAULT_CHARITY.
     */
    fun isDefaultCharity() = name == "DEFAULT_CHARITY"

    // Get Charity Name. Charity Name could be a default value.
    fun getName(resources: Resources): String {
        return if (this.isDefaultCharity())
            resources.getString(R.string.charity_default_name)
        else
            name
    }


}
