/*
 * Shows the icon and label of one action tile in the media picker, chosen by which flag of the
 * given LocalImage is set. The flags are checked in the order take picture, select picture, select
 * video, and the first one set wins. The label for the picker tiles depends on canSelectMultiple,
 * so the same tile reads in the plural or the singular. When none of the three flags is set,
 * neither view is changed, so a recycled holder keeps the tile it showed before.
 */
package app.quanonex.church.choosemedia

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.LocalImage

/**
 * The tiles before the first album's media: take a picture, pick pictures or pick videos with the
 * system picker.
 */
class SelectOrTakeMediaViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.rowSelectOrTakeMediaImageButton)
    private val textView: TextView = itemView.findViewById(R.id.rowSelectOrTakeMediaTextView)

    fun updateWith(localImage: LocalImage, canSelectMultiple: Boolean) {
        when {
            localImage.isTakePicture -> {
                imageView.setImageResource(android.R.drawable.ic_menu_camera)
                textView.text = getString(R.string.take_picture)
            }
            localImage.isSelectPicture -> {
                imageView.setImageResource(android.R.drawable.ic_menu_gallery)
                // Several items allowed gives the plural label, otherwise the single choice one.
                textView.text = getString(if (canSelectMultiple) R.string.select_pictures else R.string.choose_photo)
            }
            localImage.isSelectVideo -> {
                imageView.setImageResource(android.R.drawable.ic_media_play)
                textView.text = getString(if (canSelectMultiple) R.string.select_videos else R.string.choose_video)
            }
        }
    }
}
