/*
 * Holds a group's name, description, type, restriction flag and optional image.
 */
package app.quanonex.church.group.edit.confirmstart

import android.net.Uri
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.LocalImage

data class GroupParameters(
    val imageUri: Uri?,
    val localImage: LocalImage? = null,
    val name: String,
    val description: String?,
    val type: GroupType,
    val isRestricted: Boolean
)
