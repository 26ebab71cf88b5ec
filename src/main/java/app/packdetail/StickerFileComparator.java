package app.packdetail;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import java.io.File;
import java.util.Comparator;

// Orders sticker files by the number parsed from their names
public final class StickerFileComparator implements Comparator {
    public final  PackDetailActivity activity;
    public StickerFileComparator(PackDetailActivity trayPackPreviewActivity) {
        this.activity = trayPackPreviewActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        PackDetailActivity packDetailActivity = this.activity;
        String name = ((File) obj).getName();
        z9.i_2.y(name);
        int firstNumber = PackDetailActivity.parsePackNumber(packDetailActivity, name);
        String name2 = ((File) obj2).getName();
        z9.i_2.y(name2);
        // The order follows parsePackNumber. For example, 3 and 10 give -7, so the file numbered 3
        // sorts first.
        return firstNumber - PackDetailActivity.parsePackNumber(packDetailActivity, name2);
    }
}
