/*
 * Lists the device's images in a picker grid, grouped into albums by folder. onViewCreated clears
 * the shared lists, reads preselected ids and starts the loader. onCreateLoader queries MediaStore
 * for .jpg, .png and .jpeg paths, and onLoadFinished turns each row into a MediaItem filed under
 * an Album. showAlbums then sorts the albums, prepends an "All Photos" entry, marks preselected
 * items and wires the adapters and buttons. The loadFinished flag stops a cursor from being
 * processed twice until the view is destroyed, and toggleAlbumList expands or collapses the album
 * list by swapping adapters.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.core3.FragmentHelper
import app.databinding.FragmentPickerBinding
import app.gallery.AlbumAdapter
import app.gallery.ImageAdapter
import app.models.Album
import app.models.MediaItem
import app.logging.Logger
import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import java.io.File
import ralnodor.zaltevio.stickersforwhatsapp.R

class MediaPickerFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Shadows Fragment.context with the value stored in onAttach; initRecyclerViews casts it to
     * PickerActivity, so the host must be that activity.
     */
    private var context: Context? = null
    /**
     * Stays null until onCreateView, which is why later code reaches views through safe calls.
     */
    var binding: FragmentPickerBinding? = null
    var photos: ArrayList<MediaItem> = ArrayList()
    val albums = ArrayList<Album>()
    val albumNames = ArrayList<String>()
    /**
     * Ids of images to show as already selected, taken from the "photoids" argument; showAlbums
     * matches them against MediaItem.id.
     */
    var selectedIds: ArrayList<Int> = ArrayList()
    /**
     * Set on the first cursor delivery and cleared only in onDestroyView, so one view lifetime
     * processes one cursor.
     */
    var loadFinished = false

    init {
        // created with this fragment; the instance is not kept
        FragmentHelper(this)
    }

    private val loaderId = 2
    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context;
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {

        binding = FragmentPickerBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        photos.clear()
        albums.clear()
        albumNames.clear()
        selectedIds.clear()
        // Four columns, matching the span count passed to ImageAdapter in initRecyclerViews.
        gridLayoutManager = GridLayoutManager(context, 4)
        binding?.photoRecycler?.itemAnimator = null
        // Without arguments, selectedIds stays the list cleared above; a "photoids" key that holds
        // null throws at the !!.
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("photoids")) {
                selectedIds = bundle.getIntegerArrayList("photoids")!!
            } else {
                selectedIds = ArrayList()
            }
        }
        Log.d("TAG", "initGalleryViewsCalled: ")
        // On the first call this builds the query through onCreateLoader, and results arrive in
        // onLoadFinished.
        LoaderManager.getInstance(this).initLoader(loaderId, null, this)
        binding?.backButton?.setOnClickListener(ActionClickHandler(this, 0))
        binding?.viewPagerButton?.setOnClickListener(ViewClickHandler(this, 0))
        if (activity != null) {
            val context = requireActivity()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it
        val view = context.currentFocus
            //If no view currently has focus, there is nothing to hide
            if (view != null) imm.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        binding?.dismissButton?.setOnClickListener(DismissClickListener(this, 0))
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // photos and albums are only appended to here, so a second delivery would duplicate every
        // item without this early return.
        if (loadFinished) return
        var isList: Boolean = true
        try {
            Log.d("TAG", "onLoadFinishedCalled111: ")
            if (activity != null) LoaderManager.getInstance(
                activity!!
            ).destroyLoader(loaderId)
            loadFinished = true
            // An empty or null cursor adds nothing, and showAlbums then returns at once because
            // photos is empty.
            if (data != null && data.count > 0) {
                if (data.moveToFirst()) {
                    val idIndex = data.getColumnIndex(MediaStore.Images.Media._ID)
                    val fileIndex = data.getColumnIndex(MediaStore.Images.Media.DATA)
                    val dateIndex = data.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)
                    val titleIndex = data.getColumnIndex(MediaStore.Images.ImageColumns.TITLE)
                    do {
                        val path = data.getString(fileIndex)
                        val date = data.getString(dateIndex)
                        val name = data.getString(titleIndex)
                        val file = File(path)
                        val pickerItem =
                            MediaItem()
                        // Any exception in this loop, for example a path with no parent folder or
                        // a non-numeric id, jumps to the catch with the items gathered so far, and
                        // the finally block shows them in the fallback arrangement.
                        pickerItem.bucketName = file.parentFile.name
                        pickerItem.path = path
                        pickerItem.id = data.getString(idIndex).toInt()
                        pickerItem.mediaType = 1
                        pickerItem.dateAdded = date
                        // Albums are keyed by folder name alone, so two folders with the same name
                        // in different places merge into one album.
                        if (albumNames.contains(pickerItem.bucketName)) {
                            //check all Albums for matching
                            for (_album in albums) {
                                if (_album.name == pickerItem.bucketName) {
                                    pickerItem.albumId = _album.id
                                    _album.items.add(pickerItem)
                                    photos.add(pickerItem)
                                    break
                                }
                            }
                        } else {
                            val album = Album()
                            // The album takes the id of the first image seen in its folder; for
                            // example, ids 10 and 12 both in Camera give an album with id 10
                            // holding both items.
                            album.id = pickerItem.id //folders don't have ids
                            pickerItem.albumId = album.id //set pickerItem's album id to folder id
                            album.name = pickerItem.bucketName //set folder's name to album name
                            album.coverPath = pickerItem.path // use this image as the album cover
                            album.items.add(pickerItem) //add pickerItem to corresponding folder object
                            photos.add(pickerItem) //add image to all photos
                            albums.add(album) //add folder to album
                            albumNames.add(pickerItem.bucketName) //add folder name to collected folder names
                        }

                    } while (data.moveToNext())
                }
            }
        } catch (e: Exception) {
            Log.e("IMAGEPICKER", e.toString())
            isList = false
        } finally {
            Log.d("TAG", "onLoadFinishedCalled: ")
            if (isList)
            {
                // On success the albums are ordered by DateComparator and the Done and album
                // buttons get AddStickerClickListener and AddToWhatsAppClickListener.
                showAlbums(
                    DateComparator<Album>(),
                    AddStickerClickListener(this, 0),
                    AddToWhatsAppClickListener(this, 0)
                )
            } else {
                // After a failure the albums are ordered by SizeComparator and the buttons get
                // ClearSearchClickListener and MultiActionClickListener instead.
                showAlbums(
                    SizeComparator<Album>(),
                    ClearSearchClickListener(this, 0),
                    MultiActionClickListener(this, 0)
                )
            }
        }
    }

    override fun onLoaderReset(arg0: Loader<Cursor>) {

    }

    override fun onDestroyView() {
        // Lets the next view created for this fragment process a fresh cursor; onViewCreated
        // clears the lists first.
        loadFinished = false
        super.onDestroyView()
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.TITLE
        )
        // The three patterns fill the three placeholders in order, so a row matches if its path
        // ends in .jpg, .png or .jpeg; SQLite LIKE ignores ASCII case, so .JPG matches too.
        val selectionArgsPng = arrayOf("%.jpg", "%.png", "%.jpeg")
        val selection = MediaStore.Images.Media.DATA + " like ?" + " or " +  MediaStore.Images.Media.DATA + " like ?" + " or " +  MediaStore.Images.Media.DATA + " like ?";
        // A null sort order leaves row order to the provider, and that order decides which image
        // becomes the "All Photos" cover.
        return CursorLoader(requireContext(), imageUri, projection, selection,selectionArgsPng, null)
    }


    private fun showAlbums(
        sort: Comparator<in Album>, gClick: View.OnClickListener,
        fClick: View.OnClickListener
    ) {
        // With no images, no adapters or button listeners are set and the empty view keeps its
        // visibility.
        if (photos.size == 0) {
            return
        }
        albums.sortWith(sort)
        // The snapshot is filled before "All Photos" is inserted, so it holds only the sorted
        // folder albums.
        albumSnapshot.clear()
        for (a in albums) {
            albumSnapshot.add(a)
        }
        // Index 0 after the sort, so "All Photos" always heads the list, covered by the first
        // loaded image.
        val allAlbum = Album(0, "All Photos", photos[0].path, photos)
        albums.add(0, allAlbum)

        //check all selectedIds and set them as selected
        if (selectedIds.isNotEmpty()) for (id in selectedIds) {
            // Sets only isSelected; onDoneClicked also requires isChecked before it takes an item.
            for (p in photos) {
                if (id == p.id) {
                    p.isSelected = true
                } // selected image
            }
        }
        //init RecyclerView with GridLayoutManager
        binding?.photoRecycler?.layoutManager = gridLayoutManager
        initRecyclerViews()
        // The callers pass the Done handler first and the album handler second.
        binding?.albumButton?.setOnClickListener(fClick)
        binding?.doneButton?.setOnClickListener(gClick)
        binding?.emptyView?.visibility = View.GONE
    }
    /**
     * Rebuilt on each showAlbums call; albums itself differs from it only by the leading "All
     * Photos" entry.
     */
    private var albumSnapshot = ArrayList<Album>()

    fun initRecyclerViews() {
        Log.d("TAG", "initRecyclerViewsCalled: ")
        binding?.albumRecycler?.layoutManager = LinearLayoutManager(context)
        // An empty album list starts the dropdown collapsed; toggleAlbumList tells the states
        // apart by this emptiness.
        binding?.albumRecycler?.adapter = AlbumAdapter(activity, ArrayList<Album>(), this, null)
        // Throws ClassCastException if the fragment is attached to anything other than a
        // PickerActivity.
        binding?.photoRecycler?.adapter = ImageAdapter(activity, photos, 0, ( context as PickerActivity).imagesLimit, 4, null)
    }
    fun getGridLayoutManager(): GridLayoutManager {
        return gridLayoutManager
    }


    fun toggleAlbumList() {
        // Needs initRecyclerViews to have run, since the cast fails while no adapter is set, as
        // after a load that found no images.
        val albumAdapter = binding?.albumRecycler?.adapter as AlbumAdapter
        // An empty adapter means collapsed: this branch expands the list with every album,
        // including "All Photos", and hides the album button.
        if (albumAdapter.albums.size == 0) {
            binding?.albumRecycler?.adapter = AlbumAdapter(activity, albums, this, null)
            binding?.albumArrow?.setImageResource(R.drawable.ic_dropdown_final_up)
            try {
                binding?.albumButton?.isEnabled = false
                val animation =
                    AnimationUtils.loadAnimation(context, R.anim.scale_down)
                binding?.albumButton?.startAnimation(animation)
            } catch (ex: Exception) {
            }
            binding?.albumButton?.visibility = View.GONE
        } else {
            binding?.albumRecycler?.adapter = AlbumAdapter(activity, ArrayList<Album>(), this, null)
            binding?.albumArrow?.setImageResource(R.drawable.ic_dropdown_final)
            binding?.albumButton?.isEnabled = true
            binding?.albumButton?.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmField
        val emptyCount = 0
        @JvmStatic
        fun onDoneClicked(v: MediaPickerFragment) {
            // Keeps an item only if it is both selected and checked, in the order of photos.
            var selected = ArrayList<MediaItem>()
            for (x in v.photos) {
                if (x.isSelected && x.isChecked) {
                    selected.add(x)
                }
            }
            if (selected.size == 0) {
                Toast.makeText(
                    v.context,
                    v.getString(R.string.txt_please_image),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The chosen items go under the "MEDIA" key, and the first item's path is logged.
                val i = Intent()
                i.putParcelableArrayListExtra("MEDIA", selected)
                Logger.log("EXTRA_URI" + "  {" + selected[0].path + '}')
                selected.size
            }
        }

        @JvmStatic
        fun onAlbumButtonClicked(v: MediaPickerFragment) {
            v.toggleAlbumList()
        }

    }
}
