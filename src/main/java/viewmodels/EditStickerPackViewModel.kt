package viewmodels

import androidx.lifecycle.ViewModel
import com.zaltevio.stickersforwhatsapp.respository.AppRepository

/**
 * View model of the pack editing screens, registered in AppModule with the shared repository.
 */
class EditStickerPackViewModel(val repository: AppRepository) : ViewModel()
