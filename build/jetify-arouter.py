#!/usr/bin/env python3
"""Makes the ARouter annotation processor see AndroidX fragments, as the Android build's Jetifier does
for annotation processors: arouter-compiler 1.5.2 accepts @Route on android.app.Fragment and
android.support.v4.app.Fragment only; the copy written here names androidx.fragment.app.Fragment
instead of the support one. Written as version 1.5.2-jetified into a file repository in target/
(pom.xml lists it), with the original's pom.

usage: jetify-arouter.py <folder with arouter-compiler-1.5.2.jar and .pom> <output repository>
"""
import os
import sys
import zipfile

OLD = b"android.support.v4.app.Fragment"
NEW = b"androidx.fragment.app.Fragment"
G, A, V, NV = "com/alibaba", "arouter-compiler", "1.5.2", "1.5.2-jetified"

src_dir = sys.argv[1]
out_dir = os.path.join(sys.argv[2], G, A, NV)
out_jar = os.path.join(out_dir, f"{A}-{NV}.jar")
if os.path.exists(out_jar):
    sys.exit(0)
os.makedirs(out_dir, exist_ok=True)

# A class file's CONSTANT_Utf8 entry is a 2-byte length and the bytes; entries are found by index,
# not offset, so an entry may change length.
old_entry = len(OLD).to_bytes(2, "big") + OLD
new_entry = len(NEW).to_bytes(2, "big") + NEW
with zipfile.ZipFile(os.path.join(src_dir, f"{A}-{V}.jar")) as zin, \
        zipfile.ZipFile(out_jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as zout:
    for item in zin.infolist():
        data = zin.read(item.filename)
        if item.filename.endswith(".class"):
            data = data.replace(old_entry, new_entry)
        zout.writestr(item, data)
os.replace(out_jar + ".tmp", out_jar)

with open(os.path.join(src_dir, f"{A}-{V}.pom"), encoding="utf-8") as f:
    pom = f.read()
with open(os.path.join(out_dir, f"{A}-{NV}.pom"), "w", encoding="utf-8") as f:
    f.write(pom.replace(f"<version>{V}</version>", f"<version>{NV}</version>", 1))
