/*
 * Setting row item; both section-position flags default to false when omitted.
 */
package app.quanonex.church.group.detail

data class GroupDetailSettingViewModel(
    val type: GroupDetailSettingType,
    val isFirstInSection: Boolean = false,
    val isLastInSection: Boolean = false,
) : GroupDetailListViewModel()
