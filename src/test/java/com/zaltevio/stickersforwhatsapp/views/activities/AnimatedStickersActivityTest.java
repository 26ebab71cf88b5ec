/*
 * Starts AnimatedStickersActivity with a Gson-serialised CategoryPack named Meme and a parent
 * index of 2, as the Animated tab passes them. It then checks that the adapter lists exactly one
 * pack, named MemeShapes. Koin is stopped after each test, so the next test starts a fresh
 * container.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import static com.zaltevio.stickersforwhatsapp.views.activities.PackScreensTestSupport.app;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;
import com.zaltevio.stickersforwhatsapp.AppLauncher;
import com.zaltevio.stickersforwhatsapp.models.CategoryPack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The animated category's pack list, started with the extras the Animated tab passes. */
@RunWith(RobolectricTestRunner.class)
public class AnimatedStickersActivityTest {

    @After
    public void tearDown() {
        AppLauncher.stopKoin();
    }

    @Test
    public void listsTheCategoryAssetPacks() {
        // The category's pack list is null, so the one pack the adapter shows does not come from
        // the extras.
        Intent intent = new Intent(app(), AnimatedStickersActivity.class)
                .putExtra("mPackListJson", new Gson().toJson(new CategoryPack("Meme", "", 0, false, null)))
                .putExtra("mParentIndex", 2);
        AnimatedStickersActivity activity = Robolectric.buildActivity(AnimatedStickersActivity.class, intent).setup().get();
        assertEquals(1, activity.stickersAdapter.allStickerPacks.size());
        assertEquals("MemeShapes", activity.stickersAdapter.allStickerPacks.get(0).pack.getSticker_pack_name());
    }
}
