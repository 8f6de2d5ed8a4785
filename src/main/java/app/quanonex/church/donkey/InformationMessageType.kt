package app.quanonex.church.donkey

/**
 * The information messages a view can show; DonkeyBaseActivity.notifyInformationMessage maps
 * each to its text.
 */
enum class InformationMessageType {
    ANDROID_STORAGE_PERMISSION_DENIED,
    ANDROID_CAMERA_PERMISSION_DENIED,
    GROUP_ACCESS_REQUESTED,
    GROUP_ACCESS_REQUEST_WITHDRAWN,
    ADDED_TO_GROUP,
    CONFIRM_ACCOUNT_EMAIL_SEND_AGAIN,
    FORGOT_PASSWORD_EMAIL_SEND_AGAIN,
    MFA_CONFIRMATION_CODE_SEND_AGAIN,
    PASSWORD_SUCCESSFULLY_CHANGED,
    EVENT_SUCCESSFULLY_CREATED,
    ACCOUNT_CONFIRMED,
}
