/*
 * The Android permissions the app asks for, named like the platform's.
 */
package app.quanonex.church.model

enum class AndroidPermission {
    CAMERA, POST_NOTIFICATIONS, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
}
