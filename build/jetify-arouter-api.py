#!/usr/bin/env python3
"""Does for arouter-api what the Android build's Jetifier does for libraries (as build/jetify-arouter.py does
for the compiler): the support-library names in its classes become AndroidX's. Most of all, navigation to a
fragment route sets the Postcard's extras as arguments only on a Fragment it knows, android.app.Fragment or the
support library's; after this, on androidx.fragment.app.Fragment. Rewrites, in place, the class files of
com/alibaba/android/arouter under each directory given as argument (prepare.sh: the AARs' unpacked classes);
files already rewritten have no support-library name left and stay as they are."""
import os
import re
import sys

NAMES = {
    b"android/support/annotation/NonNull": b"androidx/annotation/NonNull",
    b"android/support/annotation/Nullable": b"androidx/annotation/Nullable",
    b"android/support/annotation/RequiresApi": b"androidx/annotation/RequiresApi",
    b"android/support/v4/app/ActivityCompat": b"androidx/core/app/ActivityCompat",
    b"android/support/v4/app/ActivityOptionsCompat": b"androidx/core/app/ActivityOptionsCompat",
    b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment",
}
NAME = re.compile(rb"android/support/[\w/]+")
# constant pool entry sizes after the tag byte, other than UTF-8 (tag 1)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def new_name(m):
    if m.group(0) not in NAMES:
        raise SystemExit("jetify-arouter-api: no AndroidX name for " + m.group(0).decode())
    return NAMES[m.group(0)]


def jetify(data):
    """The class file with its UTF-8 constants renamed; the rest of the file follows the pool unchanged."""
    count = int.from_bytes(data[8:10], "big")
    out = bytearray(data[:10])
    i, index = 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], "big")
            s = NAME.sub(new_name, data[i + 3:i + 3 + n])
            out += b"\x01" + len(s).to_bytes(2, "big") + s
            i += 3 + n
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
            index += 1 if tag in (5, 6) else 0  # long and double take two entries
        index += 1
    return bytes(out + data[i:])


for root in sys.argv[1:]:
    for d, _, files in os.walk(os.path.join(root, "com/alibaba/android/arouter")):
        for f in files:
            path = os.path.join(d, f)
            with open(path, "rb") as fh:
                data = fh.read()
            if f.endswith(".class") and b"android/support/" in data:
                with open(path + ".tmp", "wb") as fh:
                    fh.write(jetify(data))
                os.replace(path + ".tmp", path)
