#!/usr/bin/env bash
# Puts the AARs' classes on the class path (test-only AARs on the test class path) and has aapt write R and
# target/resources.ap_ from the app's resources and the AARs' ones.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() pkgs=()
for dir in aar aar-test; do
  out=$t/classes; [ $dir = aar-test ] && out=$t/test-classes
  for a in "$t/$dir"/*.aar; do
    [ -e "$a" ] || continue
    [ $dir = aar-test ] && [ -e "$t/aar/$(basename "$a")" ] && continue
    x=$t/unpacked/$(basename "$a" .aar)
    rm -rf "$x" && mkdir -p "$x" && (cd "$x" && jar xf "$a")
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    [ $dir = aar ] || continue
    [ -d "$x/res" ] && res+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
