package viewmodels

import androidx.lifecycle.ViewModel
import app.sticker.model.UserStickerPack
import com.zaltevio.stickersforwhatsapp.respository.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model of the pack editing screens, registered in AppModule with the shared repository.
 */
class EditStickerPackViewModel(@JvmField val repository: AppRepository) : ViewModel() {

    /** Loads the Room row with this id off the main thread and hands it to the callback there. */
    fun fetchCurrentPack(index: Long, callback: (UserStickerPack) -> Unit) {
        repository.getCurrentPack(index, callback)
    }

    /** Inserts the pack (Room refuses the main thread) and passes its new row id on. */
    suspend fun insertPack(pack: UserStickerPack, savedPackID: (Long) -> Unit) {
        repository.createNewPack(pack, savedPackID)
    }

    /** Removes the Room row of the pack with this packID. */
    fun deletePack(packIdentifier: String) {
        // Launched in a fresh scope that is not tied to the view model, so the delete runs on even
        // after the screen is cleared. The caller can neither wait for it nor see a failure.
        CoroutineScope(Dispatchers.IO).launch { repository.deletePackFromDataBase(packIdentifier) }
    }

    /** Writes the new name and creator into the Room row of the pack with this packID. */
    suspend fun updatePackInfo(packIdentifier: String, packName: String, packCreatorName: String) {
        repository.updatePackInfoFromDataBase(packIdentifier, packName, packCreatorName)
    }
}
