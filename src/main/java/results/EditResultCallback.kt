package results

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity
import ralnodor.zaltevio.stickersforwhatsapp.R

/**
 * Result of the edit screen on the pack screen: an emptied pack is deleted, otherwise the list and
 * the tray image are shown again.
 */
class EditResultCallback(val owner: MyStickerPackActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {


        val activity = owner
        val activityResult = result
        if(activityResult.resultCode==Activity.RESULT_OK){
            Log.d("TAG", ":onResultCalled ")
            // The value is -1 when the extra is missing and null when there is no data; only an
            // exact 0 deletes the pack.
            val currentStickerSize=activityResult.data?.getIntExtra("currentPackSize",-1)
            activityResult.data?.getBooleanExtra("packUpdated",false)
            if(currentStickerSize!=null && currentStickerSize==0){
                Log.d("TAG", "Checkkkkkkkkkkk: 1 ")
                // An emptied pack is deleted, and the caller is told through the "updated" extra
                // before this screen closes.
                activity.getViewModel().deletePack(activity.packId.toString())
                val intent = Intent()
                intent.putExtra("updated", true)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }else{
                Log.d("TAG", "Checkkkkkkkkkkk: 2 ")

                activity.stickerAdapter?.setStickerPack(activity.stickerPack!!)
                val context = activity.binding?.imageView11?.context!!
                val glide: com.bumptech.glide.RequestManager =
                    com.bumptech.glide.Glide.with(context)
                // The cover image is always taken from the first sticker; get(0) throws if the
                // list exists but is empty.
                val imageUri = activity.currentStickerPack?.stickers?.get(0)?.uri

                val data =
                   glide.load(imageUri).placeholder(R.drawable.ic_sticker_placeholder)
                       .signature(com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis().toString()))

                data.into(activity.binding?.imageView11!!)



            }

        }
    }

}
