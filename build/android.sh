#!/usr/bin/env bash
# Build step (called by Maven, phase generate-sources): unpacks the AARs that Maven copied,
# puts their classes on the class path, makes R and the resource APK with Debian's aapt,
# and writes the test config that Robolectric's binary resource mode reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/generated-test-resources/com/android/tools"

unpack() { # $1 = aar, $2 = where to unpack, $3 = classes dir
  local d=$2
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$1")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$3" && jar xf "$j")
  done
  rm -rf "$3/META-INF/MANIFEST.MF"
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
  fi
}

res=(-S "$root/src/main/res")
pkgs=()
for f in "$t"/aar-files/main/*.aar; do
  n=$(basename "$f" .aar)
  unpack "$f" "$t/aars/$n" "$t/classes"
  p=$(grep -o 'package="[^"]*"' "$t/aars/$n/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
  case "$n" in com.android.support.*) continue ;; esac
  if [ -d "$t/aars/$n/res" ] && [ -n "$(ls -A "$t/aars/$n/res")" ]; then res+=(-S "$t/aars/$n/res"); fi
done
for f in "$t"/aar-files/test/*.aar; do
  n=$(basename "$f" .aar)
  [ -f "$t/aar-files/main/$n.aar" ] && continue
  unpack "$f" "$t/aars-test/$n" "$t/test-classes"
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.w.appusage | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$fw" \
  "${res[@]}" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
python3 "$root/build/retype.py" "$t/resources.ap_" "$t/generated-sources/r"

cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.w.appusage
PROPS
