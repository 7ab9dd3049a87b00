#!/usr/bin/env bash
# Android build steps Maven has no plugin for: the AARs' classes go into target/classes, and
# Debian's aapt links src/main/res with the AARs' res into R.java and target/app.ap_ (Robolectric
# reads the latter through src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r"

for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -o -q "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -o -q "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]  # 11: an empty jar
  fi
done

res_args=(-S "$base/src/main/res")
packages=()
for dir in $(find "$aars" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml -printf '%h\n' | sort); do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$extra"
