/*
 * Maps each AppType to the icons and localized strings the app shows for that kind of community.
 * Every mapping except wordUsedForChurch is an exhaustive when used as a return value. Because of
 * that, adding a new AppType value fails to compile until each of those functions handles it.
 * wordUsedForChurch has an else branch, so a new value silently gets the default word there.
 * firstPostInHomeGroupMessage calls wordUsedForChurch, which makes the two depend on each other.
 */
@file:JvmName("AppTypeKt")

package app.quanonex.church.model

import android.content.Context
import android.content.res.Resources

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.quanonex.church.R

internal val AppType.myChurchIconResId: Int
	@DrawableRes
	get() {
		return when(this) {
			AppType.JEWISH -> R.drawable.ic_star_of_david
			AppType.CHURCH -> R.drawable.ic_bottom_navigation_church_logo_c
			AppType.CATHOLIC -> R.drawable.ic_bottom_navigation_church_logo_c
			AppType.ORGANIZATION -> R.drawable.ic_bottom_navigation_church_logo_c
		}
	}


/**
 * JEWISH, CHURCH and CATHOLIC fill one template with groupName and the type-specific word;
 * ORGANIZATION uses a separate template that takes only groupName.
 */
fun AppType.firstPostInHomeGroupMessage(context: Context, groupName: String): String {
	return when(this) {
		AppType.JEWISH ->
			context.getString(R.string.first_post_in_home_group_message, groupName, wordUsedForChurch(context.resources))
		AppType.CHURCH ->
			context.getString(R.string.first_post_in_home_group_message, groupName, wordUsedForChurch(context.resources))
		AppType.CATHOLIC ->
			context.getString(R.string.first_post_in_home_group_message, groupName, wordUsedForChurch(context.resources))
		AppType.ORGANIZATION ->
			context.getString(R.string.first_post_in_home_group_message_organization, groupName)
	}
}

/**
 * Only JEWISH gets its own label; the other three share the Christian donations string.
 */
fun AppType.givingName(context: Context): String {
	return when(this) {
		AppType.JEWISH -> context.getString(R.string.donations_jewish)
		AppType.CHURCH -> context.getString(R.string.donations_christian)
		AppType.CATHOLIC -> context.getString(R.string.donations_christian)
		AppType.ORGANIZATION -> context.getString(R.string.donations_christian)
	}
}

internal val AppType.notificationIconResId: Int
@DrawableRes
get() {
	return when(this) {
		AppType.JEWISH -> R.drawable.ic_notification_neshama
		AppType.CHURCH -> R.drawable.ic_notification_church
		AppType.CATHOLIC -> R.drawable.ic_notification_church
		AppType.ORGANIZATION -> R.drawable.ic_notification_church
	}
}

/**
 * Unlike most mappings here, each of the four types has its own resource.
 */
@StringRes
fun AppType.userListNameResId(): Int =  when(this) {
	AppType.JEWISH -> R.string.user_list_name_jewish
	AppType.CHURCH -> R.string.user_list_name_christian
	AppType.CATHOLIC -> R.string.user_list_name_catholic
	AppType.ORGANIZATION -> R.string.user_list_name_organization
}

/**
 * The else branch covers CHURCH and any future type, so it also serves as the fallback.
 */
fun AppType.wordUsedForChurch(resources: Resources): String = when(this) {
	AppType.JEWISH -> resources.getString(R.string.word_used_for_church_jewish)
	AppType.CATHOLIC -> resources.getString(R.string.word_used_for_church_catholic)
	AppType.ORGANIZATION -> resources.getString(R.string.word_used_for_church_organization)
	else -> resources.getString(R.string.word_used_for_church_default)
}
