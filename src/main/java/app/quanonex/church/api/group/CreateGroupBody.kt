package app.quanonex.church.api.group

import androidx.annotation.Keep
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.LocalImage
import java.io.File

/**
 * DTO for the body of a call to the service.
 */
@Keep
data class CreateGroupBody(
    val localImage: LocalImage?,
    val fullSizeImage: File?,
    val thumbnailImage: File?,
    val name: String,
    val description: String?,
    val groupType: GroupType,
    val isRestricted: Boolean,
    val userIds: List<String>
)
