package draft

/** A snapshot of the trimmer's selection: the range in milliseconds and where the frame strip stood. */
data class TrimDraft(
    val videoPath: String,
    val startMs: Long,
    val endMs: Long,
    val pixelStart: Long,
    val firstVisible: Int,
    val lastVisible: Int,
    val timestamp: Long
)
