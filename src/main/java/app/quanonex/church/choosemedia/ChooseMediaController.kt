/*
 * Runs a media picker screen. It reads albums from the album repository, drops GIFs or videos when
 * the screen's options say so, and lets the user narrow the album list and pick images or videos.
 * At most 25 items can be picked, and the picked items are handed back through the view. The view
 * reads state through the DataSource getters and reports user actions through Delegate callbacks.
 * Repository load results arrive through Observer callbacks, and each one rebuilds the album list.
 * The options and the selection are saved and restored with the view state.
 */
package app.quanonex.church.choosemedia

import android.content.res.Resources
import android.net.Uri
import androidx.annotation.Keep
import app.quanonex.church.R
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.core.toggle
import app.quanonex.church.common.extension.json.getObject
import app.quanonex.church.common.extension.json.putObject
import app.quanonex.church.cropphoto.CropPhotoParameters
import app.quanonex.church.cropphoto.toCropImageItem
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.Album
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.MimeType
import app.quanonex.church.repository.AlbumRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class ChooseMediaController(
    private val view: ChooseMediaView,
    private val albumRepository: AlbumRepository,
    private val resources: Resources,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    ChooseMediaView.DataSource,
    ChooseMediaView.Delegate,
    AlbumRepository.Observer {
    /**
     * Repository albums after excludeFilesIfNeeded, with albums that end up empty removed; rebuilt
     * only by initialiseAlbums.
     */
    private var albums = emptyList<Album>()
    /**
     * Albums the user has toggled as a filter, matched by name; an empty list means no filtering.
     */
    private var albumsToFilter = emptyList<Album>()
    /**
     * The list the view shows; its first album always has the action tiles prepended by
     * albumWithExtraItems.
     */
    private var filterResult = emptyList<Album>()
    private var isLoading = false
    private val externalStoragePermission = AndroidPermission.READ_EXTERNAL_STORAGE
    private val parameters = view.parameters

    /**
     * Without parameters, multiple selection is on and GIFs and videos are included; onViewRestore
     * falls back to the same defaults.
     */
    private var canSelectMultiple: Boolean = parameters?.canSelectMultiple ?: true
    private var excludeGIFs: Boolean = parameters?.excludeGIFs ?: false
    private var excludeVideos: Boolean = parameters?.excludeVideos ?: false
    private var selectedImagesOrVideos: List<LocalImageOrVideo> = parameters?.chooseMediaItems?.toLocalImagesOrVideos() ?: emptyList()

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun albums() = albums
    override fun canSelectMultiple() = canSelectMultiple
    override fun filterResult() = filterResult
    override fun isLoading() = isLoading
    override fun selectedImagesOrVideos() = selectedImagesOrVideos

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onFilterChanged(album: Album) {
        albumsToFilter = albumsToFilter.toggle(album)
        filterAlbums()
    }

    override fun onFinishButtonClicked() {
        navigateBackWithSelectedMedia()
    }

    /**
     * Both load outcomes rebuild from albumRepository.albums rather than the passed data, so after
     * a failure whatever the repository already holds is shown and loading is cleared.
     */
    override fun onLoadingAlbumsFailed(exception: Exception) {
        initialiseAlbums()
    }

    override fun onLoadingAlbumsSucceeded(albums: List<Album>) {
        initialiseAlbums()
    }

    override fun onLocalImageOrVideoSelected(localImageOrVideo: LocalImageOrVideo) {
        localImageOrVideoSelected(localImageOrVideo)
    }

    override fun onPictureCropped(localImage: LocalImage, croppedImageUri: Uri) {
        view.navigateBack(localImage, croppedImageUri)
    }

    override fun onPictureTaken(localImage: LocalImage) {
        photoTaken(localImage)
    }

    override fun onPicturesSelected(localImages: List<LocalImage>) {
        if (canSelectMultiple) {
            // Merging removes duplicates by uri, so re-picking a selected image does not count
            // twice. For example, 24 selected plus 3 picked with one duplicate gives 26, which is
            // over 25, so the error is shown and nothing changes.
            val combined = (selectedImagesOrVideos + localImages).distinctBy { it.uri }
            if (combined.size > SELECT_MULTIPLE_MEDIA_LIMIT) {
                view.notifyErrorOccurred(ErrorMessageType.SELECT_MULTIPLE_MEDIA_LIMIT_EXCEEDED)
                return
            }
            selectedImagesOrVideos = combined
            view.notifyDataChanged()
            navigateBackWithSelectedMedia()
        } else {
            // In single-select mode only the first picked image goes to cropping; an empty pick
            // does nothing.
            val localImage = localImages.firstOrNull() ?: return
            navigateToCropPhotoPage(localImage)
        }
    }

    /**
     * Unlike pictures, videos are merged into the selection even when canSelectMultiple is false.
     */
    override fun onVideosSelected(localVideos: List<LocalVideo>) {
        val combined = (selectedImagesOrVideos + localVideos).distinctBy { it.uri }
        if (combined.size > SELECT_MULTIPLE_MEDIA_LIMIT) {
            view.notifyErrorOccurred(ErrorMessageType.SELECT_MULTIPLE_MEDIA_LIMIT_EXCEEDED)
            return
        }
        selectedImagesOrVideos = combined
        view.notifyDataChanged()
        navigateBackWithSelectedMedia()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        albumRepository.addObserver(this)
        // The permission request runs in a coroutine, so initialiseAlbums builds from whatever the
        // repository already holds without waiting for the answer.
        askExternalStoragePermissionIfNeeded()
        initialiseAlbums()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        albumRepository.removeObserver(this)
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        with(savedState.bundle) {
            // Restored values replace those taken from view.parameters; the keys must match
            // onViewSave.
            canSelectMultiple = getObject<Boolean>("canSelectMultiple") ?: true
            excludeGIFs = getObject<Boolean>("excludeGIFs") ?: false
            excludeVideos = getObject<Boolean>("excludeVideos") ?: false
            selectedImagesOrVideos = getObject<List<LocalImageOrVideo>>("selectedImagesOrVideos") ?: emptyList()
        }
    }

    override fun onViewResume() {
        super.onViewResume()
        // Loads on every resume, so albums refresh after returning from the camera, picker or crop
        // pages.
        loadAlbumsIfAllowed()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        with(state.bundle) {
            putBoolean("canSelectMultiple", canSelectMultiple)
            putBoolean("excludeGIFs", excludeGIFs)
            putBoolean("excludeVideos", excludeVideos)
            putObject("selectedImagesOrVideos", selectedImagesOrVideos)
        }
    }

    private fun albumWithExtraItems(album: Album): Album {
        // Placeholder items that act as action tiles; localImageOrVideoSelected tells them apart
        // through isTakePicture, isSelectPicture and isSelectVideo.
        val takePictureItem = LocalImage(album.name, "TAKE_PICTURE", MimeType.JPEG, Uri.parse(""), -1L)
        val selectPictureItem = LocalImage(album.name, "SELECT_PICTURE", MimeType.JPEG, Uri.parse(""), -1L)
        val selectVideoItem = LocalImage(album.name, "SELECT_VIDEO", MimeType.JPEG, Uri.parse(""), -1L)
        val extraItems =
            if (excludeVideos) {
                listOf(takePictureItem, selectPictureItem)
            } else {
                listOf(takePictureItem, selectPictureItem, selectVideoItem)
            }

        // The tiles come first, so they appear before the album's media.
        return Album(album.name, extraItems + album.localImagesOrVideos)
    }

    private fun askExternalStoragePermissionIfNeeded() {
        launchWithSupervisorScope {
            // When permission is already held nothing happens here; loading is left to
            // onViewResume.
            if (view.hasPermission(externalStoragePermission)) return@launchWithSupervisorScope
            when (view.askPermission(externalStoragePermission)) {
                true -> loadAlbumsIfAllowed()
                else -> view.notifyInformationMessage(InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED, emptyArray())
            }
        }
    }

    private fun filterAlbums() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val albumNames = albumsToFilter.map { it.name }
            // Filtering compares names, e.g. a filter of [Camera] over [Camera, Downloads] yields
            // [Camera].
            val filteredAlbums = when {
                albumsToFilter.isEmpty() -> albums
                else -> albums.filter { albumNames.contains(it.name) }
            }
            // When nothing remains, an empty album titled with all_albums_title is used so that
            // results.first() below has an album to carry the action tiles.
            val results = when {
                filteredAlbums.isNotEmpty() -> filteredAlbums
                else -> {
                    val title = resources.getString(R.string.all_albums_title)
                    val noAlbums = Album(title, emptyList())
                    filteredAlbums + noAlbums
                }
            }
            filterResult = results.replaceElement(0, albumWithExtraItems(results.first()))
            view.notifyDataChanged()
        }
    }

    private fun initialiseAlbums() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // An album holding only MP4 files disappears entirely when excludeVideos is set.
            albums = albumRepository.albums
                .map { Album(it.name, it.localImagesOrVideos.excludeFilesIfNeeded()) }
                .filter { it.localImagesOrVideos.isNotEmpty() }
            // Must run before filterAlbums so a filter naming a vanished album cannot produce an
            // empty result.
            resetFilterIfNeeded()
            filterAlbums()
            setLoading(false)
        }
    }

    /**
     * GIFs are kept unless excludeGIFs is set, MP4s unless excludeVideos is set, and every other
     * type is kept.
     */
    fun List<LocalImageOrVideo>.excludeFilesIfNeeded(): List<LocalImageOrVideo> =
        filter {
            when (it.mimeType) {
                MimeType.GIF -> !excludeGIFs
                MimeType.MP4 -> !excludeVideos
                else -> true
            }
        }

    private fun loadAlbumsIfAllowed() {
        launchWithSupervisorScope(Dispatchers.Main) {
            if (view.hasPermission(externalStoragePermission).not()) return@launchWithSupervisorScope
            // The loading state is shown only when nothing is cached; otherwise the reload runs
            // quietly. On success, loading is cleared by initialiseAlbums through the observer
            // callback, not here.
            setLoading(albumRepository.albums.isEmpty())
            try {
                albumRepository.loadAlbums()
            } catch (exception: Exception) {
                // A failed load clears loading here, since the failure path depends on the
                // observer callback otherwise.
                exception.printStackTrace()
                setLoading(false)
            }
        }
    }

    private fun localImageOrVideoSelected(localImageOrVideo: LocalImageOrVideo) {
        // Action tiles are checked first because they are LocalImages and would otherwise be
        // toggled into the selection.
        when {
            localImageOrVideo is LocalImage && localImageOrVideo.isTakePicture ->
                view.navigateToTakePicturePageIfPossible()

            localImageOrVideo is LocalImage && localImageOrVideo.isSelectPicture ->
                view.navigateToSelectPicturePageIfPossible(canSelectMultiple)

            localImageOrVideo is LocalImage && localImageOrVideo.isSelectVideo ->
                view.navigateToSelectVideoPageIfPossible(canSelectMultiple)

            canSelectMultiple -> {
                val selectedItem = selectedImagesOrVideos.firstOrNull {
                    it.uri == localImageOrVideo.uri
                }
                // Counts the tapped item as new. An already-selected item skips the limit, so with
                // 25 selected, tapping a new item shows the error while tapping a selected one
                // removes it.
                val totalAmountOfSelectedItems = selectedImagesOrVideos.size + 1
                when {
                    selectedItem != null || totalAmountOfSelectedItems <= SELECT_MULTIPLE_MEDIA_LIMIT -> {
                        selectedImagesOrVideos = selectedImagesOrVideos.toggle(
                            selectedItem ?: localImageOrVideo,
                        )
                        view.notifyDataChanged()
                    }
                    else -> view.notifyErrorOccurred(ErrorMessageType.SELECT_MULTIPLE_MEDIA_LIMIT_EXCEEDED)
                }
            }

            // In single-select mode a tapped image opens cropping and a tapped video does nothing.
            localImageOrVideo is LocalImage ->
                navigateToCropPhotoPage(localImageOrVideo)
        }
    }

    private fun navigateBackWithSelectedMedia() {
        val items = selectedImagesOrVideos
        view.navigateBack(items)
    }

    private fun navigateToCropPhotoPage(localImage: LocalImage) {
        val parameters = CropPhotoParameters(localImage.toCropImageItem())
        view.navigateToCropPhotoPage(parameters)
    }

    private fun photoTaken(localImage: LocalImage) {
        when {
            canSelectMultiple -> {
                // In multi-select mode a new photo replaces the whole selection and is returned at
                // once.
                selectedImagesOrVideos = listOf(localImage)
                view.notifyDataChanged()
                navigateBackWithSelectedMedia()
            }
            else -> navigateToCropPhotoPage(localImage)
        }
    }

    private fun resetFilterIfNeeded() {
        val albumNames = albums.map { it.name }
        val filteredAlbumNames = albumsToFilter.map { it.name }
        if (filteredAlbumNames.any { albumNames.contains(it).not() }) {
            // If any filtered name is missing, the whole filter is cleared, not only the missing
            // names.
            albumsToFilter = emptyList()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        // Every change to loading triggers a redraw.
        view.notifyDataChanged()
    }

    @Keep
    companion object {
        /**
         * Selection cap enforced in onPicturesSelected, onVideosSelected and
         * localImageOrVideoSelected.
         */
        const val SELECT_MULTIPLE_MEDIA_LIMIT = 25
    }
}
