#!/usr/bin/env python3
"""Does for arouter-compiler what the Android build's Jetifier does for annotation processors: the
compiler's check that a @Route class is a Fragment names the support library's Fragment; this writes a
copy, version 1.5.2-androidx, in which that name is androidx.fragment.app.Fragment (UTF-8 constant pool
entries of the processor classes), into the local Maven repository given as argument."""
import os
import sys
import zipfile

repo = sys.argv[1]
src_dir = os.path.join(repo, "com/alibaba/arouter-compiler/1.5.2")
dst_dir = os.path.join(repo, "com/alibaba/arouter-compiler/1.5.2-androidx")
dst_jar = os.path.join(dst_dir, "arouter-compiler-1.5.2-androidx.jar")
if os.path.exists(dst_jar):
    sys.exit(0)
if not os.path.exists(os.path.join(src_dir, "arouter-compiler-1.5.2.jar")):
    import subprocess
    subprocess.run(["mvn", "-q", "-B", "dependency:get", "-Dartifact=com.alibaba:arouter-compiler:1.5.2",
                    "-Dmaven.repo.local=" + repo], check=True)
old, new = b"android.support.v4.app.Fragment", b"androidx.fragment.app.Fragment"
entry = lambda s: b"\x01" + len(s).to_bytes(2, "big") + s
os.makedirs(dst_dir, exist_ok=True)
with zipfile.ZipFile(os.path.join(src_dir, "arouter-compiler-1.5.2.jar")) as zin, \
        zipfile.ZipFile(dst_jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as zout:
    for info in zin.infolist():
        data = zin.read(info.filename)
        if info.filename.endswith(".class"):
            data = data.replace(entry(old), entry(new))
        zout.writestr(info, data)
with open(os.path.join(src_dir, "arouter-compiler-1.5.2.pom")) as f:
    pom = f.read().replace("<version>1.5.2</version>", "<version>1.5.2-androidx</version>", 1)
with open(os.path.join(dst_dir, "arouter-compiler-1.5.2-androidx.pom"), "w") as f:
    f.write(pom)
os.replace(dst_jar + ".tmp", dst_jar)
