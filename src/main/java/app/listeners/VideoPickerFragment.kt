/*
 * Lists the device's videos in a four-column grid with an album dropdown, and sends a chosen video
 * to a trimming screen. When the view is created, the fragment reads preselected ids from its
 * arguments and starts a MediaStore cursor loader. onLoadFinished parses only the first delivery,
 * groups videos into albums by parent folder name, marks the preselected ones, and then builds the
 * adapters on the main thread. Picking a video checks its length and launches VideoTrimmer's
 * intent. The done button, handled by Event, closes the hosting PickerActivity only when
 * selectedIds is not empty.
 */
package app.listeners

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentPickerBinding
import app.gallery.AlbumAdapter
import app.gallery.VideoGridAdapter
import app.models.Album
import app.models.MediaItem
import app.video.VideoTrimmer
import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity
import ralnodor.zaltevio.stickersforwhatsapp.R
import java.io.File
import java.util.Objects

//Listeners
class Event(private val videoPickerFragment: VideoPickerFragment, private val index: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        // Buttons are disabled before the check and enabled again when the toast is shown
        // because nothing is selected.
        videoPickerFragment.binding!!.backButton.isEnabled=false
        videoPickerFragment.binding!!.doneButton.isEnabled=false
        videoPickerFragment.binding!!.backButton.isEnabled=false
        // selectedIds starts as the "photoids" argument list from onViewCreated, so a non-empty
        // argument lets Done finish at once.
        if (videoPickerFragment.selectedIds.isEmpty()) {
            Toast.makeText(
                videoPickerFragment.context, R.string.txt_select_at_least_one,
                Toast.LENGTH_SHORT
            ).show()
            videoPickerFragment.binding!!.backButton.isEnabled=true
            videoPickerFragment.binding!!.doneButton.isEnabled=true
        } else {
            (videoPickerFragment.activity as PickerActivity?)!!.finish()
        }
    }

}

/**
 * The fragment is both the grid's selection listener and the loader's callback, so the grid and
 * the loader call straight back into it.
 */
class VideoPickerFragment : Fragment(), VideoGridAdapter.OnVideoSelectListener,
        LoaderManager.LoaderCallbacks<Cursor> {


    /**
     * Holds every parsed video in cursor order; the same list becomes the grid's data and the
     * items of the "All Photos" album.
     */
    @JvmField val videos = ArrayList<MediaItem>()
    /**
     * Holds the sorted folder albums without the "All Photos" entry; toggleAlbumDropdown shows
     * this list.
     */
    private val albums = ArrayList<Album>()
    /**
     * Is replaced by the "photoids" argument when that key is present, and is matched against
     * MediaItem.id after loading.
     */
    var selectedIds: ArrayList<Int> = ArrayList()
    /**
     * The same id starts the loader and later destroys it, so both calls must use this value.
     */
    private val loaderId = 2
    /**
     * Registering in a property initializer happens before the fragment is created, as the
     * Activity Result API requires; the trimming result arrives here but is not used.
     */
    private val pickLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
    }
    /**
     * Inside this class, context means this field, set in onCreateView from the inflater; it stays
     * null until then.
     */
    private var context: Context? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        context = inflater.context
        binding = FragmentPickerBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.titleText?.setText(getString(R.string.txt_all_videos))
        binding?.searchIcon?.visibility = View.GONE
        binding?.albumButton?.setOnClickListener(ActionClickListener2(this, 2))
        // Is only attached to photoRecycler after data loads; it must exist before initLoader
        // below, since onLoadFinished reads this lateinit.
        gridLayoutManager = GridLayoutManager(context, 4)
        // With no item animator, changed cells redraw without a change animation.
        binding?.photoRecycler?.itemAnimator = null

        //populate post's media photoids
        val arguments = arguments
        if (arguments != null) {
            var photoIDs: ArrayList<Int>
            // A missing key gives an empty list; a present key whose value comes back null throws
            // here.
            photoIDs = if (arguments.containsKey("photoids")) arguments.getIntegerArrayList("photoids")!! else ArrayList()
            selectedIds = photoIDs
        }

        //Start the loader to query media
        LoaderManager.getInstance(this).initLoader(loaderId, null, this)

        //Hide keyboard in picker
        val activity = activity
        // The keyboard is hidden only when some view holds focus, because its window token is
        // needed.
        if (null != activity) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (null != activity.currentFocus) {
                inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        // Done button listener
        binding?.doneButton?.setOnClickListener(Event(this, 0))

    }

    var binding: FragmentPickerBinding? = null
    lateinit var gridLayoutManager: GridLayoutManager
    var dataLoaded = false
    /**
     * Clearing the flag lets the next view's loader delivery be parsed; the lists themselves are
     * kept.
     */
    override fun onDestroyView() {
        dataLoaded = false
        super.onDestroyView()
    }

    /**
     * Durations are in milliseconds. For example, 2500 stops at the toast; 3000 to 10000 get mode
     * 1; 10001 or more get mode 4 plus prepare(). validate() runs for both before the intent
     * launches.
     */
    override fun onVideoSelected(path: String, duration: Long) {

        Log.d("TAG", "openVideoTrimmingActvityPathCheck: $path")
        Log.d("TAG", "openVideoTrimmingActvityPathCheckDuration: $duration")

        if (duration < 3000) {
            Toast.makeText(
                    getContext(),
                    getString(R.string.txt_video_short),
                    Toast.LENGTH_SHORT
            ).show()
            return
        }
        val inputPath = path
        // The cast assumes the host is PickerActivity, whose isFrom, index and packId go into the
        // trim request.
        val argumentActivity = activity as PickerActivity

        val trimRequest: VideoTrimmer.TrimRequest
        if (duration > 10000) {
            trimRequest = VideoTrimmer.create(inputPath, argumentActivity.isFrom, argumentActivity.index, argumentActivity.packId)
            trimRequest.options.mode = 4
            trimRequest.prepare()
            Objects.requireNonNull(trimRequest.options)
        } else {
            trimRequest = VideoTrimmer.create(inputPath, argumentActivity.isFrom, argumentActivity.index, argumentActivity.packId)
            trimRequest.options.mode = 1
        }
        trimRequest.validate()
        pickLauncher.launch(trimRequest.createIntent(argumentActivity))
    }

    /**
     * Show the album list or hide it again
     */
    fun toggleAlbumDropdown() {
        // A missing adapter counts as size 0, so the first toggle opens the list.
        if (((binding?.albumRecycler?.adapter as AlbumAdapter?)?.albums?.size ?: 0) != 0) {
            // Collapsing swaps in an adapter with an empty list instead of hiding the recycler.
            binding?.albumRecycler?.adapter = AlbumAdapter(activity, ArrayList(), this, this)
            binding?.albumArrow?.setImageResource(R.drawable.ic_dropdown_final)
            binding?.albumDropdownLabel?.isEnabled = true
            binding?.albumDropdownLabel?.visibility = View.VISIBLE
        } else {
            binding?.albumRecycler?.adapter = AlbumAdapter(activity, albums, this, this)
            binding?.albumArrow?.setImageResource(R.drawable.ic_dropdown_final_up)
            // Only the animation is guarded; if it fails, the label still ends up disabled and
            // hidden.
            try {
                binding?.albumDropdownLabel?.isEnabled = false
                val animation: Animation
                animation = AnimationUtils.loadAnimation(context, R.anim.scale_down)
                binding?.albumDropdownLabel?.startAnimation(animation)
            } catch (e: Exception) {
                // a failed animation is ignored
            }
            binding?.albumDropdownLabel?.visibility = View.GONE

        }
    }

    /**
     * id and args are ignored. Each call queries all external videos with no filter and no sort
     * order, so rows arrive in whatever order the provider returns.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val uri =
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        // onLoadFinished reads these columns back by name; a column dropped here makes
        // getColumnIndex return -1 there.
        val projection = arrayOf<String>(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.TITLE
        )

        // getContext()!! throws if the fragment is detached when the loader is created.
        return CursorLoader(getContext()!!, uri, projection, null, null, null)

    }

    //album etc
    private val albumList = ArrayList<Album>()
    /**
     * Holds the parent folder names that already have an album; each row checks it to choose
     * between creating an album and joining one.
     */
    private val folderNames = ArrayList<String>()
    private var thumbnailAdapter : VideoGridAdapter? = null

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Only the first delivery per view is parsed; later deliveries return here.
        if (dataLoaded) {
            return
        }
        try {
            dataLoaded = true

            var file: MediaItem
            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    //get columns
                    val idInd = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                    val dataInd = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                    val dateInd = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
                    val nameInd = cursor.getColumnIndex(MediaStore.Video.Media.TITLE)
                    val durationInd = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                    do {
                        val id = cursor.getString(idInd)
                        val data = cursor.getString(dataInd)
                        val date = cursor.getString(dateInd)
                        val name = cursor.getString(nameInd)
                        var duration = cursor.getString(durationInd)
                        // A missing duration becomes "00", which parses to 0 ms and falls below
                        // the 3000 ms minimum in onVideoSelected.
                        if (duration == null) {
                            duration = "00"
                        }
                        file = MediaItem()
                        val file1 = File(data)
                        // The bucket name is the parent folder's name, e.g.
                        // /storage/x/Movies/a.mp4 gives Movies. A path with no parent throws,
                        // which ends parsing.
                        val listFiles = file1.parentFile
                        file.bucketName = listFiles.name
                        file.path = data
                        // A non-numeric id throws here, which ends the loop early; rows already
                        // added are kept.
                        file.id = id.toInt()
                        file.mediaType = 3
                        file.dateAdded = date
                        file.duration = duration.toLong()
                        // The first video seen in a folder creates its album, which takes that
                        // video's id as album id and its path as cover.
                        if (!folderNames.contains(file.bucketName)) {
                            val album = Album()
                            album.id = file.id
                            file.albumId = album.id
                            album.name = file.bucketName
                            album.coverPath = file.path
                            album.items.add(file)
                            videos.add(file)
                            albumList.add(album)
                            folderNames.add(file.bucketName)
                            // continue inside a do-while still evaluates cursor.moveToNext(), so
                            // the cursor advances.
                            continue
                        }

                        //now add video to album
                        for (album in albumList) {
                            // Albums match by name, so same-named folders in different locations
                            // share one album.
                            if (album.name == file.bucketName) {
                                file.albumId = album.id
                                album.items.add(file)
                                videos.add(file)
                                break
                            }
                        }
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
        } catch (e: Exception) {
         // Any parse failure is logged and swallowed; the finally block still builds the UI from
         // the rows added so far.
         Log.d("TAG", "ExceptionOccured: "+e.message);
        } finally {
            if (activity != null) {
                Log.d("TAG", "onLoadFinishedCalled111: ")
                // The loader is destroyed once the first delivery is parsed, so later MediaStore
                // changes never refill the lists while this view lives.
                LoaderManager.getInstance(this).destroyLoader(loaderId)
            }
            // With no videos, nothing below runs, so no adapters are set and emptyView is left as
            // it was.
            if (videos.size != 0) {
                //sort
                albumList.sortWith(DateComparator<Album>())

                // albums is filled before "All Photos" is inserted at index 0 of albumList. The
                // dropdown therefore lists only folder albums.
                albums.clear()
                for (album in albumList) {
                    albums.add(album)
                }

                //Insert all items album
                albumList.add(0, Album(0, "All Photos", videos[0].path, videos))

                //populate user selected items in previous fragment
                for (id in selectedIds) {
                    // Each preselected id is compared with every video; ids with no match are
                    // skipped.
                    for (item in videos) {
                        if (id == item.id) {
                            item.isSelected = true
                        }
                    }
                }

                // If onCreateView never set the field, it is null here and the views are not set
                // up.
                val context1 = context
                if (context1 != null) {
                    val resultLoader = Runnable {
                        binding?.photoRecycler?.layoutManager = gridLayoutManager
                        binding?.albumRecycler?.layoutManager = LinearLayoutManager(context)
                        // The dropdown starts with an empty AlbumAdapter, so the first
                        // toggleAlbumDropdown call opens it.
                        binding?.albumRecycler?.adapter = AlbumAdapter(activity, ArrayList(), this, this)
                        thumbnailAdapter = VideoGridAdapter(this)
                        binding?.photoRecycler?.adapter = thumbnailAdapter
                        Log.d("TAG", "initRecyclerViewsCalledCheck: " + videos.size)
                        thumbnailAdapter?.let {
                            // context is the inflater's context, cast to PickerActivity to read
                            // videosLimit.
                            VideoGridAdapter.setVideos(it, videos, (context as PickerActivity).videosLimit)
                        }
                        binding?.albumDropdownLabel?.setOnClickListener(ActionClickListener2(this, 2))
                        binding?.backButton?.setOnClickListener(ActionClickListener2(this, 0))
                        binding?.emptyView?.visibility = View.GONE
                    }
                    // load directly on the main thread, otherwise post to it
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        resultLoader.run()
                    } else {
                        Handler(Looper.getMainLooper()).post(resultLoader)
                    }
                }
            }
        }
    }

    /**
     * Rows are copied into MediaItem objects and no cursor is kept, so a reset has nothing to
     * release.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    companion object {
        const val emptyCount = 0
    }

}
