#!/usr/bin/env python3
"""Writes the placeholder sticker packs bundled under src/main/assets.

Each pack folder the app reads gets three 512x512 WebP stickers (a circle, a square and a
triangle on a transparent background; in the animated packs each sticker blinks between two
colours) and a 96x96 PNG tray icon. Needs ffmpeg built with libwebp. It then zips the static and
one animated pack's stickers into the archives that the storage stand-in serves (stubs/data/storage,
named by stubs/data/database.json). Run from the repository root:

    python3 scripts/make-placeholder-packs.py
"""
import os
import subprocess
import zipfile

ASSETS = "src/main/assets"
# Folders the code reads: AppRepository copies OfflineStickersPacks whole and
# AnimatedStickersPacks/<category> for the categories AnimatedCategoriesFragment lists.
PACKS = [
    ("OfflineStickersPacks/Shapes", False, (0x1E, 0x88, 0xE5)),
    ("AnimatedStickersPacks/Animal/AnimalShapes", True, (0x43, 0xA0, 0x47)),
    ("AnimatedStickersPacks/Funny/FunnyShapes", True, (0xFB, 0x8C, 0x00)),
    ("AnimatedStickersPacks/Meme/MemeShapes", True, (0x8E, 0x24, 0xAA)),
    ("AnimatedStickersPacks/Trending/TrendingShapes", True, (0xE5, 0x39, 0x35)),
]
SHAPES = ["circle", "square", "triangle"]
# Remote pack archives: archive under stubs/data/storage, asset folder its stickers come from.
ARCHIVES = [
    ("packs/Shapes.zip", "OfflineStickersPacks/Shapes"),
    ("packs/AnimatedShapes.zip", "AnimatedStickersPacks/Animal/AnimalShapes"),
]


def inside(shape, x, y, size):
    c = size / 2
    r = size * 0.4
    if shape == "circle":
        return (x - c) ** 2 + (y - c) ** 2 <= r * r
    if shape == "square":
        return abs(x - c) <= r * 0.85 and abs(y - c) <= r * 0.85
    # triangle, point up
    top, bottom = c - r, c + r
    if y < top or y > bottom:
        return False
    half = (y - top) / (bottom - top) * r
    return abs(x - c) <= half


def frame(shape, colour, size):
    pixels = bytearray(size * size * 4)
    for y in range(size):
        for x in range(size):
            if inside(shape, x + 0.5, y + 0.5, size):
                i = (y * size + x) * 4
                pixels[i:i + 4] = bytes((*colour, 255))
    return bytes(pixels)


def encode(frames, size, out, codec, extra):
    raw = ["-f", "rawvideo", "-pix_fmt", "rgba", "-s", f"{size}x{size}", "-r", "2", "-i", "-"]
    cmd = ["ffmpeg", "-v", "error", "-y"] + raw + ["-c:v", codec] + extra + [out]
    subprocess.run(cmd, input=b"".join(frames), check=True)


def main():
    for folder, animated, colour in PACKS:
        path = os.path.join(ASSETS, folder)
        os.makedirs(path, exist_ok=True)
        light = tuple(min(255, v + 90) for v in colour)
        for number, shape in enumerate(SHAPES, start=1):
            out = os.path.join(path, f"{number}.webp")
            if animated:
                frames = [frame(shape, colour, 512), frame(shape, light, 512)]
                encode(frames, 512, out, "libwebp_anim", ["-lossless", "1", "-loop", "0"])
            else:
                encode([frame(shape, colour, 512)], 512, out, "libwebp", ["-lossless", "1", "-frames:v", "1"])
        encode([frame("circle", colour, 96)], 96, os.path.join(path, "my_tray_icon.png"), "png", ["-frames:v", "1"])
    for archive, folder in ARCHIVES:
        out = os.path.join("stubs/data/storage", archive)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with zipfile.ZipFile(out, "w") as zip_file:
            for number in range(1, len(SHAPES) + 1):
                zip_file.write(os.path.join(ASSETS, folder, f"{number}.webp"), f"sticker_{number}.webp")


if __name__ == "__main__":
    main()
