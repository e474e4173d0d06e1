#!/usr/bin/env bash
# Build step that Maven runs in `initialize` (pom.xml, exec-maven-plugin), after the AARs are unpacked:
# 1. puts each AAR's classes.jar (and libs/*.jar) on the class path: unpacked into target/aar-classes
#    (kotlinc's -classpath, see pom.xml) and copied into target/classes (javac, surefire);
# 2. copies src/main/java and stubs/java into target/app-src, less the paths in build/excluded-sources.txt
#    (the parts that don't compile yet), for kapt, kotlinc and javac;
# 3. runs Debian's aapt over src/main/res and the AARs' res/ to make the AARs' R.java and the resource
#    package (target/resources.ap_) that Robolectric loads; build/make-r.py makes the R.java of every
#    package in build/r-packages.txt;
# 4. writes the test_config.properties that points Robolectric at the manifest and that package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

mkdir -p "$T/classes" "$T/aar-classes" "$T/aar"
for a in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d" ] && continue
  unzip -qo "$a" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ -f "$d/AndroidManifest.xml" ]
  [ -d "$d/res" ] && python3 build/fix-aar-res.py "$d/res"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/aar-classes" -x META-INF/MANIFEST.MF >/dev/null 2>&1 || true
  done
  rm -f "$T/classes/.aar-copied"
done
[ -f "$T/classes/.aar-copied" ] || { cp -a "$T/aar-classes/." "$T/classes/" && touch "$T/classes/.aar-copied"; }
# arouter-api with AndroidX names (as Jetifier makes it), see build/jetify-arouter-api.py
python3 build/jetify-arouter-api.py "$T/aar-classes" "$T/classes"

# arouter-compiler that knows androidx Fragments (as Jetifier makes it), see build/jetify-arouter.py
python3 build/jetify-arouter.py "${1:-$HOME/.m2/repository}"

rm -rf "$T/app-src"; mkdir -p "$T/app-src"
for root in src/main/java stubs/java; do
  [ -d "$root" ] || continue
  (cd "$root" && tar --anchored --exclude-from="$OLDPWD/build/excluded-sources.txt" -cf - $(ls)) | tar -C "$T/app-src" -xf -
done

R="$T/generated-sources/r"
rm -rf "$R"; mkdir -p "$R"
args=()
for d in "$T"/aar/*/res; do args+=(-S "$d"); done
libpkgs=$(for d in "$T"/aar/*/res; do grep -o 'package="[^"]*"' "$(dirname "$d")/AndroidManifest.xml" | cut -d'"' -f2; done | sort -u | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$R" --extra-packages "$libpkgs" \
  --output-text-symbols "$T" -F "$T/resources.ap_"
python3 build/make-r.py "$T/R.txt" "$R"

mkdir -p "$T/test-config/com/android/tools"
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.talreren.near
PROPS
