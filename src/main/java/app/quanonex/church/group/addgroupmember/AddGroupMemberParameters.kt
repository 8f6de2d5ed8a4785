/*
 * Holds the values an add-group-member view is opened with, as exposed by
 * AddGroupMemberView.parameters, bundling a transition type with optional group details and image
 * data.
 */
package app.quanonex.church.group.addgroupmember

import android.net.Uri
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.LocalImage

/**
 * Only transitionType must be given; omitted fields fall back to null, an empty name,
 * GroupType.INVITATION_ONLY or isRestricted false.
 */
data class AddGroupMemberParameters(val transitionType: TransitionType,
                                    val group: Group? = null,
                                    val name: String = "",
                                    val description: String? = null,
                                    val groupType: GroupType = GroupType.INVITATION_ONLY,
                                    val isRestricted: Boolean = false,
                                    val localImage: LocalImage? = null,
                                    val imageUri: Uri? = null)
