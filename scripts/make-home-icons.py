#!/usr/bin/env python3
"""Writes the home tabs' placeholder category icons (48x48 solid squares, one colour each) as PNG.

Run from the repository root: python3 scripts/make-home-icons.py
"""
import struct
import zlib

ICONS = {
    "cateicon_animal": (0x43, 0xA0, 0x47),
    "cateicon_funny": (0xFB, 0x8C, 0x00),
    "cateicon_meme": (0x8E, 0x24, 0xAA),
    "cateicon_treanding": (0xE5, 0x39, 0x35),
}


def chunk(kind, data):
    body = kind + data
    return struct.pack(">I", len(data)) + body + struct.pack(">I", zlib.crc32(body) & 0xFFFFFFFF)


def png(size, rgb):
    rows = b"".join(b"\x00" + bytes(rgb) * size for _ in range(size))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


for name, rgb in ICONS.items():
    with open("src/main/res/drawable/%s.png" % name, "wb") as f:
        f.write(png(48, rgb))
