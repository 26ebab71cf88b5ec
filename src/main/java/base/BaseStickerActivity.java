package base;

/** Base of the sticker maker's editing screens (the editor, the eraser). */
public abstract class BaseStickerActivity extends BaseActivity {
}
