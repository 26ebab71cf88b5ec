/*
 * Parses a sticker-pack contents JSON into StickerPack objects: parseStickerPacks walks the
 * sticker_packs array and builds one pack per entry, with its stickers. Every optional string is
 * read through text, which turns a missing or JSON-null key into null.
 */
package ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a contents.json in the messenger's sticker-pack format: the two store links, then each pack
 * with its tray file and its stickers (file name and emojis). A file that is not such an object
 * throws IllegalStateException.
 */
public final class ContentFileParser {

    private ContentFileParser() {
    }

    public static List<StickerPack> parseStickerPacks(InputStream contentsInputStream) {
        // The stream is decoded as UTF-8, so emojis and names in any script come through intact.
        JsonObject contents = JsonParser.parseReader(new InputStreamReader(contentsInputStream, StandardCharsets.UTF_8)).getAsJsonObject();
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        for (JsonElement element : contents.getAsJsonArray("sticker_packs")) {
            JsonObject json = element.getAsJsonObject();
            // avoid_cache and animated_sticker_pack read as false when their key is absent.
            StickerPack stickerPack = new StickerPack(text(json, "identifier"), text(json, "name"), text(json, "publisher"), null,
                    text(json, "image_data_version"), json.has("avoid_cache") && json.get("avoid_cache").getAsBoolean(),
                    text(json, "publisher_email"), text(json, "publisher_website"), text(json, "privacy_policy_website"),
                    text(json, "license_agreement_website"), json.has("animated_sticker_pack") && json.get("animated_sticker_pack").getAsBoolean());
            stickerPack.trayImageFile = text(json, "tray_image_file");
            // The store links come from the top-level object, so every pack in the file gets the
            // same two links.
            stickerPack.setAndroidPlayStoreLink(text(contents, "android_play_store_link"));
            stickerPack.setIosAppStoreLink(text(contents, "ios_app_download_link"));
            for (JsonElement stickerElement : json.getAsJsonArray("stickers")) {
                JsonObject stickerJson = stickerElement.getAsJsonObject();
                List<String> emojis = new ArrayList<>();
                JsonArray emojiArray = stickerJson.getAsJsonArray("emojis");
                // A sticker without an emojis array gets an empty list rather than null.
                if (emojiArray != null) {
                    for (JsonElement emoji : emojiArray) {
                        emojis.add(emoji.getAsString());
                    }
                }
                stickerPack.getStickers().add(new Sticker(text(stickerJson, "image_file"), null, emojis));
            }
            stickerPacks.add(stickerPack);
        }
        return stickerPacks;
    }

    /**
     * Returns null for an absent key or an explicit JSON null; any other primitive, such as a
     * number, comes back in its string form.
     */
    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
