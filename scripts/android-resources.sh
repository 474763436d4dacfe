#!/bin/bash
# Unpacks the AAR dependencies onto the class paths and runs Debian's aapt: R for the app and every library
# package, and the resource package (resources.ap_) that Robolectric loads.
set -e
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/generated-sources/r"
for scope in main test; do
  [ "$scope" = main ] && out="$T/classes" || out="$T/test-classes"
  find "$T/aars/$scope" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
    d="$T/aar/$scope/$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-6)"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qn "$j" -d "$out"; fi; done
    fi
  done
  rm -f "$out"/META-INF/*.kotlin_module
done
res=(); pkgs=()
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.cyvolor.distributionsystem | paste -sd:)
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
