package app.quanonex.church.repository

import android.net.Uri
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.post.Post
import app.quanonex.church.post.isExistingButEditingPost
import app.quanonex.church.post.sharedPost
import java.io.File

/**
 * Creates or updates the post via [postApi] and notifies observers.
 */
internal suspend fun PostRepository.createOrEditPostRequest(
    post: Post,
    localImageFiles: List<File>,
    localVideoFiles: List<LocalVideoFile>,
    localPdfFiles: List<LocalPdfFile>,
    pdfUri: (RemotePdf) -> Uri?,
) {
    // Each call of this callback stores a copy of the local post with the upload progress it was
    // given, marked as still uploading.
    val callback = { index: Int -> addOrUpdatePostWithIndex(post, index) }

    val resultingPost =
        if (post.isExistingButEditingPost()) {
            postApi.updatePost(post, localImageFiles, localVideoFiles, localPdfFiles, callback)
        } else {
            postApi.createPost(post, localImageFiles, localVideoFiles, localPdfFiles, callback)
        }

    val sharedPost = resultingPost.sharedPost
    // Posts without a shared post contribute no PDFs.
    val pdfs = sharedPost?.pdfs.orEmpty()

    // Can be either PDFs on the resulting post or on an underlying shared post
    (resultingPost.pdfs + pdfs).forEach { pdf ->
        pdf.uri = pdfUri(pdf)
    }

    // The final server post replaces the local one only after its PDF uris are set.
    addOrUpdatePostAndNotifyObservers(oldPost = post, newOrEditedPost = resultingPost)
}

internal fun PostRepository.addOrUpdatePostWithIndex(post: Post, index: Int) {
    addOrUpdatePostAndNotifyObservers(
        oldPost = post,
        newOrEditedPost = post.copy(uploadProgress = index),
        isCompressingOrUploadingMedia = true,
    )
}
