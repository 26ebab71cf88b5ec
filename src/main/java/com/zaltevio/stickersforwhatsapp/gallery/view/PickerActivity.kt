/*
 * Hosts a one-page picker for either photos or videos, chosen by the "currentSelection" extra, and
 * can capture a new photo or video with the camera. onCreate reads the pack context (isFrom,
 * packId, index) and fills the pager. checkCameraPermission either calls launchCamera or shows a
 * permission dialog. launchCamera stores the target file in imageFile or videoFile, which
 * startCropActivity and openVideoTrimming later read and forward with the same pack context.
 * finishReceiver closes the activity when a "finish_activity_detail" broadcast arrives, while it
 * is registered from onStart until onDestroy.
 */
package com.zaltevio.stickersforwhatsapp.gallery.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import bindings.ActivityPickerBinding
import capture.ImageCaptureCallback
import com.zaltevio.stickersforwhatsapp.minovan.CropActivity
import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer
import permission.PermissionHelper
import permission.TypedAnnotation
import picker.DenyClickListener
import picker.GalleryFragment
import app.listeners.MediaPickerFragment
import picker.OutsideTouchListener
import app.listeners.VideoPickerFragment
import app.packdetail.AppInitializer
import app.video.VideoTrimmer
import trimresult.VideoTrimCallback
import videoinfo.VideoInfo
import ralnodor.zaltevio.stickersforwhatsapp.R
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class PickerActivity : AppCompatActivity() {
    /**
     * Defaults apply when the caller leaves out IMAGES_LIMIT or VIDEOS_LIMIT: one image and zero
     * videos.
     */
    var imagesLimit: Int = 1
    var videosLimit: Int = 0
    var packId: Long = 0
    var index: Long = 0
    var isFrom: String = ""
    var currentSelection: Int = 0  // 0 -> photos , 1 -> videos

    var binding: ActivityPickerBinding? = null

    /**
     * Lets other screens close this picker by sending a "finish_activity_detail" broadcast; any
     * other action is ignored.
     */
    val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "onReceive: ")
            if (intent.action == "finish_activity_detail") {
                finish()
            }
        }
    }

    /**
     * Set by launchCamera before the capture starts, so these fields keep the output location
     * while the camera app runs.
     */
    var imageFile: File? = null
    var videoFile: File? = null
    var videoUri: Uri? = null

    var permissionDialog: Dialog? = null

    /**
     * Keeps fragments and titles as parallel lists, so addFragment must add to both. Titles are
     * stored but never shown, because getPageTitle returns null.
     */
    class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        val fragments: MutableList<Fragment> = java.util.ArrayList()
        val titles: MutableList<String> = java.util.ArrayList()
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        /**
         * POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds the pages
         * instead of reusing cached ones.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }


    /**
     * A granted permission goes straight to launchCamera; a denial does nothing.
     */
    val permissionCallback = object : TypedAnnotation {
        override fun onPermissionGranted() {
            launchCamera()
        }

        override fun onPermissionDenied(deniedPermissions: List<String>) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppInitializer.setAppLocale(this)

        binding = ActivityPickerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        supportActionBar?.hide()
        imagesLimit = intent.getIntExtra("IMAGES_LIMIT", 1)
        videosLimit = intent.getIntExtra("VIDEOS_LIMIT", 0)
        // The caller must supply "isFrom"; when it is missing, the !! throws a
        // NullPointerException.
        isFrom = intent.getStringExtra("isFrom")!!
        packId = intent.getLongExtra("packID", 0L)
        index = intent.getLongExtra("index", 0L)
        currentSelection = intent.getIntExtra("currentSelection", 0)
        val resultCode = intent.getIntExtra("REQUEST_RESULT_CODE", 0)
        Log.d(TAG, "onCreateCheck: $currentSelection")


        binding?.apply {
            val adapter = ViewPagerAdapter(supportFragmentManager)
            // Only one page is added: 0 gives the photo picker and 1 the video picker. Any other
            // value leaves the pager empty.
            if (currentSelection == 0) {
                adapter.addFragment(
                    MediaPickerFragment(),
                    getString(R.string.txt_photos)
                )
            } else if (currentSelection == 1) {
                adapter.addFragment(
                    VideoPickerFragment(),
                    getString(R.string.txt_videos)
                )
            }
            viewpager.adapter = adapter
            (viewpager.adapter as ViewPagerAdapter).notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        finish()
    }


    /**
     * These are created as property initializers, during construction, because
     * registerForActivityResult must be called before the activity is started.
     */
    val imageCaptureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImageCaptureCallback(this))
    val videoTrimLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoTrimCallback(this))


    fun launchCamera() {
        val captureIntent: Intent
        val uri: Uri?
        if (currentSelection == 0) {  //photo capture
            captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // An IOException is swallowed and leaves imageFile unchanged. If imageFile is still
            // null, the method returns without starting the camera.
            try {
                imageFile = createImageFile()
            } catch (e: IOException) {
            }
            if (imageFile == null) {
                return
            }
            // The authority is the package name plus ".fileprovider"; for a package "a.b" it is
            // "a.b.fileprovider". It must match a provider declared for this app, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(
                this,
                packageName + ".fileprovider",
                imageFile!!
            )
        } else {     //video capture
            captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            try {
                videoFile = createVideoFile()
            } catch (e: IOException) {
            }
            if (videoFile == null) {
                return
            }
            uri = FileProvider.getUriForFile(
                this,
                packageName + ".fileprovider",
                videoFile!!
            )
            captureIntent.setFlags(3)
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
            // videoUri is kept for logging in openVideoTrimming; the trimmer itself is given
            // videoFile's path.
            videoUri = uri
        }

        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        imageCaptureLauncher.launch(captureIntent)
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // The name becomes "JPEG_", the timestamp, "_", the random part that createTempFile
        // inserts, and then ".jpg". That makes repeated captures within the same second still get
        // distinct files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"

        // If getExternalFilesDir returns null, createTempFile falls back to the system temporary
        // directory.
        return File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(
            Environment.DIRECTORY_PICTURES))
    }

    @Throws(IOException::class)
    fun createVideoFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "Video_" + timeStamp + "_"
        // The file goes in the app-specific Downloads folder with an ".mp4" suffix. It is created
        // empty here and filled by the camera app through the content URI.
        val videoFile = File.createTempFile(
            imageFileName,  /* prefix */
            ".mp4",  /* suffix */
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) /* directory */
        )
        return videoFile
    }

    /**
     * Has three outcomes: with the permission granted the camera opens at once; otherwise a dialog
     * opens, using type 0 if a rationale should be shown and type 1 if it should not.
     */
    fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            if (PermissionHelper.shouldShowRationale(this, Manifest.permission.CAMERA))
                showCameraPermissionDialog(0, this) // show custom permission dialog
            else
                showCameraPermissionDialog(1, this) // show go to settings
        } else {
            launchCamera()
        }
    }

    /**
     * Builds a full-screen dialog with a transparent background, and its button text depends on
     * showType: 1 gives the go-to-settings wording and any other value the allow wording. Each
     * findViewById uses !!, so a missing view throws, and the surrounding catch then only logs the
     * message.
     */
    fun showCameraPermissionDialog(showType: Int, activity: Activity) {
        Log.d(TAG, "dialogPermissionStorageCalled: ")
        try {
            val inflater = activity.layoutInflater
            @SuppressLint("InflateParams") val view =
                inflater.inflate(R.layout.permission_dialog_camera, null)
            permissionDialog = Dialog(activity)
            permissionDialog!!.setContentView(view)
            permissionDialog?.let {
                // Dismissing before showing makes sure a dialog that is already visible is not
                // stacked a second time.
                it.dismiss()
                it.show()
                val window = permissionDialog!!.window
                window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                window.setGravity(Gravity.CENTER)
                permissionDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
            permissionDialog?.setCanceledOnTouchOutside(true)
            val tvTitle: TextView = view.findViewById(R.id.textView5)!!
            val cv_btn_ok: ConstraintLayout = view.findViewById(R.id.cv_btn_ok)!!
            val tvDialog: TextView = view.findViewById(R.id.tv_dialog)!!
            val tvOk: TextView = view.findViewById(R.id.tv_per_ok)!!
            val deny: ConstraintLayout = view.findViewById(R.id.btnDeny)!!
            tvTitle.text = getString(R.string.txt_enable_storage)
            var dialogText: String
            deny.setOnClickListener(DenyClickListener(this, 0))
            if (showType == 1) {
                tvOk.text = getString(R.string.txt_go_to_setting)
                dialogText = getString(R.string.txt_go_to_setting_prompt_camera)
            } else {
                tvOk.text = activity.getString(R.string.txt_allow_permission)
                dialogText =
                    activity.getString(R.string.txt_wasticker_required_camera_access_to_take_pictures)
            }
            tvDialog.text = dialogText
            // The dialog is shown again only while the activity is not finishing; showing a dialog
            // on a finishing activity can fail with a window error.
            if (permissionDialog != null && !activity.isFinishing) {
                permissionDialog!!.dismiss()
                permissionDialog!!.show()
            }
            // The full-screen layout covers the area outside the card, so this FrameLayout stands
            // in for touches outside the dialog.
            val touch: FrameLayout = view.findViewById(R.id.touch_outside_permission_dialog)!!
            touch.setOnClickListener(OutsideTouchListener(this, 0))
            cv_btn_ok.setOnClickListener(GalleryFragment(tvOk, this, activity, 0))
        } catch (e: java.lang.Exception) {
            Log.d(TAG, "dialogPermissionStorageException: " + e.message)
        }
    }


    /**
     * Trimming starts only if the recorded file exists. A cancelled or failed recording leaves it
     * empty or missing, and the user then sees the error toast.
     */
    fun openVideoTrimming() {
        Log.d(TAG, "openVideoTrimmingActvityPathCheck: 1$videoUri")
        if (videoFile != null && videoFile!!.exists()) {
            val trimmer = VideoTrimmer.create(videoFile?.path, isFrom, index, packId)
            // The options are set before prepare(), which must run before start(); limitSeconds
            // caps the clip at 10 seconds. The trimmer's result comes back through
            // videoTrimLauncher.
            val options = trimmer.options
            options.videoInfo = VideoInfo()
            options.limitSeconds = 10L
            options.mode = 4
            trimmer.prepare()
            trimmer.start(this, videoTrimLauncher)
        } else {
            Toast.makeText(this, getString(R.string.txt_video_recording_error), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Passes the captured photo path along with the same pack context that onCreate received. If
     * imageFile is null, "stickerPath" is sent as null.
     */
    fun startCropActivity() {
        Log.d(TAG, "cropActivityPathCheck: ${imageFile?.path}")
        val intent = Intent(this, CropActivity::class.java)
        intent.putExtra("stickerPath", imageFile?.path)
        intent.putExtra("isFrom", isFrom)
        intent.putExtra("packID", packId)
        intent.putExtra("index", index)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clears the static interstitialAd references on CropActivity and ActVideoTrimmer, then
     * removes the receiver that onStart registered.
     */
    override fun onDestroy() {
        CropActivity.interstitialAd = null
        ActVideoTrimmer.interstitialAd = null
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    override fun onStart() {
        // The receiver is registered before super.onStart. It must be registered before onDestroy
        // runs, because unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(finishReceiver, IntentFilter("finish_activity_detail"))
        super.onStart()
    }

    override fun onStop() {
        Log.d(TAG, "onStopCalled: ")
        super.onStop()
    }

    companion object {
        private const val TAG = "TAG"
        const val REQUEST_CODE = 0
    }
}
