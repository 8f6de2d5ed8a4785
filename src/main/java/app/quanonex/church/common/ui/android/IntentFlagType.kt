package app.quanonex.church.common.ui.android

import android.content.Intent

enum class IntentFlagType {
    CLEAR_TOP,
    CLEAR_TASK_AND_NEW_TASK,
}

fun IntentFlagType.toFlags(): Int = when (this) {
    IntentFlagType.CLEAR_TOP -> Intent.FLAG_ACTIVITY_CLEAR_TOP
    // NEW_TASK with CLEAR_TASK empties the task, so back cannot return to any earlier activity.
    IntentFlagType.CLEAR_TASK_AND_NEW_TASK -> Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
}
