/*
 * Supplies fixed-width thumbnail views, one per id in ids. Each bind waits frameDelay on an IO
 * coroutine and then hands the file "<id>.png" from folder to loadImage on the bound view.
 */
package app.videotrimmer.frames

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThumbnailAdapter(
    val folder: File,
    val ids: List<Long>,
    val itemWidth: Int
) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder>() {

    /**
     * Pause in milliseconds before each frame image is loaded.
     */
    val frameDelay = 200L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
        val imageView = ImageView(parent.context).apply {
            // The width comes from itemWidth and the height follows the parent; CENTER_CROP fills
            // the cell.
            layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ThumbnailHolder(imageView)
    }

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
        try {
            val imageView = holder.itemView as ImageView
            val id = ids[position]
            // A new IO scope per bind keeps the file load off the binding thread; the scope is not
            // tied to the adapter's lifetime.
            CoroutineScope(Dispatchers.IO).launch {
                delay(frameDelay)

                imageView.loadImage(File(folder, "$id.png"))
            }
        } catch (ex: Exception) {
        }
    }

    override fun getItemCount() = ids.size

    class ThumbnailHolder(view: View) : RecyclerView.ViewHolder(view)
}
