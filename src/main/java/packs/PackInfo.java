package packs;

/**
 * The file.json that sits beside a pack's stickers. The pack screens only check that it parses;
 * none of its fields is read.
 */
public final class PackInfo {
}
