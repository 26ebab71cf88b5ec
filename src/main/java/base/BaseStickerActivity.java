package base;

/**
 * Base of the sticker screens (sticker selection, the editor).
 */
public abstract class BaseStickerActivity extends BaseActivity {
}
