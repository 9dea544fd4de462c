#!/usr/bin/env bash
# Makes R for the app's packages and the libraries' packages with Debian's aapt, and the resource APK that
# the tests hand to Robolectric (target/classes/com/android/tools/test_config.properties).
# The AARs' res folders (unpacked by aars.sh into target/aar) are written for aapt 2; aar_res.py writes copies that
# aapt 1 takes into target/aar-res, and after aapt adds to R what library code reads of what it had to drop.
# AAR_RES_DIRS, when set, names the folders (each with res/ and AndroidManifest.xml) to use instead; "" uses none.
set -euo pipefail
target=$1; framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/src-included"
# aapt runs again only when a resource, the manifest or the package list changed since the last run
if [ ! -f "$target/app.ap_" ] || [ -n "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" \
     "$root/build/r-packages.txt" "$target/aars" -newer "$target/app.ap_" 2>/dev/null | head -1)" ]; then
  res=(-S "$root/src/main/res")
  packages=$(grep -v '^#' "$root/build/r-packages.txt" | tr '\n' ':')
  if [ -z "${AAR_RES_DIRS+set}" ]; then
    python3 "$root/build/aar_res.py" res "$framework" "$target/aar" "$target/aar-res"
  fi
  for dir in ${AAR_RES_DIRS-"$target"/aar-res/*/}; do
    [ -d "$dir/res" ] || continue
    [ -n "$(ls -A "$dir/res")" ] || continue
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+="$pkg:"
  done
  rm -rf "$target/generated-r"; mkdir -p "$target/generated-r"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
    --extra-packages "${packages%:}" -J "$target/generated-r" -F "$target/app.ap_"
  python3 "$root/build/aar_res.py" r "$target/generated-r" "$target/aar-res"
fi
cp -r "$target/generated-r/." "$target/src-included/"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_merged_assets=$root/src/main/assets
PROPS
