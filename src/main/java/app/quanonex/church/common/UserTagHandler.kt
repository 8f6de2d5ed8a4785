/*
 * Keeps a markdown copy of a message in step with the visible text of an edit field, where a user
 * tag shows as "@Name" on screen but as a bracketed name plus profile link in markdown.
 * textChanged is the main entry: it drops a whole tag when one character of it is backspaced,
 * otherwise rewrites tags that match no loaded user as plain names, and then decides whether an
 * "@" started, continued or ended a tag search. initialise must run first; it stores the starting
 * markdown and loads approved users and group member ids, after which mapTagUserViewModels hands a
 * filtered, sorted list to the Delegate. userTagged writes the chosen user's tag into the
 * markdown, and the companion converts between visible and markdown positions.
 */
package app.quanonex.church.common

import android.text.Editable
import app.quanonex.church.common.extension.core.LOOSE_USER_TAG_PATTERN
import app.quanonex.church.common.extension.core.STRICT_USER_TAG_PATTERN
import app.quanonex.church.common.extension.core.contains
import app.quanonex.church.common.extension.core.isInAlphabet
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.android.TagURLSpan
import app.quanonex.church.common.ui.tagusers.TagUserViewModel
import app.quanonex.church.model.Church
import app.quanonex.church.model.applicationId
import app.quanonex.church.model.baseUrl
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.hasMatch
import app.quanonex.church.user.name
import app.quanonex.church.user.wordOfLastNameToSortOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.math.max
import kotlin.jvm.internal.Ref
import app.ui.dispatch.UiCallbackDispatcher

class UserTagHandler(
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    private val church: Church,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Visible-text position where the cursor should go after textChanged removed a tag; null when
     * no tag was removed.
     */
    var cursorPosition: Int? = null
        private set
    var delegate: Delegate? = null

    private var isInitialised: Boolean = false
    var markdownMessage: String? = null
        private set
    /**
     * Visible index just after the "@" that started the current search, or -1 when not tagging;
     * userTagged shifts it into markdown coordinates before using it.
     */
    private var taggingCursorPosition: Int = -1
    /**
     * Text typed after the "@" so far: "" right after a search starts and null when not tagging,
     * in which case every approved user is listed.
     */
    private var taggingText: String? = null
    /**
     * An empty list means membership is unknown, and every user is then treated as a group member.
     */
    private var groupMemberIds: List<String> = emptyList()
    private var tagUserViewModels: List<TagUserViewModel> = emptyList()
    private val userTagRegex =
        Regex(STRICT_USER_TAG_PATTERN)

    /**
     * Resets both tagging fields; the delegate is only told when a search was actually in
     * progress, so repeated calls stay silent.
     */
    private fun cancelTaggingIfNeeded(notifyDelegate: Boolean) {
        val isTagging = taggingCursorPosition != -1 || taggingText != null
        if (isTagging) {
            taggingCursorPosition = -1
            taggingText = null

            if (notifyDelegate) {
                delegate?.onTaggingCanceled()
            }
        }
    }

    /**
     * Returns nothing: on the main dispatcher it stores the group's member ids, rebuilds the user
     * list and reports tagged users who are no longer members. A null group id does nothing.
     */
    fun getGroupMemberIds(groupId: String?) {
        coroutineScope.launchWithSupervisorScope(Dispatchers.Main) {
            try {
                if (groupId == null) {
                    return@launchWithSupervisorScope
                }

                groupMemberIds = groupRepository.getGroupMemberIds(groupId)
                mapTagUserViewModels()

                // A group member might have been removed, meaning previously tagged users might not be part of the group anymore
                val taggedUsersNotAMember = userTagRegex
                    .findAll(markdownMessage ?: "")
                    .mapNotNull { result ->
                        val user = userRepository
                            .approvedUsers
                            .firstOrNull { user -> result.value.contains(user.id) }
                        // Each tag is tied to the first approved user whose id occurs anywhere in
                        // the matched text; users still in the group are dropped, and distinctBy
                        // keeps one entry per user tagged several times.
                        if (user != null && !groupMemberIds.contains(user.id)) {
                            user
                        } else {
                            null
                        }
                    }
                    .distinctBy { it.id }
                    .toList()
                // The delegate hears nothing when every tagged user is still a member.
                if (taggedUsersNotAMember.isNotEmpty()) {
                    delegate?.onTaggedUsersNotAMemberChanged(taggedUsersNotAMember)
                }
            } catch (exception: Exception) {
                // Loading failures are ignored
            }
        }
    }

    /**
     * Fetches approved users first so the non-member check in getGroupMemberIds can resolve tag
     * ids; that call starts its own coroutine.
     */
    private fun loadUsersAndGroupMemberIds(groupId: String?) {
        coroutineScope.launchWithSupervisorScope(Dispatchers.Main) {
            try {
                userRepository.getApprovedUsers()
                getGroupMemberIds(groupId)
            } catch (exception: Exception) {
                // Loading failures are ignored
            }
        }
    }

    /**
     * Returns one ReplaceTag per tag that names no approved user, with ranges already shifted so
     * they can be applied to the message in order.
     */
    private fun getInvalidUserTags(markdownMessage: String): List<ReplaceTag> {
        // Only check for invalid user tags once all users have been loaded
        if (userRepository.approvedUsers.isEmpty()) {
            return emptyList()
        }

        // Also matches tags whose visible text no longer starts with @
        val messageCollapsedWithLength = Ref.IntRef()
        val replaceInvalidUserTag = UiCallbackDispatcher(1, messageCollapsedWithLength, this)
        // mapNotNull drops the matches that come back as null, which are the valid tags.
        return Regex(LOOSE_USER_TAG_PATTERN)
            .findAll(markdownMessage)
            .mapNotNull { replaceInvalidUserTag(it) as ReplaceTag? }
            .toList()
    }

    /**
     * Finds the first tag whose name overlaps the cursor or selection end. Its name range is
     * turned into visible-text positions by subtracting the extra markdown length of the earlier
     * tags and 1 for its own "[".
     */
    private fun getUserTagToDeleteIfBackSpaced(cursorPosition: Int, selectionEndIndex: Int): DeleteTag? {
        // Extra characters that the markdown of already-passed tags adds over their visible
        // "@Name" text.
        var messageCollapsedWithLength = 0
        val matchResult = userTagRegex
            .findAll(markdownMessage ?: "")
            .firstOrNull { matchResult ->
                val nameGroup = matchResult.groups[1] ?: return@firstOrNull false

                // Example: a 10-character match whose name group "@Ann" sits at markdown 1..4 maps
                // to visible 0..3; if it is not hit, 6 is added so later tags map correctly.
                val start = nameGroup.range.first - messageCollapsedWithLength - 1
                val endInclusive = nameGroup.range.last - messageCollapsedWithLength - 1
                val isTagBackSpaced =
                    (cursorPosition in start..endInclusive || selectionEndIndex in start..endInclusive)

                if (!isTagBackSpaced) {
                    messageCollapsedWithLength += matchResult.value.length - nameGroup.value.length
                    return@firstOrNull false
                }
                true
            }

        // The collapse value returned covers only the tags before the hit tag, which textChanged
        // uses to place the cursor.
        return matchResult?.let {
            DeleteTag(
                matchResult = it,
                messageCollapsedWithLength = messageCollapsedWithLength
            )
        }
    }

    /**
     * The position is the index right after the typed "@", so the search text begins empty.
     */
    private fun startTagging(cursorPosition: Int) {
        taggingCursorPosition = cursorPosition
        taggingText = ""
        delegate?.onTaggingStarted()
    }

    private fun updateOrCancelTagging(currentMessage: String, cursorPosition: Int) {
        val currentMessageLength = currentMessage.length
        // Both positions must lie in 1..length; a cursor before the search position means the "@"
        // itself was deleted, so the search ends.
        val isTaggingRangeValid = (taggingCursorPosition >= 1 && taggingCursorPosition <= currentMessageLength) &&
                (cursorPosition <= currentMessageLength && cursorPosition >= 1)

        if (!isTaggingRangeValid || cursorPosition < taggingCursorPosition) {
            cancelTaggingIfNeeded(notifyDelegate = true)
            return
        }

        // Example: an "@" at index 4 gives taggingCursorPosition 5; with the cursor at 8 the
        // search text is the three characters at 5..7.
        taggingText = currentMessage.substring(taggingCursorPosition, cursorPosition)
    }

    /**
     * Runs once per handler; later calls are ignored even with a different group or message. The
     * list is mapped at once from whatever users are already cached, then again after loading.
     */
    fun initialise(groupId: String?, message: String?) {
        if (isInitialised) {
            return
        }

        markdownMessage = message
        mapTagUserViewModels()
        loadUsersAndGroupMemberIds(groupId)

        isInitialised = true
    }

    /**
     * Runs on the main dispatcher, so the list is built from the tagging text and member ids as
     * they stand when the coroutine runs.
     */
    fun mapTagUserViewModels() {
        coroutineScope.launchWithSupervisorScope(Dispatchers.Main) {
            // Filter users on the tagging text, group members first, then sorted by last and first name
            val filteredUsersByLastName = taggingText
                .let { text ->
                    userRepository.approvedUsers
                        .filter { user -> text == null || user.hasMatch(text, false) }
                        .map { user -> TagUserViewModel(user, isGroupMember = groupMemberIds.isEmpty() || groupMemberIds.contains(user.id)) }
                }
                .sortedWith(compareByDescending<TagUserViewModel> { it.isGroupMember }
                    .thenByDescending { it.user.wordOfLastNameToSortOn.firstOrNull()?.let { character -> character.lowercaseChar().isInAlphabet() } }
                    .thenBy { it.user.wordOfLastNameToSortOn.lowercase() }
                    .thenBy { it.user.firstName.lowercase() }
                )
            // Order: members before non-members, then users whose last-name sort word starts with
            // a letter of the alphabet, then that word and the first name, both ignoring case.
            tagUserViewModels = filteredUsersByLastName
            delegate?.onTagUserViewModelsChanged(tagUserViewModels)
        }
    }

    /**
     * Updates the markdown message after the text changed and returns it
     */
    fun textChanged(editTextMessage: String, markdownMessage: String, cursorStartPosition: Int, cursorEndPosition: Int): String? {
        // Starts from the new markdown; replaced below only when a tag is deleted or invalid tags
        // are rewritten.
        var markdownMessageUpdated: String? = markdownMessage

        // If there is exactly one character less markdown text than there was before, that means that there was a remove
        // so the user is busy removing
        val isRemoving = (this.markdownMessage?.length ?: 0) > markdownMessage.length && (this.markdownMessage?.length ?: 0) - markdownMessage.length == 1

        // Only a removal of exactly one character counts as a backspace; larger deletions or
        // pastes take the invalid-tag path instead.
        val userTagToDeleteIfBackSpaced = if (isRemoving) {
            getUserTagToDeleteIfBackSpaced(
                cursorStartPosition,
                cursorEndPosition
            )
        } else {
            null
        }
        val invalidUserTags = if (!isRemoving) {
            getInvalidUserTags(markdownMessage)
        } else {
            emptyList()
        }
        if (userTagToDeleteIfBackSpaced != null) {
            // The whole tag is cut out of the previous markdown, not the new one, so the removed
            // character and the rest of the tag go together.
            markdownMessageUpdated = this.markdownMessage?.replaceRange(
                userTagToDeleteIfBackSpaced.matchResult.range,
                ""
            )?.toString()
        } else if (invalidUserTags.isNotEmpty()) {
            // The ranges were shifted for earlier replacements, so applying them front to back
            // keeps them aligned.
            invalidUserTags.forEach {
                markdownMessageUpdated = markdownMessageUpdated?.replaceRange(it.range, it.tag)?.toString()
            }
        }

        this.markdownMessage = markdownMessageUpdated

        // Place the cursor where the deleted tag started
        cursorPosition = userTagToDeleteIfBackSpaced?.let {
            // If the tag has no name group, textChanged returns null from here, after the markdown
            // was already stored.
            val nameGroup = it.matchResult.groups[1] ?: return null
            // Visible start of the tag, by the same mapping as getUserTagToDeleteIfBackSpaced:
            // markdown name start minus earlier tags' extra length minus 1 for "[".
            nameGroup.range.first - it.messageCollapsedWithLength - 1
        }

        // Check whether now tagging
        val atSignInputted = editTextMessage.getOrNull(cursorStartPosition - 1)?.toString() == "@"
        val twoLeadingCharacters = editTextMessage.getOrNull(cursorStartPosition - 2)?.toString() ?: ""
        val isStartOfTag =
            atSignInputted && listOf(" ", "\n", "").contains(twoLeadingCharacters)
        // A one-character message is never treated as an ongoing search.
        val currentlyTagging = editTextMessage.length > 1 && taggingText != null
        // Example: with "hi @" and the cursor at 4, index 3 is "@" and index 2 a space, so a
        // search starts; an "@" at the very start also counts, since the missing character reads
        // as "".
        if (isStartOfTag) {
            startTagging(cursorStartPosition)
        } else if (currentlyTagging) {
            updateOrCancelTagging(editTextMessage, cursorStartPosition)
        } else {
            cancelTaggingIfNeeded(notifyDelegate = true)
        }

        // Runs on every change so the suggestion list follows the latest search text.
        mapTagUserViewModels()

        return this.markdownMessage
    }

    /**
     * The trailing space separates the tag from the next typed text.
     */
    fun toMarkdownTag(user: MinimalUser): String {
        return "[${toVisibleTag(user)}](${toTagUrl(user)}) "
    }

    fun toTagUrl(user: MinimalUser): String {
        return "${church.baseUrl}/share/${church.applicationId}?userId=${user.id}"
    }

    fun toVisibleTag(user: MinimalUser): String {
        return "@${user.name}"
    }

    /**
     * Ignored unless a search is in progress; replaces "@" plus the search text with the full
     * markdown tag and ends the search without reporting a cancel.
     */
    fun userTagged(user: MinimalUser) {
        // Only handle tagging text changed when tagging
        if (taggingCursorPosition == -1) {
            return
        }

        // Tags before the tagging position take more room in the markdown than in the visible text
        userTagRegex.findAll(markdownMessage ?: "").forEach { matchResult ->
            val start = matchResult.range.first
            val tag = matchResult.value
            val nameGroup = matchResult.groups[1] ?: return
            // Each earlier tag moves the position right by its extra markdown length, and later
            // tags compare against the shifted value. Example: a tag adding 6 turns visible
            // position 12 into markdown 18.
            if (taggingCursorPosition > start) {
                taggingCursorPosition += tag.length - nameGroup.value.length
            }
        }

        val userTagCharacter = toVisibleTag(user)
        val userTagUrl = toTagUrl(user)
        // Subtracting with 1 to select the at character
        val selectionStartIndex = taggingCursorPosition - 1
        // The endIndex handed to the delegate is the adjusted start plus the visible "@Name"
        // length.
        val selectionEndIndex = selectionStartIndex + userTagCharacter.length
        markdownMessage = markdownMessage?.replaceRange(
            startIndex = selectionStartIndex,
            // Plus one to include leading @
            endIndex = selectionStartIndex + (taggingText?.length ?: 0) + 1,
            replacement = "[$userTagCharacter]($userTagUrl) "
        )?.toString()

        delegate?.onUserTagged(
            markdownMessage,
            endIndex = selectionEndIndex,
            notAMemberUser = if (groupMemberIds.isEmpty() || groupMemberIds.contains(user.id)) {
                null
            } else {
                user
            }
        )
        cancelTaggingIfNeeded(notifyDelegate = false)
    }

    /**
     * Callbacks invoked from the handler's main-dispatcher coroutines and from textChanged and
     * userTagged.
     */
    interface Delegate {
        fun onTagUserViewModelsChanged(viewModels: List<TagUserViewModel>)
        fun onTaggingCanceled()
        fun onTaggingStarted()
        fun onTaggedUsersNotAMemberChanged(notAMemberUsers: List<MinimalUser>)
        fun onUserTagged(message: String?, endIndex: Int, notAMemberUser: MinimalUser?)
    }

    /**
     * A backspaced tag with the extra markdown length of the tags before it.
     */
    data class DeleteTag(
        val matchResult: MatchResult,
        val messageCollapsedWithLength: Int
    )

    /**
     * A markdown range to replace and the plain text that takes its place.
     */
    data class ReplaceTag(
        val range: IntRange,
        val tag: String
    )

    data class InsertAtTagResult(
        val text: String,
        val cursorPosition: Int
    )

    companion object {
        /**
         * One match of an invalid tag, handed in by [UiCallbackDispatcher]; null when the tag is
         * valid.
         */
        @JvmStatic
        fun replaceInvalidUserTag(
            messageCollapsedWithLength: Ref.IntRef,
            handler: UserTagHandler,
            matchResult: MatchResult
        ): ReplaceTag? {
            // The match is shifted left by the characters already removed by earlier replacements
            // in the same pass.
            val range = IntRange(
                start = matchResult.range.first - messageCollapsedWithLength.element,
                endInclusive = matchResult.range.last - messageCollapsedWithLength.element
            )

            val tag = matchResult.value
            val nameGroup = matchResult.groups[1] ?: return null
            val name = nameGroup.value

            // A tag stays when some approved user's name equals the name without "@" and that
            // user's id occurs in the tag.
            if (handler.userRepository.approvedUsers.any { user -> user.name == name.replace("@", "") && tag.contains(user.id) }) {
                return null
            }

            // Collapse message because of removed tag
            messageCollapsedWithLength.element += tag.length - name.length

            // The tag is replaced by its name text alone, so a link around "@Ann" becomes "@Ann".
            return ReplaceTag(range, name)
        }

        /**
         * Maps visible cursor positions into the markdown text by adding each earlier tag's extra
         * length, then inserts an "@" there, replacing any selection.
         */
        fun insertAtTag(text: String, cursorStartPosition: Int, cursorEndPosition: Int): InsertAtTagResult {
            var cursorPositionUpdated = cursorStartPosition
            var cursorEndPositionUpdated = cursorEndPosition
            Regex(STRICT_USER_TAG_PATTERN)
                .findAll(text).forEach { matchResult ->
                    val tag = matchResult.value
                    val nameGroup = matchResult.groups[1] ?: return@forEach
                    val diff = tag.length - nameGroup.value.length
                    // A tag starting before the cursor moves both ends, one at or after the
                    // selection end moves neither, and one starting inside the selection moves
                    // only the end.
                    if (cursorPositionUpdated > matchResult.range.first) {
                        cursorPositionUpdated += diff
                    } else if (cursorEndPositionUpdated <= matchResult.range.first) {
                        return@forEach
                    }
                    cursorEndPositionUpdated += diff
                }

            // Add leading space if one is not already there
            val leadingSpace = cursorPositionUpdated > 0 && text[cursorPositionUpdated - 1] != ' '
            val updatedMessage = text.replaceRange(
                cursorPositionUpdated,
                max(cursorPositionUpdated, cursorEndPositionUpdated),
                if (leadingSpace) " @" else "@"
            ).toString()
            // The returned cursor stays in visible coordinates: the original start plus 1 for "@"
            // and 1 more for an added space. Example: "hi" with cursor 2 becomes "hi @" with
            // cursor 4.
            return InsertAtTagResult(text = updatedMessage, cursorPosition = cursorStartPosition + 1 + if (leadingSpace) 1 else 0)
        }

        /**
         * Rebuilds markdown from the TagURLSpan spans of the edit text, wrapping each span's text
         * with its URL; with null text the message comes back unchanged.
         */
        fun toMarkdown(text: Editable?, message: String): String {
            val spans = text?.getSpans(0, text.length, TagURLSpan::class.java)
            var messageCollapsedWithLength = 0
            var updatedMessage = message
            if (text != null && spans != null) {
                if (spans.size > 1) {
                    // Sorted by start so the running offset only counts spans to the left.
                    spans.sortWith(compareBy { text.getSpanStart(it) })
                }
                spans.forEach {
                    val start = text.getSpanStart(it)
                    val end = text.getSpanEnd(it)
                    val spannedValue = text.subSequence(start, end)
                    val updatedSpannedValue = "[" + spannedValue + "](" + it.url + ")"
                    updatedMessage = updatedMessage.replaceRange(
                        startIndex = start + messageCollapsedWithLength,
                        endIndex = end + messageCollapsedWithLength,
                        replacement = updatedSpannedValue
                    ).toString()
                    // Example: span "@Ann" with URL "u1" becomes "[@Ann](u1)", so later spans
                    // shift by 6.
                    messageCollapsedWithLength += updatedSpannedValue.length - spannedValue.length
                }
            }
            return updatedMessage
        }
    }
}
