#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, makes R
# and the resources file with Debian's aapt, builds the native libraries and points Robolectric
# at the resources.
set -euo pipefail
T=$(realpath -m "${1:-target}")
cd "$(dirname "$0")/.."
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/native" "$T/test-classes/com/android/tools"

# 1. AARs (copied to target/aars by maven-dependency-plugin): unpack, classes onto the class path.
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
    touch "$d/.done"
  fi
done

# 2. R and resources.ap_: the app's res over the AARs' res.
res=(); pkgs=()
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# Robolectric lists an asset folder's subfolders only from directory entries, which aapt does not write.
(cd src/main && find assets -mindepth 1 -type d | sed 's|$|/|' | zip -q "$T/resources.ap_" -@)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$T/resources.ap_")
android_custom_package=com.LorreLio.instaframe
PROPS

# 3. Native libraries from src/main/jni/<name>/*.c -> target/native/lib<name>.so
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for d in src/main/jni/*/; do
  [ -d "$d" ] || continue
  n=$(basename "$d")
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" "$d"*.c -o "$T/native/lib$n.so" -lm
done
